package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A picture shown beside a card (what the card carries), highlighted while the card is selected. */
public class Extra {
   public Image image;

   public void draw(Graphics g, int x, int y, boolean selected) {
      if (image != null) {
         g.drawImage(image, x, y, Graphics.LEFT | Graphics.VCENTER);
         if (selected) {
            g.setColor(0xFFFF00);
            // drawRect spans width + 1 pixels, so the box lies one pixel outside the image on
            // every side. The image is centred on y, hence the top at y - height/2 - 1.
            g.drawRect(x - 1, y - image.getHeight() / 2 - 1, image.getWidth() + 1, image.getHeight() + 1);
         }
      }
   }
}
