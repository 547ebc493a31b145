/*
 * Drives the running MIDlet through its in-game menus and settings screens against the test
 * server, and checks the menu rows, stored preferences and static flags that each choice changes.
 * Helpers fake server state messages, open the home menu and select rows by label, press commands
 * on the current screen through reflection, and record what the menu rows paint. Screen changes
 * are read after a fixed pause. The tests share static state such as Alerts.menu and the record
 * store, and some of them put back the flags and records they change.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.microedition.lcdui.*;
import javax.microedition.rms.RecordStore;

import com.nokia.mid.ui.DeviceControl;
import main.Alerts;
import main.GameMidlet;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.junit.Test;

public class SettingsTest {
   /**
    * Hands the listener a -11 message whose one byte is the new state, the same command the
    * server's STATE reply uses, so a test can switch place without a server round trip.
    */
   static void state(int s) {
      BotStopper.getInstance().listener.onMessage(new Message((byte)-11, new byte[]{(byte)s}));
   }

   static String menu() {
      HomeScreen.instance.leftCommand.select();
      String s = "";
      // The last row is left out of the list, and each name is followed by a space, so every
      // expected string ends in one.
      for (int i = 0; i < Alerts.menu.size() - 1; ++i) {
         s += ((MenuItem)Alerts.menu.elementAt(i)).action.getClass().getSimpleName() + " ";
      }
      return s;
   }

   static void open(String label) {
      menu();
      pick(label);
   }

   static void pick(String label) {
      Vector m = Alerts.menu;
      // The menu is closed before the row is selected, and the loop walks the saved vector. A
      // submenu that the action opens therefore becomes the one the next pick searches, without
      // disturbing this loop. Every row with the label is selected.
      Alerts.menu = null;
      for (Object i : m) {
         if (label.equals(((MenuItem)i).label)) {
            ((MenuItem)i).select();
         }
      }
   }

   static Displayable shown() throws Exception {
      // Gives display changes made on other threads time to land; a slower change would make
      // callers read the old screen.
      Thread.sleep(300);
      return Display.getDisplay(GameMidlet.midlet).getCurrent();
   }

   static void press(String label, String input) throws Exception {
      Displayable d = shown();
      // Precondition when input is given: the current screen is a Form whose first item is a
      // TextField.
      if (input != null) {
         ((TextField)((Form)d).get(0)).setString(input);
      }
      // Commands and listener are read through reflection, and the listener is called directly on
      // this thread for every command with the label.
      for (Object c : (Vector)call(d, "getCommands")) {
         if (((Command)c).getLabel().equals(label)) {
            ((CommandListener)call(d, "getCommandListener")).commandAction((Command)c, d);
         }
      }
   }

   static Object call(Displayable d, String name) throws Exception {
      // Only a no-argument method declared on Displayable itself is found; setAccessible lets
      // non-public ones be called.
      java.lang.reflect.Method m = Displayable.class.getDeclaredMethod(name);
      m.setAccessible(true);
      return m.invoke(d);
   }

   /** The message shown: an alert, or the dialog on the canvas. */
   static String text() throws Exception {
      Displayable d = shown();
      // Any other screen gives null.
      return d instanceof Alert ? ((Alert)d).getString() : d == Alerts.gameCanvas ? Alerts.dialog.message : null;
   }

   /** The texts and the bar fillings (in pixels) the menu's rows draw. */
   static String drawn() {
      StringBuffer seen = new StringBuffer();
      Graphics2D screen = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB).createGraphics();
      screen.setClip(0, 0, 240, 320);
      // Only these two calls are recorded: each string drawn, and the width of each clip, which
      // gives the filled part of a bar.
      Graphics g = new J2SEDisplayGraphics(screen, null) {
         public void drawString(String text, int x, int y, int anchor) {
            seen.append(text).append('|');
         }

         public void clipRect(int x, int y, int width, int height) {
            seen.append(width).append('|');
         }
      };
      for (Object row : Alerts.menu) {
         ((MenuItem)row).paint(g, 0, 0);
      }
      return seen.toString();
   }

   static void cared(String name) throws Exception {
      // Waits until the server has made the account, the account has collected at least one crop,
      // and the batch runner has stopped.
      MidletHost.await(() -> MidletHost.server.account(name) != null && MidletHost.server.account(name).collected > 0 && !BatchJobRunner.running);
   }

   static void login(String name) throws Exception {
      MidletHost.login(name, "pw");
      MidletHost.await(() -> Alerts.currentScreen == HomeScreen.instance);
   }

   /** Another thread (the menu manager, a back entry) closes the menu while the canvas paints it. */
   @Test
   public void menuClosedWhilePaintedDoesNotThrow() throws Exception {
      MidletHost.start();
      Vector items = new Vector();
      items.addElement(Alerts.backItem);
      // Flips the menu between null and a one-row vector as fast as it can, so the paints below
      // run while it changes under them.
      Thread closer = new Thread(() -> {
         while (!Thread.interrupted()) {
            Alerts.menu = Alerts.menu == null ? items : null;
         }
      });
      closer.start();
      Graphics graphics = Image.createImage(240, 320).getGraphics();
      try {
         for (int i = 0; i < 1000; ++i) {
            Alerts.paintDialogs(graphics);
         }
      } finally {
         closer.interrupt();
         closer.join();
         // Put back so later tests start with no menu open.
         Alerts.menu = null;
      }
   }

   @Test
   public void gameMenusByStateAndLightForm() throws Exception {
      MidletHost.start();
      Session.getInstance().close();
      ContextHolder.getInstance().show();
      LoginTest.loginMenu("Ánh sáng");
      // Item 1 of the light form is a Gauge. The value set here on the log-in screen must still be
      // there after logging in (checked below).
      Gauge light = (Gauge)((Form)shown()).get(1);
      light.setValue(7);
      light.notifyStateChanged();
      press("Quay lại", null);
      MidletHost.await(() -> LoginTest.current() == ContextHolder.getInstance().form);
      login("i5-menu");
      assertEquals("ShowMainMenuAction GiftMenuAction TradeMenuAction SetupWizard InventoryMenuAction LightSettingsScreen DismissAction HelpMenuAction ", menu());
      pick("Trợ giúp");
      assertEquals(MenuBuilder.getVersionInfo(), text());
      open("Ánh sáng");
      assertEquals(7, ((Gauge)((Form)shown()).get(1)).getValue());
      // Item 0 gets 70 and item 1 gets 3 (70 - 67). The lights, the stored wait and the timeout
      // all read 30 afterwards.
      for (int i = 0; i < 2; ++i) {
         Item gauge = ((Form)shown()).get(i);
         ((Gauge)gauge).setValue(70 - 67 * i);
         gauge.notifyStateChanged();
      }
      assertEquals(30, DeviceControl.getLights());
      press("Lưu", null);
      assertSame(Alerts.gameCanvas, shown());
      assertEquals("30", PreferenceStore.read("thoigiancho"));
      assertEquals(30, GameTiming.timeoutSeconds);
      // State 6 adds the settings and exit rows, and the menu() call leaves the menu open for the
      // pick below.
      state(6);
      assertTrue(menu().endsWith("DismissAction HelpMenuAction SettingsMenuAction ExitMenuAction "));
      boolean h = Config.showHints, s = Config.soundEnabled;
      pick(h ? "Tắt gợi ý" : "Bật gợi ý");
      // Toggling hints closed the menu, so sound is picked from a freshly opened one; both labels
      // follow the current flags.
      open(s ? "Tắt âm thanh" : "Bật âm thanh");
      assertTrue(h != Config.showHints && s != Config.soundEnabled);
      open("Đóng menu");
      assertNull(Alerts.menu);
      state(5);
      open("Chế độ");
      // In state 5 the mode row turns the backlight off.
      assertEquals(0, DeviceControl.getLights());
      state(26);
      assertEquals("ModeSwitchAction HelpMenuAction ", menu());
      pick("Đổi chế độ vật phẩm");
      assertEquals(1, BattleState.itemMode);
      // Back to 24, the farm state in the server's numbering.
      state(24);
   }

   @Test
   public void settingsFormsAndSetup() throws Exception {
      login("i5-set");
      open("Menu chính");
      pick("Cài đặt");
      pick("Cài đặt farm");
      Form form = (Form)shown();
      // Empty input and then non-numeric input are each refused with an alert; Alerts.show(form)
      // brings the form back before the next try.
      press("Lưu", "");
      assertTrue(text().startsWith("Bạn chưa nhập"));
      Alerts.show(form);
      press("Lưu", "-");
      assertTrue(text().startsWith("Thời gian nhập"));
      Alerts.show(form);
      press("Lưu", "7");
      assertEquals("7", PreferenceStore.read("thoigianfarm"));
      // The form after the save takes a name, and a blank one leaves the account key unset.
      press("OK", " ");
      assertNull(PreferenceStore.read(AccountConfig.accountKey));
      open("Chuyển nick");
      press("OK", "Chào");
      assertEquals("Chào", PreferenceStore.read(AccountConfig.accountKey));
      press("OK", "");
      // Empty count input leaves the default of 5.
      assertEquals(5, AccountConfig.defaultCount);
      pick("Bật tự động");
      // Waits for a full automatic pass before turning it off.
      cared("i5-set");
      new MainMenuAction().execute();
      pick("Tắt tự động");
      assertFalse(GameConfig.running);
      new MainMenuAction().execute();
      pick("Thống kê");
      int[] s = MidletHost.server.account("i5-set").stats;
      // Expected bar text is health, then level, then the experience bar width as value*60/100.
      // With the stub server's starting stats {2, 35, 40, 30, 25, 90, 15} it starts "Máu: 90
      // điểm|Cấp 2|21", then the labels with 24, 18, 15, 54 and 9.
      String bars = "Máu: " + s[5] + " điểm|Cấp " + s[0] + "|" + s[1] * 60 / 100;
      for (int i = 1; i < 6; ++i) {
         bars += "|" + AppConfig.statLabels[i] + "|" + s[i + 1] * 60 / 100;
      }
      assertTrue(drawn(), drawn().startsWith("Cấp: " + s[0] + "|") && drawn().contains(bars));
      new SettingsMenuAction().execute();
      pick("Nội dung chat");
      ((TextBox)shown()).setString("a\nb");
      press("OK", null);
      // The newline is stored as the two characters /n.
      assertEquals("a/nb", PreferenceStore.read(GameConfig.messageKey));
      assertEquals("Số lần gửi:", shown().getTitle());
   }

   @Test
   public void serverChoiceClosesThenRunnerSwitchesAccounts() throws Exception {
      login("i5-w");
      // The stored value is kept so it can be put back at the end.
      String key = StringTable.storageKeys[0], before = PreferenceStore.read(key);
      // Two accounts, one name|password per line; the runner is expected to log into each and end
      // on the last.
      PreferenceStore.write(key, "i5-a|pw\ni5-b|pw");
      FarmConfig.multiServer = true;
      // Slot 4 of the host list points at the test server, and the interval is set to zero.
      PeriodicTaskRunner.hosts[4] = "127.0.0.1:" + MidletHost.port;
      FarmConfig.intervalMinutes = 0;
      state(6);
      open("Công cụ");
      pick("Tùy chọn 1");
      // Waits until the game state is -1 and the re-login toast shows.
      MidletHost.await(() -> GameStatus.state == -1 && Alerts.toast.text.startsWith("Đang đăng nhập lại"));
      cared("i5-a");
      cared("i5-b");
      assertEquals("i5-b", ContextHolder.getInstance().usernameField.getText());
      assertTrue(PeriodicTaskRunner.running && GameStatus.state == 24);
      state(26);
      menu();
      // The menu must stay open for 1.5 s while the runner works.
      Thread.sleep(1500);
      assertNotNull(Alerts.menu);
      pick("Tắt tự động Chuyển nick");
      assertFalse(PeriodicTaskRunner.running);
      // Flag and stored accounts are put back. The key is deleted first, so a missing earlier
      // value leaves no record.
      FarmConfig.multiServer = false;
      RecordStore.deleteRecordStore(key);
      if (before != null) {
         PreferenceStore.write(key, before);
      }
   }
}
