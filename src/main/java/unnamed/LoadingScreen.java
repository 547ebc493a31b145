package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * Shown from the log-in until the server lets the account into the game; a dropped connection
 * brings the login screen back once its message is closed.
 */
public class LoadingScreen extends BaseScreen {
   public static final LoadingScreen instance = new LoadingScreen();

   /** Fills the background buffer: dark green bands. */
   public void paintBackground(Graphics graphics) {
      // The bands cover the footer too.
      int height = Alerts.screenHeight + Alerts.footerHeight;
      for (int i = 0; i < 8; ++i) {
         // Each band is 0x040804 lighter, from 0x103010 to 0x2C682C for the eighth.
         graphics.setColor(0x103010 + i * 0x040804);
         // The extra pixel keeps rounding from leaving gaps: a height of 330 puts bands 41 px
         // apart, each 42 px tall.
         graphics.fillRect(0, height * i / 8, Alerts.screenWidth, height / 8 + 1);
      }
   }

   public void paint(Graphics graphics) {
      BaseScreen.renderBackground();
      graphics.drawImage(BaseScreen.bufferImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      Alerts.textRenderer.drawText(graphics, "Đang vào game...", Alerts.centerX, Alerts.screenHeight / 2 + 20 * UiComponent.scale, 2);
      LoadingState.paint(graphics);
      super.paint(graphics);
   }

   public void tick() {
      // -1 means not yet in the game; any other state moves on to the home screen.
      if (GameStatus.state != -1) {
         HomeScreen.instance.show();
      } else if (!Session.getInstance().isConnected() && Alerts.dialog == null) {
         // a refused log-in shows its reason first
         ContextHolder.getInstance().show();
      }
   }
}
