package unnamed;

/**
 * The settings the forms save (timeout, farm interval, setup text), kept as texts in the record
 * stores of PreferenceStore.
 */
public final class RecordStorage {

   /**
    * The text saved under the key, or null.
    */
   public static String load(String key) {
      return PreferenceStore.read(key);
   }

   /**
    * Replaces the saved text. A write error is logged, not thrown.
    */
   public static void save(String key, String value) {
      PreferenceStore.write(key, value);
   }
}
