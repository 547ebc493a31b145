/*
 * Logs in fresh "i4-" accounts on MidletHost.server, walks the game menu's care and farm entries
 * by index, and checks what the client shows. The helpers then compare the server's Account and
 * Farm with the client's GameStatus and GameState. choose nulls Alerts.menu before each selection
 * so that waits see only the next menu. Two tests hold the server lock to keep it silent, checking
 * that each pass gives up after its timeout and frees its flags.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Alerts;
import main.GameMidlet;
import org.junit.Test;
import server.Account;
import server.Farm;

/** Jobs 5-7 run from the game menu against the stand-in. */
public class FarmCareTest {
   /**
    * Set by login to the server's account and its farm.
    */
   Account a;
   Farm f;

   void login(String name) throws Exception {
      MidletHost.login("i4-" + name, "p");
      f = (a = MidletHost.server.account("i4-" + name)).farm;
   }

   /** The game menu's care entry, then the path; what is shown then. */
   String run(int... path) throws Exception {
      open(path);
      return shown();
   }

   /** The game menu's care entry, then the path. */
   void open(int... path) throws Exception {
      // Cleared first so shown waits for the dialog this run brings, not an earlier one.
      Alerts.clearDialogs();
      GameMidlet.showGameMenu();
      choose(0);
      for (int i : path) {
         choose(i);
      }
   }

   void choose(int i) throws Exception {
      MidletHost.await(() -> Alerts.menu != null);
      Vector menu = Alerts.menu;
      // Nulling it first makes the next await see only a menu shown by this selection.
      Alerts.menu = null;
      ((MenuItem)menu.elementAt(i)).select();
   }

   /** Waits for a message (its text) or menu (its first action). */
   String shown() throws Exception {
      MidletHost.await(new MidletHost.Condition() {
         public boolean holds() {
            return Alerts.dialog != null || Alerts.menu != null;
         }
      });
      // A dialog wins over a menu; for a menu the result is the first action's class name, e.g.
      // "ReloadAction".
      return Alerts.dialog != null ? Alerts.dialog.message
         : ((MenuItem)Alerts.menu.elementAt(0)).action.getClass().getSimpleName();
   }

   /** Client and stand-in agree: map, plots, buildings, bag. */
   void agree() {
      // Holds the server lock so its farm cannot change mid-comparison.
      synchronized (MidletHost.server) {
         assertArrayEquals(f.tiles, GameStatus.tiles);
         for (int i = 0; i < f.plots.size(); ++i) {
            Farm.Plot p = f.plots.get(i);
            TaskRecord t = (TaskRecord)GameState.tasks.elementAt(i);
            // The four fields are compared as one string, so a mismatch shows them all.
            assertEquals("" + p.cropId + p.tileCode + p.needsFeed + p.needsWater, "" + t.cropId + t.taskCode + t.needsFeed + t.needsWater);
         }
         for (int i = 0; i < f.buildings.size(); ++i) {
            // upgradeFlags[0] pairs with needs121 and [1] with needs120.
            boolean[] t = ((BuildingTask)GameState.buildings.elementAt(i)).upgradeFlags;
            assertEquals("" + f.buildings.get(i).needs121 + f.buildings.get(i).needs120, "" + t[0] + t[1]);
         }
         // A copy, so adding the seeds leaves GameState.bagItems as it was; each stack's count
         // must match the account's.
         Vector bag = new Vector(GameState.bagItems);
         bag.addAll(GameState.seeds);
         for (Object s : bag) {
            assertEquals(a.count(((ItemStack)s).itemId), ((ItemStack)s).count);
         }
      }
   }

   /** No plot needs 123, 124 (with soil: crops on 37, 123). */
   void tended(boolean soil) {
      for (Farm.Plot p : f.plots) {
         // Tile codes 37 and 123 both give 37 modulo 43 (123 = 2 × 43 + 37), so one test covers
         // both soil kinds.
         assertFalse(p.needsFeed || p.needsWater || soil && p.cropId != -1 && p.tileCode % 43 != 37);
      }
   }

   /** The labels of the menu shown, or the texts the map draws. */
   String shownTexts(boolean map) {
      // The leading bar lets callers search for "|label|" without matching part of a longer label.
      StringBuffer drawn = new StringBuffer("|");
      for (int i = 0; !map && i < Alerts.menu.size(); ++i) {
         drawn.append(((MenuItem)Alerts.menu.elementAt(i)).label).append('|');
      }
      if (map) {
         // A Graphics whose drawString records each text the map paints.
         ApplicationSettings.getInstance().paintMap(new Graphics() {
            public void drawString(String s, int x, int y, int a) {
               drawn.append(s).append('|');
            }
         });
      }
      return drawn.toString();
   }

   /** No pass holds the flags that hide a chat line while it runs. */
   void freed() throws Exception {
      // Waits until no pass holds SecondaryMenuAction.busy or FarmMenuAction.menuOpen.
      MidletHost.await(() -> !SecondaryMenuAction.busy && !FarmMenuAction.menuOpen);
   }

   int progress(int slot) {
      return f.building(slot).progress(System.currentTimeMillis());
   }

