package unnamed;

/**
 * Messenger entries of the tools menu: 1 starts the line-a-minute messenger, 2 stops it.
 */
final class MessageAction implements Action {
   private final byte type;

   public MessageAction(byte type) {
      this.type = type;
   }

   public final void execute() {
      // Any type other than 1 stops.
      MenuBuilder.startSession(this.type == 1);
   }
}
