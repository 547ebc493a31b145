package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * Base of the screens: the layout scale and margin, the enabled flag, the two soft-key commands
 * and the hooks the canvas calls on the current screen.
 */
public class UiComponent
{
   /** Scale of the art and the layout: 1 on small screens, 2 on large ones. */
   public static int scale = 1;
   /** Space kept free at the screen edges, in pixels. */
   public static int margin = 10;
   public boolean enabled = true;
   public MenuItem leftCommand;
   public MenuItem rightCommand;

   /**
    * Paints the footer with the labels of the soft-key commands; a disabled component offers
    * none.
    */
   public void paint(Graphics graphics) {
      if (enabled) {
         // A null command passes a null label, which leaves that soft key blank.
         Alerts.paintSoftKeys(graphics, leftCommand == null ? null : leftCommand.label, rightCommand == null ? null : rightCommand.label);
      }
      else {
         // A disabled component hides both labels even when commands are set.
         Alerts.paintSoftKeys(graphics, null, null);
      }
   }

   /**
    * Called once a frame after the key presses were read: consumes them, so each press counts once.
    */
   public void pollKeys() {
      // Every key is cleared, including those the screen never looked at, so none carries over to
      // the next frame.
      for (int i = 0; i < Alerts.keyStates.length; ++i) {
         Alerts.keyStates[i] = false;
      }
   }

   /**
    * Runs the command with the given index (the soft-key commands of the component).
    */
   public void handleAction(int index, int arg) {
   }

   /**
    * A tap on the component; returns true when it was used.
    */
   public boolean onPointerPressed(int x, int y) {
      return false;
   }

   public void onPointerReleased(int x, int y) {
   }
}
