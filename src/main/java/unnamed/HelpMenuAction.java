package unnamed;

import main.Alerts;

/**
 * Help: shows the version text.
 */
final class HelpMenuAction implements Action {
   public final void execute() {
      // The text comes from MenuBuilder and is shown in a standard message box.
      Alerts.showMessage(MenuBuilder.getVersionInfo());
   }
}
