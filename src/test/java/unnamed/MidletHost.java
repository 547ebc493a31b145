package unnamed;

import java.io.IOException;
import java.net.ServerSocket;

import javax.microedition.lcdui.Display;

import main.GameMidlet;
import org.microemu.app.Headless;
import server.GameServer;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's headless host (its classes in the JVM's
 * own class loader, so the tests see its statics) and the game-server stand-in on a free loopback
 * port, and logs accounts in through the login screen.
 */
final class MidletHost {
   static GameServer server;
   static int port;
   /** Whether the program has handled a bonus (92), the last message of the stand-in's log-in, since the log-in began. */
   static volatile boolean bonusHandled;

   private MidletHost() {
   }

   static synchronized void start() throws InterruptedException {
      // Only the first call creates the host. The daemon thread lets the JVM exit with it still
      // running.
      if (GameMidlet.midlet == null) {
         Thread host = new Thread() {
            public void run() {
               Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
            }
         };
         host.setDaemon(true);
         host.start();
      }
      // Waits up to 10 s (200 × 50 ms) for the first screen, without failing if it does not come.
      for (int i = 0; i < 200 && (GameMidlet.midlet == null || Display.getDisplay(GameMidlet.midlet).getCurrent() == null); ++i) {
         Thread.sleep(50);
      }
   }

   static synchronized GameServer server() throws Exception {
      if (server == null) {
         // The port is chosen and the server started once. Later calls reuse both.
         server = new GameServer(port = freePort());
         server.start();
      }
      return server;
   }

   /** A free loopback port for a stand-in. */
   static int freePort() throws IOException {
      // Port 0 lets the system pick a free port, which is released for the server to bind.
      ServerSocket probe = new ServerSocket(0);
      int free = probe.getLocalPort();
      probe.close();
      return free;
   }

   /** Logs the account in through the login screen and waits until the game is entered. */
   static void login(String name, String password) throws Exception {
      start();
      server();
      enter(port, name, password, new Condition() {
         public boolean holds() {
            return GameStatus.state == 24 && GameState.tasks.size() > 0;
         }
      });
   }

   /**
    * Logs the account in to the server on the port through the login screen and waits until it is in
    * and the last message of its log-in has been handled, so no test reads what the last account left.
    */
   static void enter(int port, String name, String password, Condition entered) throws Exception {
      ContextHolder login = ContextHolder.getInstance();
      login.hostField.setText("127.0.0.1");
      login.portField.setText(String.valueOf(port));
      login.usernameField.setText(name);
      login.passwordField.setText(password);
      // The reset keeps the wait from passing on the previous account's state 24.
      GameStatus.state = -1;
      GameState.tasks.removeAllElements(); // the last account's plots must not pass for this one's
      // Messages still reach PacketHandler; the wrapper only records whether a command 92 passed.
      BotStopper.getInstance().listener = message -> {
         PacketHandler.instance.onMessage(message);
         bonusHandled |= message.command == 92;
      };
      // Cleared before run so a bonus from the previous log-in does not count.
      bonusHandled = false;
      login.run();
      await(() -> bonusHandled && entered.holds());
   }

   interface Condition {
      boolean holds();
   }

   /** Waits up to 20 s for the condition, and fails the test if it does not come. */
   static void await(Condition condition) throws InterruptedException {
      // 400 × 50 ms = 20 s. The condition is checked once more so the assertion reports its final
      // state.
      for (int i = 0; i < 400 && !condition.holds(); ++i) {
         Thread.sleep(50);
      }
      org.junit.Assert.assertTrue("condition not reached in 20 s", condition.holds());
   }
}
