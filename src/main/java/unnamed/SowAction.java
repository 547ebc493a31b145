package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * Farm menu entry: lists the seeds held in the bag; the chosen one is planted by ItemRepairTask
 * in every empty plot.
 */
final class SowAction implements Action {

   public final void execute() {
      Vector seeds = GameState.getSeeds();
      Vector menu = new Vector();
      for(int i = 0; i < seeds.size(); ++i) {
         ItemStack seed = (ItemStack)seeds.elementAt(i);
         // Empty stacks are skipped, so an empty menu means no seed is left to plant.
         if(seed.count > 0) {
            // Each entry holds its own ItemRepairTask, bound to that stack.
            menu.addElement(new MenuItem(GameState.getProduct(seed.itemId).name + "(" + seed.count + ")", new ItemRepairTask(seed)));
         }
      }

      if(menu.size() > 0) {
         GameState.showMenu(menu);
      } else {
         Alerts.showMessage("Trong túi không có hạt giống!");
      }
   }
}
