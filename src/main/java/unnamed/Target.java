package unnamed;

/** What a trade is aimed at: an item id. */
public class Target {
   /**
    * TradeAction sends this id cast to short, so it must fit in 16 bits.
    */
   public int id;
}
