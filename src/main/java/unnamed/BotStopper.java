package unnamed;

import java.io.IOException;

import main.Alerts;

/**
 * Holds the listener that receives the server's messages, and pauses the automatic modes while
 * the server runs a check on the player (command 54) until it ends (command 55).
 */
public class BotStopper {
   private static BotStopper instance;
   public MessageListener listener;

   public static BotStopper getInstance() {
      if (instance == null) {
         instance = new BotStopper();
      }
      return instance;
   }

   /**
    * Reads the check's text, pauses the automatic modes and shows the text.
    */
   public static void handleStart(Message message) throws IOException {
      String text = message.getStream().readUTF();
      GameConfig.paused = true;
      Alerts.showMessage(text);
   }

   /**
    * The check is over: the automatic modes go on.
    */
   public static void handleStop(Message message) {
      GameConfig.paused = false;
   }
}
