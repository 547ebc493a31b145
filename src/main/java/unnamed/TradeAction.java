package unnamed;

import java.util.Vector;

import main.Alerts;
import main.GameMidlet;

/**
 * Confirmed in ItemSelectAction's dialog: moves amount of the target item to the partner chosen in
 * TradeMenuAction (modes 0 and 1) or sells it to the shop (mode 2), then waits up to 20 s for the
 * server's answer. A move to the partner ends on the panel of both players and the item, or on a
 * refusal when it is not listed among the items sent.
 */
final class TradeAction implements Action, Runnable {
   private final int mode;
   private final int amount;
   private final Target target;

   TradeAction(int mode, int amount, Target target) {
      this.mode = mode;
      this.amount = amount;
      this.target = target;
   }

   public final void execute() {
      (new Thread(this)).start();
   }

   public final void run() {
      // The partner is read once, so a partner picked meanwhile in TradeMenuAction does not change
      // this trade.
      Player partner = TradeMenuAction.partner;
      // If this size is unchanged after the reply, the move was refused.
      int sent = ApplicationSettings.getInstance().sentItems.size();
      TaskFlags.tradePending = true;
      // A sale (mode 2) goes to no player: 0 is sent, and partner.id is read only for modes 0 and
      // 1.
      ActionSender.getInstance().trade(this.mode, this.mode == 2 ? 0 : partner.id, (short)this.target.id, this.amount);
      long startTime = System.currentTimeMillis();
      while(TaskFlags.tradePending) {
         GameUtil.sleep(5);
         if(System.currentTimeMillis() - startTime >= 20000L) {
            MenuBuilder.showMenu(StringTable.commonTexts[2], StringTable.confirmTexts[1], new DismissAction());
            return;
         }
      }

      // A sale is reported as done whenever a reply came within 20 s.
      if(this.mode == 2) {
         Alerts.showMessage("Đã bán " + this.amount + " " + GameState.getProduct(this.target.id).name + "!");
      } else if(ApplicationSettings.getInstance().sentItems.size() == sent) {
         Alerts.showMessage("Không gửi được cho " + partner.name + "!");
      } else {
         Vector rows = new Vector();
         rows.addElement(new ItemInfoPanel(AppConfig.menuTitles[this.mode], AppConfig.menuTitles[this.mode], GameMidlet.player, partner, (short)this.target.id, (byte)0, (byte)0, "Đã gửi cho " + partner.name + "!"));
         GameState.showMenu(rows);
      }
   }
}
