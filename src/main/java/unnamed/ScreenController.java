package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;
import main.GameMidlet;

/**
 * The map screen where the player walks about: the map with its players and, over the
 * nameplates, the marker sprite.
 */
public final class ScreenController extends BaseScreen {
   public static ScreenController instance;

   /** Marker drawn above the nameplates (NameplateSprite). */
   public SpriteSheet sprite;
   /** The nameplate over the tile the player was last sent to, or null. */
   public NameplateSprite nameplate;

   /**
    * Created on first use. ScreenIds recognises the map screen by this very instance.
    */
   public static ScreenController instance() {
      if (instance == null) {
         instance = new ScreenController();
      }
      return instance;
   }

   private ScreenController() {
      this.rightCommand = new MenuItem("Quay lại", new Action() {
         public void execute() {
            HomeScreen.instance.show();
         }
      });
      // The archive stays loaded only while the sprite is made, so later loads from it must load
      // it again.
      ImageArchive.loadArchive(AppConfig.farmArchive);
      // The marker is 16 px times the scale on each side, so 32 px at scale 2.
      sprite = SpriteSheet.load("marker", 16 * UiComponent.scale, 16 * UiComponent.scale);
      ImageArchive.dispose();
   }

   public void tick() {
      ApplicationSettings.getInstance().update();
      if (this.nameplate != null) {
         this.nameplate.advanceFrame();
      }
   }

   /**
    * A tap beside the water (on its left) casts there: the mini-game screen sends its request.
    * A tap on another tile asks whether to go there; yes sends the move (SendPacketAction) and
    * the player's nameplate marks the tile.
    */
   public boolean onPointerPressed(int x, int y) {
      // Converts screen coordinates to map coordinates by adding the camera offset.
      int mapX = x + Camera.getInstance().x;
      int mapY = y + Camera.getInstance().y;
      int index = GameStatus.tileIndexAt(mapX, mapY);
      // When the next tile in the array is 100, the tap goes to the mini-game screen in map
      // coordinates.
      if (index + 1 < GameStatus.tiles.length && GameStatus.tiles[index + 1] == 100) {
         return FarmScreen.getInstance().onPointerPressed(mapX, mapY);
      }
      Dialog dialog = new Dialog(null, "Đi đến ô này?", null, true);
      // Tiles are 24 px wide, so mapX 50 is column 2.
      dialog.column = mapX / 24;
      dialog.row = mapY / 24;
      // The position passed is where the player stands now, before the move.
      dialog.action = new SendPacketAction(dialog, new Position(GameMidlet.player.x, GameMidlet.player.y), "Đã đi đến ô " + dialog.column + ", " + dialog.row + "!");
      Alerts.dialog = dialog;
      return true;
   }

   public void handleKey(int key) {
      ApplicationSettings.getInstance().onKey(key);
   }

   public void paint(Graphics graphics) {
      ApplicationSettings.getInstance().paintMap(graphics);
      if (this.nameplate != null) {
         // The camera shift is applied only when a nameplate is drawn.
         graphics.translate(-Camera.getInstance().x, -Camera.getInstance().y);
         this.nameplate.render(graphics);
         Alerts.prepareGraphics(graphics);
      }
      super.paint(graphics);
   }
}
