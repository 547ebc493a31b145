/*
 * Shared static flags for requests that wait on a server reply. SetAngleAction sets giftPending
 * and TradeAction sets tradePending, then send their request and poll every 5 ms. They stop when
 * the reply handling clears the flag, or after 20 s, when they show the no-reply menu instead.
 */
package unnamed;

/** Flags a runner sets before a request and waits to see cleared by the server's reply. */
public class TaskFlags {
   public static boolean actionPending;
   public static boolean buyPending;
   public static boolean detailPending;
   /**
    * Cleared by the gift reply; SetAngleAction then compares the sent-items count to tell a gift
    * from a refusal.
    */
   public static boolean giftPending;
   public static boolean listPending;
   public static boolean menuPending;
   public static boolean movePending;
   public static boolean pendingBuild;
   public static boolean pendingCollect;
   public static boolean pendingFeed;
   public static boolean pendingHarvest;
   public static boolean pendingMove;
   public static boolean pendingRepair;
   public static boolean pendingSpeed;
   public static boolean pendingTrain;
   public static boolean pendingUpgrade;
   public static boolean rewardPending;
   public static boolean savePending;
   public static boolean tradePending;
   public static boolean updatePending;
   public static boolean usePending;
   public static boolean waitingHarvest;
   public static boolean waitingPlant;
   public static boolean waitingRemove;
   public static boolean waitingWater;
}
