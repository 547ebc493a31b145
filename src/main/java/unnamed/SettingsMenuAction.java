package unnamed;

import java.util.Vector;

/**
 * Settings menu: the farm settings form and the chat lines editor.
 */
final class SettingsMenuAction implements Action {
   /**
    * Two entries, in this order: the farm settings form first, then the chat lines editor.
    */
   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(StringTable.settingTexts[3], new FarmSettingsScreen()));
      items.addElement(new MenuItem(StringTable.textTable[0][1], new MessageEditor()));
      MenuManager.getInstance().show(items, 1);
   }
}
