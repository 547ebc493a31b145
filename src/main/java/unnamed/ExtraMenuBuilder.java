package unnamed;

import java.util.Vector;

/**
 * Starts the data loader once, and adds the settings and exit entries after the game menu's fixed
 * entries.
 */
final class ExtraMenuBuilder {
   public static void build(Vector menu) {
      MenuBuilder.startWorker();
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][1], new SettingsMenuAction()), 7);
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][4], new ExitMenuAction()), 8);
   }
}
