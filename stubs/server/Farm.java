package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in game server (see GameServer): one player's farm, its tile map, plots and
 * buildings. Crops and products grow with the clock, at the minutes of the client's crops.txt
 * and buildings.txt; items speed them up. Written to the client as the FARM reply.
 */
public class Farm {
   public static final int COLUMNS = 12;
   public static final int ROWS = 10;
   /** Crop id and minutes to grow (crops.txt). */
   static final int[][] CROPS = { { 201, 2 }, { 202, 5 }, { 203, 10 }, { 204, 30 } };
   /** Building type, minutes to make its product, the item it eats, its product (buildings.txt, items.txt). */
   static final int[][] BUILDINGS = { { 50, 5, 117, 112 }, { 51, 10, 118, 113 }, { 52, 15, 118, 115 },
      { 53, 20, 119, 114 }, { 54, 30, 116, 111 }, { 55, 45, 118, 113 }, { 56, 60, 117, 113 } };

   public final int ownerId;
   /** Row-major tile codes: 1 grass, 100 water, a plot's cell its tile code. */
   public final short[] tiles = new short[COLUMNS * ROWS];
   public final List<Plot> plots = new ArrayList<Plot>();
   public final List<Building> buildings = new ArrayList<Building>();

   /** A plot: its cell, soil kind (2 takes tile codes 120/123, others 34/37) and crop. */
   public static class Plot {
      public int row;
      public int column;
      public int cropKind;
      public int tileCode;
      /** -1 when nothing grows. */
      public int cropId = -1;
      public long plantedAt;
      /** Growth added by item 111, in percent. */
      public int boost;
      public boolean needsFeed;
      public boolean needsWater;

      public int elapsed(long now) {
         return cropId == -1 ? 0 : (int)((now - plantedAt) / 1000);
      }

      public int progress(long now) {
         return cropId == -1 ? 0 : Math.min(100, boost + elapsed(now) * 100 / (row(CROPS, cropId)[1] * 60));
      }

      /** 0..4 growing, 5 ripe, 6 empty. */
      public int state(long now) {
         return cropId == -1 ? 6 : progress(now) >= 100 ? 5 : progress(now) * 5 / 100;
      }
   }

   /** A building: idle ones (startedAt 0) and those whose product is done can be fed. */
   public static class Building {
      public int slot;
      public int type;
      public int x;
      public int y;
      public long startedAt;
      /** Production added by item 122, in percent. */
      public int boost;
      /** Asks for item 121, for item 120. */
      public boolean needs121;
      public boolean needs120;

      public int elapsed(long now) {
         return startedAt == 0 ? 0 : (int)((now - startedAt) / 1000);
      }

      public int progress(long now) {
         return startedAt == 0 ? 100 : Math.min(100, boost + elapsed(now) * 100 / (row(BUILDINGS, type)[1] * 60));
      }

      public boolean ready(long now) {
         return progress(now) >= 100;
      }
   }

   /** A new farm: water on the two right columns, six plots, four buildings, some of them busy. */
   public Farm(int ownerId, long now) {
      this.ownerId = ownerId;
      for (int i = 0; i < tiles.length; ++i) {
         tiles[i] = (short)(i % COLUMNS >= COLUMNS - 2 ? 100 : 1);
      }
      int[][] crops = { { 201, 100 }, { 202, 400 }, { 203, 60 }, { -1, 0 }, { 204, 30 }, { -1, 0 } };
      for (int i = 0; i < crops.length; ++i) {
         Plot plot = new Plot();
         plot.row = 3 + i / 3;
         plot.column = 2 + i % 3;
         plot.cropKind = plot.row == 4 ? 2 : 1;
         plots.add(plot);
         clear(plot);
         if (crops[i][0] != -1) {
            plant(plot, crops[i][0], now - crops[i][1] * 1000L);
         }
      }
      int[][] kinds = { { 50, 0 }, { 54, 29 * 60 }, { 53, 60 }, { 51, 20 * 60 } };
      for (int i = 0; i < kinds.length; ++i) {
         Building building = new Building();
         building.slot = i + 1;
         building.type = kinds[i][0];
         building.x = (2 + 2 * i) * 24 + 12;
         building.y = 7 * 24 + 12;
         if (kinds[i][1] > 0) {
            building.startedAt = now - kinds[i][1] * 1000L;
            building.needs121 = building.needs120 = i == 2;
         }
         buildings.add(building);
      }
   }

