/*
 * Runs one pass of farm upkeep on a background thread: every request goes through ActionSender,
 * then the thread waits until a TaskFlags flag, set just before the request, is cleared elsewhere.
 * The first loop prepares and feeds or waters plots with state below 5, and the second loop
 * supplies ready buildings and upgrade items. Then, because autoMode is always true, it boosts
 * plots and buildings near completion, collects finished plots and applies a ResourceBonus. The
 * static running flag keeps execute from starting a second pass while one is active. Stopping
 * early always clears running but skips the closing alerts.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

public final class BatchJobRunner implements Action, Runnable {

   /**
    * World id captured at construction. Reloading, collecting and the bonus only happen when the
    * viewed world id still equals it.
    */
   private final int serverId;
   /**
    * Same Vector object as GameState.tasks at construction time. The position of a record in it is
    * the plot index sent to the server.
    */
   private final Vector plots;
   private final Vector buildings;
   private final boolean autoMode;
   /**
    * Becomes true after the first pass that reaches the end, so the GameTexts alert is shown once
    * per run of the program.
    */
   private static boolean initialized;
   /**
    * True from the start of run() until any exit. execute() reads it to refuse a second thread.
    */
   public static boolean running;


   /**
    * Takes references to the current owner, plots and buildings, so a pass works on whatever
    * GameState held when the action was built.
    */
   public BatchJobRunner() {
      this.serverId = GameState.ownerId;
      this.plots = GameState.tasks;
      this.buildings = GameState.buildings;
      this.autoMode = true;
   }

   /**
    * While a pass is active this does nothing. Otherwise it starts a thread, and running only
    * becomes true once that thread enters run().
    */
   public final void execute() {
      if(running) {
         ;
      } else {
         (new Thread(this)).start();
      }
   }

   public final void run() {
      running = true;
      boolean collected = false;
      // Reload only when viewing the captured world and the player has gold above zero.
      if(GameMidlet.state.worldId == this.serverId && GameState.player.gold > 0) {
         HelperUtil.getInstance().reload();
      }

      TaskRecord record;
      int index;
      for(index = 0; index < this.plots.size(); ++index) {
         // Plots with state 5 or more are skipped here; state 5 plots are collected later in auto
         // mode.
         if((record = (TaskRecord)this.plots.elementAt(index)).state < 5) {
            // A plot whose code is not yet 37 or 123 gets 123 when cropKind is 2, else 37. Its
            // tile is also updated at row * mapColumns + column, e.g. row 2, column 3 with 10
            // columns gives index 23.
            if(record.taskCode != 37 && record.taskCode != 123) {
               if(record.cropKind == 2) {
                  record.taskCode = 123;
               } else {
                  record.taskCode = 37;
               }

               record.pending = false;
               GameStatus.tiles[record.row * GameStatus.mapColumns + record.column] = (short)record.taskCode;
               TaskFlags.pendingMove = true;
               ActionSender.getInstance().useItem(this.serverId, index, 100);
               long startTime = System.currentTimeMillis();

               // Polls every 5 ms until the flag is cleared. After 20000 ms the pass ends and a
               // timeout menu is shown, leaving later plots and buildings untouched. Every wait
               // loop below follows this pattern.
               while(TaskFlags.pendingMove) {
                  GameUtil.sleep(5);
                  if(System.currentTimeMillis() - startTime >= 20000L) {
                     running = false;
                     MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                     return;
                  }
               }
            }

            if(record.needsFeed || record.needsWater) {
               if(record.needsFeed) {
                  // Item 123 is used for feeding and 124 for watering. If none is held and acquire
                  // returns null, the pass ends without any message.
                  if(GameUtil.getAmount(1, 123) <= 0 && GameUtil.acquire(1, 123, true) == null) {
                     running = false;
                     return;
                  }

                  TaskFlags.pendingTrain = true;
                  ActionSender.getInstance().useItem(this.serverId, index, 123);
                  long startTime = System.currentTimeMillis();

                  while(TaskFlags.pendingTrain) {
                     GameUtil.sleep(5);
                     if(System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                        return;
                     }
                  }
               }

               if(record.needsWater) {
                  if(GameUtil.getAmount(1, 124) <= 0 && GameUtil.acquire(1, 124, true) == null) {
                     running = false;
                     return;
                  }

                  TaskFlags.pendingSpeed = true;
                  ActionSender.getInstance().useItem(this.serverId, index, 124);
                  long startTime = System.currentTimeMillis();

                  while(TaskFlags.pendingSpeed) {
                     GameUtil.sleep(5);
                     if(System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                        return;
                     }
                  }
               }
            }
         }
      }

      // Building phase: a ready building gets the item its type maps to (types 50–56). Any other
      // type gets a different badge and no request.
      for(index = 0; index < this.buildings.size(); ++index) {
         BuildingTask building;
         if((building = (BuildingTask)this.buildings.elementAt(index)).ready) {
            int itemId;
            switch(building.buildingType) {
            case 50:
               itemId = 117;
               break;
            case 51:
               itemId = 118;
               break;
            case 52:
               itemId = 118;
               break;
            case 53:
               itemId = 119;
               break;
            case 54:
               itemId = 116;
               break;
            case 55:
               itemId = 118;
               break;
            case 56:
               itemId = 117;
               break;
            default:
               itemId = -1;
            }

            if(itemId != -1) {
               if(GameUtil.getAmount(1, itemId) <= 0 && GameUtil.acquire(1, itemId, true) == null) {
                  running = false;
                  return;
               }

               TaskFlags.pendingBuild = true;
               ActionSender.getInstance().useItem(this.serverId, building.slot, itemId);
               long startTime = System.currentTimeMillis();

               while(TaskFlags.pendingBuild) {
                  GameUtil.sleep(5);
                  if(System.currentTimeMillis() - startTime >= 20000L) {
                     running = false;
                     MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                     return;
                  }
               }

               building.badge = new Badge(25, StringTable.icons[0][1], (byte)0);
               // Badges sit 45 px above the building's position.
               building.badge.setPosition(building.x, building.y - 45);
            } else {
               building.badge = new Badge(25, StringTable.icons[0][3], (byte)0);
               building.badge.setPosition(building.x, building.y - 45);
            }
         }

         // Checked for every building, ready or not: flag 0 uses item 121 and flag 1 uses item
         // 120.
         if(building.upgradeFlags[0] || building.upgradeFlags[1]) {
            if(building.upgradeFlags[0]) {
               if(GameUtil.getAmount(1, 121) <= 0 && GameUtil.acquire(1, 121, true) == null) {
                  running = false;
                  return;
               }

               TaskFlags.pendingUpgrade = true;
               ActionSender.getInstance().useItem(this.serverId, building.slot, 121);
               long startTime = System.currentTimeMillis();

               while(TaskFlags.pendingUpgrade) {
                  GameUtil.sleep(5);
                  if(System.currentTimeMillis() - startTime >= 20000L) {
                     running = false;
                     MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                     return;
                  }
               }
            }

            if(building.upgradeFlags[1]) {
               if(GameUtil.getAmount(1, 120) <= 0 && GameUtil.acquire(1, 120, true) == null) {
                  running = false;
                  return;
               }

               TaskFlags.pendingRepair = true;
               ActionSender.getInstance().useItem(this.serverId, building.slot, 120);
               long startTime = System.currentTimeMillis();

               while(TaskFlags.pendingRepair) {
                  GameUtil.sleep(5);
                  if(System.currentTimeMillis() - startTime >= 20000L) {
                     running = false;
                     MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                     return;
                  }
               }
            }
         }
      }

      if(this.autoMode) {
         // Local view of the item 111 stack. It is decremented after each accepted request, and
         // once it reaches zero the entry is removed so the next use acquires a fresh stack.
         ItemStack stackA = GameUtil.findEntry(1, 111);

         for(index = 0; index < this.plots.size(); ++index) {
            // Targets plots whose elapsed time lies strictly inside growTime*60 - 30 to
            // growTime*60 + 15, with progress between 1 and 99. For growTime 10 that is 570 <
            // elapsed < 615.
            if((record = (TaskRecord)this.plots.elementAt(index)).state < 6 && record.cropId != -1 && Catalog.taskDef(record.cropId).growTime * 60 - 30 < record.elapsed && record.elapsed < Catalog.taskDef(record.cropId).growTime * 60 + 15 && record.progress > 0 && record.progress < 100) {
               // This method never changes progress. The loop ends only when the record reaches
               // 100, a wait times out, or item 111 cannot be acquired.
               while(record.progress < 100) {
                  if(stackA == null) {
                     stackA = GameUtil.acquire(1, 111, true);
                     if(stackA == null) {
                        running = false;
                        return;
                     }
                  }

                  TaskFlags.pendingFeed = true;
                  ActionSender.getInstance().useItem(this.serverId, index, 111);
                  long startTime = System.currentTimeMillis();

                  while(TaskFlags.pendingFeed) {
                     GameUtil.sleep(5);
                     if(System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                        return;
                     }
                  }

                  if(stackA != null) {
                     --stackA.count;
                     if(stackA.count <= 0) {
                        GameUtil.removeEntry(1, stackA);
                        stackA = null;
                     }
                  }
               }
            }
         }

         // Collecting only happens on the captured world, and any collection switches the final
         // notice to the reload menu.
         if(GameMidlet.state.worldId == this.serverId) {
            for(index = 0; index < this.plots.size(); ++index) {
               if((record = (TaskRecord)this.plots.elementAt(index)).state == 5) {
                  TaskFlags.pendingCollect = true;
                  ActionSender.getInstance().sendCollect(this.serverId, index);
                  long startTime = System.currentTimeMillis();

                  while(TaskFlags.pendingCollect) {
                     GameUtil.sleep(5);
                     if(System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                        return;
                     }
                  }

                  collected = true;
               }
            }
         }

         // Same stock tracking as stackA, for item 122 used on buildings.
         ItemStack harvestStack = GameUtil.findEntry(1, 122);

         for(index = 0; index < this.buildings.size(); ++index) {
            BuildingTask building;
            // Buildings within 15 s of their produce time, e.g. elapsed > 285 for produceTime 5,
            // are pushed to 100 progress.
            if((building = (BuildingTask)this.buildings.elementAt(index)).elapsed > Catalog.buildingDef(building.buildingType).produceTime * 60 - 15 && building.progress < 100) {
               while(building.progress < 100) {
                  if(harvestStack == null) {
                     harvestStack = GameUtil.acquire(1, 122, true);
                     if(harvestStack == null) {
                        running = false;
                        return;
                     }
                  }

                  TaskFlags.pendingHarvest = true;
                  ActionSender.getInstance().useItem(this.serverId, building.slot, 122);
                  long startTime = System.currentTimeMillis();

                  while(TaskFlags.pendingHarvest) {
                     GameUtil.sleep(5);
                     if(System.currentTimeMillis() - startTime >= 20000L) {
                        running = false;
                        MenuBuilder.showMenu(StringTable.headers[2], StringTable.titles[1], new TimeoutAction());
                        return;
                     }
                  }

                  if(harvestStack != null) {
                     --harvestStack.count;
                     if(harvestStack.count <= 0) {
                        GameUtil.removeEntry(1, harvestStack);
                        harvestStack = null;
                     }
                  }
               }

               building.badge = new Badge(25, StringTable.labelIds[1][4], (byte)0);
               building.badge.setPosition(building.x, building.y - 45);
            }
         }

         if(GameMidlet.state.worldId == this.serverId) {
            new ResourceBonus().apply();
         }
      }

      // Cleared before the closing alerts so a new pass can start while they are shown.
      running = false;
      if(!initialized) {
         initialized = true;
         Alerts.show(GameTexts.create());
      }

      // After a collection, offer a menu that reloads. Otherwise just show a completion message.
      if(collected) {
         MenuBuilder.showMenu(StringTable.headers[2], StringTable.taskMessages[1][4], new ReloadAction());
      } else {
         Alerts.showMessage(StringTable.taskMessages[1][6]);
      }

   }

   static {
      initialized = false;
      running = false;
   }
}
