package unnamed;

import java.util.Vector;

/** A bag entry: an item id and how many are held. */
public class ItemStack {
   public int itemId;
   public int count;
   /**
    * labels[0] holds the other player's id in history entries.
    */
   public int iconIndex;
   public String[] labels;
   public String message;

   /** The entry for itemId in the list, or null. */
   public static ItemStack find(Vector list, int itemId) {
      // A linear scan; with duplicate ids the first stack wins.
      for (int i = 0; i < list.size(); ++i) {
         ItemStack stack = (ItemStack)list.elementAt(i);
         if (stack.itemId == itemId) {
            return stack;
         }
      }
      return null;
   }
}
