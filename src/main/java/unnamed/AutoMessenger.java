package unnamed;

/**
 * Built with true it starts a thread that posts one line per minute. Built with false it clears
 * the shared flag, which stops that thread; a thread that a later start replaced stops too.
 */
final class AutoMessenger implements Action, Runnable {

   public static boolean running = false;
   private static Thread worker;
   private final boolean enabled;


   public AutoMessenger(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute() {
      if(!this.enabled) {
         running = false;
      } else if(!running) {
         (worker = new Thread(this)).start();
      }
   }

   public final void run() {
      running = true;
      String messagesData = null;
      String[] messageLines;
      if((messagesData = PreferenceStore.read(StringTable.textTable[0][0].toLowerCase())) != null && messagesData.length() > 0) {
         // Saved text is split on the literal two characters "/n". If nothing is saved, or the
         // text is empty, the built-in list is used.
         messageLines = GameUtil.split(messagesData, "/n");
      } else {
         messageLines = GameUtil.split(StringTable.textTable[0][5], "/n");
      }

      int index = 0;

      while(running && worker == Thread.currentThread()) {
         // While paused the index holds. Otherwise lines are posted in order and wrap to the
         // start. Stopping takes effect after the current sleep.
         if(!GameConfig.paused) {
            if(index >= messageLines.length) {
               index = 0;
            }

            HelperUtil.getInstance().post(messageLines[index]);
            ++index;
         }

         GameUtil.sleep(60000);
      }

   }
}
