package unnamed;

import java.util.Vector;

/**
 * Options: a row per bag item, which uses one of it (SelectAction), a row per message that came
 * with a received item, which posts it again (LoadProfileAction), and the helper's home page
 * (OpenUrlAction, the host of the shipped host list's third entry).
 */
final class OptionsMenuAction implements Action {
   public final void execute() {
      Vector items = new Vector();
      for (int i = 0; i < GameState.bagItems.size(); ++i) {
         ItemStack stack = (ItemStack)GameState.bagItems.elementAt(i);
         SpriteFrame frame = DataTables.findFrame(stack.itemId);
         // Unknown ids show as the number, e.g. "57 (3)".
         items.addElement(new MenuItem((frame != null ? frame.name : String.valueOf(stack.itemId)) + " (" + stack.count + ")", new SelectAction(ApplicationSettings.getInstance(), stack)));
      }

      Vector received = ApplicationSettings.getInstance().receivedItems;
      for (int i = 0; i < received.size(); ++i) {
         ItemStack entry = (ItemStack)received.elementAt(i);
         // Only received entries with a non-empty message get a row.
         if (entry.message != null && entry.message.length() > 0) {
            items.addElement(new MenuItem(entry.message, new LoadProfileAction(entry)));
         }
      }

      MenuBuilder.getVersionInfo();
      items.addElement(new MenuItem("Trang chủ", new OpenUrlAction("http://" + PeriodicTaskRunner.hosts[2])));
      // Level 0, so its back entry closes the menu.
      MenuManager.getInstance().show(items, 0);
   }
}
