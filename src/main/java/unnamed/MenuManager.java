package unnamed;

import java.util.Vector;

import main.Alerts;

/**
 * Menus in levels: a menu shown at a level gets a back entry that opens again the menu last shown
 * at a lower level (or closes the menu at level 0). Showing a menu forgets the deeper levels.
 */
public class MenuManager {
   private static MenuManager instance;
   /**
    * Levels 0 to 2; a higher level throws.
    */
   private final Vector[] levels = new Vector[3];

   public static MenuManager getInstance() {
      if (instance == null) {
         instance = new MenuManager();
      }
      return instance;
   }

   public void show(Vector items, int level) {
      // Deeper levels are cleared, so a back entry never returns to a menu shown after this one.
      for (int i = level + 1; i < this.levels.length; ++i) {
         this.levels[i] = null;
      }
      this.levels[level] = items;
      // The vector itself is changed: showing the same vector twice adds a second back entry.
      items.addElement(level == 0 ? Alerts.backItem : new MenuItem(Alerts.backItem.label, new Back(level)));
      Alerts.showMenu(null, items);
   }

   /** The back entry of a menu above level 0. */
   private final class Back implements Action {
      private final int level;

      Back(int level) {
         this.level = level;
      }

      public void execute() {
         // Empty levels are skipped: a level-2 menu with nothing at level 1 goes back to level 0.
         for (int i = this.level - 1; i >= 0; --i) {
            if (levels[i] != null) {
               Alerts.showMenu(null, levels[i]);
               return;
            }
         }
         // With no lower menu, the menu is closed.
         Alerts.menu = null;
      }
   }
}
