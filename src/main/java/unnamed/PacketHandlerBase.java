package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

/**
 * Reads the server's replies to the client's requests: entering the game, the farm, the bag, the
 * shop, the inventory, chat, the online count, and the notices that clear the flags the runners
 * wait on. PacketHandler passes every command it has no case for to handleReply.
 */
public class PacketHandlerBase {
   /**
    * Every command byte here is negative. A message with any other command falls through the
    * switch and is dropped.
    */
   public static final byte ENTER = -1;         // login accepted: the player, the state, the online count
   public static final byte LOGIN_FAILED = -2;  // login refused, with the reason
   public static final byte FARM = -3;          // the farm on show: map, plots, buildings
   public static final byte BAG = -4;           // the bag and the seed bag
   public static final byte SHOP = -5;          // the shop's prices
   public static final byte DONE = -6;          // a request was carried out
   public static final byte CODE = -7;          // a result code for GameUtil.handleCode
   public static final byte ONLINE = -8;        // the number of players online
   public static final byte CHAT = -9;          // a chat line
   public static final byte INVENTORY = -10;    // the player's inventory
   public static final byte STATE = -11;        // the player's place changed: the new state

   /**
    * Commands outside this list are ignored.
    */
   public void handleReply(Message message) throws IOException {
      DataInputStream in = message.getStream();
      switch (message.command) {
         case ENTER:
            readEnter(in);
            break;
         case LOGIN_FAILED:
            String reason = in.readUTF();
            // once the log-in has shown the loading screen, which shows the login screen when the
            // reason is closed; the reason comes first, so the closed session never shows it alone
            synchronized (ContextHolder.getInstance()) {
               Alerts.showDialog(reason, 0, null);
               Session.getInstance().close();
            }
            break;
         case FARM:
            readFarm(in);
            break;
         case BAG:
            readBag(in);
            break;
         case SHOP:
            readShop(in);
            break;
         case DONE:
            readDone(in);
            break;
         case CODE:
            // The result code is a single signed byte.
            GameUtil.handleCode(in.readByte());
            break;
         case ONLINE:
            Session.getInstance().onlineCount = in.readInt();
            break;
         case CHAT:
            String text = in.readUTF();
            // A chat line that ChatCommandHandler takes as a command is not shown as a status.
            if (!ChatCommandHandler.handleChatCommand(text)) {
               Alerts.showStatus(text);
            }
            break;
         case INVENTORY:
            readInventory(in);
            break;
         case STATE:
            // Any value other than -1 ends the login wait in PeriodicTaskRunner.careFarm.
            GameStatus.state = in.readByte();
            break;
      }
   }

   /**
    * Player id, name, state, online count and the session flags. The state is set last: once it
    * is no longer -1 the loading screen gives way to the home screen.
    */
   private static void readEnter(DataInputStream in) throws IOException {
      Player player = GameMidlet.player;
      player.id = in.readInt();
      player.setName(in.readUTF());
      byte state = in.readByte();
      // The world id follows the player's own id.
      GameMidlet.state.worldId = player.id;
      Session session = Session.getInstance();
      session.onlineCount = in.readInt();
      // The flag count is one signed byte, so at most 127 flags fit.
      session.flags = new byte[in.readByte()];
      in.readFully(session.flags);
      // the server sends 51 for each player present next; those of an earlier session are gone
      GameStatus.players.removeAllElements();
      // careFarm polls this state, so every field above must already be in place when it stops
      // being -1.
      GameStatus.state = state;
   }

   /**
    * Owner id, gold, the tile map, then the plots and the buildings in order. Records already held
    * are updated in place, so a runner holding one sees the change.
    */
   private static void readFarm(DataInputStream in) throws IOException {
      GameState.ownerId = in.readInt();
      GameState.player.gold = in.readInt();
      GameStatus.mapColumns = in.readShort();
      // The tiles are read into a fresh array and stored only once it is full, so readers never
      // see a half-read map.
      short[] tiles = new short[in.readShort()];
      for (int i = 0; i < tiles.length; ++i) {
         tiles[i] = in.readShort();
      }
      GameStatus.tiles = tiles;
      Vector plots = GameState.tasks;
      // The plot count is one signed byte, so at most 127 plots fit.
      int count = in.readByte();
      for (int i = 0; i < count; ++i) {
         // Plot i reuses the record held at index i, and a new record is made only past the end of
         // the list.
         TaskRecord plot = i < plots.size() ? (TaskRecord)plots.elementAt(i) : new TaskRecord();
         plot.state = in.readByte();
         plot.cropKind = in.readByte();
         plot.row = in.readByte();
         plot.column = in.readByte();
         plot.taskCode = in.readShort();
         plot.needsFeed = in.readBoolean();
         plot.needsWater = in.readBoolean();
         plot.cropId = in.readShort();
         plot.elapsed = in.readInt();
         plot.progress = in.readByte();
         plot.pending = false;
         if (i >= plots.size()) {
            plots.addElement(plot);
         }
      }
      // This drops records the server no longer sends. For example, 5 held and 3 sent leaves 3.
      plots.setSize(count);
      Vector buildings = GameState.buildings;
      // As with the plots, buildings are reused by index, and the count is one signed byte.
      count = in.readByte();
      for (int i = 0; i < count; ++i) {
         BuildingTask building = i < buildings.size() ? (BuildingTask)buildings.elementAt(i) : new BuildingTask();
         building.slot = in.readShort();
         building.buildingType = in.readByte();
         building.x = in.readShort();
         building.y = in.readShort();
         building.ready = in.readBoolean();
         building.upgradeFlags[0] = in.readBoolean();
         building.upgradeFlags[1] = in.readBoolean();
         building.elapsed = in.readInt();
         building.progress = in.readByte();
         if (i >= buildings.size()) {
            buildings.addElement(building);
         }
      }
      // This trims the list to the count sent, as with the plots.
      buildings.setSize(count);
   }

