package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A player's card: whose it is, its bonuses and stats, and its picture. */
public class Card {
   /** Id of the card's owner. */
   public int worldId;
   public int bonusBase;
   public int bonusPercent;
   public int attackBase;
   public int attackPercent;
   /** Stat values; [3] is health. */
   public int[] stats = new int[4];
   public boolean selected;
   public Image image;

   /** Draws the picture centred on x, y, framed when asked. */
   public void draw(Graphics g, int x, int y, boolean framed) {
      if (image != null) {
         g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
         if (framed) {
            g.setColor(0xFFFFFF);
            g.drawRect(x - image.getWidth() / 2 - 1, y - image.getHeight() / 2 - 1, image.getWidth() + 1, image.getHeight() + 1);
         }
      }
   }
}
