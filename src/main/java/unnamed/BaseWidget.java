package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * A panel shown over the current screen (Alerts.popup) with a header line; the fire key (5)
 * closes it, as the right soft key does.
 */
public class BaseWidget {
   public MenuItem header;

   /**
    * Called once a frame while the panel is shown: the fire key closes it.
    */
   public void update() {
      if (Alerts.keyStates[5]) {
         Alerts.keyStates[5] = false;
         Alerts.popup = null;
      }
   }

   /**
    * Drawn after the panel's own content: puts the origin and the clip back to the whole screen,
    * then draws the header line at the top and the soft key that closes the panel.
    */
   public void paint(Graphics graphics) {
      Alerts.prepareGraphics(graphics);
      if (header != null) {
         Alerts.textRenderer.drawText(graphics, header.label, Alerts.centerX, UiComponent.margin, 2);
      }
      Alerts.paintSoftKeys(graphics, null, Alerts.backItem.label);
   }
}
