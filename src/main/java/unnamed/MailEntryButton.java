/*
 * A menu entry drawn as its item's icon, centred in an iconSize square. Activation replaces the
 * BattleState contents with the item and two text lines. It does so only when requiredMode matches
 * BattleState.itemMode or BattleState is locked.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

final class MailEntryButton extends MenuItem {

   private final ItemStack item;
   private final int requiredMode;

   MailEntryButton(String label, Action action, ItemStack item, int requiredMode) {
      super(label, action);
      this.item = item;
      this.requiredMode = requiredMode;
   }

   public final void draw(Graphics graphics, int x, int y) {
      ErrorLogger.drawIcon(graphics, (short)item.iconIndex, x + BattleState.iconSize / 2, y + BattleState.iconSize / 2, Graphics.HCENTER | Graphics.VCENTER);
   }

   public final void activate() {
      if(requiredMode == BattleState.itemMode || BattleState.locked) {
         BattleState.clear();
         BattleState.addItem(item.itemId);
         // Each line is prefix + value + suffix. The first uses the item's first label and the
         // second the player's formatted attack.
         BattleState.addLine(new StringBuffer(String.valueOf(AppConfig.prefixPower)).append(item.labels[0]).append(AppConfig.suffix).toString());
         BattleState.addLine(new StringBuffer(String.valueOf(AppConfig.prefixAttack)).append(Alerts.formatValue(GameState.player.attack)).append(AppConfig.suffix).toString());
      }
   }
}
