package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.lcdui.Image;

/**
 * The open archive: a folder of the resources whose entries are PNG images (name.png) and texts.
 * One archive is open at a time, from loadArchive to dispose.
 */
public final class ImageArchive {
   /**
    * Null while no archive is open; lookups then ask for "null/name".
    */
   private static String folder;

   public static void loadArchive(String name) {
      folder = name;
   }

   /**
    * The image entry name.png of the open archive, or null when it has none.
    */
   public static Image getImage(String name) {
      try {
         // A missing image raises IOException, which is returned as null.
         return Image.createImage(folder + "/" + name + ".png");
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * The text entry of the open archive (UTF-8), or null when it has none.
    */
   public static String readTextEntry(String name) {
      InputStream in = ImageArchive.class.getResourceAsStream(folder + "/" + name);
      if (in == null) {
         return null;
      }

      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buffer = new byte[256];
         int n;
         // read gives -1 at the end; 0 is taken as the end too.
         while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
         }
         in.close();
         // Bytes are joined before decoding, so a UTF-8 character split across two 256-byte reads
         // stays whole.
         return new String(out.toByteArray(), "UTF-8");
      } catch (UnsupportedEncodingException e) {
         return null;
      } catch (IOException e) {
         return null;
      }
   }

   public static void dispose() {
      folder = null;
   }
}
