package unnamed;

/**
 * What the setup steps save: the text of the first step (record store accountKey) and the count
 * of the last step, which prefills that step the next time.
 */
public final class AccountConfig {
   public static final String accountKey = "caidat";
   private static final String countKey = "solan";
   public static int defaultCount = 5;

   static {
      String saved;
      // A saved count replaces the default of 5. Unparsable text keeps the default and logs the
      // key.
      if ((saved = RecordStorage.load(countKey)) != null) {
         try {
            defaultCount = Integer.parseInt(saved);
         } catch (NumberFormatException e) {
            ErrorLogger.logError(countKey);
         }
      }
   }

   public static void setCount(int count) {
      defaultCount = count;
      // Saved as decimal text, which the static block parses.
      RecordStorage.save(countKey, Integer.toString(count));
   }
}
