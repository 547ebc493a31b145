package unnamed;

/** One building of the farm: its slot, type, place on screen and what it asks for. */
public class BuildingTask {
   /** Slot number the server knows the building by. */
   public int slot;
   /** Building type (50 to 56 are fed with an item). */
   public int buildingType;
   public int x;
   public int y;
   /** The building can be fed. */
   public boolean ready;
   /** [0]: asks for item 121, [1]: asks for item 120. */
   public boolean[] upgradeFlags = new boolean[2];
   /** Seconds since production started. */
   public int elapsed;
   /** Production, 0 to 100. */
   public int progress;
   /** Text shown above the building after a request. */
   public Badge badge;
}
