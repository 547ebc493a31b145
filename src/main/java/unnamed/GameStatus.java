package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/** Where the client is: the screen/state number, the map on show and the players on it. */
public class GameStatus {
   /** Screen/state number the menus and runners switch on; -1 once the connection is closed. */
   public static int state = -1;
   public static int mapId;
   /** Tile codes of the map, row-major: tiles[row * mapColumns + column]. */
   public static short[] tiles = new short[0];
   public static int mapColumns;
   /** Mark drawn on a nameplate's tile (a blank placeholder). */
   public static Image markerImage = Image.createImage(1, 1);
   /** Players present on the map (Player). */
   public static Vector players = new Vector();

   /** The player present with this id, or null. */
   public static Player findPlayer(int id) {
      for (int i = 0; i < players.size(); ++i) {
         Player player = (Player)players.elementAt(i);
         if (player.id == id) {
            return player;
         }
      }
      return null;
   }

   /** Index in tiles of the 24-pixel tile under the point x, y. */
   public static int tileIndexAt(int x, int y) {
      // For example, x 50, y 30 on a 10-column map gives row 1, column 2, index 12. No bounds
      // check: a point off the map gives an index outside tiles.
      return (y / 24) * mapColumns + x / 24;
   }
}
