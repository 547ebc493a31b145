package unnamed;

import javax.microedition.lcdui.Display;

import main.Alerts;
import main.GameMidlet;

/**
 * Polls once a second. From 30 s after lastActivityTime it shows a countdown; past 40 s it closes
 * the connection. lastActivityTime starts at 0, so the first poll closes at once (the server
 * choice logs in again on the host it set); it is reset only to retry a close that did not end
 * the session.
 */
final class ConnectionWatchdog implements Runnable {
   public static boolean active = false;
   private static long lastActivityTime = 0L;
   private final String hostName;
   private final String portText;

   public ConnectionWatchdog(String hostName, String portText) {
      this.hostName = hostName;
      this.portText = portText;
   }

   public final void start() {
      if (!active) {
         ContextHolder.getInstance().hostField.setText(this.hostName);
         ContextHolder.getInstance().portField.setText(this.portText);
         Display.getDisplay(GameMidlet.midlet).setCurrent(Alerts.gameCanvas);
         (new Thread(this)).start();
      }
   }

   public final void run() {
      active = true;

      while(active) {
         GameUtil.sleep(1000);
         long idle;
         // The countdown runs from 30 s to 40 s of idle time.
         if ((idle = System.currentTimeMillis() - lastActivityTime) >= 30000L) {
            if (idle > 40000L) {
               ContextHolder.getInstance().close();
               Alerts.showStatus(StringTable.statusTexts[2]);
               long waitStart = System.currentTimeMillis();

               // wait up to 20 seconds for the connection to drop
               do {
                  GameUtil.sleep(100);
                  // State -1 ends the watchdog and starts PeriodicTaskRunner(true) after a 1 s
                  // pause.
                  if (GameStatus.state == -1) {
                     active = false;
                     GameUtil.sleep(1000);
                     (new PeriodicTaskRunner(true)).execute();
                     return;
                  }
               } while(System.currentTimeMillis() - waitStart <= 20000L);

               // If the state never reached -1 within 20 s, resetting the timestamp restarts the
               // 30 s grace period.
               lastActivityTime = System.currentTimeMillis();
               continue;
            }

            // Seconds left before closing, e.g. idle 33500 ms shows 40 - 33 = 7.
            Alerts.showStatus(StringTable.statusTexts[3] + (40L - idle / 1000L) + StringTable.statusTexts[4]);
         }
      }

   }
}
