/*
 * Tests the login screen's menu entries, entry into the game and the handling of server messages.
 * It works through MicroEmulator's real command list and alerts, and uses a raw socket client for
 * a second player. out() starts a new body in the shared buf, and send() frames whatever buf holds
 * last. So each frame must be written to out() before it is sent. peer() reassigns sock on each
 * call, which is why a caller keeps its own copy of the socket.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.MidletHost.await;

import java.io.*;
import java.net.*;
import javax.microedition.lcdui.*;
import main.Alerts;
import main.GameMidlet;
import org.microemu.device.impl.ui.CommandManager;
import org.junit.Test;

public class LoginTest {
   /**
    * The body of the next frame. It is replaced by each out() call and is not cleared by send().
    */
   static ByteArrayOutputStream buf;
   static Socket sock;

   /**
    * Starts a new body, dropping the previous one.
    */
   static DataOutputStream out() {
      return new DataOutputStream(buf = new ByteArrayOutputStream());
   }

   /**
    * A frame is one command byte, then a 4-byte body length, then the body.
    */
   static void send(Socket s, int cmd) throws IOException {
      DataOutputStream o = new DataOutputStream(s.getOutputStream());
      o.writeByte(cmd);
      o.writeInt(buf.size());
      buf.writeTo(o);
   }

   /** A second client (sock) on the wire logs in; its player id. */
   static int peer(String name) throws Exception {
      // The socket is left open; closing it takes the player offline, as the last test relies on.
      sock = new Socket("127.0.0.1", MidletHost.port);
      DataOutputStream p = out();
      p.writeUTF(name);
      p.writeUTF("pw");
      p.writeShort(0xFF00); // server -1, no fields
      send(sock, 1);
      await(() -> MidletHost.server.account(name) != null);
      return MidletHost.server.account(name).id;
   }

   static Displayable current() {
      return Display.getDisplay(GameMidlet.midlet).getCurrent();
   }

   /** Picks the entry of the login screen's Menu from MicroEmulator's command list, as the user does. */
   static void loginMenu(String label) throws Exception {
      menu(ContextHolder.getInstance().form, label);
   }

   /** Picks the entry of the screen's Menu from MicroEmulator's command list, as the user does. */
   static void menu(Displayable screen, String label) throws Exception {
      // Waits for the screen first, so the menu is opened over the right screen.
      await(() -> current() == screen);
      CommandManager.getInstance().commandAction(CommandManager.CMD_MENU);
      await(() -> current() instanceof List);
      List list = (List)current();
      for (int i = 0; i < list.size(); ++i) {
         if (label.equals(list.getString(i))) {
            list.setSelectedIndex(i, true);
         }
      }
      // The list's own listener is run later on the display's serial queue rather than called
      // here. This way it sees the list after the events already queued.
      CommandListener listener = (CommandListener)SettingsTest.call(list, "getCommandListener");
      // the emulator runs a key's command on its event thread, behind what is queued there
      Display.getDisplay(GameMidlet.midlet).callSerially(() -> listener.commandAction(List.SELECT_COMMAND, list));
   }

   /** The alert message() read last: the next entry's own alert is another one. */
   static Alert lastAlert;

   /** The message the login menu's entry shows over the login screen, which comes back on OK. */
   static String message(String label) throws Exception {
      ContextHolder login = ContextHolder.getInstance();
      loginMenu(label);
      // Compared with lastAlert so that an alert still on screen from the previous entry is not
      // taken for this one.
      await(() -> current() instanceof Alert && current() != lastAlert);
      Alert alert = lastAlert = (Alert)current();
      // After 300 ms the same alert must still be showing, so it does not time out by itself.
      Thread.sleep(300);
      assertSame(alert, current());
      ((CommandListener)SettingsTest.call(alert, "getCommandListener")).commandAction(Alert.DISMISS_COMMAND, alert);
      await(() -> current() == login.form);
      return alert.getString();
   }

   /** Add account from the login menu: the message shown. */
   static String add(String name, String password) throws Exception {
      ContextHolder login = ContextHolder.getInstance();
      login.show();
      login.usernameField.setText(name);
      login.passwordField.setText(password);
      return message("Lưu");
   }

   @Test
   public void addAccountStoresLinesAndRefusesEmptyOrRepeated() throws Exception {
      MidletHost.start();
      // The stored lines are read before adding, because earlier tests in the same run may have
      // saved accounts.
      String key = StringTable.storageKeys[0], before = PreferenceStore.read(key);
      add("i3-a", "pa");
      add("i3-b", "pb");
      String stored = PreferenceStore.read(key);
      // Each account is one name|password line, and new lines go after any earlier ones.
      assertEquals((before == null ? "" : before + "\n") + "i3-a|pa\ni3-b|pb", stored);
      assertEquals("Tài khoản đã tồn tại!", add("i3-a", "x"));
      assertEquals("Nhập tài khoản và mật khẩu!", add("i3-c", ""));
      // Neither refused add changed what is stored.
      assertEquals(stored, PreferenceStore.read(key));
      assertEquals(MenuBuilder.getVersionInfo(), message("Trợ giúp"));
   }

   @Test
   public void logInEntersGameAndHomeShowsOnlineCountThenVersion() throws Exception {
      MidletHost.login("i3-me", "pw");
      server.Account a = MidletHost.server.account("i3-me");
      assertEquals(a.id, GameMidlet.player.id);
      assertEquals(a.farm.buildings.size(), GameState.buildings.size());
      assertEquals(a.bag.size(), GameState.bagItems.size());
      await(() -> Alerts.currentScreen == HomeScreen.instance);
      assertTrue(painted().contains("|" + Session.getInstance().onlineCount + "|"));
      // Once the session is closed, the home screen shows the version string instead of the online
      // count.
      Session.getInstance().close();
      assertTrue(painted().contains("|2.5.0|"));
   }

   /** Texts the home screen draws. */
   static String painted() {
      StringBuffer drawn = new StringBuffer("|");
      PrintStream err = System.err;
      // Anything the paint writes to System.err is discarded, and the stream is put back after the
      // paint.
      System.setErr(new PrintStream(new ByteArrayOutputStream()));
      HomeScreen.instance.paint(new Graphics() {
         public void drawString(String s, int x, int y, int a) {
            drawn.append(s).append('|');
         }
      });
      System.setErr(err);
      return drawn.toString();
   }

   @Test
   public void wrongPasswordShowsReasonThenLoginScreenStays() throws Exception {
      MidletHost.login("i3-pw", "pw");
      Session.getInstance().close();
      // The stored account is tried with a wrong password by running the login screen directly.
      ContextHolder.getInstance().passwordField.setText("bad");
      ContextHolder.getInstance().run();
      await(() -> Alerts.dialog != null && current() == Alerts.gameCanvas && "Sai mật khẩu!".equals(Alerts.dialog.message));
      Alerts.dialog.close(true);
      assertEquals("Nhập tài khoản và mật khẩu!", add("", ""));
   }

   @Test
   public void serverMessagesReachTheirHandlers() throws Exception {
      MidletHost.login("i3-host", "pw");
      ApplicationSettings s = ApplicationSettings.getInstance();
      int me = GameMidlet.player.id, online = Session.getInstance().onlineCount;
      int id = peer("i3-peer");
      // peer() overwrites sock later, so the first peer's socket is kept here.
      Socket peer = sock;
      await(() -> GameStatus.findPlayer(id) != null && Session.getInstance().onlineCount == online + 1);
      // buf still holds the login body from peer(), so that is what goes out with command 82.
      send(peer, 82);
      await(() -> GameStatus.findPlayer(id).state == 2);
      ActionSender.getInstance().sendCollect(me, 1);
      // The collect should record counter 1 as 1 and set slot 1 to 6.
      await(() -> new Integer(1).equals(s.counters.get(new Integer(1))) && s.slots[1] == 6);
      assertTrue(ApplicationSettings.bonusEnabled);
      assertEquals(2, GameMidlet.player.bonusValue);
      int sent = s.sentItems.size(), got = s.receivedItems.size();
      ActionSender.getInstance().trade(1, id, (short)111, 2);
      await(() -> s.sentItems.size() == sent + 1);
      // Item 999 is expected not to add to sentItems, and the flag must be cleared by the incoming
      // gift below.
      TaskFlags.giftPending = true;
      ActionSender.getInstance().trade(1, id, (short)999, 1);
      // Command 20 body: byte 1, this player's id, item 123 and a count of 1.
      DataOutputStream p = out();
      p.writeByte(1);
      p.writeInt(me);
      p.writeShort(123);
      p.writeInt(1);
      send(peer, 20);
      await(() -> s.receivedItems.size() == got + 1 && !TaskFlags.giftPending);
      assertEquals(sent + 1, s.sentItems.size());
      // The peer started with 5 eggs and got the 2 traded to it.
      assertEquals(7, MidletHost.server.account("i3-peer").count(111));
      // Command 15 body: this player's id followed by 5 zero bytes. It should pair the peer's id
      // with this player.
      out().writeInt(me);
      buf.write(new byte[5]);
      send(peer, 15);
      await(() -> new Integer(me).equals(s.pairs.get(new Integer(id))));
      // Logging in as this account from the socket should disconnect the client with the
      // disconnect message.
      peer("i3-host");
      await(() -> Alerts.dialog != null && GameStatus.state == -1);
      assertEquals(AppConfig.disconnectMessage, Alerts.dialog.message);
      Alerts.dialog.close(true);
      await(() -> ContextHolder.getInstance().isShown());
      peer.close();
      MidletHost.login("i3-host", "pw");
      // After logging in again, the player list no longer holds the old peer.
      assertNull(GameStatus.findPlayer(id));
      int qid = peer("i3-q");
      await(() -> GameStatus.findPlayer(qid) != null);
      sock.close();
      await(() -> GameStatus.findPlayer(qid) == null);
   }
}
