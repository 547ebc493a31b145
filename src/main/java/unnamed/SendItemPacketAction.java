/*
 * Opens the shared quantity form, whose confirm runs BuyItemAction with the stored item id; amount
 * is passed on as that action's slotIndex.
 */
package unnamed;

import main.Alerts;

final class SendItemPacketAction implements Action {
   private final int itemId;
   private final int amount;

   public SendItemPacketAction(int itemId, int amount) {
      this.itemId = itemId;
      this.amount = amount;
   }

   public final void execute() {
      Alerts.formHost.show(AppConfig.buyType, new BuyItemAction(this.itemId, this.amount), 1);
   }
}
