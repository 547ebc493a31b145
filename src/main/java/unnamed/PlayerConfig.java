package unnamed;

/**
 * Player defaults.
 */
public class PlayerConfig {
   /** Facing given to the player when nothing calls for another: 1 faces right, 0 left. */
   public static int defaultDirection = 1;
}
