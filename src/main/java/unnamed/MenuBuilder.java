/*
 * Static helpers that add entries to the menus of different screens and show small confirm menus.
 * Each add method first places fixed entries, then inserts conditional entries at index 0 or 1, so
 * conditions checked later land above earlier ones. The static initializer loads a saved timeout
 * into GameTiming on first use of the class. getVersionInfo fills PeriodicTaskRunner's host list
 * once from an image archive entry, and startWorker starts ArchiveLoader once.
 */
package unnamed;

import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

public final class MenuBuilder {
   public static final byte platformCode = GameMidlet.platformCode;
   public static final String gameVersion = GameMidlet.gameVersion;
   public static final byte[] encodedKey = new byte[]{54, 56, 55, 52, 55, 52, 55, 48, 51, 65, 50, 70, 50, 70, 55, 55, 54, 49, 55, 48, 55, 54, 54, 69, 50, 69, 54, 68, 54, 70, 54, 50, 54, 57, 50, 70};
   private static boolean initialized = false;
   private static String cachedVersion;

   static {
      String saved;
      if ((saved = PreferenceStore.read(StringTable.settingTexts[0])) != null) {
         try {
            GameTiming.timeoutSeconds = Long.parseLong(saved);
         } catch (NumberFormatException e) {
            ErrorLogger.logError(StringTable.settingTexts[0]);
         }
      }
   }

