/*
 * Builds a three-entry menu: a toggle whose label and GameConfig argument flip with
 * GameConfig.running, a stats entry, and a reconnect entry. The reconnect entry captures the host
 * and port fields' text when the menu is built.
 */
package unnamed;

import java.util.Vector;

final class MainMenuAction implements Action {
   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(GameConfig.running ? StringTable.commonTexts[6] : StringTable.commonTexts[5], new GameConfig(!GameConfig.running)));
      items.addElement(new MenuItem(StringTable.textTable[0][2], new StatsMenuAction()));
      items.addElement(new MenuItem(StringTable.textTable[0][3], new ConnectAction(ContextHolder.getInstance().hostField.getText(), ContextHolder.getInstance().portField.getText())));
      MenuManager.getInstance().show(items, 2);
   }
}
