package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Saved texts (one record store per key, the text as UTF-8 in its first record) and small helpers:
 * random numbers, absolute value and images received as bytes.
 */
public final class PreferenceStore {
   private static final Random random = new Random();

   /**
    * The text saved under the key, or null when nothing is saved.
    */
   public static String read(String key) {
      try {
         // With false a missing store is not created. The open throws a RecordStoreException, and
         // null is returned.
         RecordStore store = RecordStore.openRecordStore(key, false);
         try {
            if (store.getNumRecords() == 0) {
               return null;
            }
            // Record 1 is the first record added to a new store. An empty record reads as "".
            byte[] data = store.getRecord(1);
            return data == null ? "" : new String(data, "UTF-8");
         } finally {
            // The store is closed in the finally block, so it is closed even on the early return.
            store.closeRecordStore();
         }
      } catch (RecordStoreException e) {
         return null;
      } catch (UnsupportedEncodingException e) {
         return null;
      }
   }

   /**
    * Saves the text under the key, replacing what was saved before.
    */
   public static void write(String key, String value) {
      try {
         byte[] data = value.getBytes("UTF-8");
         // The store is created on the first write.
         RecordStore store = RecordStore.openRecordStore(key, true);
         try {
            if (store.getNumRecords() == 0) {
               store.addRecord(data, 0, data.length);
            } else {
               // Overwriting record 1 keeps the store to a single record.
               store.setRecord(1, data, 0, data.length);
            }
         } finally {
            store.closeRecordStore();
         }
      } catch (RecordStoreException e) {
         ErrorLogger.logError(key);
      } catch (UnsupportedEncodingException e) {
         ErrorLogger.logError(key);
      }
   }

   /**
    * A random number from 0 to n - 1.
    */
   public static int random(int n) {
      // The shift clears the sign bit, so the remainder is 0 to n - 1 even for a negative nextInt.
      // An n of 0 throws ArithmeticException.
      return (random.nextInt() >>> 1) % n;
   }

   public static int absolute(int n) {
      return n < 0 ? -n : n;
   }

   /**
    * An image sent as the bytes of a PNG file.
    */
   public static Image decodeImage(byte[] data) {
      // Bytes that do not decode make createImage throw IllegalArgumentException.
      return Image.createImage(data, 0, data.length);
   }
}
