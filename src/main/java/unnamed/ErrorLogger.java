package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Logs unreadable saved values, and holds the item data read from the data archive by
 * ArchiveLoader: each item's category, icon and lock flag, and the icons cut out of their sheets.
 */
public final class ErrorLogger {
   private static ItemData[] items = new ItemData[0];
   private static TargetInfo[] targets = new TargetInfo[0];
   private static SpriteSheet[] iconSheets = new SpriteSheet[0];
   public static IconFrame[] iconFrames = new IconFrame[0];
   /** The icon of each icon frame, cut out of its sheet. */
   public static Image[] icons = new Image[0];

   /**
    * Reports a saved value (by its key) that could not be read or written.
    */
   public static void logError(String key) {
      // Only printed to standard output; nothing is stored or shown.
      System.out.println("error: " + key);
   }

   /**
    * Reads icons.txt and items.txt of the open archive and the icon sheets icons0.png,
    * icons1.png, ... that the icon frames name.
    */
   static void load() {
      // sheet;x;y;width;height
      String[][] rows = DataTables.rows("icons.txt");
      IconFrame[] frames = new IconFrame[rows.length];
      int sheetCount = 0;
      for (int i = 0; i < rows.length; ++i) {
         IconFrame frame = frames[i] = new IconFrame();
         frame.sheetIndex = Integer.parseInt(rows[i][0]);
         frame.x = Integer.parseInt(rows[i][1]);
         frame.y = Integer.parseInt(rows[i][2]);
         frame.width = Integer.parseInt(rows[i][3]);
         frame.height = Integer.parseInt(rows[i][4]);
         // As in DataTables, the sheet count is one past the highest sheet index named.
         if (frame.sheetIndex >= sheetCount) {
            sheetCount = frame.sheetIndex + 1;
         }
      }

      SpriteSheet[] sheets = new SpriteSheet[sheetCount];
      for (int i = 0; i < sheetCount; ++i) {
         SpriteSheet sheet = sheets[i] = new SpriteSheet();
         sheet.image = ImageArchive.getImage("icons" + i);
         // The frame size is the whole image, so each sheet counts as a single frame.
         sheet.frameWidth = sheet.image.getWidth();
         sheet.frameHeight = sheet.image.getHeight();
      }

      int scale = UiComponent.scale;
      Image[] iconImages = new Image[frames.length];
      for (int i = 0; i < frames.length; ++i) {
         IconFrame frame = frames[i];
         // The icon is cut at screen scale. With scale 2, a 16x16 frame at 32,0 cuts 32x32 at
         // 64,0. A frame reaching past its sheet throws IllegalArgumentException.
         iconImages[i] = Image.createImage(sheets[frame.sheetIndex].image, frame.x * scale, frame.y * scale, frame.width * scale, frame.height * scale, 0);
      }

      // id;name;category;icon;price;second price;frame;locked
      rows = DataTables.rows("items.txt");
      ItemData[] itemTable = new ItemData[rows.length];
      TargetInfo[] targetTable = new TargetInfo[rows.length];
      for (int i = 0; i < rows.length; ++i) {
         ItemData item = itemTable[i] = new ItemData();
         item.id = Short.parseShort(rows[i][0]);
         item.category = Integer.parseInt(rows[i][2]);
         item.iconIndex = Integer.parseInt(rows[i][3]);
         targetTable[i] = new TargetInfo();
         targetTable[i].locked = Integer.parseInt(rows[i][7]);
      }

      // Swapped in only after everything has parsed, so a failure keeps the old tables.
      iconSheets = sheets;
      iconFrames = frames;
      icons = iconImages;
      items = itemTable;
      targets = targetTable;
   }

   public static SpriteSheet getIconSheet(int index) {
      return iconSheets[index];
   }

   /**
    * The item of the item table, or null when the table has none.
    */
   public static ItemData getItem(short id) {
      // First match wins with duplicate ids.
      for (int i = 0; i < items.length; ++i) {
         if (items[i].id == id) {
            return items[i];
         }
      }
      return null;
   }

   /**
    * The lock state of the item; an item the table doesn't hold is not locked.
    */
   public static TargetInfo lookup(int id) {
      // targets runs parallel to items: the same index holds the same item.
      for (int i = 0; i < items.length; ++i) {
         if (items[i].id == id) {
            return targets[i];
         }
      }
      // A fresh record on each miss. Its lock value stays at the int default 0, which isLocked
      // treats as not locked.
      return new TargetInfo();
   }

   public static boolean isLocked(int locked) {
      return locked != 0;
   }

   /**
    * The icon frame of the item, or -1 for an item the item table doesn't hold.
    */
   public static short iconIndex(short id) {
      ItemData item = getItem(id);
      return (short)(item != null ? item.iconIndex : -1);
   }

   /**
    * Draws the icon of the icon frame at x, y with the anchor; -1 draws none.
    */
   public static void drawIcon(Graphics graphics, short iconIndex, int x, int y, int anchor) {
      // Any negative index, not only -1, draws nothing.
      if (iconIndex >= 0) {
         graphics.drawImage(icons[iconIndex], x, y, anchor);
      }
   }
}
