package unnamed;

import main.Alerts;

/**
 * Takes the farm's resource bonus while the server offers one (message 92): the care menu runs it
 * on its own thread, the care-all pass calls apply on its own.
 */
final class ResourceBonus implements Action, Runnable {

   /**
    * Runs on its own thread, so the wait of up to 20 s does not block the menu.
    */
   public final void execute() {
      (new Thread(this)).start();
   }

   public final void run() {
      if(!ApplicationSettings.bonusEnabled) {
         Alerts.showMessage("Chưa có thưởng để nhận!");
         return;
      }
      if(this.apply()) {
         Alerts.showMessage("Đã nhận thưởng!");
      }
   }

   /**
    * Sends the claim and waits up to 20 s for the answer; false when no bonus is offered or no
    * answer comes.
    */
   public final boolean apply() {
      if(!ApplicationSettings.bonusEnabled) {
         return false;
      }
      // The flag is set before the claim goes out, so even a fast answer finds it set and clears
      // it.
      TaskFlags.rewardPending = true;
      ActionSender.getInstance().claimBonus(GameState.ownerId);
      long startTime = System.currentTimeMillis();
      while(TaskFlags.rewardPending) {
         // The flag is polled every 5 ms.
         GameUtil.sleep(5);
         if(System.currentTimeMillis() - startTime >= 20000L) {
            MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
            return false;
         }
      }
      // The bonus counts as taken only after an answer. After a timeout it stays enabled and the
      // next pass tries again.
      ApplicationSettings.bonusEnabled = false;
      return true;
   }
}
