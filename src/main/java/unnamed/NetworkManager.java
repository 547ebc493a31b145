package unnamed;

/**
 * The client's tag (hex-digit text, decoded by GameUtil) and the flags the care runners wait on.
 */
public class NetworkManager {
   public static final byte[] encodedTag = new byte[]{52, 67, 54, 70, 54, 57, 50, 48, 54, 68, 54, 49, 50, 49};
   // set before item 121 is used on a building, cleared by the reply
   public static boolean m_fertilizerResult;
   // set before item 122 is used on a building, cleared by the reply
   public static boolean m_harvestResult;
   // set before item 120 is used on a building, cleared by the reply
   public static boolean m_waterResult;
}
