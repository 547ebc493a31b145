package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * Bag menu: lists the items of the bag and the seeds; a chosen item offers one more for gold
 * (ItemUseAction), its buy form (SendItemPacketAction, for items of the item table) and its
 * details (ItemAction).
 */
final class InventoryMenuAction implements Action {
   /** The item whose actions are offered; null lists the bag. */
   private final ItemStack stack;

   public InventoryMenuAction() {
      this.stack = null;
   }

   private InventoryMenuAction(ItemStack stack) {
      this.stack = stack;
   }

   public final void execute() {
      Vector menu = new Vector();
      // Top level: bag items, then seeds, shown at menu level 0.
      if(this.stack == null) {
         addItems(menu, GameState.bagItems);
         addItems(menu, GameState.getSeeds());
         // When nothing is held (empty stacks are left out), a message is shown instead of an
         // empty menu.
         if(menu.size() == 0) {
            Alerts.showMessage("Túi đồ trống!");
            return;
         }
         MenuManager.getInstance().show(menu, 0);
         return;
      }

      int itemId = this.stack.itemId;
      // One of the item, offered first.
      menu.addElement(new MenuItem("Mua 1", new ItemUseAction(itemId, 1, 0)));
      // Only the first item-table row whose frameId matches; its index goes to the buy form. Items
      // with no row get no buy form.
      for(int i = 0; i < DataTables.itemTable.length; ++i) {
         if(DataTables.itemTable[i].frameId == itemId) {
            menu.addElement(new MenuItem("Mua thêm", new SendItemPacketAction(itemId, i)));
            break;
         }
      }
      BattleState.clear(); // "Xem" shows the item's own panel, not the rows a gift row left
      menu.addElement(new MenuItem("Xem", new ItemAction((short)itemId)));
      // Level 1, so its back entry reopens the bag list at level 0.
      MenuManager.getInstance().show(menu, 1);
   }

   private static void addItems(Vector menu, Vector items) {
      for(int i = 0; i < items.size(); ++i) {
         ItemStack item = (ItemStack)items.elementAt(i);
         // Stacks with nothing left are not listed.
         if(item.count > 0) {
            menu.addElement(new MenuItem(GameState.getProduct(item.itemId).name + "(" + item.count + ")", new InventoryMenuAction(item)));
         }
      }
   }
}
