/*
 * Running starts a new thread, so the waits below never block the caller. run walks
 * GameState.buildings in order and skips any building that is not ready, eats no item, or has a
 * different type when kind is not -1. For each remaining building it makes sure one item is held,
 * sets TaskFlags.usePending, sends the use request, and polls every 5 ms until the reply clears
 * the flag.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * Feeds the ready buildings of one kind (-1: every kind) with their item, one request at a time,
 * buying the item when none is held.
 */
public class OfferKind implements Action, Runnable {
   private final int kind;

   public OfferKind(int kind) {
      this.kind = kind;
   }

   public void execute() {
      new Thread(this).start();
   }

   public void run() {
      int ownerId = GameState.ownerId;
      Vector buildings = GameState.buildings;
      boolean fed = false;
      for (int i = 0; i < buildings.size(); ++i) {
         BuildingTask building = (BuildingTask)buildings.elementAt(i);
         int itemId = itemFor(building.buildingType);
         if (!building.ready || itemId == -1 || (kind != -1 && building.buildingType != kind)) {
            continue;
         }
         // A failed purchase ends the whole run without showing any message.
         if (GameUtil.getAmount(1, itemId) <= 0 && GameUtil.acquire(1, itemId, true) == null) {
            return;
         }
         TaskFlags.usePending = true;
         ActionSender.getInstance().useItem(ownerId, building.slot, itemId);
         long start = System.currentTimeMillis();
         while (TaskFlags.usePending) {
            GameUtil.sleep(5);
            // After 20 seconds without a reply, the timeout menu is shown and the remaining
            // buildings are not fed.
            if (System.currentTimeMillis() - start >= 20000L) {
               MenuBuilder.showMenu(StringTable.titles[2], StringTable.messages[1], new TimeoutAction());
               return;
            }
         }
         fed = true;
      }
      Alerts.showMessage(fed ? StringTable.taskMessages[1][1] : StringTable.taskMessages[1][2]);
   }

   /** The item a building type eats, -1 for types that eat none. */
   private static int itemFor(int buildingType) {
      // Example: building type 55 gets item 118, and type 57 gets -1, so it is skipped.
      switch (buildingType) {
      case 50:
      case 56:
         return 117;
      case 51:
      case 52:
      case 55:
         return 118;
      case 53:
         return 119;
      case 54:
         return 116;
      default:
         return -1;
      }
   }
}
