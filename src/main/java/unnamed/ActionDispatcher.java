/*
 * Sends a numbered game action as an ACTION request whose payload is two ints, the action id then
 * its argument, through one lazily created shared instance.
 */
package unnamed;

import java.io.IOException;

/**
 * Sends numbered game actions.
 */
public class ActionDispatcher {
   private static ActionDispatcher instance;

   public static ActionDispatcher getInstance() {
      if (instance == null) {
         instance = new ActionDispatcher();
      }
      return instance;
   }

   public void dispatch(int actionId, int arg) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.ACTION);
      try {
         // The id is written before the argument; any reader of this request depends on that
         // order.
         message.out.writeInt(actionId);
         message.out.writeInt(arg);
      } catch (IOException e) {
      }
      message.send();
   }
}
