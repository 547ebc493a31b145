package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.Alerts;
import main.GameMidlet;

/**
 * The login screen: account, password, host and port. Its commands are the log-in and the entries
 * of MenuBuilder.addFriendMenu; logging in dials the host and waits on the loading screen.
 */
public class ContextHolder implements CommandListener, Runnable {
   private static ContextHolder instance;
   public final InputField usernameField = new InputField("Tài khoản", "", 32, TextField.ANY);
   public final InputField passwordField = new InputField("Mật khẩu", "", 32, TextField.PASSWORD);
   public final InputField hostField = new InputField("Máy chủ", "", 64, TextField.ANY);
   public final InputField portField = new InputField("Cổng", "", 6, TextField.NUMERIC);
   public final Form form = new Form("Đăng nhập");
   private final Command loginCommand = new Command("Đăng nhập", Command.OK, 0);
   Vector menuItems = new Vector();
   private Command[] menuCommands = new Command[0];

   public static ContextHolder getInstance() {
      if (instance == null) {
         instance = new ContextHolder();
      }
      return instance;
   }

   /**
    * The host and port start from the first entry ("host:port") of the shipped host list.
    */
   private ContextHolder() {
      MenuBuilder.getVersionInfo();
      String entry = PeriodicTaskRunner.hosts[0];
      int colon = entry.indexOf(':');
      if (colon == -1) {
         this.hostField.setText(entry);
      } else {
         this.hostField.setText(entry.substring(0, colon));
         this.portField.setText(entry.substring(colon + 1));
      }
      this.form.append(this.usernameField);
      this.form.append(this.passwordField);
      this.form.append(this.hostField);
      this.form.append(this.portField);
      this.form.addCommand(this.loginCommand);
      this.form.setCommandListener(this);
   }

   /**
    * Shows the login screen with its menu built anew, since the entries depend on what runs.
    */
   public void show() {
      for (int i = 0; i < this.menuCommands.length; ++i) {
         this.form.removeCommand(this.menuCommands[i]);
      }
      this.menuItems = new Vector();
      MenuBuilder.addFriendMenu(this.menuItems);
      this.menuCommands = new Command[this.menuItems.size()];
      for (int i = 0; i < this.menuCommands.length; ++i) {
         this.menuCommands[i] = new Command(((MenuItem)this.menuItems.elementAt(i)).label, Command.SCREEN, i + 1);
         this.form.addCommand(this.menuCommands[i]);
      }
      // no canvas screen ticks behind the form (the loading screen would show it again each frame)
      Alerts.currentScreen = null;
      Display.getDisplay(GameMidlet.midlet).setCurrent(this.form);
   }

   /** Up from show() to the log-in: the form, its command list or a form opened from it. */
   public boolean isShown() {
      return Alerts.currentScreen == null;
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == this.loginCommand) {
         new Thread(this).start();
         return;
      }
      for (int i = 0; i < this.menuCommands.length; ++i) {
         if (command == this.menuCommands[i]) {
            ((MenuItem)this.menuItems.elementAt(i)).select();
            return;
         }
      }
   }

   /**
    * Logs in off the UI thread; once connected the canvas shows the loading screen until the
    * server lets the account into the game. A refusal is read only after this (it is synchronized).
    */
   public synchronized void run() {
      ServerSession.cachedSession = null;
      ServerSession.getInstance().connect(new Hashtable(), this.hostField.getText(), this.portField.getText(), (byte)-1);
      Alerts.currentSession = ServerSession.getInstance();
      if (Session.getInstance().isConnected()) {
         LoadingScreen.instance.show();
         Display.getDisplay(GameMidlet.midlet).setCurrent(Alerts.gameCanvas);
      }
   }

   /**
    * Ends the connection to the server.
    */
   public void close() {
      Session.getInstance().close();
   }
}
