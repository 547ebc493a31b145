package unnamed;

/** An offer row: a name, its description, and the building kind it serves. */
public class OfferSlot extends DescribedMenuItem {
   /**
    * kind is the action run when the row is chosen.
    */
   public OfferSlot(String label, String description, OfferKind kind) {
      super(label, description, kind);
   }
}
