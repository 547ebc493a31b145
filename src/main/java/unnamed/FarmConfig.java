package unnamed;

/**
 * The farm settings: minutes between care rounds (saved), account switching and the automatic
 * restart, and the list of accounts that switching goes through.
 */
public final class FarmConfig {
   public static int intervalMinutes = 30;
   public static boolean multiServer = false;
   public static boolean autoRestart = false;
   /** The saved accounts switching goes through, null while switching is off. */
   public static ServerEntry[] servers;
   /** The index in servers of the account to use next. */
   public static int serverIndex;

   static {
      String saved;
      // Read once, at class load. An unreadable value is logged and the default of 30 kept.
      if ((saved = RecordStorage.load(StringTable.settingTexts[2])) != null) {
         try {
            intervalMinutes = Integer.parseInt(saved);
         } catch (NumberFormatException e) {
            ErrorLogger.logError(StringTable.settingTexts[2]);
         }
      }
   }

   /**
    * Rebuilds the account list from the saved "name|password" lines when switching is on, and
    * starts again from the first account.
    */
   public static void resetServers() {
      // The index is reset even with switching off, so switching on later starts at the first
      // account.
      serverIndex = 0;
      servers = null;
      String saved;
      // Empty saved text is treated like missing text: servers stays null.
      if (multiServer && (saved = PreferenceStore.read(StringTable.storageKeys[0])) != null && saved.length() > 0) {
         String[] lines = GameUtil.split(saved, "\n");
         servers = new ServerEntry[lines.length];
         for (int i = 0; i < lines.length; ++i) {
            String[] parts = GameUtil.split(lines[i], "|");
            servers[i] = new ServerEntry(parts[0], parts[1]);
         }
      }
   }
}
