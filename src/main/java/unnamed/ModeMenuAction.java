package unnamed;

import com.nokia.mid.ui.DeviceControl;

/**
 * Light mode: switches the display backlight fully on or off.
 */
final class ModeMenuAction implements Action {
   private final boolean lightOn;

   public ModeMenuAction(boolean lightOn) {
      this.lightOn = lightOn;
   }

   public final void execute() {
      // Light 0, level 100 or 0 percent.
      DeviceControl.setLights(0, this.lightOn ? 100 : 0);
   }
}
