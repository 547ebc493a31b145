package unnamed;

import main.Alerts;

/**
 * Closes the dialogs and menus shown.
 */
final class DismissAction implements Action {
   public final void execute() {
      // Holds no state, so one instance can serve any number of entries.
      Alerts.clearDialogs();
   }
}
