package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request to the server: a command byte and the payload the caller writes into out.
 */
public class OutgoingMessage {
   public byte command;
   private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
   /**
    * The caller's payload builds up in buffer until it is sent.
    */
   public final DataOutputStream out = new DataOutputStream(this.buffer);

   public void setCommand(byte command) {
      this.command = command;
   }

   public byte[] getPayload() {
      // A copy of everything written so far.
      return this.buffer.toByteArray();
   }

   public void send() {
      Session.getInstance().send(this);
   }

   /**
    * Leaves the mini-game round.
    */
   public void sendLeaveRound() {
      // No payload, only the command.
      this.setCommand(ActionSender.ROUND_LEAVE);
      this.send();
   }

   /**
    * Sends the keys entered for the round: a byte count, then one byte per key.
    */
   public void sendPattern(byte[] pattern) {
      try {
         this.setCommand(ActionSender.ROUND_PATTERN);
         // The count is one byte, so only the low 8 bits of the length go out: 300 keys send a
         // count of 44.
         this.out.writeByte(pattern.length);
         this.out.write(pattern);
         this.send();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
