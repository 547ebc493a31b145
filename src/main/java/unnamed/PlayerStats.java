package unnamed;

/** A player's numbers: level, experience and the stat bars, and the gold held. */
public class PlayerStats {
   /**
    * A plain holder whose fields stay 0 until they are set.
    */
   public int level;
   public int experience;
   public int attack;
   public int defense;
   public int speed;
   public int health;
   public int luck;
   public int gold;
}
