package unnamed;

/**
 * An item of the item table (ErrorLogger.getItem): its id, its category and its icon frame.
 */
public class ItemData {
   public short id;
   public int category;
   /**
    * Index into ErrorLogger.icons, as IconCache uses it.
    */
   public int iconIndex;
}
