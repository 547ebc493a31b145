package unnamed;

/**
 * Receives every message the connection reads.
 */
public interface MessageListener {
   /**
    * Called for every message read, whatever its command.
    */
   void onMessage(Message message);
}
