/*
 * Drives the client through MidletHost against a local GameServer that puts each entering player
 * in the chat room. Helpers select game-menu entries by label and send chat commands from a second
 * raw socket that acts as another player. A line counts as handled once a later item reply has
 * come back. One server is shared by all tests and stopped after the class. The tests check auto
 * chat starting, stopping and ending, the messenger's thread handling, which chat lines the filter
 * hides in each state, and each tools-menu entry.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.net.Socket;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;
import main.Alerts;
import main.GameMidlet;
import org.junit.AfterClass;
import org.junit.Test;
import server.GameServer;

/** Jobs 9 and 10: auto chat, the messenger, the chat filter and the tools menu (chat room: state 23). */
public class ChatToolsTest {
   /**
    * Created by the first enter call and reused by later tests on the same port.
    */
   static GameServer room;
   static int port;
   /** Another player, on the wire. */
   static Socket peer;

   /** Logs in to a stand-in whose players enter in the chat room. */
   static void enter(String name) throws Exception {
      MidletHost.start();
      if (room == null) {
         (room = new GameServer(port = MidletHost.freePort(), 23)).start();
      }
      // Entry is done when the client is in state 23 with no ContextHolder screen shown and the
      // home screen current.
      MidletHost.enter(port, name, "p", () -> GameStatus.state == 23 && !ContextHolder.getInstance().isShown()
         && Alerts.currentScreen == HomeScreen.instance);
   }

   @AfterClass
   public static void stop() {
      if (room != null) {
         room.stop();
      }
   }

   /**
    * Selects the first entry of the current menu whose label matches exactly, and fails the test
    * if there is none.
    */
   static void pick(String label) {
      Vector menu = Alerts.menu;
      for (int i = 0; i < menu.size(); ++i) {
         if (((MenuItem)menu.elementAt(i)).label.equals(label)) {
            ((MenuItem)menu.elementAt(i)).select();
            return;
         }
      }
      fail("no entry " + label);
   }

   /**
    * The game menu's first farm-text entry opens the tools list, in which the label is chosen.
    */
   static void tool(String label) {
      GameMidlet.showGameMenu();
      pick(StringTable.farmTexts[0][0]);
      pick(label);
   }

   /**
    * With a null room the room picker stays open for the caller to pick from.
    */
   static void autoChat(String room) {
      GameMidlet.showGameMenu();
      pick(StringTable.chatTexts[0]);
      if (room != null) {
         pick(room);
      }
   }

   static String shown() {
      return Alerts.dialog == null ? null : Alerts.dialog.message;
   }

   @Test
   public void autoChatRunsInTheRoomStopsAndEndsOnLeaving() throws Exception {
      enter("i6-chat");
      tool(StringTable.refreshLabel);
      autoChat(null);
      assertEquals(10, Alerts.menu.size());
      pick("Phòng 1");
      MidletHost.await(() -> AutoChatTask.running && "Bắt đầu chat ở Phòng 1!".equals(shown()));
      // Stopping leaves the room list shown, so Khu 2 is picked from it straight away.
      autoChat(StringTable.chatTexts[11]);
      assertFalse(AutoChatTask.running);
      pick("Khu 2");
      MidletHost.await(() -> AutoChatTask.running);
      // Picking the player's own ranking entry leaves the chat room for state 24, which must also
      // end the chat task.
      tool(StringTable.rankingLabels[1]);
      pick("1. i6-chat");
      MidletHost.await(() -> GameStatus.state == 24 && !AutoChatTask.running);
   }

   @Test
   public void messengerPostsTheSavedLinesUntilStopped() throws Exception {
      enter("i6-msg");
      // The lines are stored joined by "/n" under the lowercased textTable[0][0] name; the
      // messenger shows the first one as a toast.
      PreferenceStore.write(StringTable.textTable[0][0].toLowerCase(), "i6 one/ni6 two");
      tool(StringTable.toolLabels[1][3]);
      MidletHost.await(() -> AutoMessenger.running && "i6 one".equals(Alerts.toast.text));
      tool(StringTable.toolLabels[1][4]);
      assertFalse(AutoMessenger.running);
      Alerts.toast.text = null;
      tool(StringTable.toolLabels[1][3]); // on again within the stopped thread's minute
      MidletHost.await(() -> AutoMessenger.running && "i6 one".equals(Alerts.toast.text));
      messengers(true);
      MidletHost.await(() -> messengers(false) == 1); // the stopped thread ended on waking
      tool(StringTable.toolLabels[1][4]);
   }

