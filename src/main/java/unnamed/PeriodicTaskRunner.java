package unnamed;

import main.GameMidlet;

/**
 * Timed care. Built with true it starts the rounds: each round logs in (with account switching on,
 * every saved account in turn, so the last one stays logged in through the wait), goes to the
 * farm and runs care all; then it waits GameConfig.intervalMillis(). Built with false it stops the
 * rounds and the connection watchdog.
 */
public final class PeriodicTaskRunner implements Action, Runnable {
   /** The shipped host list ("host:port" entries), split by MenuBuilder.getVersionInfo. */
   public static String[] hosts;
   public static String redirectAddress;
   /**
    * The flag is static and shared, so an instance built with false stops the thread started by
    * one built with true.
    */
   public static boolean running = false;
   private final boolean enabled;

   public PeriodicTaskRunner(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute() {
      if (!this.enabled) {
         running = false;
         ConnectionWatchdog.active = false;
      } else if (!running) {
         running = true;
         (new Thread(this)).start();
      }
   }

   public final void run() {
      while (running) {
         if (FarmConfig.multiServer) {
            FarmConfig.resetServers();
            // The stop flag is checked before each account, so a stop takes effect between
            // accounts.
            while (running && FarmConfig.servers != null && FarmConfig.serverIndex < FarmConfig.servers.length) {
               ServerEntry account = FarmConfig.servers[FarmConfig.serverIndex++];
               // careFarm logs in only while the state is -1, so the previous account must be
               // logged out before the login fields change.
               ContextHolder.getInstance().close();
               ContextHolder.getInstance().usernameField.setText(account.name);
               ContextHolder.getInstance().passwordField.setText(account.password);
               careFarm();
            }
         } else {
            careFarm();
         }

         // The wait is taken in 1 s steps, so a stop ends it within about a second.
         long end = System.currentTimeMillis() + GameConfig.intervalMillis();
         while (running && System.currentTimeMillis() < end) {
            GameUtil.sleep(1000);
         }
      }
   }

   /**
    * Logs in when logged out, goes to the player's own farm and runs care all on it. Each wait
    * gives up after 20 s.
    */
   private static void careFarm() {
      long start;
      // A login happens only when logged out, so a session still open is reused.
      if (GameStatus.state == -1) {
         ContextHolder.getInstance().run();
         start = System.currentTimeMillis();
         while (GameStatus.state == -1) {
            if (System.currentTimeMillis() - start >= 20000L) {
               // On a timeout the account gets no care this round, and the loop moves on.
               return;
            }
            GameUtil.sleep(100);
         }
      }

      // Resetting the owner first means a farm already on show cannot end the wait at once. Only a
      // new FARM reply with the player's own id ends it.
      GameState.ownerId = -1;
      Navigator.getInstance().navigate(GameMidlet.player.id, (byte)0, 1);
      start = System.currentTimeMillis();
      while (GameState.ownerId != GameMidlet.player.id) {
         if (System.currentTimeMillis() - start >= 20000L) {
            return;
         }
         GameUtil.sleep(100);
      }

      // Checked again so that a stop during the waits skips the care run.
      if (running) {
         (new BatchJobRunner()).run();
      }
   }
}
