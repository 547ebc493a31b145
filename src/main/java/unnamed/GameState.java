package unnamed;

import java.util.Vector;

import main.Alerts;

/** The farm on show: its owner, plots, buildings, the bag, the seed bag and the shop. */
public class GameState {
   /** Id of the farm's owner; every farm request names it. */
   public static int ownerId;
   /** Owner's numbers (gold...). */
   public static PlayerStats player = new PlayerStats();
   /** Plots (TaskRecord), by server index. */
   public static Vector tasks = new Vector();
   /** Buildings (BuildingTask). */
   public static Vector buildings = new Vector();
   /** Bag: tools and produce (ItemStack). */
   public static Vector bagItems = new Vector();
   /** Seeds held (ItemStack). */
   public static Vector seeds = new Vector();
   /** Shop price list (ShopItem). */
   public static Vector shopItems = new Vector();
   /** Produce that can be sold (Product), by item id. */
   private static Vector products = new Vector();

   public static Vector getSeeds() {
      return seeds;
   }

   public static ShopItem findShopItem(int itemId) {
      for (int i = 0; i < shopItems.size(); ++i) {
         ShopItem item = (ShopItem)shopItems.elementAt(i);
         // First match wins; null when the shop lists no such item.
         if (item.itemId == itemId) {
            return item;
         }
      }
      return null;
   }

   /** The produce entry for itemId, made on first ask with its name from the item table. */
   public static Product getProduct(int itemId) {
      for (int i = 0; i < products.size(); ++i) {
         Product product = (Product)products.elementAt(i);
         if (product.itemId == itemId) {
            return product;
         }
      }
      Product product = new Product();
      product.itemId = itemId;
      SpriteFrame frame = DataTables.findFrame(itemId);
      // Without a table entry the name is the id as text, such as "2135".
      product.name = frame != null ? frame.name : String.valueOf(itemId);
      // Cached: the entry and its name persist for later calls, even after the item table is
      // reloaded.
      products.addElement(product);
      return product;
   }

   /** Shows the offer slots as a menu. */
   public static void setOffers(Vector offers) {
      showMenu(offers);
   }

   /** Shows a list of menu items with a back entry. */
   public static void showMenu(Vector menu) {
      // The back entry is added to the caller's Vector, so passing the same Vector twice adds it
      // twice.
      menu.addElement(Alerts.backItem);
      Alerts.showMenu("", menu);
   }
}
