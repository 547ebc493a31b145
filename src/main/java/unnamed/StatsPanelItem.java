/*
 * A menu item with no label or action that paints a card summary. The card is drawn at the
 * horizontal centre, with an optional extra 15*scale to its right. Text lines stack every 15*scale
 * from 40*scale: level, bonus, attack, the bar label and, when enabled, health. lineY is advanced
 * only for the lines actually drawn, so there are no gaps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;
import main.GameMidlet;

final class StatsPanelItem extends MenuItem {

   private final Card card;
   private final Extra extra;
   private final Bar bar;

   StatsPanelItem(Card card, Extra extra, Bar bar) {
      super(null, null);
      this.card = card;
      this.extra = extra;
      this.bar = bar;
   }

   public final void paint(Graphics graphics, int x, int y) {
      this.card.draw(graphics, BattleState.screenWidth / 2, 37 * UiComponent.scale, true);
      if(this.extra != null) {
         this.extra.draw(graphics, BattleState.screenWidth / 2 + 15 * UiComponent.scale, 37 * UiComponent.scale, this.card.selected);
      }

      int lineY = 40 * UiComponent.scale;
      int lineHeight = 15 * UiComponent.scale;
      // The card must be a CardDetails, or this cast throws.
      Alerts.textRenderer.drawText(graphics, new StringBuffer(String.valueOf(AppConfig.prefixLevel)).append(((CardDetails)this.card).level).toString(), 0, lineY, 0);
      StringBuffer buffer;
      String suffix;
      // For a card in the current world, the bonus comes from the live player values and always
      // ends in "%". Other cards omit the percent part when it is zero, e.g. base 5 shows label +
      // "5 + ".
      if(this.card.worldId == GameMidlet.state.worldId) {
         if(GameMidlet.player.bonusValue > 0 || GameMidlet.player.bonusPercent > 0) {
            buffer = (new StringBuffer(String.valueOf(AppConfig.bonusLabels[0]))).append(GameMidlet.player.bonusValue).append(" + ").append(GameMidlet.player.bonusPercent);
            suffix = "%";
            Alerts.textRenderer.drawText(graphics, buffer.append(suffix).toString(), 0, lineY += lineHeight, 0);
         }
      } else if(this.card.bonusBase > 0 || this.card.bonusPercent > 0) {
         buffer = (new StringBuffer(String.valueOf(AppConfig.bonusLabels[0]))).append(this.card.bonusBase).append(" + ");
         suffix = this.card.bonusPercent > 0?(new StringBuffer(String.valueOf(this.card.bonusPercent))).append("%").toString():"";
         Alerts.textRenderer.drawText(graphics, buffer.append(suffix).toString(), 0, lineY += lineHeight, 0);
      }

      if(this.card.attackBase > 0 || this.card.attackPercent > 0) {
         Alerts.textRenderer.drawText(graphics, new StringBuffer(String.valueOf(AppConfig.bonusLabels[1])).append(this.card.attackBase).append(" + ").append(this.card.attackPercent > 0?(new StringBuffer(String.valueOf(this.card.attackPercent))).append("%").toString():"").toString(), 0, lineY += lineHeight, 0);
      }

      int scroll = 0;
      // Only labels wider than 125*scale scroll. animate(100*scale) advances the bar, and a
      // non-negative offset shifts the label left.
      if(this.bar.width > 125 * UiComponent.scale) {
         this.bar.animate(100 * UiComponent.scale);
         if(this.bar.offset >= 0) {
            scroll = this.bar.offset;
         }
      }

      Alerts.textRenderer.drawText(graphics, this.bar.label, 0 - scroll, lineY += lineHeight, 0);
      // The health line uses stats[3] and appears only when ApplicationSettings.showStats is set.
      if(ApplicationSettings.showStats) {
         Alerts.textRenderer.drawText(graphics, new StringBuffer(String.valueOf(AppConfig.prefixHealth)).append(this.card.stats[3]).append(AppConfig.suffix).toString(), 0, lineY += lineHeight, 0);
      }

   }
}
