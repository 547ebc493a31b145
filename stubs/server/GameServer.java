package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * A stand-in for the online farm game's server, which can't be had. It listens on 127.0.0.1 only,
 * speaks the client's framing (byte command, int length, payload, as the client's Session,
 * ActionSender and PacketHandler read and write it), keeps one small world in memory
 * (accounts, the players present, each one's farm, bag and money, the shop prices) and answers
 * every request from that world. Accounts are made on their first log-in.
 *
 * Run: java -cp target/classes server.GameServer [port [state]]   (port 5555, state 24 by default)
 * In a test: new GameServer(port).start(), account(name) to read the state, stop().
 */
public class GameServer {
   // server -> client commands
   static final int ENTER = -1, LOGIN_FAILED = -2, FARM = -3, BAG = -4, SHOP = -5, DONE = -6, CODE = -7,
      ONLINE = -8, CHAT = -9, INVENTORY = -10, STATE = -11, COUNTER = -68, KICKED = -69, PLAYER = 51, PLAYER_LEFT = 53,
      PLAYER_STATE = 57, ITEM_SENT = 58, ITEM_RECEIVED = 59, SLOTS = 60, ROUND_ENTER = 82, ROUND_RESULT = 84,
      ROUND_LEFT = 85, ROUND_SPOT = 86, ROUND_HIT = 87, ROUND_SCORE = 88, ROUND_KEYS = 91, BONUS = 92, PAIR = 93;
   /** The state on entering the game: on the farm. */
   static final int FARM_STATE = 24;
   /** The chat line the client's RefreshAction sends (ApplicationSettings.refreshText, our own value). */
   static final String REFRESH = "/refresh";
   /** Where players enter (GameStatus.state): FARM_STATE, or e.g. 23 to enter in the chat room. */
   private final int enterState;
   /** Item id, gold price, second-currency price (items.txt); items not listed are not sold. */
   static final int[][] SHOP_PRICES = { { 116, 5, 0 }, { 117, 5, 0 }, { 118, 8, 0 }, { 119, 10, 0 },
      { 120, 2, 0 }, { 121, 3, 0 }, { 122, 0, 1 }, { 123, 3, 0 }, { 124, 2, 0 }, { 201, 10, 0 },
      { 202, 20, 0 }, { 203, 30, 0 }, { 204, 0, 2 }, { 111, 10, 0 } };
   /** Item id and the gold the shop pays for one (produce, and the seeds a harvest gives). */
   static final int[][] SELL_PRICES = { { 111, 8 }, { 112, 12 }, { 113, 15 }, { 114, 20 }, { 115, 6 },
      { 201, 5 }, { 202, 10 }, { 203, 15 }, { 204, 25 } };
   /** Mini-game key hints (PNG arrows) by key: 1 left (key 4), 2 up (key 2), 3 right (key 6), 4 down (key 8). */
   static final byte[][] KEY_IMAGES = new byte[5][];

   static {
      int[] turns = { 0, 3, 0, 1, 2 };
      for (int key = 1; key <= 4; ++key) {
         BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
         Graphics2D g = image.createGraphics();
         g.setColor(Color.WHITE);
         g.fillRect(0, 0, 16, 16);
         g.setColor(Color.BLACK);
         g.rotate(Math.PI / 2 * turns[key], 8, 8);
         g.fillPolygon(new int[] { 8, 2, 14 }, new int[] { 2, 9, 9 }, 3);
         g.fillRect(6, 9, 4, 5);
         g.dispose();
         ByteArrayOutputStream png = new ByteArrayOutputStream();
         try {
            ImageIO.write(image, "png", png);
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
         KEY_IMAGES[key] = png.toByteArray();
      }
   }

   private final int port;
   private ServerSocket serverSocket;
   private Thread acceptThread;
   private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
   private final List<Client> clients = new ArrayList<Client>();
   private final Random random = new Random();
   private int nextId = 1001;

   public GameServer(int port) {
      this(port, FARM_STATE);
   }

   public GameServer(int port, int enterState) {
      this.enterState = enterState;
      this.port = port;
   }

   public static void main(String[] args) throws Exception {
      GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 5555,
         args.length > 1 ? Integer.parseInt(args[1]) : FARM_STATE);
      server.start();
      System.out.println("Game server stand-in listening on 127.0.0.1:" + server.port);
      server.acceptThread.join();
   }

   /** Binds 127.0.0.1:port and accepts clients, one thread each. */
   public void start() throws IOException {
      serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
      acceptThread = new Thread(() -> {
         try {
            while (true) {
               Client client = new Client(serverSocket.accept());
               synchronized (this) {
                  clients.add(client);
               }
               Thread thread = new Thread(client, "client");
               thread.setDaemon(true);
               thread.start();
            }
         } catch (IOException e) {
            // the server socket was closed by stop()
         }
      }, "accept");
      acceptThread.setDaemon(true);
      acceptThread.start();
   }

   /** Stops accepting and closes every connection. */
   public void stop() {
      try {
         serverSocket.close();
      } catch (IOException e) {
      }
      List<Client> open;
      synchronized (this) {
         open = new ArrayList<Client>(clients);
      }
      for (Client client : open) {
         client.close();
      }
   }

   /** The account of this name, null before its first log-in. */
   public synchronized Account account(String name) {
      return accounts.get(name);
   }

   private Account byId(int id) {
      for (Account account : accounts.values()) {
         if (account.id == id) {
            return account;
         }
      }
      return null;
   }

   /** A message to send: its command and the payload written into it. */
   static final class Out extends DataOutputStream {
      final int command;

      Out(int command) {
         super(new ByteArrayOutputStream());
         this.command = command;
      }

      byte[] payload() {
         return ((ByteArrayOutputStream)out).toByteArray();
      }
   }

   /** One connection: reads frames and hands each to the server, one at a time. */
   class Client implements Runnable {
      private final Socket socket;
      private final DataInputStream in;
      private final DataOutputStream out;
      Account account;

      Client(Socket socket) throws IOException {
         this.socket = socket;
         this.in = new DataInputStream(socket.getInputStream());
         this.out = new DataOutputStream(socket.getOutputStream());
      }

      public void run() {
         try {
            while (true) {
               byte command = in.readByte();
               byte[] payload = new byte[in.readInt()];
               in.readFully(payload);
               synchronized (GameServer.this) {
                  try {
                     handle(this, command, new DataInputStream(new ByteArrayInputStream(payload)));
                  } catch (IOException | RuntimeException e) {
                     System.out.println("request " + command + " dropped: " + e);
                  }
               }
            }
         } catch (IOException e) {
            // the connection ended
         }
         close();
         synchronized (GameServer.this) {
            try {
               leave(this);
            } catch (IOException e) {
            }
         }
      }

      synchronized void send(Out message) {
         try {
            byte[] payload = message.payload();
            out.writeByte(message.command);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
         } catch (IOException e) {
            close();
         }
      }

      void close() {
         try {
            socket.close();
         } catch (IOException e) {
         }
      }
   }

   private void toAll(Out message) {
      for (Client client : clients) {
         if (client.account != null) {
            client.send(message);
         }
      }
   }

   private void toOthers(Client from, Out message) {
      for (Client client : clients) {
         if (client != from && client.account != null) {
            client.send(message);
         }
      }
   }

   private int online() {
      int count = 0;
      for (Client client : clients) {
         if (client.account != null) {
            ++count;
         }
      }
      return count;
   }

   private void handle(Client c, byte command, DataInputStream in) throws IOException {
      Account a = c.account;
      if (a == null) {
         if (command == 1) {
            login(c, in.readUTF(), in.readUTF());
         }
         return;
      }
      long now = System.currentTimeMillis();
      switch (command) {
      case 2: // SESSION_ACTION: 0 goes home and sends the farm and bag again
         if (in.readByte() == 0) {
            toFarm(c, a);
            a.farmOnShow = a.id;
            sendFarm(c, a.farm, now);
            c.send(bag(a));
            toAll(pair(a.id, a.id));
         }
         break;
      case 3: { // BUY_ITEM
         int itemId = in.readShort();
         int count = in.readByte();
         int[] price = Farm.row(SHOP_PRICES, itemId);
         if (price != null && count > 0 && a.gold >= price[1] * count && a.gems >= price[2] * count) {
            a.gold -= price[1] * count;
            a.gems -= price[2] * count;
            a.add(itemId, count);
            sendFarm(c, farmOnShow(a), now);
            c.send(bag(a));
         }
         c.send(code(33));
         break;
      }
      case 4: { // USE_ITEM
         Account owner = byId(in.readInt());
         int target = in.readInt();
         int itemId = in.readInt();
         Farm farm = owner != null ? owner.farm : farmOnShow(a);
         if (owner != null && (itemId == 100 || a.count(itemId) > 0)) {
            boolean done;
            if (itemId == 100 || itemId == 111 || itemId == 123 || itemId == 124) {
               Farm.Plot plot = farm.plot(target);
               done = plot != null && farm.usePlot(plot, itemId, now);
            } else {
               Farm.Building building = farm.building(target);
               int product = building != null ? farm.useBuilding(building, itemId, now) : -1;
               if (product > 0) {
                  a.add(product, 3);
               }
               done = product >= 0;
            }
            if (done && itemId != 100) {
               a.take(itemId, 1);
            }
         }
         sendFarm(c, farm, now);
         c.send(bag(a));
         c.send(done(4, itemId));
         c.send(code(50));
         break;
      }
      case 5: { // SET_PLOT: plant a seed, or clear (-1)
         Account owner = byId(in.readInt());
         int index = in.readInt();
         int seedId = in.readInt();
         Farm farm = owner != null ? owner.farm : farmOnShow(a);
         Farm.Plot plot = owner != null ? farm.plot(index) : null;
         if (plot != null && seedId == -1) {
            farm.clear(plot);
         } else if (plot != null && plot.cropId == -1 && Farm.row(Farm.CROPS, seedId) != null && a.take(seedId, 1)) {
            farm.plant(plot, seedId, now);
         }
         sendFarm(c, farm, now);
         c.send(bag(a));
         c.send(done(5, seedId));
         break;
      }
      case 6: // REMOVE: a ripe plot is cleared like COLLECT, its crop into the bag
      case 7: { // COLLECT
         Account owner = byId(in.readInt());
         Farm farm = owner != null ? owner.farm : farmOnShow(a);
         int index = in.readInt();
         Farm.Plot plot = owner != null ? farm.plot(index) : null;
         if (plot != null && plot.state(now) == 5) {
            a.add(plot.cropId, 3);
            a.collected++;
            a.bonus += 2;
            c.send(counter(1, a.collected));
            c.send(bonus(a));
            farm.clear(plot);
         }
         sendFarm(c, farm, now);
         c.send(bag(a));
         c.send(done(command, index));
         break;
      }
      case 8: // RELOAD
         sendFarm(c, farmOnShow(a), now);
         c.send(bag(a));
         break;
      case 9: { // CHAT: to the players in the same chat room (11), else on the same farm
         String text = in.readUTF();
         if (text.equals(REFRESH)) { // a refresh: what the log-in sent for the farm, again
            sendOwn(c, a, now);
            break;
         }
         Out chat = chat(text);
         for (Client client : clients) {
            Account b = client.account;
            if (b != null && b.room == a.room && (a.room >= 0 || b.farmOnShow == a.farmOnShow)) {
               client.send(chat);
            }
         }
         break;
      }
      case 10: { // POST: to every player, and to each other one as a letter (59, item -1)
         String text = in.readUTF();
         toAll(chat(text));
         Out letter = new Out(ITEM_RECEIVED);
         letter.writeInt(a.id);
         letter.writeInt(0);
         letter.writeShort(-1);
         letter.writeUTF(text);
         toOthers(c, letter);
         break;
      }
      case 11: // ROOM_COMMAND (AutoChatTask): count, arg, the chat room picked
         in.readInt();
         in.readInt();
         a.room = in.readByte();
         break;
      case 12: // OPEN_ITEM: the bag, then DONE with the item
         c.send(bag(a));
         c.send(done(command, in.readShort()));
         break;
      case 13: { // REQUEST_ITEMS
         Account player = byId(in.readInt());
         Out inventory = new Out(INVENTORY);
         List<Integer> items = player != null ? player.inventory : new ArrayList<Integer>();
         inventory.writeShort(items.size());
         for (int itemId : items) {
            inventory.writeShort(itemId);
         }
         c.send(inventory);
         c.send(code(-76));
         c.send(code(-127));
         c.send(code(-127));
         break;
      }
      case 14: { // USE_BAG_ITEM: take count of the item from the inventory, or else from the bag
         Integer itemId = in.readInt();
         for (int count = in.readInt(); count > 0; --count) {
            if (!a.inventory.remove(itemId)) {
               a.take(itemId, 1);
            }
         }
         c.send(bag(a));
         Out inventory = new Out(INVENTORY);
         inventory.writeShort(a.inventory.size());
         for (int id : a.inventory) {
            inventory.writeShort(id);
         }
         c.send(inventory);
         break;
      }
      case 15: { // VISIT
         Account owner = byId(in.readInt());
         if (owner != null) {
            toFarm(c, a);
            a.farmOnShow = owner.id;
            sendFarm(c, owner.farm, now);
            toAll(pair(a.id, owner.id));
         }
         break;
      }
      case 16: // ACTION
         c.send(code(49));
         break;
      case 17: // MOVE: byte type, int x, int y, ...
         in.readByte();
         a.x = in.readInt();
         a.y = in.readInt();
         toOthers(c, player(a));
         c.send(code(49));
         break;
      case 18: { // ROUND_PATTERN
         byte[] keys = new byte[in.readByte()];
         in.readFully(keys);
         if (a.state == 2 && a.roundKeys != null) {
            endRound(a, keys);
         }
         break;
      }
      case 19: // ROUND_LEAVE
         if (a.state == 2) {
            if (a.roundResult != 0) {
               Out score = new Out(ROUND_SCORE);
               score.writeInt(a.id);
               score.writeByte(rank(a));
               score.writeByte(a.roundResult > 0 ? 1 : 0);
               score.writeInt(a.roundsWon);
               score.writeShort(a.roundResult);
               c.send(score);
            }
            a.state = 13;
            a.roundKeys = null;
            a.roundResult = 0;
            toAll(state(a));
            toAll(playerId(ROUND_LEFT, a));
         }
         break;
      case 20: // TRADE: mode 0 trade, 1 gift (to a player), 2 sell (to the shop)
         trade(c, a, in.readByte(), in.readInt(), in.readShort(), in.readInt(), now);
         break;
      case 21: // CLAIM_BONUS: the bonus goes into the gold
         in.readInt();
         a.gold += a.bonus;
         a.bonus = 0;
         sendFarm(c, farmOnShow(a), now);
         c.send(bonus(a));
         c.send(code(50));
         break;
      case 82: // ROUND_JOIN
         if (a.state != 2) {
            startRound(a);
         }
         break;
      case ROUND_SPOT: {
         Out spot = new Out(ROUND_SPOT);
         spot.writeBoolean(a.state != 2);
         if (a.state == 2) {
            spot.writeUTF("Bạn đang trong một lượt chơi!");
         }
         c.send(spot);
         break;
      }
      }
   }

   /**
    * An unknown name makes a new account, a wrong password or an empty name is refused. A second
    * log-in of the account sends -69 to the first connection and closes it.
    */
   private void login(Client c, String name, String password) throws IOException {
      Account a = accounts.get(name);
      if (name.length() == 0 || a != null && !a.password.equals(password)) {
         Out failed = new Out(LOGIN_FAILED);
         failed.writeUTF(name.length() == 0 ? "Chưa nhập tên tài khoản!" : "Sai mật khẩu!");
         c.send(failed);
         c.close();
         return;
      }
      long now = System.currentTimeMillis();
      if (a == null) {
         a = new Account(name, password, nextId++, now);
         accounts.put(name, a);
      }
      if (a.client != null) {
         a.client.send(new Out(KICKED));
         a.client.account = null;
         a.client.close();
      }
      a.client = c;
      c.account = a;
      a.x = (1 + a.id % 8) * 24 + 12;
      a.y = 8 * 24 + 12;
      a.state = 0;
      a.farmOnShow = a.id;
      a.room = -1;
      a.roundKeys = null;
      a.roundResult = 0;
      System.out.println(name + " (" + a.id + ") logged in");

      Out enter = new Out(ENTER);
      enter.writeInt(a.id);
      enter.writeUTF(a.name);
      a.place = enterState;
      enter.writeByte(a.place);
      enter.writeInt(online());
      enter.writeByte(2);
      enter.writeByte(0);
      enter.writeByte(0);
      c.send(enter);
      c.send(player(a));
      for (Client client : clients) {
         if (client != c && client.account != null) {
            c.send(player(client.account));
            c.send(state(client.account));
         }
      }
      Out shop = new Out(SHOP);
      shop.writeShort(SHOP_PRICES.length);
      for (int[] price : SHOP_PRICES) {
         shop.writeShort(price[0]);
         shop.writeInt(price[1] > 0 ? price[1] : -price[2]);
      }
      c.send(shop);
      sendOwn(c, a, now);
      toOthers(c, player(a));
      Out count = new Out(ONLINE);
      count.writeInt(online());
      toOthers(c, count);
   }

   /** What a log-in and a refresh send: the farm on show, the bag, the counters and the bonus. */
   private void sendOwn(Client c, Account a, long now) throws IOException {
      sendFarm(c, farmOnShow(a), now);
      c.send(bag(a));
      c.send(counter(1, a.collected));
      c.send(counter(2, a.roundsWon));
      for (int i = 0; i < a.stats.length; ++i) {
         c.send(counter(3 + i, a.stats[i]));
      }
      c.send(bonus(a));
   }

   /** The connection ended: the player leaves the map. */
   private void leave(Client c) throws IOException {
      clients.remove(c);
      Account a = c.account;
      if (a != null) {
         System.out.println(a.name + " (" + a.id + ") left");
         c.account = null;
         a.client = null;
         a.state = 0;
         a.roundKeys = null;
         toAll(playerId(PLAYER_LEFT, a));
         Out count = new Out(ONLINE);
         count.writeInt(online());
         toAll(count);
      }
   }

   /** The player joins a round: state 2, then the round's keys to press, as arrow images. */
   private void startRound(Account a) throws IOException {
      a.state = 2;
      a.roundResult = 0;
      a.roundKeys = new byte[4];
      for (int i = 0; i < a.roundKeys.length; ++i) {
         a.roundKeys[i] = (byte)(1 + random.nextInt(4));
      }
      toAll(state(a));
      toAll(playerId(ROUND_ENTER, a));
      Out keys = new Out(ROUND_KEYS);
      keys.writeInt(a.id);
      keys.writeShort(0);
      keys.writeShort(a.roundKeys.length);
      keys.writeByte(a.roundKeys.length);
      for (byte key : a.roundKeys) {
         keys.writeShort(KEY_IMAGES[key].length);
         keys.write(KEY_IMAGES[key]);
      }
      toAll(keys);
   }

   /** All keys right wins an item (111..115) into the bag; the hit shows how many were right. */
   private void endRound(Account a, byte[] keys) throws IOException {
      int right = 0;
      for (int i = 0; i < keys.length && i < a.roundKeys.length; ++i) {
         if (keys[i] == a.roundKeys[i]) {
            ++right;
         }
      }
      boolean won = right == a.roundKeys.length;
      Out hit = new Out(ROUND_HIT);
      hit.writeInt(a.id);
      hit.writeByte(won ? 3 : right * 2 >= a.roundKeys.length ? 2 : 1);
      toAll(hit);
      a.roundKeys = null;
      if (won) {
         a.roundResult = 111 + random.nextInt(5);
         a.add(a.roundResult, 1);
         a.roundsWon++;
         a.bonus += 5;
         a.client.send(counter(2, a.roundsWon));
         a.client.send(bonus(a));
      } else {
         a.roundResult = -1;
      }
      Out result = new Out(ROUND_RESULT);
      result.writeInt(a.id);
      result.writeShort(a.roundResult);
      toAll(result);
   }

   /** 1 + the number of players present with more rounds won. */
   private int rank(Account a) {
      int rank = 1;
      for (Client client : clients) {
         if (client.account != null && client.account.roundsWon > a.roundsWon) {
            ++rank;
         }
      }
      return rank;
   }

   /**
    * Modes 0 and 1 move count of the item from the giver's bag to the player's: 58 to the giver
    * (status 1 given, 0 refused), 59 and BAG to the receiver when given and online. Mode 2 sells
    * it to the shop for gold. CODE 50 ends each.
    */
   private void trade(Client c, Account a, int mode, int playerId, short itemId, int count, long now) throws IOException {
      if (mode == 2) {
         int[] price = Farm.row(SELL_PRICES, itemId);
         if (price != null && count > 0 && a.take(itemId, count)) {
            a.gold += price[1] * count;
            sendFarm(c, farmOnShow(a), now);
            c.send(bag(a));
         }
         c.send(code(50));
         return;
      }
      Account to = byId(playerId);
      boolean given = to != null && to != a && count > 0 && a.take(itemId, count);
      if (given) {
         to.add(itemId, count);
         c.send(bag(a));
      }
      Out sent = new Out(ITEM_SENT);
      sent.writeInt(a.id);
      sent.writeInt(playerId);
      sent.writeShort(itemId);
      if (itemId == -1) {
         sent.writeUTF("");
      }
      sent.writeInt(count);
      sent.writeByte(given ? 1 : 0);
      c.send(sent);
      if (given && to.client != null) {
         Out received = new Out(ITEM_RECEIVED);
         received.writeInt(a.id);
         received.writeInt(to.id);
         received.writeShort(itemId);
         received.writeShort(count);
         to.client.send(bag(to));
         to.client.send(received);
      }
      c.send(code(50));
   }

   private Farm farmOnShow(Account a) {
      return byId(a.farmOnShow).farm;
   }

   /** FARM; for the player's own farm also the slots (60): the state of each plot. */
   private void sendFarm(Client c, Farm farm, long now) throws IOException {
      Out message = new Out(FARM);
      farm.write(message, c.account.gold, now);
      c.send(message);
      if (farm.ownerId == c.account.id) {
         Out slots = new Out(SLOTS);
         slots.writeByte(farm.plots.size());
         for (Farm.Plot plot : farm.plots) {
            slots.writeByte(plot.state(now));
         }
         c.send(slots);
      }
   }

   private static Out bag(Account a) throws IOException {
      Out bag = new Out(BAG);
      int count = 0;
      for (int held : a.bag.values()) {
         count += held > 0 ? 1 : 0;
      }
      for (int held : a.seeds.values()) {
         count += held > 0 ? 1 : 0;
      }
      bag.writeShort(count);
      for (int category = 1; category <= 2; ++category) {
         for (Map.Entry<Integer, Integer> stack : (category == 1 ? a.bag : a.seeds).entrySet()) {
            if (stack.getValue() > 0) {
               bag.writeByte(category);
               bag.writeShort(stack.getKey());
               bag.writeShort(Math.min(stack.getValue(), Short.MAX_VALUE));
            }
         }
      }
      return bag;
   }

   /** PLAYER (51): id, name, two body parts, place, facing, transparency, badge, title. */
   private static Out player(Account a) throws IOException {
      Out player = new Out(PLAYER);
      player.writeInt(a.id);
      player.writeUTF(a.name);
      player.writeByte(2);
      player.writeShort(1);
      player.writeShort(2);
      player.writeShort(a.x);
      player.writeShort(a.y);
      player.writeByte(0);
      player.writeByte(0);
      player.writeShort(0);
      player.writeShort(0);
      return player;
   }

   private static Out playerId(int command, Account a) throws IOException {
      Out message = new Out(command);
      message.writeInt(a.id);
      return message;
   }

   private static Out state(Account a) throws IOException {
      Out state = playerId(PLAYER_STATE, a);
      state.writeByte(a.state);
      return state;
   }

   /** The player goes onto a farm: STATE 24 when coming from another place (the chat room). */
   private static void toFarm(Client c, Account a) throws IOException {
      if (a.place != FARM_STATE) {
         a.place = FARM_STATE;
         a.room = -1;
         Out state = new Out(STATE);
         state.writeByte(a.place);
         c.send(state);
      }
   }

   private static Out code(int code) throws IOException {
      Out message = new Out(CODE);
      message.writeByte(code);
      return message;
   }

   private static Out done(int request, int arg) throws IOException {
      Out done = new Out(DONE);
      done.writeByte(request);
      done.writeInt(arg);
      return done;
   }

   private static Out chat(String text) throws IOException {
      Out chat = new Out(CHAT);
      chat.writeUTF(text);
      return chat;
   }

   private static Out counter(int kind, int value) throws IOException {
      Out counter = new Out(COUNTER);
      counter.writeByte(kind);
      counter.writeInt(value);
      return counter;
   }

   /** BONUS (92): on while the player has a bonus to claim, with its gold. */
   private static Out bonus(Account a) throws IOException {
      Out bonus = new Out(BONUS);
      bonus.writeBoolean(a.bonus > 0);
      if (a.bonus > 0) {
         bonus.writeShort(a.bonus);
      }
      return bonus;
   }

   /** PAIR (93): the player and the owner of the farm the player is on. */
   private static Out pair(int playerId, int ownerId) throws IOException {
      Out pair = new Out(PAIR);
      pair.writeInt(playerId);
      pair.writeInt(ownerId);
      return pair;
   }
}
