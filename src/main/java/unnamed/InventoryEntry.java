package unnamed;

/** An entry of the player's inventory (GameMidlet.inventory). */
public class InventoryEntry {
   /**
    * The item id, a short as in the item table.
    */
   public short itemId;
}
