package unnamed;

/**
 * The auto mode: while it runs, a care round (BatchJobRunner) starts every
 * FarmConfig.intervalMinutes minutes. Built with true the action switches it on, with false off.
 */
public final class GameConfig implements Action, Runnable {
   /** The record store of the chat lines. */
   public static final String messageKey = StringTable.textTable[0][0].toLowerCase();
   /** Set while the server checks the player: the automatic modes wait. */
   public static boolean paused = false;
   public static boolean running = false;
   private final boolean enabled;

   public GameConfig(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute() {
      if (!this.enabled) {
         // Switching off only clears the flag. A waiting thread notices within about a second and
         // ends.
         running = false;
      } else if (!running) {
         // The flag is set before the thread starts, so a second execute while running starts no
         // other thread.
         running = true;
         (new Thread(this)).start();
      }
   }

   public final void run() {
      while (running) {
         // A round is skipped while paused or while one is still running; the wait starts
         // regardless.
         if (!paused && !BatchJobRunner.running) {
            (new BatchJobRunner()).execute();
         }

         long start = System.currentTimeMillis();
         // Sleeping in one-second steps lets a switch-off or a changed interval take effect within
         // a second; the interval is re-read on each pass.
         while (running && System.currentTimeMillis() - start < intervalMillis()) {
            GameUtil.sleep(1000);
         }
      }
   }

   /** The minutes between rounds (FarmConfig.intervalMinutes, 0 taken as 1) in milliseconds. */
   static long intervalMillis() {
      // For example, 30 minutes gives 1,800,000 ms. Zero or negative counts as one minute. The
      // long constant keeps the product from overflowing int.
      return (FarmConfig.intervalMinutes > 0 ? FarmConfig.intervalMinutes : 1) * 60000L;
   }
}
