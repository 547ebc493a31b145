/*
 * Runs a pass over GameState.buildings on a worker thread, keeping SecondaryMenuAction.busy set
 * for the whole pass. Every building gets a status badge. Each ready building of a known type
 * first has its item bought if none is held, then gets a use-item request, and the thread polls
 * TaskFlags.usePending until the reply handler clears it. The pass ends early when an item cannot
 * be had or a reply takes 20 seconds. Otherwise it ends with a summary message.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * Walks the buildings on its own thread. Each ready building of type 50 to 56 gets its matching item
 * used, and the item is bought first when none is held.
 */
final class BattleQueueRunner implements Action, Runnable
{
    /**
     * Blocks a second run while one is active; it is set by execute before the thread starts and
     * cleared on every exit path of run.
     */
    private static boolean running = false;
    
    @Override
    public final void execute() {
        if (BattleQueueRunner.running) {
            return;
        }
        BattleQueueRunner.running = true;
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        SecondaryMenuAction.busy = true;
        // The owner id is read once, so every request in this pass uses the same id.
        final int currentId = GameState.ownerId;
        final Vector buildings = GameState.buildings;
        // Set once at least one item was used; it selects which summary message is shown.
        boolean b = false;
        for (int i = 0; i < buildings.size(); ++i) {
            final BuildingTask buildingTask = (BuildingTask)buildings.elementAt(i);
            // A building that is not ready gets the first task message as its badge, placed 45
            // pixels above it.
            if (!buildingTask.ready) {
                buildingTask.badge = new Badge(25, StringTable.taskMessages[0][0], (byte)0);
                buildingTask.badge.setPosition(buildingTask.x, buildingTask.y - 45);
            }
            else {
                // b2 stays true for any type outside 50 to 56. Such buildings get a badge but no
                // item use. Several types share one item id: 50 and 56 share one, and 51, 52 and
                // 55 share another.
                boolean b2 = true;
                int n = 0;
                switch (buildingTask.buildingType) {
                    case 50: {
                        b2 = false;
                        n = 117;
                        break;
                    }
                    case 51: {
                        b2 = false;
                        n = 118;
                        break;
                    }
                    case 52: {
                        b2 = false;
                        n = 118;
                        break;
                    }
                    case 53: {
                        b2 = false;
                        n = 119;
                        break;
                    }
                    case 54: {
                        b2 = false;
                        n = 116;
                        break;
                    }
                    case 55: {
                        b2 = false;
                        n = 118;
                        break;
                    }
                    case 56: {
                        b2 = false;
                        n = 117;
                        break;
                    }
                }
                if (!b2) {
                    // acquire runs in interactive mode and may block up to 20 seconds, showing its
                    // own messages. If it returns null, the whole pass stops here, so later
                    // buildings get no badge and no summary is shown.
                    if (GameUtil.getAmount(1, n) <= 0 && GameUtil.acquire(1, n, true) == null) {
                        BattleQueueRunner.running = false;
                        SecondaryMenuAction.busy = false;
                        return;
                    }
                    // The flag is raised before the request is sent, so a fast reply that clears
                    // it through GameUtil.handleCode cannot be missed.
                    TaskFlags.usePending = true;
                    ActionSender.getInstance().useItem(currentId, buildingTask.slot, n);
                    b = true;
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Polls every 5 ms. After 20000 ms the flags are reset, a timeout menu is
                    // shown and the pass ends.
                    while (TaskFlags.usePending) {
                        GameUtil.sleep(5);
                        if (System.currentTimeMillis() - currentTimeMillis >= 20000L) {
                            BattleQueueRunner.running = false;
                            SecondaryMenuAction.busy = false;
                            MenuBuilder.showMenu(StringTable.titles[2], StringTable.messages[1], new TimeoutAction());
                            return;
                        }
                    }
                    buildingTask.badge = new Badge(25, StringTable.taskMessages[0][1], (byte)0);
                    buildingTask.badge.setPosition(buildingTask.x, buildingTask.y - 45);
                }
                else {
                    buildingTask.badge = new Badge(25, StringTable.taskMessages[0][3], (byte)0);
                    buildingTask.badge.setPosition(buildingTask.x, buildingTask.y - 45);
                }
            }
        }
        // Normal end: both flags are released before the summary message is shown.
        BattleQueueRunner.running = false;
        SecondaryMenuAction.busy = false;
        if (b) {
            Alerts.showMessage(StringTable.taskMessages[1][1]);
        }
        else {
            Alerts.showMessage(StringTable.taskMessages[1][2]);
        }
    }
}
