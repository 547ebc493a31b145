package unnamed;

import java.util.Hashtable;

/**
 * Item icons by item id, made once from the icons of ErrorLogger and kept.
 */
public class IconCache {
   private static final Hashtable icons = new Hashtable();

   /**
    * The icon of the item; an item the item table doesn't hold gets an icon with id -1 and no
    * image.
    */
   public static Icon get(short itemId) {
      // Hashtable needs an object key, so the id is boxed.
      final Integer key = new Integer(itemId);
      Icon icon = (Icon)icons.get(key);
      if (icon == null) {
         final ItemData item = ErrorLogger.getItem(itemId);
         if (item == null) {
            icon = new Icon((short)-1, null);
         }
         else {
            // The cached icon keeps the image ErrorLogger.icons held at the first lookup.
            icon = new Icon(itemId, ErrorLogger.icons[item.iconIndex]);
         }
         // Misses are cached too, so an unknown id is looked up in the item table only once.
         icons.put(key, icon);
      }
      return icon;
   }
}
