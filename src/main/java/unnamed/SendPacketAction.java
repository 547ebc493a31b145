/*
 * Sends a type-2 packet with the dialog's column and row multiplied by 24 (column 3 gives 72) and
 * the position's x. It then sets the dialog's message.
 */
package unnamed;

final class SendPacketAction implements Action {

   private Dialog dialog;
   private final Position position;
   private final String message;

   SendPacketAction(Dialog dialog, Position position, String message) {
      this.dialog = dialog;
      this.position = position;
      this.message = message;
   }

   public final void execute() {
      Packet packet = new Packet(2, Dialog.column(dialog) * 24, Dialog.row(dialog) * 24, 1, position.x);
      Dispatcher.instance().send(packet);
      Dialog.setMessage(dialog, message);
   }
}
