package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * Menu entry drawn with an icon of the icon table before its label.
 */
public class IconMenuItem extends MenuItem {
   /**
    * An icon-table index, narrowed to short when drawn.
    */
   private final int icon;

   public IconMenuItem(String label, Action action, int icon) {
      super(label, action);
      this.icon = icon;
   }

   public void paint(Graphics graphics, int x, int y) {
      int size = Alerts.textRenderer.getLineHeight();
      // The icon is centred in a line-height square at the row's left; the label starts 2 px past
      // that square.
      ErrorLogger.drawIcon(graphics, (short)this.icon, x + size / 2, y + size / 2, Graphics.HCENTER | Graphics.VCENTER);
      Alerts.textRenderer.drawText(graphics, this.label, x + size + 2, y, 0);
   }
}
