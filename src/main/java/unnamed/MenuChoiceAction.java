/*
 * Created with -1, it turns GameStatus.players into a numbered level-1 menu whose rows hold each
 * player's id. Created with an id, it only sends the visit request.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * The players board: -1 lists the players present, and choosing one (its id) goes to that
 * player's farm.
 */
final class MenuChoiceAction implements Action {
   private final int playerId;

   public MenuChoiceAction(int playerId) {
      this.playerId = playerId;
   }

   public final void execute() {
      if (this.playerId != -1) {
         Navigator.getInstance().navigate(this.playerId, (byte)0, 1);
         return;
      }

      Vector items = new Vector();
      for (int i = 0; i < GameStatus.players.size(); ++i) {
         Player player = (Player)GameStatus.players.elementAt(i);
         // Numbering starts at 1, so the third player is shown as "3. name".
         items.addElement(new MenuItem((i + 1) + ". " + player.name, new MenuChoiceAction(player.id)));
      }
      if (items.size() == 0) {
         Alerts.showMessage("Không có người chơi nào!");
         return;
      }
      MenuManager.getInstance().show(items, 1);
   }
}
