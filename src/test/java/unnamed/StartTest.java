/*
 * Starts the MIDlet and checks that it opens on the log-in form, with the local host filled in and
 * an add-account row first. It then checks that an ERROR alert raised by a failed check stays
 * current over later screens, and that its exit command destroys the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;

import main.Alerts;
import main.GameMidlet;
import org.junit.Test;

public class StartTest {
   @Test
   public void midletOpensOnTheLoginScreenAndEndsOnAFailedCheck() throws Exception {
      MidletHost.start();
      ContextHolder login = ContextHolder.getInstance();
      assertSame(login.form, Display.getDisplay(GameMidlet.midlet).getCurrent());
      assertTrue(login.isShown());
      assertEquals("127.0.0.1", login.hostField.getText());
      assertTrue(((MenuItem)login.menuItems.elementAt(0)).action instanceof AddAccountAction);
      // a hidden text that fails its check: its error stays over later screens, leaving it ends
      GameUtil.decodeInts(new int[]{1, 2, 0});
      // The alert comes up on another thread, so the test waits for it.
      MidletHost.await(() -> LoginTest.current() instanceof Alert);
      Alert error = (Alert)LoginTest.current();
      assertSame(AlertType.ERROR, error.getType());
      login.show();
      Alerts.show(new Form(null));
      Thread.sleep(500);
      assertSame(error, LoginTest.current());
      SettingsTest.press("Thoát", null);
      // MIDlet keeps a private destroyed flag, and reflection reads it to show the exit ended the
      // MIDlet.
      Field destroyed = MIDlet.class.getDeclaredField("destroyed");
      destroyed.setAccessible(true);
      assertTrue((Boolean)destroyed.get(GameMidlet.midlet));
   }
}
