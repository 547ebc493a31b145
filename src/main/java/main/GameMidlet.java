package main;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import unnamed.ContextHolder;
import unnamed.FormHost;
import unnamed.GameStatus;
import unnamed.GameUtil;
import unnamed.MenuBuilder;
import unnamed.PacketHandler;
import unnamed.Player;
import unnamed.Session;

/**
 * The MIDlet: sets up the fonts, the screen metrics and the main canvas, registers the message
 * handler and shows the login screen. In the game the soft key opens the menu of the state.
 */
public final class GameMidlet extends MIDlet {
   public static GameMidlet midlet;
   public static final byte platformCode = 2;
   public static final String gameVersion = "2.5.0";
   /** State of the farm: 24, the care menu; 26, the shop's menu; any other, the game menu. */
   private static final int FARM_STATE = 24;
   private static final int SHOP_STATE = 26;
   /** The account's player in the game. */
   public static Player player = new Player();
   public static State state = new State();
   /** The player's inventory (InventoryEntry); null until the server has sent it. */
   public static Vector inventory;
   private boolean started;
   /** The fatal error once shown, and whether it was left. */
   private static Alert fatalError;
   private static boolean ended;

   /** Where the account plays. */
   public static final class State {
      /** The world (server) the account is in. */
      public int worldId;
   }

   protected void startApp() {
      // MIDP may call startApp again after a pause, so the setup runs only once.
      if (this.started) {
         return;
      }
      this.started = true;
      midlet = this;
      // The fonts come first, because setScreenSize reads the text line height for the footer.
      Alerts.textRenderer = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFFFFF);
      Alerts.titleFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xFFE080);
      Alerts.infoFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xC0C0C0);
      MainCanvas canvas = new MainCanvas();
      Alerts.gameCanvas = canvas;
      // Measured after the constructor has switched to full-screen mode. sizeChanged keeps the
      // metrics current later.
      Alerts.setScreenSize(canvas.getWidth(), canvas.getHeight());
      Alerts.formHost = new FormHost();
      PacketHandler.register();
      ContextHolder.getInstance().show();
      MenuBuilder.startWorker();
      // The frame loop starts last, once the metrics, the form host and the handler exist.
      canvas.start();
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      Session.getInstance().close();
   }

   public static void openUrl(String url) {
      try {
         midlet.platformRequest(url);
      } catch (ConnectionNotFoundException e) {
         Alerts.showMessage(url);
      }
   }

   /**
    * Shows the error until a key is pressed, then ends the MIDlet. No later screen replaces it:
    * a watcher puts it back (the first error stays if more follow).
    */
   public static void showFatalError(String text) {
      // Only the first fatal error is shown. Later calls do nothing.
      if (fatalError != null) {
         return;
      }
      final Alert alert = fatalError = new Alert(null, text, null, AlertType.ERROR);
      alert.setTimeout(Alert.FOREVER);
      alert.addCommand(new Command("Thoát", Command.EXIT, 1));
      alert.setCommandListener(new CommandListener() {
         public void commandAction(Command command, Displayable displayable) {
            // Set before the MIDlet is destroyed, so the watcher loop ends.
            ended = true;
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
         }
      });
      final Display display = Display.getDisplay(midlet);
      display.setCurrent(alert);
      // Shows the alert again whenever something else takes the display, until the exit command
      // runs.
      new Thread() {
         public void run() {
            while (!ended) {
               if (display.getCurrent() != alert) {
                  display.setCurrent(alert);
               }
               GameUtil.sleep(10);
            }
         }
      }.start();
   }

   /**
    * The game menu of the state: the farm's care menu, the shop's menu or the game menu, with the
    * back entry last.
    */
   public static void showGameMenu() {
      Vector items = new Vector();
      if (GameStatus.state == FARM_STATE) {
         MenuBuilder.addBattleMenu(items);
      } else if (GameStatus.state == SHOP_STATE) {
         MenuBuilder.addShopMenu(items);
      } else {
         MenuBuilder.addGameMenu(items);
      }
      // The back entry comes last and only closes the menu.
      items.addElement(Alerts.backItem);
      Alerts.showMenu("Menu", items);
   }
}
