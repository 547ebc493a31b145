package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server. Each frame is a command byte, an int length and the payload;
 * a reader thread hands every incoming message to BotStopper's listener.
 */
public class Session implements Runnable {
   /**
    * There is one connection for the whole program.
    */
   private static Session instance;
   private StreamConnection connection;
   private DataInputStream in;
   private DataOutputStream out;
   private boolean connected;
   public int onlineCount;
   // options the server sends on entering the game; flags[1] == 1 hides the nameplates
   public byte[] flags = new byte[2];

   public static Session getInstance() {
      if (instance == null) {
         instance = new Session();
      }
      return instance;
   }

   public boolean isConnected() {
      return this.connected;
   }

   /**
    * Closes any open connection, dials socket://host:port and starts the reader.
    */
   public synchronized void open(String host, String port) throws IOException {
      // Closing first makes the old reader's stream fail, so that reader ends.
      this.close();
      this.connection = (StreamConnection)Connector.open("socket://" + host + ":" + port);
      this.out = this.connection.openDataOutputStream();
      this.in = this.connection.openDataInputStream();
      // Connected is set before the reader starts, so send works as soon as open returns.
      this.connected = true;
      new Thread(this).start();
   }

   /**
    * Synchronized so that frames sent from different threads never interleave.
    */
   public synchronized void send(OutgoingMessage message) {
      if (!this.connected) {
         return;
      }
      try {
         byte[] payload = message.getPayload();
         this.out.writeByte(message.command);
         this.out.writeInt(payload.length);
         this.out.write(payload);
         this.out.flush();
      } catch (IOException e) {
         // After a write failure the connection is closed, and later sends are dropped without
         // error.
         this.close();
      }
   }

   public void run() {
      // The stream is kept locally so this reader can tell whether open has since replaced the
      // connection.
      DataInputStream stream = this.in;
      try {
         while (true) {
            byte command = stream.readByte();
            byte[] payload = new byte[stream.readInt()];
            stream.readFully(payload);
            // The listener runs on the reader thread, so a slow handler delays the next frame.
            BotStopper.getInstance().listener.onMessage(new Message(command, payload));
         }
      } catch (IOException e) {
      }
      // A reader of an older connection ends without touching the current one (open holds the lock).
      synchronized (this) {
         if (stream == this.in) {
            this.close();
         }
      }
   }

   /**
    * Ends the connection; the game state becomes -1 (logged out).
    */
   public synchronized void close() {
      // Closing twice is harmless: the second call leaves the state alone.
      if (!this.connected) {
         return;
      }
      this.connected = false;
      try {
         this.in.close();
         this.out.close();
         this.connection.close();
      } catch (IOException e) {
      }
      // The login and round loops treat -1 as logged out.
      GameStatus.state = -1;
   }
}
