package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * The wait for a server reply: while active the screen shows a turning marker and takes no keys.
 */
public class LoadingState {
   public static boolean active = false;

   /**
    * Draws eight dots around the screen centre, one of them lit, moving on every frame.
    */
   public static void paint(Graphics graphics) {
      int r = 12 * UiComponent.scale;
      // The lit dot moves one place per frame, going round every 8 frames.
      int lit = Alerts.frameCount % 8;
      // unit circle in eighths, scaled by r/100
      int[] dx = {0, 71, 100, 71, 0, -71, -100, -71};
      int[] dy = {-100, -71, 0, 71, 100, 71, 0, -71};
      for (int i = 0; i < 8; ++i) {
         graphics.setColor(i == lit ? 0xFFFFFF : 0x606060);
         // Integer maths: with r 24 (scale 2), 71 gives 17, so the diagonal dots sit about r/√2
         // from the centre.
         int x = Alerts.centerX + dx[i] * r / 100;
         int y = Alerts.screenHeight / 2 + dy[i] * r / 100;
         // The 6 px dots are not scaled.
         graphics.fillArc(x - 3, y - 3, 6, 6, 0, 360);
      }
   }
}
