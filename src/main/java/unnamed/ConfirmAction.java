package unnamed;

import main.Alerts;

/**
 * Closes the dialog; once the connection is gone (the disconnect notice) the login screen shows.
 */
final class ConfirmAction implements Action {
   public final void execute() {
      Alerts.clearDialogs();
      if (GameStatus.state == -1) {
         ContextHolder.getInstance().show();
      }
   }
}
