package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;
import main.GameMidlet;

/**
 * The screen once in the game: the account and its farm in numbers. The left soft key opens the
 * game menu; the right one opens the map, or after a disconnection goes back to the login screen.
 */
public class HomeScreen extends BaseScreen {
   public static final HomeScreen instance = new HomeScreen();
   /**
    * Goes back to the login screen; offered only while disconnected (tick).
    */
   private final MenuItem loginCommand = new MenuItem("Đăng nhập", new Action() {
      public void execute() {
         ContextHolder.getInstance().show();
      }
   });

   /** Opens the map (ScreenController). */
   private final MenuItem mapCommand = new MenuItem("Bản đồ", new Action() {
      public void execute() {
         ScreenController.instance().show();
      }
   });

   private HomeScreen() {
      this.leftCommand = new MenuItem("Menu", new Action() {
         public void execute() {
            GameMidlet.showGameMenu();
         }
      });
   }

   public void paint(Graphics graphics) {
      // Fills the full height, footer included; super.paint comes last so what it draws lies over
      // the counters.
      graphics.setColor(0x1E4620);
      graphics.fillRect(0, 0, Alerts.screenWidth, Alerts.fullHeight);
      // Two pixels of spacing between counter lines.
      int lineHeight = Alerts.textRenderer.getLineHeight() + 2;
      int y = UiComponent.margin;
      Alerts.titleFont.drawText(graphics, ContextHolder.getInstance().usernameField.getText(), Alerts.centerX, y, 2);
      // The name takes two line steps, leaving a blank line before the counters.
      y += 2 * lineHeight;
      Alerts.textRenderer.drawText(graphics, "Vàng: " + Alerts.formatValue(GameState.player.gold), UiComponent.margin, y, 0);
      y += lineHeight;
      Alerts.textRenderer.drawText(graphics, "Ô đất: " + GameState.tasks.size(), UiComponent.margin, y, 0);
      y += lineHeight;
      Alerts.textRenderer.drawText(graphics, "Chuồng trại: " + GameState.buildings.size(), UiComponent.margin, y, 0);
      y += lineHeight;
      Alerts.textRenderer.drawText(graphics, "Túi đồ: " + GameState.bagItems.size(), UiComponent.margin, y, 0);
      super.paint(graphics);
   }

   /** Offers the map while connected, the way back to the login screen while disconnected. */
   public void tick() {
      // Chosen again on every tick, so the key follows the connection as soon as it drops or comes
      // back.
      this.rightCommand = Session.getInstance().isConnected() ? this.mapCommand : this.loginCommand;
   }
}