   /** The messenger's threads; wake ends their sleep, as the minute's end does. */
   static int messengers(boolean wake) {
      int n = 0;
      for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
         for (StackTraceElement e : t.getValue()) {
            if (e.getClassName().equals(AutoMessenger.class.getName()) && e.getMethodName().equals("run")) {
               ++n;
               if (wake) {
                  t.getKey().interrupt();
               }
               break;
            }
         }
      }
      return n;
   }

   /** The peer sends the command with its fields (String, Integer, Byte). */
   static void peer(int command, Object... fields) throws IOException {
      // A frame is the command byte, the payload length as an int, then the payload. For example,
      // peer(11, 0, 0, (byte)5) sends 11, length 9, two zero ints and the byte 5. Any field that
      // is not a String or Byte is cast to Integer.
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      DataOutputStream p = new DataOutputStream(b), o = new DataOutputStream(peer.getOutputStream());
      for (Object f : fields) {
         if (f instanceof String) {
            p.writeUTF((String)f);
         } else if (f instanceof Byte) {
            p.writeByte((Byte)f);
         } else {
            p.writeInt((Integer)f);
         }
      }
      o.writeByte(command);
      o.writeInt(b.size());
      b.writeTo(o);
   }

   /**
    * Sends the line through the stand-in's chat (from the peer once it is in); a reply read after
    * it shows it was handled.
    */
   static void chat(String line, boolean shown) throws Exception {
      // Both are cleared so that a later toast and the item reply can only come from this line.
      Alerts.toast.text = null;
      GameMidlet.inventory = null;
      // Before the peer connects, the line goes out through the client's own chat sender.
      if (peer == null) {
         HelperUtil.getInstance().sendText(line);
      } else {
         peer(9, line);
         DataInputStream in = new DataInputStream(peer.getInputStream());
         // Frames other than a -9 echo of the same line are read and dropped.
         for (String got = null; !line.equals(got); ) { // the peer's own copy: the line went out
            byte command = in.readByte();
            byte[] p = new byte[in.readInt()];
            in.readFully(p);
            got = command == -9 ? new DataInputStream(new ByteArrayInputStream(p)).readUTF() : null;
         }
      }
      Navigator.getInstance().requestItems(GameMidlet.player.id);
      MidletHost.await(() -> GameMidlet.inventory != null);
      // The line doubles as the failure message; the toast must equal it when shown is true, and
      // stay null otherwise.
      assertEquals(line, shown ? line : null, Alerts.toast.text);
   }

   @Test
   public void chatFilterConsumesLinesByState() throws Exception {
      // The first three lines are sent outside the chat room, so only the text18 line reaches the
      // toast.
      MidletHost.login("i6-filter", "p");
      chat(GameTexts.getText17(), false);
      chat(GameTexts.getText16(), false);
      chat(GameTexts.getText18(), true);
      enter("i6-filter");
      chat(GameTexts.getText18(), true);
      autoChat("Khu 1");
      // Waits until the server records the account in room 5, the room of Khu 1.
      MidletHost.await(() -> AutoChatTask.running && room.account("i6-filter").room == 5);
      (peer = new Socket("127.0.0.1", port)).setSoTimeout(20000);
      peer(1, "i6-peer", "p");
      peer(11, 0, 0, (byte)5); // Khu 1 too: the lines below are the peer's
      chat("- " + GameTexts.getText19(), false);
      chat(GameTexts.getText17(), true);
      chat(GameTexts.getText22(), true);
      // By the end of the peer's lines, auto chat has stopped.
      assertFalse(AutoChatTask.running);
      peer.close();
      peer = null;
   }

   @Test
   public void toolsMenuEntries() throws Exception {
      enter("i6-tools");
      final server.Account account = room.account("i6-tools");
      // Locked on the server so the gold change cannot race its handler threads.
      synchronized (room) {
         account.gold += 7;
      }
      Alerts.toast.text = null;
      tool(StringTable.refreshLabel); // brings the farm again, not a chat line
      MidletHost.await(() -> GameState.player.gold == account.gold);
      tool(StringTable.listLabel);
      pick("Đã nhận");
      assertTrue(Alerts.popup instanceof HistoryList);
      tool(StringTable.rankingLabels[1]);
      assertEquals("1. i6-tools", ((MenuItem)Alerts.menu.elementAt(0)).label);
      tool(StringTable.toolLabels[1][0]);
      assertTrue(shown().contains(MenuBuilder.gameVersion));
      tool(StringTable.toolLabels[1][1]);
      // Recomputes the expected period from the boundary hours 5, 9, 13, 17 and 22. For example,
      // hour 14 passes 5, 9 and 13 and stops at 17, giving period 3, "Buổi chiều". Hour 3 gives 0
      // and hour 23 gives 5.
      int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY), period = 0;
      while (period < 5 && hour >= new int[]{5, 9, 13, 17, 22}[period]) {
         ++period;
      }
      assertTrue(shown().startsWith(hour + ":") && shown().endsWith("\n" + StringTable.dayPeriods[period]));
      GameMidlet.inventory = null; // as on a fresh start: RequestTask loads it first
      tool(StringTable.eventLabels[15]);
      // Event gift 1 leaves item 2136 in the account's inventory, and event gift 2 then empties it
      // on both sides without a toast.
      MidletHost.await(() -> account.inventory.toString().equals("[2136]"));
      tool(StringTable.eventLabels[14]);
      MidletHost.await(() -> account.inventory.isEmpty() && GameMidlet.inventory.isEmpty());
      assertNull(Alerts.toast.text);
   }
}
