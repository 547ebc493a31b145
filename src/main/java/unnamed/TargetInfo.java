package unnamed;

/** What is known of a trade target: its lock state. */
public class TargetInfo {
   /**
    * The lock state is kept as an int rather than a boolean.
    */
   public int locked;
}
