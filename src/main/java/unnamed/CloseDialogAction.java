package unnamed;

import main.Alerts;

/**
 * Closes the error dialog of a care pass.
 */
final class CloseDialogAction implements Action {
   public final void execute() {
      Alerts.clearDialogs();
   }
}
