/*
 * Plants the chosen item, on a background thread, into each plot whose record is empty (cropId -1)
 * or at state 6 or above. It first makes sure more of the item is held than there are records. For
 * each plot it clears any existing crop by resetting the tile and sending an empty plot, then
 * sends the plant request. It then waits for TaskFlags.waitingPlant to be cleared, with a 20 s
 * limit that aborts the pass. menuOpen stays set for the duration.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

final class ItemRepairTask implements Action, Runnable {
   private final ItemStack slot;
   private static boolean running = false;

   public ItemRepairTask(ItemStack slot) {
      this.slot = slot;
   }

   public final void execute() {
      if (!running) {
         running = true;
         (new Thread(this)).start();
         return;
      }
   }

   public final void run() {
      FarmMenuAction.menuOpen = true;
      boolean planted = false;
      int serverId = GameState.ownerId;
      Vector tasks = GameState.tasks;
      // Needs more items held than there are records; with 5 records, at least 6 must be held.
      // Otherwise acquire must succeed, or the pass ends without a message.
      if (GameUtil.getAmount(2, this.slot.itemId) <= tasks.size() && GameUtil.acquire(2, this.slot.itemId, true) == null) {
         running = false;
         FarmMenuAction.menuOpen = false;
         return;
      }

      for(int index = 0; index < tasks.size(); ++index) {
         TaskRecord task;
         if ((task = (TaskRecord)tasks.elementAt(index)).state >= 6 || task.cropId == -1) {
            // clear the previous plant before planting the new one
            if (task.cropId != -1) {
               // Tile code 120 is used for kind 2 and 34 otherwise, written into the row-major
               // tile array at row * mapColumns + column.
               if (task.cropKind == 2) {
                  task.taskCode = 120;
               } else {
                  task.taskCode = 34;
               }

               GameStatus.tiles[task.row * GameStatus.mapColumns + task.column] = (short)task.taskCode;
               ActionSender.getInstance().setPlot(serverId, index, -1);
               task.cropId = -1;
            }

            TaskFlags.waitingPlant = true;
            ActionSender.getInstance().setPlot(serverId, index, this.slot.itemId);
            long startTime = System.currentTimeMillis();

            while(TaskFlags.waitingPlant) {
               GameUtil.sleep(5);
               if (System.currentTimeMillis() - startTime >= 20000L) {
                  running = false;
                  FarmMenuAction.menuOpen = false;
                  MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
                  return;
               }
            }

            planted = true;
         }
      }

      running = false;
      FarmMenuAction.menuOpen = false;
      if (planted) {
         Alerts.showMessage(StringTable.errorTexts[1][2]);
      } else {
         Alerts.showMessage(StringTable.alertTexts[4]);
      }
   }
}
