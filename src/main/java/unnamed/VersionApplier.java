package unnamed;

import main.Alerts;

/**
 * Shows the game version and platform the client announces.
 */
final class VersionApplier implements Action {
   public final void execute() {
      // The message reads as the label, the version, then the platform code in parentheses.
      Alerts.showMessage(StringTable.toolLabels[1][0] + " " + MenuBuilder.gameVersion + " (" + MenuBuilder.platformCode + ")");
   }
}
