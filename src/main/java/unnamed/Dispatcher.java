package unnamed;

import java.io.IOException;

import main.GameMidlet;

/**
 * Sends move packets; the player goes to the point at once, as the others see it, and its
 * nameplate marks the tile.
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
         // Wire order: byte type, int x, int y, byte count, int value.
         message.out.writeByte(packet.type);
         message.out.writeInt(packet.x);
         message.out.writeInt(packet.y);
         message.out.writeByte(packet.count);
         message.out.writeInt(packet.value);
      } catch (IOException e) {
      }
      message.send();
      // The player moves locally at once, without waiting for a reply.
      GameMidlet.player.moveTo(packet.x, packet.y);
      // 12 is half of the 24-pixel tile, so the nameplate sits at the tile's centre.
      ScreenController.instance().nameplate = new NameplateSprite(GameMidlet.player.name, packet.x + 12, packet.y + 12);
   }
}
