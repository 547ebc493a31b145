package main;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the framed panels of dialogs, menus and lists: a filled box with a border and a title
 * centred in its top edge.
 */
public final class PanelRenderer {
   private static final int FILL = 0x2A1A0A;
   private static final int BORDER = 0xC08040;

   /**
    * The panel of a themed list. The skin tile (tile*, skin*, repeat*) would come from the skin
    * image; with the blank placeholder art the panel is drawn plain, border borderSize wide.
    */
   public void drawPanel(Graphics g, int x, int y, int height, int width, int skinX, int skinY, int tileWidth, int tileHeight, int borderSize, int repeatX, int repeatY, int tileX, int tileY, String title) {
      // Height comes before width here, and both are passed on in drawBox order.
      this.drawBox(g, x, y, width, height, title, borderSize);
   }

   public void drawBox(Graphics g, int x, int y, int width, int height, String title) {
      this.drawBox(g, x, y, width, height, title, 2);
   }

   private void drawBox(Graphics g, int x, int y, int width, int height, String title, int borderSize) {
      g.setColor(BORDER);
      // The whole rectangle is filled with the border colour and the inset area with FILL. That
      // leaves a border borderSize wide.
      g.fillRect(x, y, width, height);
      g.setColor(FILL);
      g.fillRect(x + borderSize, y + borderSize, width - 2 * borderSize, height - 2 * borderSize);
      if (title != null && title.length() > 0) {
         int w = Alerts.titleFont.textWidth(title) + 8;
         int h = Alerts.titleFont.getLineHeight();
         g.setColor(BORDER);
         // The title tab is 8 px wider than the text and straddles the top edge, half above it.
         g.fillRect(x + (width - w) / 2, y - h / 2, w, h);
         Alerts.titleFont.drawText(g, title, x + width / 2, y - h / 2, 2);
      }
   }
}