   static int[] row(int[][] table, int id) {
      for (int[] row : table) {
         if (row[0] == id) {
            return row;
         }
      }
      return null;
   }

   public Plot plot(int index) {
      return index >= 0 && index < plots.size() ? plots.get(index) : null;
   }

   public Building building(int slot) {
      for (Building building : buildings) {
         if (building.slot == slot) {
            return building;
         }
      }
      return null;
   }

   void setTile(Plot plot, int code) {
      plot.tileCode = code;
      tiles[plot.row * COLUMNS + plot.column] = (short)code;
   }

   /** Nothing grows any more; the soil is tilled (34, 120 for kind 2). */
   void clear(Plot plot) {
      plot.cropId = -1;
      plot.boost = 0;
      plot.needsFeed = plot.needsWater = false;
      setTile(plot, plot.cropKind == 2 ? 120 : 34);
   }

   /** A crop starts growing; it asks for fertiliser (123) and water (124). */
   void plant(Plot plot, int cropId, long at) {
      plot.cropId = cropId;
      plot.plantedAt = at;
      plot.boost = 0;
      plot.needsFeed = plot.needsWater = true;
   }

   /** Items 100 (prepare the soil), 111 (grow 25%), 123 (fertilise), 124 (water): true when it took effect. */
   boolean usePlot(Plot plot, int itemId, long now) {
      switch (itemId) {
      case 100:
         setTile(plot, plot.cropKind == 2 ? 123 : 37);
         return true;
      case 111:
         if (plot.cropId == -1 || plot.progress(now) >= 100) {
            return false;
         }
         plot.boost += 25;
         return true;
      case 123:
         boolean feed = plot.needsFeed;
         plot.needsFeed = false;
         return feed;
      case 124:
         boolean water = plot.needsWater;
         plot.needsWater = false;
         return water;
      }
      return false;
   }

   /**
    * Items 116..119 feed a ready building that eats it (production starts over, asking for 120 and
    * 121), 120 and 121 answer its needs, 122 adds 25% production. Returns -1 when the item took
    * no effect, the product made when feeding took a done product out, 0 otherwise.
    */
   int useBuilding(Building building, int itemId, long now) {
      switch (itemId) {
      case 116:
      case 117:
      case 118:
      case 119:
         if (!building.ready(now) || row(BUILDINGS, building.type)[2] != itemId) {
            return -1;
         }
         int product = building.startedAt != 0 ? row(BUILDINGS, building.type)[3] : 0;
         building.startedAt = now;
         building.boost = 0;
         building.needs120 = building.needs121 = true;
         return product;
      case 120:
         boolean water = building.needs120;
         building.needs120 = false;
         return water ? 0 : -1;
      case 121:
         boolean manure = building.needs121;
         building.needs121 = false;
         return manure ? 0 : -1;
      case 122:
         if (building.progress(now) >= 100) {
            return -1;
         }
         building.boost += 25;
         return 0;
      }
      return -1;
   }

   /** The FARM payload after its command: owner, gold, the map, the plots, the buildings. */
   void write(DataOutputStream out, int gold, long now) throws IOException {
      out.writeInt(ownerId);
      out.writeInt(gold);
      out.writeShort(COLUMNS);
      out.writeShort(tiles.length);
      for (short tile : tiles) {
         out.writeShort(tile);
      }
      out.writeByte(plots.size());
      for (Plot plot : plots) {
         out.writeByte(plot.state(now));
         out.writeByte(plot.cropKind);
         out.writeByte(plot.row);
         out.writeByte(plot.column);
         out.writeShort(plot.tileCode);
         out.writeBoolean(plot.needsFeed);
         out.writeBoolean(plot.needsWater);
         out.writeShort(plot.cropId);
         out.writeInt(plot.elapsed(now));
         out.writeByte(plot.progress(now));
      }
      out.writeByte(buildings.size());
      for (Building building : buildings) {
         out.writeShort(building.slot);
         out.writeByte(building.type);
         out.writeShort(building.x);
         out.writeShort(building.y);
         out.writeBoolean(building.ready(now));
         out.writeBoolean(building.needs121);
         out.writeBoolean(building.needs120);
         out.writeInt(building.elapsed(now));
         out.writeByte(building.progress(now));
      }
   }
}
