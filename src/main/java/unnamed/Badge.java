package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Alerts;

/**
 * A short text (or a picture) shown for a number of frames at a point: above a building after a
 * request, above a player, or as the status line. Style 1 makes it rise a pixel each frame.
 */
public class Badge {
   public String text;
   public Image image;
   public int x;
   public int y;
   /** Frames left to show. */
   public int life;
   public final byte style;

   public Badge(int life, String text, byte style) {
      this.life = life;
      this.text = text;
      this.style = style;
   }

   /** x is the centre, y the bottom of what is shown. */
   public void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Draws it and counts one frame off its life; returns false once the life is over.
    */
   public boolean paint(Graphics graphics) {
      if (this.life <= 0) {
         return false;
      }
      if (this.image != null) {
         graphics.drawImage(this.image, this.x, this.y, Graphics.HCENTER | Graphics.BOTTOM);
      } else if (this.text != null) {
         int w = Alerts.textRenderer.textWidth(this.text) + 6;
         int h = Alerts.textRenderer.getLineHeight() + 2;
         graphics.setColor(0x202020);
         graphics.fillRect(this.x - w / 2, this.y - h, w, h);
         Alerts.textRenderer.drawText(graphics, this.text, this.x, this.y - h + 1, 2);
      }
      if (this.style == 1) {
         --this.y;
      }
      --this.life;
      return this.life > 0;
   }
}
