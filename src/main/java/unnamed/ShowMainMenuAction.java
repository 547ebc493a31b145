/*
 * Shows a five-entry menu: batch jobs, the secondary and farm menus, settings and exit. It uses
 * display mode 0, where the other menus in this code pass 2.
 */
package unnamed;

import java.util.Vector;

final class ShowMainMenuAction implements Action {
   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(StringTable.menuTexts[0][2], new BatchJobRunner()));
      items.addElement(new MenuItem(StringTable.menuTexts[0][1], new SecondaryMenuAction()));
      items.addElement(new MenuItem(StringTable.menuTexts[0][0], new FarmMenuAction()));
      items.addElement(new MenuItem(StringTable.menuTexts[1][1], new SettingsMenuAction()));
      items.addElement(new MenuItem(StringTable.menuTexts[1][4], new ExitMenuAction()));
      MenuManager.getInstance().show(items, 0);
   }
}
