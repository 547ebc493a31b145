/*
 * Walks the current owner's task records on a background thread. For each record below state 6
 * that needs feed or water, it makes sure item 123 or 124 is held, asks the server to use it, and
 * waits for the matching TaskFlags reply flag to be cleared before going on.
 * FarmMenuAction.menuOpen is set for the whole pass and cleared on every exit path. Records in
 * state 5 are only noted. At the end it offers CancelFailedJobsTask if any were seen; otherwise it
 * reports whether any item was used.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

final class BatchUpgradeTask implements Action, Runnable {
   /**
    * Set in execute before the thread starts, so a second tap while a pass runs is ignored.
    */
   private static boolean running = false;

   public final void execute() {
      if (!running) {
         running = true;
         (new Thread(this)).start();
         return;
      }
   }

   public final void run() {
      boolean processed = false;
      FarmMenuAction.menuOpen = true;
      boolean hasFailed = false;
      int serverId = GameState.ownerId;
      Vector tasks = GameState.tasks;

      for(int index = 0; index < tasks.size(); ++index) {
         TaskRecord task;
         // Records at state 6 or above are skipped entirely.
         if ((task = (TaskRecord)tasks.elementAt(index)).state < 6) {
            if (task.state == 5) {
               hasFailed = true;
            } else if (task.needsFeed || task.needsWater) {
               if (task.needsFeed) {
                  // The pass stops silently when none are held and acquire returns null. Items
                  // already used earlier in the pass stay used.
                  if (GameUtil.getAmount(1, 123) <= 0 && GameUtil.acquire(1, 123, true) == null) {
                     running = false;
                     FarmMenuAction.menuOpen = false;
                     return;
                  }

                  // Set before the request so that a reply arriving right after useItem still
                  // clears it.
                  TaskFlags.waitingHarvest = true;
                  ActionSender.getInstance().useItem(serverId, index, 123);
                  long startTime = System.currentTimeMillis();

                  // wait for the server reply, giving up after 20 seconds
                  while(TaskFlags.waitingHarvest) {
                     GameUtil.sleep(5);
                     // A timeout aborts the whole pass, not just this record, and shows the notice
                     // menu.
                     if (System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        FarmMenuAction.menuOpen = false;
                        MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
                        return;
                     }
                  }

                  processed = true;
               }

               if (task.needsWater) {
                  if (GameUtil.getAmount(1, 124) <= 0 && GameUtil.acquire(1, 124, true) == null) {
                     running = false;
                     FarmMenuAction.menuOpen = false;
                     return;
                  }

                  TaskFlags.waitingWater = true;
                  ActionSender.getInstance().useItem(serverId, index, 124);
                  long startTime = System.currentTimeMillis();

                  while(TaskFlags.waitingWater) {
                     GameUtil.sleep(5);
                     if (System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        FarmMenuAction.menuOpen = false;
                        MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
                        return;
                     }
                  }

                  processed = true;
               }
            }
         }
      }

      running = false;
      FarmMenuAction.menuOpen = false;
      // Failed records take priority: a pass that both used items and met state-5 records shows
      // only the cancel offer.
      if (hasFailed) {
         MenuBuilder.showMenu(StringTable.commonTexts[1], StringTable.alertTexts[2], new CancelFailedJobsTask());
      } else if (processed) {
         Alerts.showMessage(StringTable.errorTexts[1][3]);
      } else {
         Alerts.showMessage(StringTable.alertTexts[0]);
      }
   }
}
