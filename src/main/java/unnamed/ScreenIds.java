package unnamed;

import main.Alerts;

/**
 * Ids of the screens: the map screen, the mini-game and the transitions; 0 for any other.
 */
public class ScreenIds {
   public static final int MAP = 1;
   public static final int FARM = 2;
   public static final int ZOOM = 3;
   public static final int WARP = 4;

   /**
    * The id of the screen shown now.
    */
   public static int current() {
      // FarmScreen is matched by type and the other screens by their single instance. Anything
      // unmatched, or no screen at all, gives 0.
      final Object screen = Alerts.currentScreen;
      if (screen == null) {
         return 0;
      }
      if (screen == ScreenController.instance) {
         return MAP;
      }
      if (screen instanceof FarmScreen) {
         return FARM;
      }
      if (screen == ZoomScreen.instance) {
         return ZOOM;
      }
      if (screen == WarpScreen.instance) {
         return WARP;
      }
      return 0;
   }
}
