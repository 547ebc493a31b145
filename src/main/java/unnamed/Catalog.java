package unnamed;

/**
 * Growing times: of each crop (taskDef, by crop id) and of each building's product (buildingDef,
 * by building type), in minutes. Read from crops.txt and buildings.txt by ArchiveLoader.
 */
public final class Catalog {
   private static Catalog[] crops = new Catalog[0];
   private static Catalog[] buildings = new Catalog[0];
   public int id;
   public int growTime;
   public int produceTime;

   static void load() {
      String[][] rows = DataTables.rows("crops.txt");
      Catalog[] cropTable = new Catalog[rows.length];
      for (int i = 0; i < rows.length; ++i) {
         cropTable[i] = new Catalog();
         cropTable[i].id = Integer.parseInt(rows[i][0]);
         cropTable[i].growTime = Integer.parseInt(rows[i][1]);
      }

      rows = DataTables.rows("buildings.txt");
      Catalog[] buildingTable = new Catalog[rows.length];
      for (int i = 0; i < rows.length; ++i) {
         buildingTable[i] = new Catalog();
         buildingTable[i].id = Integer.parseInt(rows[i][0]);
         buildingTable[i].produceTime = Integer.parseInt(rows[i][1]);
      }

      crops = cropTable;
      buildings = buildingTable;
   }

   public static Catalog taskDef(int cropId) {
      return find(crops, cropId);
   }

   public static Catalog buildingDef(int buildingType) {
      return find(buildings, buildingType);
   }

   private static Catalog find(Catalog[] table, int id) {
      for (int i = 0; i < table.length; ++i) {
         if (table[i].id == id) {
            return table[i];
         }
      }
      return null;
   }
}