   /**
    * Every stack held: category (1 bag, 2 seeds), item id, count, each a new object: a runner that
    * counts its uses down on the stack it holds leaves the list as the server sent it.
    */
   private static void readBag(DataInputStream in) throws IOException {
      Vector bag = new Vector();
      Vector seeds = new Vector();
      int count = in.readShort();
      for (int i = 0; i < count; ++i) {
         // Any category other than 2 goes to the bag.
         boolean seed = in.readByte() == 2;
         int itemId = in.readShort();
         ItemStack stack = new ItemStack();
         stack.itemId = itemId;
         stack.count = in.readShort();
         (seed ? seeds : bag).addElement(stack);
      }
      // Both lists are read in full before the held ones change, so a read error midway leaves the
      // held lists as they were.
      copy(bag, GameState.bagItems);
      copy(seeds, GameState.seeds);
   }

   /**
    * Refills the held list, so the Vector others keep stays the same object.
    */
   private static void copy(Vector from, Vector to) {
      // Only the elements are carried over. The stacks themselves are the ones just read.
      to.removeAllElements();
      for (int i = 0; i < from.size(); ++i) {
         to.addElement(from.elementAt(i));
      }
   }

   /**
    * Refills the shop list in place with an item id and a price for each entry. It is cleared
    * first, so a read error partway leaves it holding only the entries read so far.
    */
   private static void readShop(DataInputStream in) throws IOException {
      GameState.shopItems.removeAllElements();
      int count = in.readShort();
      for (int i = 0; i < count; ++i) {
         ShopItem item = new ShopItem();
         item.itemId = in.readShort();
         item.price = in.readInt();
         GameState.shopItems.addElement(item);
      }
   }

   /**
    * Builds a new list and then swaps it in, so anyone holding the old inventory keeps the old
    * list.
    */
   private static void readInventory(DataInputStream in) throws IOException {
      Vector inventory = new Vector();
      int count = in.readShort();
      for (int i = 0; i < count; ++i) {
         InventoryEntry entry = new InventoryEntry();
         entry.itemId = in.readShort();
         inventory.addElement(entry);
      }
      GameMidlet.inventory = inventory;
   }

   /**
    * The request's command and its item (USE_ITEM, SET_PLOT, OPEN_ITEM) or plot index (REMOVE,
    * COLLECT): clears the flag its sender waits on, or shows the item opened.
    */
   private static void readDone(DataInputStream in) throws IOException {
      byte request = in.readByte();
      // The argument is read as an int for every request, including those that ignore it.
      int arg = in.readInt();
      switch (request) {
         case ActionSender.USE_ITEM:
            clearUseFlags(arg);
            break;
         case ActionSender.SET_PLOT:
            // clearing a plot (-1) is not waited on
            if (arg != -1) {
               TaskFlags.waitingPlant = false;
            }
            break;
         case ActionSender.REMOVE:
            TaskFlags.waitingRemove = false;
            break;
         case ActionSender.COLLECT:
            TaskFlags.pendingCollect = false;
            break;
         case ActionSender.OPEN_ITEM:
            BattleState.getInstance().openItem(arg);
            break;
      }
   }

   /**
    * Clears the flags set before using this item.
    */
   private static void clearUseFlags(int itemId) {
      // Items 116 to 119 share one flag. Any id not listed here clears nothing.
      switch (itemId) {
         case 100:
            TaskFlags.pendingMove = false;
            break;
         case 111:
            TaskFlags.pendingFeed = false;
            break;
         case 123:
            TaskFlags.pendingTrain = false;
            TaskFlags.waitingHarvest = false;
            break;
         case 124:
            TaskFlags.pendingSpeed = false;
            TaskFlags.waitingWater = false;
            break;
         case 116:
         case 117:
         case 118:
         case 119:
            TaskFlags.pendingBuild = false;
            break;
         case 120:
            TaskFlags.pendingRepair = false;
            // This item also clears its NetworkManager result flag.
            NetworkManager.m_waterResult = false;
            break;
         case 121:
            TaskFlags.pendingUpgrade = false;
            NetworkManager.m_fertilizerResult = false;
            break;
         case 122:
            TaskFlags.pendingHarvest = false;
            NetworkManager.m_harvestResult = false;
            break;
      }
   }
}
