package unnamed;

/**
 * One step of the key schedule: the key to press and the wait since the previous press.
 */
public final class ScheduleEntry {
   public final int keyCode;
   /**
    * The delay is in milliseconds, counted from the previous press and not from the start of the
    * schedule.
    */
   public final long intervalMillis;

   public ScheduleEntry(int keyCode, long intervalMillis) {
      this.keyCode = keyCode;
      this.intervalMillis = intervalMillis;
   }
}