   @Test
   public void careAll() throws Exception {
      login("all");
      synchronized (MidletHost.server) {
         f.building(2).startedAt = System.currentTimeMillis() - 1790000; // 54, 10 s short of done
      }
      assertEquals("ReloadAction", run(0));
      agree();
      tended(true);
      // Both first plots are empty after the pass: -1 plus -1.
      assertEquals(-2, f.plots.get(0).cropId + f.plots.get(1).cropId);
      // Building 2 has reached 100, and the seven counts follow it in one string.
      assertEquals("1004949494747013", "" + progress(2) + a.count(117) + a.count(118) + a.count(122) + a.count(120) + a.count(121) + a.bonus + a.count(201));
      assertTrue(shownTexts(true).contains("|" + StringTable.icons[0][1] + "|"));
   }

   @Test
   public void careMenuFeed() throws Exception {
      login("feed");
      assertEquals(StringTable.taskMessages[1][1], run(1, 0));
      agree();
      assertEquals(0, progress(1) + progress(4));
      assertEquals(3, a.count(113));
   }

   @Test
   public void careMenuWater() throws Exception {
      login("water");
      assertEquals(StringTable.careMessages[0][1], run(1, 1));
      agree();
      assertFalse(f.building(3).needs120 || f.building(3).needs121);
   }

   @Test
   public void careMenuHarvest() throws Exception {
      login("harvest");
      assertEquals(StringTable.careMessages[0][4], run(1, 2));
      agree();
      assertEquals(400, progress(1) + progress(2) + progress(3) + progress(4));
      assertEquals(45, a.count(122));
   }

   @Test
   public void careMenuBonus() throws Exception {
      login("bonus");
      // The bonus is set, then logging in to another account and back makes the client load it.
      a.bonus = 6;
      login("bonus2");
      login("bonus");
      assertEquals("Đã nhận thưởng!", run(1, 3));
      assertEquals(5006, a.gold);
   }

   @Test
   public void careMenuOffer() throws Exception {
      login("offer");
      f.building(1).startedAt = System.currentTimeMillis() - 3600000; // its product done
      assertEquals(StringTable.taskMessages[1][1], run(1, 4, 0));
      assertTrue(progress(1) == 0 && progress(4) == 100);
      run(2, 3); // the product the entry names is in the bag
      assertTrue(shownTexts(false).contains("|" + StringTable.positions[0][0] + "(3)|"));
   }

   @Test
   public void farmMenuInfo() throws Exception {
      login("info");
      assertTrue(run(2, 0).startsWith("Ô đất: 6 (đã gieo 4"));
   }

   @Test
   public void farmMenuTillThenSow() throws Exception {
      login("till");
      assertEquals(StringTable.errorTexts[1][2], run(2, 1, 0, 0, 0));
      agree();
      assertEquals(4, a.count(201));
   }

   @Test
   public void farmMenuUpgradeThenHarvestRipe() throws Exception {
      login("upgrade");
      assertEquals("ConfirmAction", run(2, 2, 0));
      agree();
      tended(false);
      assertEquals(-1, f.plots.get(1).cropId);
      assertEquals(8, a.count(202)); // its crop is in the bag
   }

   @Test
   public void farmMenuSellThenEmptyBag() throws Exception {
      login("sell");
      run(2, 3);
      ((MenuItem)Alerts.menu.elementAt(0)).paint(Image.createImage(99, 20).getGraphics(), 0, 0); // its icon
      choose(0);
      // Confirms the sale dialog.
      Alerts.dialog.close(true);
      assertEquals("Đã bán 5 Trứng!", shown());
      assertEquals(5040, a.gold);
      assertEquals("EmptyBagAction", run(2, 3));
   }

   @Test
   public void careAllSilenceThenBuysEggs() throws Exception {
      login("silent");
      synchronized (MidletHost.server) { // a silent stand-in
         a.bag.remove(111);
         GameMidlet.showGameMenu();
         choose(0);
         choose(0);
         // Holding the lock keeps the server silent until the pass gives up and shows its no-reply
         // menu.
         Thread.sleep(19000);
         assertEquals("TimeoutAction", shown());
         f.plots.get(0).plantedAt = System.currentTimeMillis() - 100000; // back in its window
      }
      // After the lock is released, the held-back replies are handled before the next run.
      Thread.sleep(1000);
      assertEquals("ReloadAction", run(0));
      assertEquals("" + 49 + 49, "" + a.count(117) + a.count(111));
   }

   /** Feed, water, harvest and upgrade with nothing held and nothing for sale: each pass ends. */
   @Test
   public void passesWithNothingToUseEnd() throws Exception {
      login("none");
      // With an empty bag and shop, every pass finds nothing to use or buy and ends on
      // messages[2].
      GameState.bagItems.removeAllElements();
      GameState.shopItems.removeAllElements();
      for (int[] path : new int[][]{{1, 0}, {1, 1}, {1, 2}, {2, 2}}) {
         assertEquals(StringTable.messages[2], run(path));
         // Each pass must release its flags before the next one starts.
         freed();
      }
   }

   /** The stand-in silent: water with upgrade, harvest, then feed, each gives up after 20 s and ends. */
   @Test
   public void passesWithoutReplyEnd() throws Exception {
      login("mute");
      // The first group opens water and upgrade together; the others run one pass each.
      for (int[][] paths : new int[][][]{{{1, 1}, {2, 2}}, {{1, 2}}, {{1, 0}}}) {
         synchronized (MidletHost.server) {
            for (int[] path : paths) {
               open(path);
            }
            // The passes are waited on inside the lock, so no reply can reach them before they
            // give up.
            Thread.sleep(15000);
            freed();
         }
         GameMidlet.inventory = null; // a reply after the ones held back: they are handled
         Navigator.getInstance().requestItems(GameMidlet.player.id);
         MidletHost.await(() -> GameMidlet.inventory != null);
      }
   }
}
