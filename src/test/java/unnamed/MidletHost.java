package unnamed;

import javax.microedition.lcdui.Display;

import main.GameMidlet;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless host, with the MIDlet's classes
 * in the JVM's own class loader so the tests see its statics.
 */
final class MidletHost {
   private MidletHost() {
   }

   static synchronized void start() throws InterruptedException {
      if (GameMidlet.midlet == null) {
         Thread host = new Thread() {
            public void run() {
               Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
            }
         };
         host.setDaemon(true);
         host.start();
      }
      for (int i = 0; i < 200 && (GameMidlet.midlet == null || Display.getDisplay(GameMidlet.midlet).getCurrent() == null); ++i) {
         Thread.sleep(50);
      }
   }
}
