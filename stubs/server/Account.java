package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server (see GameServer): an account, made on its first log-in, with
 * its player, farm, money, bag, seed bag, inventory and counters, and where the player stands
 * while logged in.
 */
public class Account {
   public final String name;
   public final String password;
   public final int id;
   public final Farm farm;
   public int gold = 5000;
   /** The second currency. */
   public int gems = 500;
   /** Bag (category 1) and seed bag (category 2): item id to count, in the order first held. */
   public final Map<Integer, Integer> bag = new LinkedHashMap<Integer, Integer>();
   public final Map<Integer, Integer> seeds = new LinkedHashMap<Integer, Integer>();
   /** Inventory: one entry per item held (event items 2135, 2136). */
   public final List<Integer> inventory = new ArrayList<Integer>();
   /** Counters sent as -68: kind 1 crops collected, kind 2 mini-game rounds won. */
   public int collected;
   public int roundsWon;
   /** Counters 3 to 9: level, experience, attack, defense, speed, health and luck. */
   public final int[] stats = {2, 35, 40, 30, 25, 90, 15};
   /** Gold to claim (92): 2 per crop collected, 5 per round won. */
   public int bonus;

   /** On the map while logged in. */
   public int x;
   public int y;
   /** 0 on the map, 2 playing a mini-game round, 13 waiting between rounds. */
   public int state;
   /** The place (GameStatus.state): 24 on a farm, 23 in the chat room. */
   public int place;
   /** Owner of the farm on show. */
   public int farmOnShow;
   /** The chat room picked (11) while in the chat room, -1 none. */
   public int room = -1;
   /** The keys the round in play expects (2, 1, 3, 4 for keys 2, 4, 6, 8), null when none. */
   public byte[] roundKeys;
   /** The last round's result: the item won, -1 lost, 0 none. */
   public int roundResult;
   /** The connection logged in on this account, null when offline. */
   GameServer.Client client;

   Account(String name, String password, int id, long now) {
      this.name = name;
      this.password = password;
      this.id = id;
      this.farm = new Farm(id, now);
      add(111, 5);
      add(123, 10);
      add(124, 10);
      add(201, 10);
      add(202, 5);
      inventory.add(2135);
      inventory.add(2135);
      inventory.add(2136);
   }

   /** Seeds (201..204) go to the seed bag, the rest to the bag. */
   Map<Integer, Integer> stacks(int itemId) {
      return itemId >= 201 && itemId <= 204 ? seeds : bag;
   }

   public int count(int itemId) {
      Integer count = stacks(itemId).get(itemId);
      return count == null ? 0 : count;
   }

   void add(int itemId, int count) {
      stacks(itemId).put(itemId, count(itemId) + count);
   }

   /** Takes count of the item when that many are held. */
   boolean take(int itemId, int count) {
      if (count(itemId) < count) {
         return false;
      }
      stacks(itemId).put(itemId, count(itemId) - count);
      return true;
   }
}
