package unnamed;

/**
 * Where an item icon sits in its icon sheet (ErrorLogger.getIconSheet), in unscaled pixels.
 */
public class IconFrame {
   /**
    * Which icon sheet; x, y, width and height cut the icon out of it.
    */
   public int sheetIndex;
   public int x;
   public int y;
   public int width;
   public int height;
}
