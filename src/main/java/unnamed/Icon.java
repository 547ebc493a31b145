package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An item's icon cut out of its icon sheet; id -1 marks an item that has no icon.
 */
public class Icon {
   /**
    * -1 when the item table lacks the item; image is then null.
    */
   public final short id;
   public final Image image;

   Icon(short id, Image image) {
      this.id = id;
      this.image = image;
   }
}
