package unnamed;

import main.Alerts;

/**
 * Submitted from SendShortAction's number form: gives one itemType to the player whose id was
 * typed, then waits up to 20 s for the server's answer (it tells both players with 58 and 59); a
 * refused gift is not listed among the items sent.
 */
final class SetAngleAction implements Action, Runnable {
   /**
    * The gift goes out as a short, so the item id must fit in 16 bits.
    */
   private final short itemType;
   private int playerId;

   SetAngleAction(short itemType) {
      this.itemType = itemType;
   }

   /** A non-numeric entry is ignored. */
   public final void execute() {
      try {
         // parseInt also rejects an empty field, so a blank form ends here and sends nothing.
         this.playerId = Integer.parseInt(Alerts.formHost.inputField.getText());
      } catch (NumberFormatException e) {
         return;
      }
      (new Thread(this)).start();
   }

   public final void run() {
      // The count before the request; only a larger count after the reply marks the gift as given.
      int sent = ApplicationSettings.getInstance().sentItems.size();
      // Raised before sending, so a quick reply that clears it cannot be missed.
      TaskFlags.giftPending = true;
      ActionSender.getInstance().trade(1, this.playerId, this.itemType, 1);
      long startTime = System.currentTimeMillis();
      while(TaskFlags.giftPending) {
         GameUtil.sleep(5);
         // After 20 000 ms the wait gives up, offers DismissAction and shows no result message.
         if(System.currentTimeMillis() - startTime >= 20000L) {
            MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
            return;
         }
      }

      Alerts.showMessage((ApplicationSettings.getInstance().sentItems.size() > sent ? "Đã tặng " : "Không tặng được ") + GameState.getProduct(this.itemType).name + " cho " + this.playerId + "!");
   }
}
