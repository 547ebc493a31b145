/*
 * Sends a remove request for each task record in state 5 on a background thread, waiting after
 * each one for TaskFlags.waitingRemove to be cleared. A 20 s wait limit aborts the pass with a
 * notice. The pass ends with a confirmation menu if anything was removed, and a plain message
 * otherwise.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

final class CancelFailedJobsTask implements Action, Runnable {
   private static boolean running = false;

   public final void execute() {
      if (!running) {
         (new Thread(this)).start();
         return;
      }
   }

   public final void run() {
      running = true;
      int serverId = GameState.ownerId;
      Vector tasks = GameState.tasks;
      boolean removed = false;

      // Each record is addressed to sendRemove by its position in GameState.tasks.
      for(int index = 0; index < tasks.size(); ++index) {
         TaskRecord task;
         if ((task = (TaskRecord)tasks.elementAt(index)).state == 5) {
            TaskFlags.waitingRemove = true;
            ActionSender.getInstance().sendRemove(serverId, index);
            long startTime = System.currentTimeMillis();

            while(TaskFlags.waitingRemove) {
               GameUtil.sleep(5);
               if (System.currentTimeMillis() - startTime >= 20000L) {
                  running = false;
                  MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
                  return;
               }
            }

            removed = true;
         }
      }

      running = false;
      if (removed) {
         MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.errorTexts[1][4], new ConfirmAction());
      } else {
         Alerts.showMessage(StringTable.alertTexts[3]);
      }
   }
}
