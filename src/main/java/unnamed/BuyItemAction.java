/*
 * Reads a quantity from the shared form's input field and sends a buy request for 1 to 99 of the
 * item. Purchase type 1 is used when the item table entry at slotIndex has a positive first
 * offset, and type 2 otherwise. Non-numeric, zero or negative input does nothing.
 */
package unnamed;

import main.Alerts;

final class BuyItemAction implements Action {
   private final int itemId;
   private final int slotIndex;

   public BuyItemAction(int itemId, int slotIndex) {
      this.itemId = itemId;
      this.slotIndex = slotIndex;
   }

   public final void execute() {
      try {
         FormHost form;
         int count;
         if ((count = Integer.parseInt((form = Alerts.formHost).inputField.getText())) <= 0) {
            return;
         }

         // The cap keeps the count inside the byte cast below; without it, 150 would wrap to -106.
         if (count > 99) {
            Alerts.showMessage(StringTable.warningTexts[0]);
            return;
         }

         if (DataTables.itemTable[this.slotIndex].offset[0] > 0) {
            ActionSender.getInstance().buyItem((short)this.itemId, (byte)count, 1);
         } else {
            ActionSender.getInstance().buyItem((short)this.itemId, (byte)count, 2);
         }
      } catch (NumberFormatException e) {
      }

   }
}
