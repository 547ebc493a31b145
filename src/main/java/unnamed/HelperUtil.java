package unnamed;

import java.io.IOException;

/**
 * Chat lines, room commands and farm reloads; getMessage gives a fresh request to fill.
 */
public class HelperUtil {
   private static HelperUtil instance;

   public static HelperUtil getInstance() {
      if (instance == null) {
         instance = new HelperUtil();
      }
      return instance;
   }

   public static OutgoingMessage getMessage() {
      // A new message every call, so no two senders share one buffer.
      return new OutgoingMessage();
   }

   /**
    * A chat line in the room; counted in AutoChatTask.sentCount (the auto chat is offered after one).
    */
   public void sendText(String text) {
      // Counted before sending, even if the write then fails.
      ++AutoChatTask.sentCount;
      this.sendLine(ActionSender.CHAT, text);
   }

   /**
    * A line posted to every player.
    */
   public void post(String text) {
      this.sendLine(ActionSender.POST, text);
   }

   private void sendLine(byte command, String text) {
      OutgoingMessage message = getMessage();
      message.setCommand(command);
      try {
         message.out.writeUTF(text);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * The chat room's game command with the count of lines sent and the chosen mode.
    */
   public void sendCommand(int count, int arg, int mode) {
      OutgoingMessage message = getMessage();
      message.setCommand(ActionSender.ROOM_COMMAND);
      try {
         // Wire order: int count, int arg, byte mode.
         message.out.writeInt(count);
         message.out.writeInt(arg);
         message.out.writeByte(mode);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * Asks for the farm and the bag again.
    */
   public void reload() {
      OutgoingMessage message = getMessage();
      message.setCommand(ActionSender.RELOAD);
      // The command alone, with no body.
      message.send();
   }
}
