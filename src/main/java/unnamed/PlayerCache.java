package unnamed;

import java.util.Vector;

/**
 * Players met earlier that are no longer on the map (Player), looked up when a round's result
 * names one of them.
 */
public class PlayerCache {
   /**
    * Holds Player objects. The list is static, so every screen shares it.
    */
   public static Vector players = new Vector();
}
