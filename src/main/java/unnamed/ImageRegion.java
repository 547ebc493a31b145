package unnamed;

/**
 * A rectangle of one of DataTables.images, in unscaled pixels.
 */
public class ImageRegion {
   /**
    * Index into DataTables.images; the other fields cut the rectangle out of it.
    */
   public int imageIndex;
   public int x;
   public int y;
   public int width;
   public int height;
}
