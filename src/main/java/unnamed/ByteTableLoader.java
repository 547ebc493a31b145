package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The byte table of the mini-game: for each pattern image the server sent (its bytes), the
 * direction key (1 to 4) the player answered it with. While the table is loaded, answers are
 * learnt (recordByte) and known patterns are answered by themselves (playDecoded), and the chat
 * messenger runs. Built with true the action loads the table from its record store, with false
 * it saves and unloads it.
 */
public final class ByteTableLoader implements Action, Runnable {
   private static final String STORE = "bangmau";
   public static Hashtable byteTable;
   private static byte[][] current;
   private final boolean load;
   private final byte[] answers;

   public ByteTableLoader(boolean load) {
      this.load = load;
      this.answers = null;
   }

   private ByteTableLoader(byte[] answers) {
      this.load = false;
      this.answers = answers;
   }

   public final void execute() {
      if (this.load) {
         byteTable = read();
         MenuBuilder.startSession(true);
      } else {
         save(byteTable);
         byteTable = null;
         MenuBuilder.startSession(false);
      }
   }

   /**
    * Learns the answer to pattern index of the sequence last played.
    */
   public static void recordByte(int index, int direction) {
      if (byteTable != null && current != null && index < current.length && direction > 0) {
         byteTable.put(key(current[index], 0), new Byte((byte)direction));
      }
   }

   /**
    * Keeps the sequence for recordByte and, when the table knows every pattern of it, answers
    * them one by one on a new thread.
    */
   public static void playDecoded(byte[][] patterns) {
      current = patterns;
      if (byteTable == null) {
         return;
      }

      byte[] answers = new byte[patterns.length];
      for (int i = 0; i < patterns.length; ++i) {
         Byte answer;
         if ((answer = (Byte)byteTable.get(key(patterns[i], 0))) == null) {
            return;
         }
         answers[i] = answer.byteValue();
      }
      (new Thread(new ByteTableLoader(answers))).start();
   }

   /**
    * Plays the answers as the player's key steps, one every half second.
    */
   public final void run() {
      for (int i = 0; i < this.answers.length; ++i) {
         GameUtil.sleep(500);
         FarmScreen.getInstance().recordStep(this.answers[i]);
      }
   }

   /**
    * The bytes from start on as a key of the table, one char per byte.
    */
   private static String key(byte[] bytes, int start) {
      StringBuffer key = new StringBuffer(bytes.length);
      for (int i = start; i < bytes.length; ++i) {
         key.append((char)(bytes[i] & 0xff));
      }
      return key.toString();
   }

   /**
    * Each record is the answer byte followed by the pattern's bytes.
    */
   private static Hashtable read() {
      Hashtable table = new Hashtable();
      try {
         RecordStore store = RecordStore.openRecordStore(STORE, true);
         for (int id = 1; id < store.getNextRecordID(); ++id) {
            byte[] record;
            try {
               record = store.getRecord(id);
            } catch (RecordStoreException e) {
               continue;
            }
            table.put(key(record, 1), new Byte(record[0]));
         }
         store.closeRecordStore();
      } catch (RecordStoreException e) {
         ErrorLogger.logError(STORE);
      }
      return table;
   }

   private static void save(Hashtable table) {
      if (table == null) {
         return;
      }
      try {
         try {
            RecordStore.deleteRecordStore(STORE);
         } catch (RecordStoreException e) {
         }
         RecordStore store = RecordStore.openRecordStore(STORE, true);
         for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
            String key = (String)keys.nextElement();
            byte[] record = new byte[key.length() + 1];
            record[0] = ((Byte)table.get(key)).byteValue();
            for (int i = 0; i < key.length(); ++i) {
               record[i + 1] = (byte)key.charAt(i);
            }
            store.addRecord(record, 0, record.length);
         }
         store.closeRecordStore();
      } catch (RecordStoreException e) {
         ErrorLogger.logError(STORE);
      }
   }
}
