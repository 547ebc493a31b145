package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * The map scene and what the server tells about it: the players present, the mini-game rounds
 * (tasks) and effects, counters, items sent and received, slots and pairs.
 */
public class ApplicationSettings {
   private static ApplicationSettings instance;

   /** Rounds of the mini-game (PlayerTask). */
   public static Vector tasks = new Vector();
   /** Effects on the map (HitEffect). */
   public static Vector effects = new Vector();
   /** Chat line RefreshAction sends. */
   public static String refreshText = "/refresh";
   public static boolean showStats = true;
   public static boolean bonusEnabled;
   /** Filling of the stat bars. */
   public static Image barImage;

   /** Counters by kind (Integer to Integer). */
   public Hashtable counters = new Hashtable();
   /** Items sent and received (ItemStack; labels[0] the other player's id, message the text). */
   public Vector sentItems = new Vector();
   public Vector receivedItems = new Vector();
   public int[] slots = new int[0];
   /** Pairs, first id to second id (Integer to Integer). */
   public Hashtable pairs = new Hashtable();

   static {
      barImage = Image.createImage(60, 6);
      Graphics g = barImage.getGraphics();
      g.setColor(0x30C030);
      g.fillRect(0, 0, 60, 6);
   }

   public static ApplicationSettings getInstance() {
      if (instance == null) {
         instance = new ApplicationSettings();
      }
      return instance;
   }

   /**
    * A player comes onto the map; one already there under the same id is replaced. The own
    * player on the map is GameMidlet.player.
    */
   public static void addPlayer(Player player) {
      if (player.id == GameMidlet.player.id) {
         GameMidlet.player = player;
      }
      removePlayer(player.id);
      GameStatus.players.addElement(player);
   }

   public static void removePlayer(int id) {
      Player player = GameStatus.findPlayer(id);
      if (player != null) {
         GameStatus.players.removeElement(player);
      }
   }

   public static void setPlayerState(int id, byte state) {
      Player player = GameStatus.findPlayer(id);
      if (player != null) {
         player.state = state;
      }
   }

   /** Draws label, then a bar at x, y filled to value percent. */
   public static void drawBar(Graphics g, String label, int x, int y, int value) {
      int width = barImage.getWidth();
      int height = barImage.getHeight();
      if (value < 0) {
         value = 0;
      } else if (value > 100) {
         value = 100;
      }
      g.setColor(0xFFFFFF);
      g.drawString(label, x, y, Graphics.RIGHT | Graphics.TOP);
      g.setColor(0x404040);
      g.fillRect(x + 2, y + 2, width, height);
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipW = g.getClipWidth();
      int clipH = g.getClipHeight();
      g.clipRect(x + 2, y + 2, width * value / 100, height);
      g.drawImage(barImage, x + 2, y + 2, Graphics.LEFT | Graphics.TOP);
      g.setClip(clipX, clipY, clipW, clipH);
   }

   /** Kinds 3 to 9 are the player's level, experience, attack, defense, speed, health and luck. */
   public void setCounter(byte kind, int value) {
      counters.put(new Integer(kind), new Integer(value));
      PlayerStats stats = GameState.player;
      switch (kind) {
      case 3:
         stats.level = value;
         break;
      case 4:
         stats.experience = value;
         break;
      case 5:
         stats.attack = value;
         break;
      case 6:
         stats.defense = value;
         break;
      case 7:
         stats.speed = value;
         break;
      case 8:
         stats.health = value;
         break;
      case 9:
         stats.luck = value;
         break;
      }
   }

   /** Status 1: given; 0: refused (not listed). */
   public void onItemSent(int senderId, int receiverId, short itemId, String text, int count, byte status) {
      if (status == 1) {
         sentItems.addElement(itemEntry(receiverId, itemId, text, count));
      }
   }

   public void onItemReceived(int senderId, int receiverId, short itemId, String text, short count) {
      receivedItems.addElement(itemEntry(senderId, itemId, text, count));
   }

   private static ItemStack itemEntry(int otherId, short itemId, String text, int count) {
      ItemStack entry = new ItemStack();
      entry.itemId = itemId;
      entry.count = count;
      entry.iconIndex = ErrorLogger.iconIndex(itemId);
      entry.message = text;
      entry.labels = new String[] { String.valueOf(otherId) };
      return entry;
   }

   public void setSlots(int[] slots) {
      this.slots = slots;
   }

   public void updatePair(int first, int second) {
      pairs.put(new Integer(first), new Integer(second));
   }

   /** Drops the rounds whose player is neither playing (2) nor waiting (13). */
   public void refresh() {
      for (int i = tasks.size() - 1; i >= 0; --i) {
         PlayerTask task = (PlayerTask)tasks.elementAt(i);
         if (task.player.state != 2 && task.player.state != 13) {
            tasks.removeElementAt(i);
         }
      }
   }

   /** Starts the scene over: no rounds, no effects, until the server tells them again. */
   public void reload() {
      tasks.removeAllElements();
      effects.removeAllElements();
   }

   /** One frame: the effects move on (each takes itself out when done). */
   public void update() {
      for (int i = effects.size() - 1; i >= 0; --i) {
         ((HitEffect)effects.elementAt(i)).update();
      }
   }

   /** Keys 2, 4, 6, 8 walk the local player one tile up, left, right, down. */
   public void onKey(int key) {
      Player player = GameMidlet.player;
      switch (key) {
      case '2':
         player.moveTo(player.x, player.y - 24);
         break;
      case '4':
         player.direction = 0;
         player.moveTo(player.x - 24, player.y);
         break;
      case '6':
         player.direction = PlayerConfig.defaultDirection;
         player.moveTo(player.x + 24, player.y);
         break;
      case '8':
         player.moveTo(player.x, player.y + 24);
         break;
      default:
         return;
      }
      Camera.scrollTo(main.Alerts.screenWidth / 3);
   }

   /** Uses one of the item. */
   public void use(ItemStack stack) {
      Navigator.getInstance().useItem(stack.itemId, 1);
   }

   /**
    * Draws the tile map, the buildings and their badges, the players, the rounds and the effects,
    * seen from the camera.
    */
   public void paintMap(Graphics g) {
      Camera camera = Camera.getInstance();
      g.setColor(0x2060A0);
      g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
      g.translate(-camera.x, -camera.y);
      if (GameStatus.mapColumns > 0) {
         for (int i = 0; i < GameStatus.tiles.length; ++i) {
            if (GameStatus.tiles[i] != 0) {
               g.setColor(0x60A040 + (GameStatus.tiles[i] & 0x1F) * 0x020200);
               g.fillRect(i % GameStatus.mapColumns * 24, i / GameStatus.mapColumns * 24, 24, 24);
            }
         }
      }
      for (int i = 0; i < GameState.buildings.size(); ++i) {
         BuildingTask building = (BuildingTask)GameState.buildings.elementAt(i);
         g.setColor(0x8B5A2B);
         g.fillRect(building.x - 12, building.y - 36, 24, 48);
         if (building.badge != null) {
            building.badge.paint(g);
         }
      }
      for (int i = 0; i < GameStatus.players.size(); ++i) {
         Player player = (Player)GameStatus.players.elementAt(i);
         player.draw(g, player.x, player.y, true);
      }
      for (int i = 0; i < tasks.size(); ++i) {
         ((PlayerTask)tasks.elementAt(i)).paint(g);
      }
      for (int i = 0; i < effects.size(); ++i) {
         ((HitEffect)effects.elementAt(i)).paint(g);
      }
      g.translate(camera.x, camera.y);
   }
}
