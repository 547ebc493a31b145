package unnamed;

/**
 * One part of a player's look (hair, shirt, ...), by its art id.
 */
public class BodyPart {
   public final short id;

   public BodyPart(short id) {
      this.id = id;
   }
}
