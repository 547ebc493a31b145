package unnamed;

/** A produce that can be sold: the item and its name. */
public class Product {
   /**
    * The item id also picks the icon shown by ProductMenuItem.
    */
   public int itemId;
   public String name;
}