   /**
    * Indexes 0–6 hold the base entries before ExtraMenuBuilder adds more. Each later insert at
    * index 0 pushes the rest down one, so the last condition met ends up first.
    */
   public static void addGameMenu(Vector menu) {
      menu.insertElementAt(new MenuItem(StringTable.farmTexts[0][0], new ToolMenuAction()), 0);
      menu.insertElementAt(new MenuItem(StringTable.farmTexts[0][1], new MainMenuAction()), 1);
      menu.insertElementAt(new MenuItem(StringTable.farmTexts[0][3], new InventoryMenuAction()), 2);
      menu.insertElementAt(new MenuItem(StringTable.farmTexts[0][2], new OptionsMenuAction()), 3);
      menu.insertElementAt(new MenuItem(StringTable.settingTexts[1], new LightSettingsScreen()), 4);
      menu.insertElementAt(new MenuItem(StringTable.settingsLabel, new DismissAction()), 5);
      menu.insertElementAt(new MenuItem(StringTable.commandTexts[2], new HelpMenuAction()), 6);
      ExtraMenuBuilder.build(menu);
      if (GameStatus.state == 5) {
         menu.insertElementAt(new MenuItem(StringTable.lightLabel, new ModeMenuAction(false)), 0);
      }

      if (GameStatus.state == 6) {
         // Each toggle entry carries the opposite of the current setting, so choosing it flips
         // that setting.
         menu.insertElementAt(new MenuItem(!Config.showHints ? StringTable.toggleTexts[0] : StringTable.toggleTexts[1], new StatusUpdater(!Config.showHints)), 0);
         menu.insertElementAt(new MenuItem(!Config.soundEnabled ? StringTable.toggleTexts[2] : StringTable.toggleTexts[3], new SoundToggleAction(!Config.soundEnabled)), 1);
      }

      if (GameStatus.state == 23 && AutoChatTask.sentCount != 0) {
         menu.insertElementAt(new MenuItem(StringTable.chatTexts[0], new AutoChatTask(true, -1)), 0);
      }

      if (GameStatus.state == 25) {
         menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][2], new GiftMenuAction()), 1);
         menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][0], new TradeMenuAction()), 2);
         if (PeriodicTaskRunner.running) {
            menu.insertElementAt(new MenuItem(StringTable.commonTexts[6] + " " + StringTable.statusTexts[1], new PeriodicTaskRunner(false)), 0);
         }
      }

      if (AutoMessenger.running && ByteTableLoader.byteTable != null) {
         menu.insertElementAt(new MenuItem(StringTable.toastTexts[5], new ByteTableLoader(false)), 0);
      }

      // Offered only in states 13–16, with a pendingId set and no byte table loaded. The
      // AutoMessenger check above offers the false variant instead.
      if (GameStatus.state >= 13 && GameStatus.state <= 16 && ChatCommandHandler.pendingId != 0 && ByteTableLoader.byteTable == null) {
         menu.insertElementAt(new MenuItem(StringTable.toastTexts[4], new ByteTableLoader(true)), 0);
      }

   }

   public static void addBattleMenu(Vector menu) {
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[0][3], new ShowMainMenuAction()), 0);
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][2], new GiftMenuAction()), 1);
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][0], new TradeMenuAction()), 2);
      menu.insertElementAt(new MenuItem(StringTable.statusTexts[1], new SetupWizard()), 3);
      menu.insertElementAt(new MenuItem(StringTable.farmTexts[0][3], new InventoryMenuAction()), 4);
      menu.insertElementAt(new MenuItem(StringTable.settingTexts[1], new LightSettingsScreen()), 5);
      menu.insertElementAt(new MenuItem(StringTable.settingsLabel, new DismissAction()), 6);
      menu.insertElementAt(new MenuItem(StringTable.commandTexts[2], new HelpMenuAction()), 7);
   }

   public static void addFriendMenu(Vector menu) {
      menu.insertElementAt(new MenuItem(StringTable.commandTexts[1], new AddAccountAction()), 0);
      menu.insertElementAt(new MenuItem(StringTable.commandTexts[2], new HelpMenuAction()), 1);
      menu.insertElementAt(new MenuItem(StringTable.settingTexts[1], new LightSettingsScreen()), 2);
      if (ConnectionWatchdog.active) {
         menu.insertElementAt(new MenuItem(StringTable.commonTexts[6] + " " + StringTable.statusTexts[1], new PeriodicTaskRunner(false)), 0);
      }

   }

   public static void addShopMenu(Vector menu) {
      menu.insertElementAt(new MenuItem(StringTable.farmTexts[1][3], new ModeSwitchAction((byte)1)), 0);
      menu.insertElementAt(new MenuItem(StringTable.commandTexts[2], new HelpMenuAction()), 1);
      if (PeriodicTaskRunner.running) {
         menu.insertElementAt(new MenuItem(StringTable.commonTexts[6] + " " + StringTable.statusTexts[1], new PeriodicTaskRunner(false)), 0);
      }

   }

   /**
    * The first call loads the archive, reads one text entry into redirectAddress and
    * cachedVersion, splits it into PeriodicTaskRunner.hosts, overwrites the third host, and then
    * disposes the archive. Later calls skip all of this. The returned string is the same either
    * way.
    */
   public static String getVersionInfo() {
      if (cachedVersion == null) {
         ImageArchive.loadArchive(AppConfig.archivePath);
         String text = ImageArchive.readTextEntry(StringTable.avatarTexts[1]);
         PeriodicTaskRunner.redirectAddress = text;
         cachedVersion = text;
         PeriodicTaskRunner.hosts = GameUtil.split(text, StringTable.avatarTexts[0]);
         // Requires the split above to produce at least three parts.
         PeriodicTaskRunner.hosts[2] = GameUtil.replaceAll("http://modhost.example", GameTexts.getText26().substring(0, 7), "");
         ImageArchive.dispose();
      }

      return "AvatarQ 250 v8.3 by ExampleDev. http://modhost.example";
   }

   /**
    * Shows a two-entry menu: the given action under label, followed by the shared back item.
    */
   public static void showMenu(String label, String message, Action action) {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(label, action));
      items.addElement(Alerts.backItem);
      Alerts.showMenu(message, items);
   }

   /**
    * Later calls do nothing once the loader thread has been started.
    */
   public static void startWorker() {
      if (!initialized) {
         new Thread(new ArchiveLoader()).start();
         initialized = true;
      }
   }

   public static void startSession(boolean enabled) {
      new AutoMessenger(enabled).execute();
   }
}
