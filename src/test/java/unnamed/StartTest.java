package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import main.GameMidlet;
import org.junit.Test;

public class StartTest {
   @Test
   public void midletOpensOnTheLoginScreenWithItsMenu() throws Exception {
      MidletHost.start();
      ContextHolder login = ContextHolder.getInstance();
      assertSame(login.form, Display.getDisplay(GameMidlet.midlet).getCurrent());
      assertTrue(login.isShown());
      assertEquals("127.0.0.1", login.hostField.getText());
      assertTrue(((MenuItem)login.menuItems.elementAt(0)).action instanceof AddAccountAction);
   }
}
