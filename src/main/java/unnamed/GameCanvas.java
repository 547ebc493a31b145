/*
 * Base canvas that forwards paint, pointer and key events to overridable hooks, leaving render
 * abstract for subclasses. keyRepeated is the only event with its own logic. It compares the key
 * with a number read from the third record of a record store, then either toggles the shared
 * scheduleEnabled flag and runs ScheduleRunner, or opens InputScreens.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public abstract class GameCanvas extends Canvas {
   public static boolean scheduleEnabled = false;
   /**
    * An instance field, so each canvas keeps its own 5-second debounce.
    */
   private long lastToggleTime = 0L;

   public int getWidth() {
      return super.getWidth();
   }

   public int getHeight() {
      return super.getHeight();
   }

   protected final void paint(Graphics graphics) {
      this.render(graphics);
   }

   protected final void pointerDragged(int x, int y) {
      this.onPointerDrag(x, y);
   }

   protected final void pointerPressed(int x, int y) {
      this.onPointerPress(x, y);
   }

   protected final void pointerReleased(int x, int y) {
      this.onPointerRelease(x, y);
   }

   protected void onPointerDrag(int x, int y) {
   }

   protected void onPointerPress(int x, int y) {
   }

   protected void onPointerRelease(int x, int y) {
   }

   protected abstract void render(Graphics graphics);

   protected final void keyPressed(int keyCode) {
      this.onKeyPress(keyCode);
   }

   protected final void keyReleased(int keyCode) {
      this.onKeyRelease(keyCode);
   }

   /**
    * Only repeat events reach this logic; a single press goes to onKeyPress.
    */
   protected final void keyRepeated(int keyCode) {
      // holding the saved key toggles the mode, at most once every 5 seconds
      if (keyCode == readSavedKey() && System.currentTimeMillis() - this.lastToggleTime > 5000L) {
         scheduleEnabled = !scheduleEnabled;
         this.lastToggleTime = System.currentTimeMillis();
         (new ScheduleRunner(scheduleEnabled)).execute();
      } else {
         // Key -10 opens the input screens only when no key is saved, since readSavedKey then
         // returns 0.
         if (keyCode == -10 && readSavedKey() == 0) {
            (new InputScreens()).show();
            return;
         }

      }
   }

   protected void onKeyPress(int keyCode) {
   }

   protected void onKeyRelease(int keyCode) {
   }

   /**
    * Returns the number stored as text in record 3 of the store. It returns 0 when the store is
    * missing, holds fewer than 3 records, or the record is not a number.
    */
   private static int readSavedKey() {
      int key = 0;

      RecordStore store = null;
      try {
         // Opened without create, so a missing store throws RecordStoreException and the method
         // returns 0. A store with fewer than 3 records is closed and deleted.
         if ((store = RecordStore.openRecordStore(StringTable.messages[16], false)) == null || store.getNumRecords() < 3) {
            if (store != null) {
               store.closeRecordStore();
               RecordStore.deleteRecordStore(StringTable.messages[16]);
            }

            return 0;
         }

         byte[] record = store.getRecord(3);
         key = Integer.parseInt(new String(record));
         store.closeRecordStore();
      } catch (NumberFormatException e) {
         try {
            store.closeRecordStore();
         } catch (RecordStoreException e2) {
         }
      } catch (RecordStoreException e) {
      }

      return key;
   }
}
