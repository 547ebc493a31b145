package unnamed;

import main.Alerts;

/**
 * Switches the item mode that the item rows act in.
 */
final class ModeSwitchAction implements Action {
   private final byte mode;

   public ModeSwitchAction(byte mode) {
      this.mode = mode;
   }

   public final void execute() {
      BattleState.itemMode = this.mode;
      // Refreshed so the rows show the new mode at once.
      Alerts.refresh();
   }
}
