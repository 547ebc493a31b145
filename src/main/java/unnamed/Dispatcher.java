package unnamed;

import java.io.IOException;

/**
 * Sends move packets.
 */
public class Dispatcher {
   private static Dispatcher instance;

   public static Dispatcher instance() {
      if (instance == null) {
         instance = new Dispatcher();
      }
      return instance;
   }

   public void send(Packet packet) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.MOVE);
      try {
         message.out.writeByte(packet.type);
         message.out.writeInt(packet.x);
         message.out.writeInt(packet.y);
         message.out.writeByte(packet.count);
         message.out.writeInt(packet.value);
      } catch (IOException e) {
      }
      message.send();
   }
}
