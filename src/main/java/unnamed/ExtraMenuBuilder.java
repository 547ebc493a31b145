package unnamed;

import java.util.Vector;

/**
 * Adds the settings and exit entries after the game menu's fixed entries.
 */
final class ExtraMenuBuilder {
   public static void build(Vector menu) {
      // The fixed indices require at least seven entries already, or insertElementAt throws. Exit
      // follows settings directly.
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][1], new SettingsMenuAction()), 7);
      menu.insertElementAt(new MenuItem(StringTable.menuTexts[1][4], new ExitMenuAction()), 8);
   }
}
