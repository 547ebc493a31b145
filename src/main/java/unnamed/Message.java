package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * A message from the server: its command byte and a stream over its payload.
 */
public class Message {
   public final byte command;
   private final DataInputStream stream;

   public Message(byte command, byte[] payload) {
      this.command = command;
      // Readers must take the fields in the order they were sent.
      this.stream = new DataInputStream(new ByteArrayInputStream(payload));
   }

   /**
    * The same stream on every call, so each read continues where the last one stopped.
    */
   public DataInputStream getStream() {
      return this.stream;
   }
}
