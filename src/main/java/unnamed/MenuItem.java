package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * One entry of a menu or a soft-key command: a label and what choosing it runs, either an action
 * or the command with the given index of the current screen. Kinds of entry draw themselves.
 */
public class MenuItem {
   public String label;
   public Action action;
   /** Index of the current screen's command run when there is no action; -1 for none. */
   public int index = -1;

   public MenuItem(String label, Action action) {
      this.label = label;
      this.action = action;
   }

   /**
    * A soft-key command of a screen: choosing it calls handleAction(index, 0) on the current screen.
    */
   public MenuItem(String label, int index) {
      // action stays null, so select falls back to the index.
      this.label = label;
      this.index = index;
   }

   /**
    * Runs the entry: its action, or the current screen's command with its index.
    */
   public void select() {
      // The action wins over the index when both are set.
      if (this.action != null) {
         this.action.execute();
      } else if (this.index >= 0 && Alerts.currentScreen != null) {
         Alerts.currentScreen.handleAction(this.index, 0);
      }
   }

   /**
    * Draws the row whose top-left corner is x, y: the label, then the entry's icon (draw).
    */
   public void paint(Graphics graphics, int x, int y) {
      if (this.label != null) {
         Alerts.textRenderer.drawText(graphics, this.label, x, y, 0);
         // The icon sits 2 px after the label; nothing is drawn for a null label.
         this.draw(graphics, x + Alerts.textRenderer.textWidth(this.label) + 2, y);
      }
   }

   /**
    * Draws the entry's icon in the square whose top-left corner is x, y; a plain entry has none.
    */
   public void draw(Graphics graphics, int x, int y) {
   }

   /**
    * Called when the entry becomes the highlighted one.
    */
   public void activate() {
   }

   /**
    * Called once a frame while the entry is the highlighted one, for its animation.
    */
   public void refresh() {
   }
}
