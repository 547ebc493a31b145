/*
 * Drives timed key presses on the game canvas. execute() on an enabled instance loads a schedule
 * from the record store named messages[16]. Record 1 holds comma-separated "keyCode:seconds"
 * entries and record 2 holds a polling delay in milliseconds; run() then steps through the entries
 * in a loop on its own thread. The static running flag is shared by all instances and controls
 * that loop. A disabled instance's execute() clears the flag, which stops a thread started by
 * another instance.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import main.Alerts;

final class ScheduleRunner implements Action, Runnable {

    /**
     * Used on every failed load, so a bad schedule leaves the runner, the static flag and the
     * canvas toggle all off.
     */
    private void reset() {
        this.enabled = false;
        ScheduleRunner.running = false;
        // Stopping also clears the game canvas schedule toggle.
        GameCanvas.scheduleEnabled = false;
    }

    public void execute() {
        if (this.enabled) {
            // The shared flag means at most one schedule thread is started while one is marked
            // running.
            if (ScheduleRunner.running) return;
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore(StringTable.messages[16], false);
                // The store must hold at least three records, although only record IDs 1 and 2 are
                // read. A short store is deleted and the user is shown messages[21].
                if (store == null || store.getNumRecords() < 3) {
                    reset();
                    if (store != null) {
                        // a record store can only be deleted once closed
                        store.closeRecordStore();
                        RecordStore.deleteRecordStore(StringTable.messages[16]);
                    }
                    Alerts.showMessage(StringTable.messages[21]);
                    return;
                }
                String scheduleText = new String(store.getRecord(1));
                String delayText = new String(store.getRecord(2));
                // For example, record 1 "53:5,54:10" gives two entries: key 53 after 5000 ms, then
                // key 54 after 10000 ms.
                String[] splitString = GameUtil.split(scheduleText, ",");
                this.schedule = new ScheduleEntry[splitString.length];
                for (int i = 0; i < this.schedule.length; ++i) {
                    String entry = splitString[i];
                    // One entry without a colon cancels the whole load and shows messages[20].
                    if (entry.indexOf(":") == -1) {
                        reset();
                        Alerts.showMessage(StringTable.messages[20]);
                        store.closeRecordStore();
                        return;
                    }
                    String[] parts = GameUtil.split(entry, ":");
                    // Seconds are multiplied by 1000 into milliseconds. A non-numeric part throws
                    // NumberFormatException, which is handled below.
                    this.schedule[i] = new ScheduleEntry(Integer.parseInt(parts[0]), Long.parseLong(parts[1]) * 1000L);
                }
                // The absolute value is used, so a stored "-200" still sleeps 200 ms between
                // checks.
                this.sleepMillis = Math.abs(Integer.parseInt(delayText));
                store.closeRecordStore();
            } catch (NumberFormatException ex) {
                reset();
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException closeError) {
                }
                Alerts.showMessage(StringTable.messages[21]);
                return;
            } catch (RecordStoreException ex) {
                reset();
                Alerts.showMessage(StringTable.messages[22]);
                return;
            }
            // The flag is set before the thread starts so the run() loop enters at once.
            ScheduleRunner.running = true;
            new Thread(this).start();
            return;
        }
        ScheduleRunner.running = false;
        Alerts.showMessage(StringTable.messages[19]);
    }

    /**
     * lastSwitchTime starts at 0, so the first entry fires on the first check. Each interval after
     * that counts from the previous key press, and the delay is checked only once per sleep. With
     * a 200 ms sleep and a 5000 ms interval, a key fires between 5000 and 5200 ms after the one
     * before.
     */
    public void run() {
        Alerts.showStatus(StringTable.messages[23]);
        while (ScheduleRunner.running) {
            if (System.currentTimeMillis() - this.lastSwitchTime >= this.schedule[this.currentIndex].intervalMillis) {
                // A press and its release are sent together, so the canvas sees a tap rather than
                // a held key.
                Alerts.gameCanvas.onKeyPress(this.schedule[this.currentIndex].keyCode);
                Alerts.gameCanvas.onKeyRelease(this.schedule[this.currentIndex].keyCode);
                this.lastSwitchTime = System.currentTimeMillis();
                // Wraps to the first entry after the last, so the schedule repeats until running
                // is cleared.
                if (++this.currentIndex >= this.schedule.length) {
                    this.currentIndex = 0;
                }
            }
            GameUtil.sleep(this.sleepMillis);
        }
    }

    public ScheduleRunner(boolean enabled) {
        this.lastSwitchTime = 0L;
        this.currentIndex = 0;
        this.enabled = enabled;
    }

    private long lastSwitchTime;
    private int currentIndex;
    private ScheduleEntry[] schedule;
    private int sleepMillis;
    /**
     * Shared across instances. Clearing it from any code makes run() exit after its current sleep.
     */
    public static boolean running = false;
    private boolean enabled;
}
