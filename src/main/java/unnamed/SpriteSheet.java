package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal frames, read left to right and top to bottom.
 */
public class SpriteSheet {
   public Image image;
   public int frameWidth;
   public int frameHeight;

   /**
    * Takes the named image from the open archive (ImageArchive); missing art gives a blank image
    * of one frame.
    */
   public static SpriteSheet load(String name, int frameWidth, int frameHeight) {
      final SpriteSheet sheet = new SpriteSheet();
      sheet.image = ImageArchive.getImage(name);
      if (sheet.image == null) {
         // The blank image is exactly one frame in size, so draw still finds one frame.
         sheet.image = Image.createImage(frameWidth, frameHeight);
      }
      // Frame sizes are clamped to the image, so there is at least one column and one row. A 64x32
      // image with 16x16 frames gives 4 columns and 8 frames.
      sheet.frameWidth = Math.min(frameWidth, sheet.image.getWidth());
      sheet.frameHeight = Math.min(frameHeight, sheet.image.getHeight());
      return sheet;
   }

   /**
    * Draws one frame (taken modulo the frame count) at x, y with the given transform and anchor.
    */
   public void draw(int frame, int x, int y, int transform, int anchor, Graphics graphics) {
      final int columns = image.getWidth() / frameWidth;
      final int count = columns * (image.getHeight() / frameHeight);
      // An index past the end wraps around: frame 10 of 8 draws frame 2.
      frame %= count;
      graphics.drawRegion(image, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
   }
}
