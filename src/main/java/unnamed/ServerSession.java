package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import main.Alerts;

/**
 * The log-in: opens the connection and sends the login request with the login screen's account
 * and password. The server's answer (entering the game) is read by PacketHandlerBase.
 */
public class ServerSession {
   public static ServerSession cachedSession;

   public static ServerSession getInstance() {
      if (cachedSession == null) {
         cachedSession = new ServerSession();
      }
      return cachedSession;
   }

   /**
    * Dials host:port and logs in on the server with the given index (-1: the default one); the
    * extra fields go with the request as key/value pairs.
    */
   public void connect(Hashtable fields, String host, String port, byte serverIndex) {
      try {
         // open closes any previous connection before dialling.
         Session.getInstance().open(host, port);
      } catch (IOException e) {
         Alerts.showMessage("Không kết nối được máy chủ!");
         // When the dial fails, nothing is sent.
         return;
      }
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.LOGIN);
      try {
         message.out.writeUTF(ContextHolder.getInstance().usernameField.getText());
         message.out.writeUTF(ContextHolder.getInstance().passwordField.getText());
         message.out.writeByte(serverIndex);
         // The field count is one byte, so at most 255 pairs can be counted.
         message.out.writeByte(fields.size());
         // Hashtable order is not fixed, so pairs go in enumeration order with each key followed
         // by its value.
         for (Enumeration keys = fields.keys(); keys.hasMoreElements();) {
            String key = (String)keys.nextElement();
            message.out.writeUTF(key);
            message.out.writeUTF((String)fields.get(key));
         }
      } catch (IOException e) {
      }
      message.send();
   }

   /**
    * Sends a session action; action 0 asks for the game state again.
    */
   public void handleAction(int action, int arg) {
      OutgoingMessage message = HelperUtil.getMessage();
      message.setCommand(ActionSender.SESSION_ACTION);
      try {
         // The action is sent as one byte and the argument as an int.
         message.out.writeByte(action);
         message.out.writeInt(arg);
      } catch (IOException e) {
      }
      message.send();
   }
}
