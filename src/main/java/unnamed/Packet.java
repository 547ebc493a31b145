package unnamed;

/**
 * A move request: its type, the target point in pixels, a count and a value.
 */
public class Packet {
   /**
    * All fields are fixed once built; x and y are pixels, not tile numbers.
    */
   public final int type;
   public final int x;
   public final int y;
   public final int count;
   public final int value;

   public Packet(int type, int x, int y, int count, int value) {
      this.type = type;
      this.x = x;
      this.y = y;
      this.count = count;
      this.value = value;
   }
}
