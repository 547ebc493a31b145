package unnamed;

/** A shop entry: the item and its price (0 or less: paid in the second currency). */
public class ShopItem {
   public int itemId;
   /**
    * The sign picks the currency: 0 or a negative price is paid in the second currency.
    */
   public int price;
}
