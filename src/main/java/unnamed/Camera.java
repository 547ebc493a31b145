package unnamed;

import main.Alerts;
import main.GameMidlet;

/**
 * The view onto the map: x and y are the map point shown at the screen's top-left corner.
 */
public class Camera {
   private static Camera camera;

   public int x;
   public int y;

   public static Camera getInstance() {
      if (camera == null) {
         camera = new Camera();
      }
      return camera;
   }

   /**
    * Brings the local player into view, offset pixels in from the edge behind him, so the view
    * shows what he faces; vertically he is centred. The view never goes above or left of the map.
    */
   public static void scrollTo(int offset) {
      final Camera view = getInstance();
      if (GameMidlet.player.direction == 0) {
         view.x = GameMidlet.player.x - (Alerts.screenWidth - offset);
      }
      else {
         view.x = GameMidlet.player.x - offset;
      }
      view.y = GameMidlet.player.y - Alerts.screenHeight / 2;
      if (view.x < 0) {
         view.x = 0;
      }
      if (view.y < 0) {
         view.y = 0;
      }
   }
}
