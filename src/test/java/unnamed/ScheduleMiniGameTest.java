package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.*;
import javax.microedition.rms.RecordStore;

import main.Alerts;
import main.GameMidlet;
import org.junit.Test;

public class ScheduleMiniGameTest {
   static Object get(Object o, String name) throws Exception {
      // The fields are those declared on Displayable itself.
      Field f = Displayable.class.getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   /** Chooses command i of the form (0 catch, 1 add, 2 save, 3 back). */
   static void cmd(Displayable f, int i) throws Exception {
      // The index follows the order in which the form added its commands.
      Method m = Displayable.class.getDeclaredMethod("getCommands");
      m.setAccessible(true);
      ((InputScreens)get(f, "listener")).commandAction((Command)((Vector)m.invoke(f)).elementAt(i), f);
   }

   static Displayable current(final Class k) throws Exception {
      final Display d = Display.getDisplay(GameMidlet.midlet);
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            // Excludes the login form, which is also a Form.
            return k.isInstance(d.getCurrent()) && d.getCurrent() != ContextHolder.getInstance().form;
         }
      });
      return d.getCurrent();
   }

   /** Holds key -10, catches two keys into the schedule, saves; holding the saved key replays it until held again. */
   @Test
   public void keyScheduleIsSavedReplayedAndStopped() throws Exception {
      MidletHost.login("i7-keys", "p");
      final GameCanvas canvas = Alerts.gameCanvas;
      canvas.keyRepeated(-10);
      Form form = (Form)current(Form.class);
      int[] keys = {-6, -7};
      for (int i = 0; i < 2; ++i) {
         cmd(form, 0);
         ((KeyCaptureCanvas)current(KeyCaptureCanvas.class)).keyPressed(keys[i]);
         // The form must be current again before the next command.
         current(Form.class);
         cmd(form, 1);
      }
      ((TextField)form.get(3)).setString("50");
      ((TextField)form.get(4)).setString("35");
      cmd(form, 2);
      // Caught keys are saved as key:0 pairs joined by commas.
      assertEquals("-6:0,-7:0", ((TextField)form.get(2)).getString());
      canvas.keyPressed(-7);
      canvas.keyRepeated(35);
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            return ScheduleRunner.running && Alerts.menu != null;
         }
      });
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            // The saved key is held again on every poll until replay stops.
            canvas.keyRepeated(35);
            return !ScheduleRunner.running;
         }
      });
      assertEquals(StringTable.messages[19], Alerts.dialog.message);
      Alerts.clearDialogs();
   }

   static void store(String... records) throws Exception {
      try {
         // A missing store is ignored; the store is rebuilt from scratch.
         RecordStore.deleteRecordStore(StringTable.messages[16]);
      } catch (Exception e) {
      }
      RecordStore s = RecordStore.openRecordStore(StringTable.messages[16], true);
      for (String r : records) {
         // r.length() is the byte count only for ASCII records.
         s.addRecord(r.getBytes(), 0, r.length());
      }
      s.closeRecordStore();
   }

   /** An entry without ':' is refused; a short store is refused, then key -10 opens the form, which refuses to save an empty key: the refusal shows over it and OK brings it back. */
   @Test
   public void badScheduleAndShortStoreAreRefused() throws Exception {
      MidletHost.login("i7-bad", "p");
      // "54" lacks ':' and is refused with message 20. Two records are too few and get message 21.
      store("53:0,54", "50", "35");
      new ScheduleRunner(true).execute();
      assertEquals(StringTable.messages[20], Alerts.dialog.message);
      store("53:0", "50");
      new ScheduleRunner(true).execute();
      assertEquals(StringTable.messages[21], Alerts.dialog.message);
      assertFalse(ScheduleRunner.running);
      store("53:0", "50");
      Alerts.gameCanvas.keyRepeated(-10);
      Displayable form = current(Form.class);
      LoginTest.menu(form, "Lưu");
      Alert alert = (Alert)current(Alert.class);
      Thread.sleep(300);
      assertSame(alert, Display.getDisplay(GameMidlet.midlet).getCurrent());
      assertEquals(StringTable.messages[20], alert.getString());
      ((CommandListener)SettingsTest.call(alert, "getCommandListener")).commandAction(Alert.DISMISS_COMMAND, alert);
      assertSame(form, current(Form.class));
      RecordStore s = RecordStore.openRecordStore(StringTable.messages[16], true);
      // The refused save leaves the store with no records.
      assertEquals(0, s.getNumRecords());
      s.closeRecordStore();
      cmd(form, 3);
   }

   /** The user logs in and taps the map beside the water: 86, 82, 91; the round's keys are shown. */
   static server.Account join(String name) throws Exception {
      MidletHost.login(name, "p");
      final server.Account a = MidletHost.server().account(name);
      ApplicationSettings.tasks.removeAllElements(); // the last account's round must not pass for this one's
      ScreenController.instance().show();
      // Taps tile column 9, 12 px into its 24-px width (x 228), at y 60. The camera offset is
      // subtracted to get screen coordinates.
      Alerts.gameCanvas.pointerPressed(9 * 24 + 12 - Camera.getInstance().x, 60 - Camera.getInstance().y);
      MidletHost.await(() -> inRound(a));
      return a;
   }

   /** The player's round has its keys and waits for them. */
   static boolean inRound(server.Account a) {
      PlayerTask t = FarmScreen.findTaskByUser(a.id);
      return t != null && t.started && !t.finished && !LoadingState.active;
   }

   /** Types the first n keys shown. */
   static void keys(server.Account a, int n) throws Exception {
      for (int i = 0; i < n; ++i) {
         // Round keys 1–4 map to KEY_NUM4, KEY_NUM2, KEY_NUM6 and KEY_NUM8. Index 0 is unused.
         Alerts.gameCanvas.keyPressed(new int[]{0, 52, 50, 54, 56}[a.roundKeys[i]]);
         Thread.sleep(120);
      }
   }

   /** Types the keys shown; 87, 84, 88, 85, and the next round; a tap in it: 86 refused, and OK brings the map back. */
   @Test
   public void miniGameRoundFromSpotToLeave() throws Exception {
      final server.Account a = join("i7-game");
      final GameCanvas canvas = Alerts.gameCanvas;
      keys(a, a.roundKeys.length);
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            return ApplicationSettings.effects.size() > 0;
         }
      });
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            return a.roundsWon == 1 && Alerts.popup != null && a.state == 2 && !LoadingState.active;
         }
      });
      // The ids 111–115 are taken to hold 5 in total before the round, so a sum of 1 here means
      // one item won.
      int won = -5;
      for (int i = 111; i < 116; ++i) {
         won += a.bag.containsKey(i) ? a.bag.get(i) : 0;
      }
      assertEquals(1, won);
      Alerts.popup.paint(Image.createImage(240, 320).getGraphics());
      assertEquals(StringTable.toastTexts[2], Alerts.dialog.message);
      canvas.keyPressed(-7);
      canvas.keyPressed(-7);
      canvas.pointerPressed(60, 60);
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            return Alerts.dialog != null && "Bạn đang trong một lượt chơi!".equals(Alerts.dialog.message);
         }
      });
      canvas.keyPressed(-6);
      assertFalse(LoadingState.active);
   }

   /** Three keys typed, the last left: it counts as missed after 2 s, so the pattern goes out and the round is lost; the next round waits while the score is shown, and is won once it is closed. */
   @Test
   public void miniGameKeyLeftCountsAsMissed() throws Exception {
      final server.Account a = join("i7-miss");
      keys(a, a.roundKeys.length - 1);
      MidletHost.await(() -> Alerts.popup != null && inRound(a));
      assertEquals(0, a.roundsWon);
      // 2.5 s passes the 2 s after which the key left counts as missed.
      Thread.sleep(2500);
      Alerts.gameCanvas.keyPressed(-7);
      keys(a, a.roundKeys.length);
      MidletHost.await(() -> a.roundsWon == 1 && Alerts.popup != null && inRound(a));
   }

   /** The round is left with the right key (harvest): its keys left are not counted as missed and sent, so no loading marker stays. */
   @Test
   public void miniGameRoundLeftTakesNoSteps() throws Exception {
      final server.Account a = join("i7-leave");
      Alerts.gameCanvas.keyPressed(-7);
      MidletHost.await(() -> a.state == 13);
      // Long enough for a loading marker to appear if the left keys were sent.
      Thread.sleep(9000);
      assertFalse(LoadingState.active);
   }
}
