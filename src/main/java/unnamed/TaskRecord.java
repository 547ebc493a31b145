package unnamed;

/** One plot of the farm: its cell on the tile map, its state and the crop growing in it. */
public class TaskRecord {
   /** Cell on the tile map (GameStatus.tiles[row * GameStatus.mapColumns + column]). */
   public int row;
   /**
    * The tile index is row * mapColumns + column. Row 2, column 3 on a 10-column map is tile 23,
    * and a column at or past mapColumns would land in the next row.
    */
   public int column;
   /** Plot state; 5 is the state the runners collect or remove, 6 and above are not tended. */
   public int state;
   /** Soil kind; kind 2 takes tile codes 120/123, the others 34/37. */
   public int cropKind;
   /** Tile code the plot shows on the map. */
   public int taskCode;
   public boolean pending;
   /** The plot asks for item 123. */
   public boolean needsFeed;
   /** The plot asks for item 124. */
   public boolean needsWater;
   /** Crop planted, -1 when none. */
   public int cropId = -1;
   /** Seconds since planting. */
   public int elapsed;
   /** Growth, 0 to 100. */
   public int progress;
}
