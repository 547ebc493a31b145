/*
 * Drives the logged-in client through its inventory, gift, trade, options, map-tap, mail-row and
 * history-list screens. It checks the results against the in-process server's accounts and the
 * client's static UI state. Each test logs in its own account through MidletHost, then goes
 * through menus with menu() and answers input forms with type(). Where a second player is needed,
 * other() opens a raw socket and writes login and post frames by hand. Most checks poll with
 * await(), because the client and the server answer on their own threads.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.MidletHost.await;

import java.lang.reflect.Field;
import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import main.Alerts;
import org.junit.Test;
import server.Account;

public class ItemsTradeTest {
   static Account login(String name) throws Exception {
      MidletHost.login(name, "p");
      return MidletHost.server().account(name);
   }

   /**
    * Runs the action, then picks one entry per label by prefix. Alerts.menu is read again for each
    * label, so each label is looked up in whatever menu the previous pick left. There is no bound
    * on the search, so each label must be present.
    */
   static void menu(Action action, String... labels) {
      action.execute();
      for (String label : labels) {
         int i = 0;
         while (!String.valueOf(((MenuItem)Alerts.menu.elementAt(i)).label).startsWith(label)) {
            ++i;
         }
         ((MenuItem)Alerts.menu.elementAt(i)).select();
      }
   }

   /**
    * Reads a field declared on c itself, not on its superclasses, even if it is private. Any
    * reflection failure is rethrown unchecked, so callers need no throws clause.
    */
   static Object get(Object o, Class c, String name) {
      try {
         Field f = c.getDeclaredField(name);
         f.setAccessible(true);
         return f.get(o);
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Fills the form host's input and fires its private okCommand, the same path as the user
    * pressing OK.
    */
   static void type(String text) {
      Alerts.formHost.inputField.setText(text);
      Alerts.formHost.commandAction((Command)get(Alerts.formHost, FormHost.class, "okCommand"), null);
   }

   /** A second player on a plain socket speaking our wire format: logs in, then posts the lines. */
   static Account other(String name, String... posts) throws Exception {
      // Each frame is a command byte, a 4-byte big-endian body length and the body, the layout
      // LoginTest.send writes. The login body is a UTF name, the UTF password "p" and the short
      // 0xFF00. For "i8-to" that is 2+5, then 3, then 2, which gives the length 12 = 5 + 7. The
      // (char) length bytes only hold for names and lines under about 250 characters.
      String frames = "\1\0\0\0" + (char)(name.length() + 7) + "\0" + (char)name.length() + name + "\0\1p\377\0";
      for (String line : posts) {
         // A command 10 frame whose body is one UTF string, 2 bytes longer than the line.
         frames += "\n\0\0\0" + (char)(line.length() + 2) + "\0" + (char)line.length() + line;
      }
      new java.net.Socket("127.0.0.1", MidletHost.port).getOutputStream().write(frames.getBytes("ISO-8859-1"));
      // The socket is left open so the player stays online. The pause lets the server register the
      // account before it is looked up.
      Thread.sleep(200);
      return MidletHost.server().account(name);
   }

   @Test
   public void inventoryBuysAndOpens() throws Exception {
      Account a = login("i8-buy");
      menu(new InventoryMenuAction(), "Phân", "Mua thêm");
      // Buying 2 more should take the count of item 123 to 12, so the account starts this step at
      // 10.
      type("2");
      await(() -> a.count(123) == 12);
      // 100 is refused with the first warning text. The next two inputs, 0 and an empty line,
      // close the form without buying.
      type("100");
      assertEquals(StringTable.warningTexts[0], Alerts.dialog.message);
      type("0");
      type("");
      // Buying while in battle must end the battle state as well as add the item.
      BattleState.inBattle = true;
      menu(new InventoryMenuAction(), "Phân", "Mua 1");
      await(() -> a.count(123) == 13);
      assertFalse(BattleState.inBattle);
      ItemStack gift = new ItemStack();
      gift.itemId = 123;
      gift.labels = new String[] {"1002"};
      new MailEntryButton("", null, gift, BattleState.itemMode).activate(); // a gift row seen before
      menu(new InventoryMenuAction(), "Phân", "Xem");
      await(() -> Alerts.popup == BattleState.getInstance().panel);
      // The popup's header is followed by the icon row of item 123 in Arrays.toString form.
      assertEquals("Phân bón [" + ErrorLogger.iconIndex((short)123) + "]", seen(Alerts.popup, "itemIcons"));
   }

   /** The panel's header and its rows' icons or labels. */
   static String seen(Object panel, String rows) {
      Object row = get(panel, HistoryList.class, rows);
      // Rows held as short[] are icon ids, anything else is read as a String[] of labels.
      return ((HistoryList)panel).header.label + " " + (row instanceof short[] ? Arrays.toString((short[])row) : Arrays.toString((String[])row));
   }

   @Test
   public void giftAndTradeInThisWorld() throws Exception {
      Account a = login("i8-give"), to = other("i8-to");
      menu(new GiftMenuAction(), "Tặng");
      // An empty entry is typed first, then the recipient's id.
      type("");
      type(String.valueOf(to.id));
      await(() -> Alerts.dialog != null);
      assertEquals("Đã tặng Trứng cho " + to.id + "!", Alerts.dialog.message);
      menu(new GiftMenuAction(), "Tặng");
      type("9999");
      await(() -> Alerts.dialog.message.startsWith("Không"));
      assertEquals("Không tặng được Trứng cho 9999!", Alerts.dialog.message);
      // One egg (111) was given away and the gift to 9999 failed, so 4 are left.
      assertEquals(4, a.count(111));
      menu(new TradeMenuAction(), "i8-to", "Phân");
      Alerts.dialog.close(true);
      await(() -> Alerts.menu != null && Alerts.menu.elementAt(0) instanceof ItemInfoPanel);
      assertEquals(6, to.count(111));
      assertEquals(11, to.count(123));
      Target locked = new Target();
      locked.id = 122;
      // A player id other than the logged-in one, then a third argument of 0, both leave no
      // dialog. Only the call with a.id and 1 asks for confirmation.
      new ItemSelectAction(locked, a.id + 1, 1, 1).execute();
      new ItemSelectAction(locked, a.id, 0, 1).execute();
      assertNull(Alerts.dialog);
      new ItemSelectAction(locked, a.id, 1, 1).execute();
      assertEquals(AppConfig.menuTitles[1], Alerts.dialog.message);
      Alerts.dialog.close(true);
      await(() -> Alerts.dialog != null);
      assertEquals("Không gửi được cho i8-to!", Alerts.dialog.message);
   }

   @Test
   public void optionsUsePostOpenUrl() throws Exception {
      Account a = login("i8-opt");
      String[] url = new String[1];
      // Catches the text the emulator reports when the client opens a URL, so the home-page entry
      // can be checked.
      org.microemu.app.ui.Message.addListener((l, t, text, e) -> url[0] = text);
      Account poster = other("i8-poster", "i8 letter");
      await(() -> ApplicationSettings.getInstance().receivedItems.size() == 1);
      new ListAction(0).execute();
      assertEquals(AppConfig.title + " [0 i8 letter (" + poster.id + ")]", seen(Alerts.popup, "itemLabels"));
      menu(new OptionsMenuAction(), "Trứng");
      await(() -> a.count(111) == 4);
      // Cleared so the await below only passes on a toast set after this point.
      Alerts.toast.text = null;
      menu(new OptionsMenuAction(), "i8 letter");
      await(() -> "i8 letter".equals(Alerts.toast.text));
      menu(new OptionsMenuAction(), "Trang chủ");
      await(() -> String.valueOf(url[0]).endsWith(PeriodicTaskRunner.hosts[2]));
   }

   @Test
   public void mapTapMoves() throws Exception {
      Account a = login("i8-map");
      HomeScreen.instance.tick();
      HomeScreen.instance.rightCommand.select();
      Camera.getInstance().x = Camera.getInstance().y = 0;
      // With the camera at 0,0 this taps 5 px inside the tile at column 3, row 2 of the 24-px
      // grid. Moving there puts the account at 72,48.
      ScreenController.instance.onPointerPressed(3 * 24 + 5, 2 * 24 + 5);
      // Declining the move leaves no nameplate. The same tap is then confirmed.
      Alerts.dialog.close(false);
      assertNull(ScreenController.instance.nameplate);
      ScreenController.instance.onPointerPressed(3 * 24 + 5, 2 * 24 + 5);
      Alerts.dialog.close(true);
      await(() -> a.x == 72 && a.y == 48);
      assertEquals("Đã đi đến ô 3, 2!", Alerts.dialog.message);
      Player me = GameStatus.findPlayer(a.id);
      assertTrue(me.x == 72 && me.y == 48 && ScreenController.instance.nameplate != null);
   }

   @Test
   public void mailEntryActivate() throws Exception {
      Account a = login("i8-mail");
      ItemStack mail = new ItemStack();
      mail.itemId = 111;
      mail.labels = new String[] {"7"};
      MailEntryButton row = new MailEntryButton("", new ItemAction((short)111), mail, 0);
      // The static list is read once and keeps its identity, so each toString below shows its
      // contents after the latest activate().
      Object lines = get(null, BattleState.class, "lines"), shown = "[, Sức mạnh: 7 điểm, Tấn công: " + a.stats[2] + " điểm]";
      row.activate();
      assertEquals(shown, lines.toString());
      BattleState.clear();
      BattleState.itemMode = 1;
      row.activate();
      // In item mode 1, activate leaves the lines empty.
      assertEquals("[]", lines.toString());
      // While locked, activate leaves the lines from before.
      BattleState.locked = true;
      row.activate();
      BattleState.locked = false;
      BattleState.itemMode = 0;
      assertEquals(shown, lines.toString());
      row.select();
      await(() -> Alerts.popup == BattleState.getInstance().panel);
      assertEquals("Trứng " + shown, seen(Alerts.popup, "itemLabels"));
   }

   static Object offset(Object list) {
      return get(list, HistoryList.class, "scrollOffset");
   }

   @Test
   public void historyScrolls() throws Exception {
      MidletHost.start();
      Alerts.clearDialogs();
      HistoryList list = new HistoryList(new short[8], "01234567".split(""));
      int max = (Integer)get(list, HistoryList.class, "maxScroll"), x = Alerts.centerX, y = Alerts.screenHeight / 2;
      Alerts.popup = list;
      GameCanvas c = Alerts.gameCanvas;
      // Two presses of 8 spaced 120 ms apart should scroll all the way to maxScroll.
      c.keyPressed(Canvas.KEY_NUM8);
      Thread.sleep(120);
      c.keyPressed(Canvas.KEY_NUM8);
      await(() -> offset(list).equals(max));
      c.keyPressed(Canvas.KEY_NUM2);
      await(() -> offset(list).equals(max - Metrics.step));
      // Dragging up 10 px, held before release, should add 10 to the offset.
      c.pointerPressed(x, y);
      c.pointerDragged(x, y - 10);
      Thread.sleep(500);
      c.pointerReleased(x, y - 10);
      await(() -> offset(list).equals(max - Metrics.step + 10));
      Alerts.popup = null;
   }
}
