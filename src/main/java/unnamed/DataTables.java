package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The item table (SpriteFrame records: name, id, prices, frame) and the art it is drawn with:
 * images, regions of those images, and frames made of regions. Read from the data archive by
 * ArchiveLoader.
 */
public final class DataTables {
   public static SpriteFrame[] itemTable = new SpriteFrame[0];
   public static Image[] images = new Image[0];
   public static ImageRegion[] regions = new ImageRegion[0];
   /** Each frame lists the regions drawn one over the other. */
   public static short[][] frames = new short[0][];

   /**
    * Reads items.txt, regions.txt and frames.txt of the open archive and the images img0.png,
    * img1.png, ... that the regions name.
    */
   static void load() {
      // Regions are read first because the number of images to load comes from the highest image
      // index they name.
      String[][] rows = rows("regions.txt");
      ImageRegion[] regionTable = new ImageRegion[rows.length];
      int imageCount = 0;
      for (int i = 0; i < rows.length; ++i) {
         ImageRegion region = regionTable[i] = new ImageRegion();
         region.imageIndex = Integer.parseInt(rows[i][0]);
         region.x = Integer.parseInt(rows[i][1]);
         region.y = Integer.parseInt(rows[i][2]);
         region.width = Integer.parseInt(rows[i][3]);
         region.height = Integer.parseInt(rows[i][4]);
         // The image count is one past the highest index named. For example, regions naming images
         // 0 and 3 load img0 to img3: four images, including the unnamed 1 and 2.
         if (region.imageIndex >= imageCount) {
            imageCount = region.imageIndex + 1;
         }
      }

      Image[] imageTable = new Image[imageCount];
      for (int i = 0; i < imageCount; ++i) {
         imageTable[i] = ImageArchive.getImage("img" + i);
      }

      rows = rows("frames.txt");
      short[][] frameTable = new short[rows.length][];
      for (int i = 0; i < rows.length; ++i) {
         frameTable[i] = new short[rows[i].length];
         for (int j = 0; j < rows[i].length; ++j) {
            frameTable[i][j] = Short.parseShort(rows[i][j]);
         }
      }

      // id;name;category;icon;price;second price;frame
      rows = rows("items.txt");
      SpriteFrame[] items = new SpriteFrame[rows.length];
      for (int i = 0; i < rows.length; ++i) {
         SpriteFrame item = items[i] = new SpriteFrame();
         item.frameId = Short.parseShort(rows[i][0]);
         item.name = rows[i][1];
         item.type = Short.parseShort(rows[i][2]);
         // Columns 4 and 5 (the two prices) go into offset. Column 3, the icon, is not read here.
         item.offset[0] = Short.parseShort(rows[i][4]);
         item.offset[1] = Short.parseShort(rows[i][5]);
         item.frameIndices = new short[] {Short.parseShort(rows[i][6])};
      }

      // The tables are replaced only after all three files have parsed. A bad number or a short
      // row throws before this point and leaves the previous tables in use.
      images = imageTable;
      regions = regionTable;
      frames = frameTable;
      itemTable = items;
   }

   /**
    * The record of the item, or null when the table has none.
    */
   public static SpriteFrame findFrame(int itemId) {
      // Linear search: with duplicate ids the first row wins.
      for (int i = 0; i < itemTable.length; ++i) {
         if (itemTable[i].frameId == itemId) {
            return itemTable[i];
         }
      }
      return null;
   }

   /**
    * Draws the regions of the frame at x, y with the anchor, scaled like SpriteFrame.draw.
    */
   public static void drawFrame(Graphics graphics, short frame, int x, int y, int anchor) {
      // The frame index is not checked; one outside frames throws ArrayIndexOutOfBoundsException.
      // Regions are drawn in list order, so later ones cover earlier ones.
      for (int i = 0; i < frames[frame].length; ++i) {
         ImageRegion region = regions[frames[frame][i]];
         // Region coordinates are stored unscaled and multiplied here. With scale 2, a 10x10
         // region at 5,5 cuts 20x20 at 10,10. Transform 0 draws the region unrotated.
         graphics.drawRegion(images[region.imageIndex], region.x * UiComponent.scale, region.y * UiComponent.scale, region.width * UiComponent.scale, region.height * UiComponent.scale, 0, x, y, anchor);
      }
   }

   /**
    * The lines of a text entry of the open archive split into ";" fields; empty lines and lines
    * starting with "#" are skipped.
    */
   static String[][] rows(String entry) {
      String text = ImageArchive.readTextEntry(entry);
      Vector rows = new Vector();
      // A missing entry (null text) gives an empty table rather than an error.
      if (text != null) {
         // "\r" is stripped so that CRLF files split on "\n" alone.
         String[] lines = GameUtil.split(GameUtil.replaceAll(text, "\r", ""), "\n");
         for (int i = 0; i < lines.length; ++i) {
            if (lines[i].length() > 0 && !lines[i].startsWith("#")) {
               rows.addElement(GameUtil.split(lines[i], ";"));
            }
         }
      }
      String[][] result = new String[rows.size()][];
      rows.copyInto(result);
      return result;
   }
}
