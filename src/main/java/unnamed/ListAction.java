package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * The item history: -1 asks which list, 0 shows the items received and 1 the items sent, each in
 * a HistoryList (icon, count, name or a letter's text, and the other player's id).
 */
final class ListAction implements Action {
   private final int list;

   public ListAction(int list) {
      this.list = list;
   }

   public final void execute() {
      if (this.list == -1) {
         Vector items;
         (items = new Vector()).addElement(new MenuItem("Đã nhận", new ListAction(0)));
         items.addElement(new MenuItem("Đã gửi", new ListAction(1)));
         // Level 1, so back returns to the menu below.
         MenuManager.getInstance().show(items, 1);
         return;
      }

      Vector entries = this.list == 0 ? ApplicationSettings.getInstance().receivedItems : ApplicationSettings.getInstance().sentItems;
      // Parallel arrays: icons[i] and labels[i] describe entry i.
      short[] icons = new short[entries.size()];
      String[] labels = new String[entries.size()];
      for (int i = 0; i < entries.size(); ++i) {
         ItemStack entry = (ItemStack)entries.elementAt(i);
         SpriteFrame frame = DataTables.findFrame(entry.itemId);
         icons[i] = (short)entry.iconIndex;
         // Item id -1 marks a letter and shows its message; unknown ids show the number: count 3
         // of item 57 from player 12 reads "3 57 (12)".
         labels[i] = entry.count + " " + (entry.itemId == -1 ? entry.message : frame != null ? frame.name : String.valueOf(entry.itemId)) + " (" + entry.labels[0] + ")";
      }
      // Shown as the popup rather than through MenuManager, so no back entry is added.
      Alerts.popup = new HistoryList(icons, labels);
   }
}
