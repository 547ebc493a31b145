package unnamed;

/**
 * The hint and sound switches of the game menu.
 */
public final class Config {
   public static boolean showHints = true;
   public static boolean soundEnabled = true;
}
