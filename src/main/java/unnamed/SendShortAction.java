/*
 * Opens the shared input form titled with StringTable.packetType; confirming it runs
 * SetAngleAction with the stored item type.
 */
package unnamed;

import main.Alerts;

final class SendShortAction implements Action {
   private final short itemType;

   public SendShortAction(short itemType) {
      this.itemType = itemType;
   }

   public final void execute() {
      Alerts.formHost.show(StringTable.packetType, new SetAngleAction(this.itemType), 1);
   }
}
