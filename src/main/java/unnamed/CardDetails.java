package unnamed;

/** A card with its level known. */
public class CardDetails extends Card {
   public int level;
}
