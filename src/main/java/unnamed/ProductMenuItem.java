package unnamed;

/**
 * Menu entry for a produce in the bag, drawn with the produce's icon before its label.
 */
public class ProductMenuItem extends IconMenuItem {
   public ProductMenuItem(String label, Action action, Product product) {
      // The item id is narrowed to short, so ids beyond the short range wrap around.
      super(label, action, ErrorLogger.iconIndex((short)product.itemId));
   }
}
