package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * The results and item panel of the mini-game: rows of an item icon and a text, shown as a list
 * over the screen, and the modes the item rows act in.
 */
public class BattleState {
   private static BattleState instance;

   /** The panel is open; using an item closes it. */
   public static boolean inBattle;
   /** Mode the item rows act in (ModeSwitchAction). */
   public static int itemMode;
   /** Item rows act whatever the mode. */
   public static boolean locked;
   public static int iconSize = 24 * UiComponent.scale;
   public static int screenWidth = Alerts.screenWidth;
   public static int screenHeight = Alerts.screenHeight;

   /** Rows: icon (Integer item id, -1 for none) and text. */
   private static Vector icons = new Vector();
   private static Vector lines = new Vector();
   private String title = "";
   /** The list shown by open(). */
   public HistoryList panel = new HistoryList(new short[0], new String[0]);

   public static BattleState getInstance() {
      if (instance == null) {
         instance = new BattleState();
      }
      return instance;
   }

   public static void clear() {
      icons.removeAllElements();
      lines.removeAllElements();
   }

   public static void addItem(int itemId) {
      icons.addElement(new Integer(itemId));
      lines.addElement("");
   }

   public static void addLine(String text) {
      icons.addElement(new Integer(-1));
      lines.addElement(text);
   }

   /**
    * Puts the results in the rows: one row per entry (the item won, place, name and score), then
    * the texts of each non-null list.
    */
   public void showResults(String[] titles, Vector[] lists, Vector entries) {
      clear();
      title = titles[0];
      for (int i = 0; i < entries.size(); ++i) {
         ResultEntry entry = (ResultEntry)entries.elementAt(i);
         icons.addElement(new Integer(entry.itemId));
         lines.addElement(entry.rank + ". " + entry.player.name + ": " + entry.score);
      }
      for (int i = 0; i < lists.length; ++i) {
         if (lists[i] != null) {
            for (int j = 0; j < lists[i].size(); ++j) {
               addLine(String.valueOf(lists[i].elementAt(j)));
            }
         }
      }
   }

   /** Shows the rows as a list over the screen, each item by its icon (-1: none). */
   public void open() {
      short[] rowIcons = new short[icons.size()];
      String[] rowLines = new String[lines.size()];
      for (int i = 0; i < rowIcons.length; ++i) {
         rowIcons[i] = ErrorLogger.iconIndex((short)((Integer)icons.elementAt(i)).intValue());
      }
      lines.copyInto(rowLines);
      panel = new HistoryList(rowIcons, rowLines);
      panel.header = new MenuItem(title, null);
      inBattle = true;
      Alerts.popup = panel;
   }

   /** Shows the item's rows (its mail entry fills them), or else its icon, under its name. */
   public void openItem(int itemId) {
      if (icons.isEmpty() || ((Integer)icons.elementAt(0)).intValue() != itemId) {
         clear();
         addItem(itemId);
      }
      title = GameState.getProduct(itemId).name;
      open();
   }

   /** Back to no rows, no title, panel closed. */
   public void reset() {
      clear();
      title = "";
      inBattle = false;
   }
}
