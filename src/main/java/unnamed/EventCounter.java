package unnamed;

/** Uses left of the two event items (2135, 2136), and the flag of an event notice. */
public class EventCounter {
   public static int firstEventCount;
   public static int secondEventCount;
   public static boolean flagged;
}
