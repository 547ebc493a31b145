package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The map screen where the player walks about: the map with its players and, over the
 * nameplates, the marker sprite.
 */
public final class ScreenController extends BaseScreen {
   public static ScreenController instance;

   /** Marker drawn above the nameplates (NameplateSprite). */
   public SpriteSheet sprite;

   public static ScreenController instance() {
      if (instance == null) {
         instance = new ScreenController();
      }
      return instance;
   }

   private ScreenController() {
      ImageArchive.loadArchive(AppConfig.farmArchive);
      sprite = SpriteSheet.load("marker", 16 * UiComponent.scale, 16 * UiComponent.scale);
      ImageArchive.dispose();
   }

   public void tick() {
      ApplicationSettings.getInstance().update();
   }

   public void handleKey(int key) {
      ApplicationSettings.getInstance().onKey(key);
   }

   public void paint(Graphics graphics) {
      ApplicationSettings.getInstance().paintMap(graphics);
      super.paint(graphics);
   }
}
