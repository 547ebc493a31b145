/*
 * Posts the entry's message through HelperUtil, then refreshes the display.
 */
package unnamed;

import main.Alerts;

final class LoadProfileAction implements Action {

   private final ItemStack entry;

   LoadProfileAction(ItemStack entry) {
      this.entry = entry;
   }

   public final void execute() {
      HelperUtil.getInstance().post(entry.message);
      Alerts.refresh();
   }
}
