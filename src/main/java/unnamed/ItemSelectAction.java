/*
 * When executed, looks up the target's info and shows a confirmation that leads to a TradeAction
 * with this mode and amount. It does so only if slot equals the current world id, and either the
 * target is not locked or mode is nonzero.
 */
package unnamed;

import main.Alerts;
import main.GameMidlet;

final class ItemSelectAction implements Action {

   private final Target target;
   private final int slot;
   private final int mode;
   private final int amount;

   ItemSelectAction(Target target, int slot, int mode, int amount) {
      this.target = target;
      this.slot = slot;
      this.mode = mode;
      this.amount = amount;
   }

   public final void execute() {
      TargetInfo info = ErrorLogger.lookup(target.id);
      if(slot == GameMidlet.state.worldId && (!ErrorLogger.isLocked(info.locked) || mode != 0)) {
         Alerts.showConfirm(AppConfig.menuTitles[mode], new TradeAction(mode, amount, target));
      }
   }
}
