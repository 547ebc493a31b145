package unnamed;

import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

/**
 * Trade menu: lists the players on the map; for the chosen partner it lists the bag items, each
 * offered one at a time through ItemSelectAction (mode 0) and TradeAction.
 */
final class TradeMenuAction implements Action {
   /** The partner of the trade being made. */
   static Player partner;
   /** The player whose trade items are listed; null lists the players. */
   private final Player player;

   public TradeMenuAction() {
      this.player = null;
   }

   private TradeMenuAction(Player player) {
      this.player = player;
   }

   public final void execute() {
      Vector menu = new Vector();
      if(this.player == null) {
         Vector players = GameStatus.players;
         for(int i = 0; i < players.size(); ++i) {
            Player other = (Player)players.elementAt(i);
            // The player's own entry is left out, so an empty list means nobody else is on the
            // map.
            if(other.id != GameMidlet.player.id) {
               menu.addElement(new MenuItem(other.name, new TradeMenuAction(other)));
            }
         }
         if(menu.size() == 0) {
            Alerts.showMessage("Không có người chơi nào để giao dịch!");
            return;
         }
         MenuManager.getInstance().show(menu, 0);
         return;
      }

      // This static is set before the bag is listed, because TradeAction reads it once the chosen
      // item is confirmed.
      partner = this.player;
      Vector bag = GameState.bagItems;
      for(int i = 0; i < bag.size(); ++i) {
         ItemStack stack = (ItemStack)bag.elementAt(i);
         // Empty stacks are skipped. Each entry gets its own Target, so the entries never share an
         // item id.
         if(stack.count > 0) {
            Target target = new Target();
            target.id = stack.itemId;
            menu.addElement(new MenuItem(GameState.getProduct(stack.itemId).name + "(" + stack.count + ")", new ItemSelectAction(target, GameState.ownerId, 0, 1)));
         }
      }
      if(menu.size() == 0) {
         Alerts.showMessage("Túi đồ trống!");
         return;
      }
      MenuManager.getInstance().show(menu, 1);
   }
}
