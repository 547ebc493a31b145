/*
 * Every request takes a message from HelperUtil.getMessage, sets its command, writes its arguments
 * in a fixed order and sends it. That order is the payload layout, so it must stay unchanged. If a
 * write throws IOException, the error is ignored and the message is still sent.
 */
package unnamed;

import java.io.IOException;

/**
 * Requests that move between farms and read or use a player's inventory.
 */
public class Navigator {
   private static Navigator instance;

   public static Navigator getInstance() {
      if (instance == null) {
         instance = new Navigator();
      }
      return instance;
   }

   /**
    * Asks for the item's current stack in the bag.
    */
   public void openItem(short itemId, int arg) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.OPEN_ITEM);
      try {
         // The payload is a 2-byte item id followed by a 4-byte argument, 6 bytes in all.
         message.out.writeShort(itemId);
         message.out.writeInt(arg);
      } catch (IOException e) {
      }
      message.send();
   }

   public void requestItems(int playerId) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.REQUEST_ITEMS);
      try {
         message.out.writeInt(playerId);
      } catch (IOException e) {
      }
      message.send();
   }

   public void useItem(int itemId, int count) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.USE_BAG_ITEM);
      try {
         message.out.writeInt(itemId);
         message.out.writeInt(count);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * Goes to the farm of the player with this id.
    */
   public void navigate(int playerId, byte mode, int arg) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.VISIT);
      try {
         // The payload is a 4-byte player id, a 1-byte mode and a 4-byte argument, 9 bytes in all.
         message.out.writeInt(playerId);
         message.out.writeByte(mode);
         message.out.writeInt(arg);
      } catch (IOException e) {
      }
      message.send();
   }
}
