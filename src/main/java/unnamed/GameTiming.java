package unnamed;

/**
 * The timeout in seconds set on the light settings form; MenuBuilder reads the saved value back
 * at start.
 */
public final class GameTiming {
   /**
    * Default used until the saved value is read.
    */
   public static long timeoutSeconds = 40L;
}
