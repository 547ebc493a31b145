/*
 * Tallies the farm's plots and buildings by their flags and shows all the totals in one message.
 * Each element can raise several counters at once, and a counter never rises more than once per
 * element.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * Farm menu entry: counts the plots and buildings of GameState by their state and shows them.
 */
final class FarmInfoAction implements Action {

   public final void execute() {
      Vector plots = GameState.tasks;
      int planted = 0;
      int done = 0;
      int needFeed = 0;
      int needWater = 0;
      for(int i = 0; i < plots.size(); ++i) {
         TaskRecord plot = (TaskRecord)plots.elementAt(i);
         // A cropId of -1 marks an empty plot, so the message's empty count is the plot count
         // minus planted. For example, 10 plots with 7 planted shows 3 empty.
         if(plot.cropId != -1) {
            ++planted;
         }
         // Plots in state 5 are counted on the message's clearing line.
         if(plot.state == 5) {
            ++done;
         }
         if(plot.needsFeed) {
            ++needFeed;
         }
         if(plot.needsWater) {
            ++needWater;
         }
      }

      Vector buildings = GameState.buildings;
      int ready = 0;
      int grown = 0;
      int needCare = 0;
      for(int i = 0; i < buildings.size(); ++i) {
         BuildingTask building = (BuildingTask)buildings.elementAt(i);
         if(building.ready) {
            ++ready;
         }
         if(building.progress >= 100) {
            ++grown;
         }
         // A building counts once for care even when both flags are set.
         if(building.upgradeFlags[0] || building.upgradeFlags[1]) {
            ++needCare;
         }
      }

      Alerts.showMessage("Ô đất: " + plots.size() + " (đã gieo " + planted + ", trống " + (plots.size() - planted) + ")"
         + "\nCần thu dọn: " + done
         + "\nCần bón: " + needFeed + ", cần tưới: " + needWater
         + "\nChuồng trại: " + buildings.size() + " (sẵn sàng " + ready + ", đủ sản phẩm " + grown + ", cần chăm " + needCare + ")");
   }
}
