package unnamed;

import java.io.IOException;

/**
 * Builds and sends the client's requests. Every request command is named here; the payload of
 * each is written in the order given in its method.
 */
public class ActionSender {
   public static final byte LOGIN = 1;           // account, password, server index, extra fields
   public static final byte SESSION_ACTION = 2;  // a session action (0: send the game state again)
   public static final byte BUY_ITEM = 3;        // buy a number of one item
   public static final byte USE_ITEM = 4;        // use a bag item on a plot or a building
   public static final byte SET_PLOT = 5;        // plant a seed in a plot, or clear it (-1)
   public static final byte REMOVE = 6;          // clear a ripe plot
   public static final byte COLLECT = 7;         // collect a ripe plot
   public static final byte RELOAD = 8;          // send the farm and the bag again
   public static final byte CHAT = 9;            // a chat line in the room
   public static final byte POST = 10;           // a line posted to every player
   public static final byte ROOM_COMMAND = 11;   // the chat room's game command
   public static final byte OPEN_ITEM = 12;      // ask for an item's current stack
   public static final byte REQUEST_ITEMS = 13;  // ask for a player's inventory
   public static final byte USE_BAG_ITEM = 14;   // use inventory items
   public static final byte VISIT = 15;          // go to a player's farm
   public static final byte ACTION = 16;         // a numbered game action
   public static final byte MOVE = 17;           // move to a point of the map
   public static final byte ROUND_PATTERN = 18;  // the keys entered in a mini-game round
   public static final byte ROUND_LEAVE = 19;    // leave the mini-game round
   public static final byte ROUND_JOIN = 82;     // join a mini-game round (FarmScreen)
   public static final byte ROUND_SPOT = 86;     // take a spot in the mini-game (FarmScreen)
   public static final byte TRADE = 20;          // an item to a player (mode 0 trade, 1 gift) or to the shop (2 sell)
   public static final byte CLAIM_BONUS = 21;    // take the farm's resource bonus

   private static ActionSender instance;

   public static ActionSender getInstance() {
      if (instance == null) {
         instance = new ActionSender();
      }
      return instance;
   }

   /**
    * Currency 1 pays in gold, 2 in the other currency.
    */
   public void buyItem(short itemId, byte count, int currency) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(BUY_ITEM);
      try {
         message.out.writeShort(itemId);
         message.out.writeByte(count);
         message.out.writeByte(currency);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * The target is a plot index for items 100, 111, 123 and 124, a building slot for items 116
    * to 122.
    */
   public void useItem(int farmId, int target, int itemId) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(USE_ITEM);
      try {
         message.out.writeInt(farmId);
         message.out.writeInt(target);
         message.out.writeInt(itemId);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * A seed id of -1 clears the plot.
    */
   public void setPlot(int farmId, int plotIndex, int seedId) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(SET_PLOT);
      try {
         message.out.writeInt(farmId);
         message.out.writeInt(plotIndex);
         message.out.writeInt(seedId);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * Remove and collect share the same payload and differ only in the command.
    */
   public void sendRemove(int farmId, int plotIndex) {
      this.sendPlotRequest(REMOVE, farmId, plotIndex);
   }

   public void sendCollect(int farmId, int plotIndex) {
      this.sendPlotRequest(COLLECT, farmId, plotIndex);
   }

   /**
    * Mode 0 trades and 1 gives count of the item to the player; mode 2 sells it to the shop
    * (player 0).
    */
   public void trade(int mode, int playerId, short itemId, int count) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(TRADE);
      try {
         message.out.writeByte(mode);
         message.out.writeInt(playerId);
         message.out.writeShort(itemId);
         message.out.writeInt(count);
      } catch (IOException e) {
      }
      message.send();
   }

   public void claimBonus(int farmId) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(CLAIM_BONUS);
      try {
         message.out.writeInt(farmId);
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * Payload: farm id, then plot index, each a 4-byte int.
    */
   private void sendPlotRequest(byte command, int farmId, int plotIndex) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(command);
      try {
         message.out.writeInt(farmId);
         message.out.writeInt(plotIndex);
      } catch (IOException e) {
      }
      message.send();
   }
}
