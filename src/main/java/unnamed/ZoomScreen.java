package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Zoom transition: the concentric frames of BaseScreen.renderBackground, shown for
 * BaseScreen.defaultDelay frames before the next screen is shown.
 */
public final class ZoomScreen extends BaseScreen {
   /** The transition on screen, if one is. */
   public static ZoomScreen instance;
   private final BaseScreen next;
   private int frame;

   public ZoomScreen(BaseScreen next) {
      this.next = next;
   }

   public void show() {
      instance = this;
      frame = 0;
      super.show();
   }

   public void tick() {
      if (++frame >= defaultDelay) {
         instance = null;
         next.show();
      }
   }

   public void paint(Graphics graphics) {
      renderBackground();
      graphics.drawImage(bufferImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      super.paint(graphics);
   }
}
