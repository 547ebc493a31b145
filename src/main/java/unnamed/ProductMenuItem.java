package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * Menu entry for a produce in the bag, drawn with the produce's icon before its label.
 */
public class ProductMenuItem extends MenuItem {
   private final Product product;

   public ProductMenuItem(String label, Action action, Product product) {
      super(label, action);
      this.product = product;
   }

   public void paint(Graphics graphics, int x, int y) {
      int size = Alerts.textRenderer.getLineHeight();
      ErrorLogger.drawIcon(graphics, (short)this.product.itemId, x + size / 2, y + size / 2, Graphics.HCENTER | Graphics.VCENTER);
      Alerts.textRenderer.drawText(graphics, this.label, x + size + 2, y, 0);
   }
}
