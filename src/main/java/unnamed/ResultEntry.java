package unnamed;

/**
 * One player's line in the mini-game results: place, outcome, score and the item won.
 */
public class ResultEntry {
   /**
    * All fields are fixed once built, and rank and outcome are single bytes.
    */
   public final Player player;
   public final byte rank;
   public final byte outcome;
   public final int score;
   public final short itemId;

   public ResultEntry(Player player, byte rank, byte outcome, int score, short itemId) {
      this.player = player;
      this.rank = rank;
      this.outcome = outcome;
      this.score = score;
      this.itemId = itemId;
   }
}
