package unnamed;

/**
 * A point on the map.
 */
public class Position {
   /**
    * The fields are mutable, so everyone holding the same Position sees a change.
    */
   public int x;
   public int y;

   public Position(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
