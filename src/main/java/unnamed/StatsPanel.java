/*
 * Menu entry that draws six stat bars in a column right of the screen centre, one per row of a
 * seven-row grid; the x and y arguments are ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class StatsPanel extends MenuItem
{
	private final PlayerStats stats;
    
    StatsPanel(final PlayerStats stats) {
        super(null, null);
        this.stats = stats;
    }
    
    @Override
    public final void paint(final Graphics graphics, final int x, final int y) {
        // The bars start 7 pixels right of the centre line.
        final int barX = BattleState.screenWidth / 2 + 7;
        // The usable height is split into 7 rows. With height 320, headerHeight 20 and margin 10:
        // (320 - 20 - 20) / 7 = 40.
        final int rowHeight = (BattleState.screenHeight - BaseScreen.headerHeight - (UiComponent.margin << 1)) / 7;
        // Each bar is centred vertically in its row, and the rows advance by rowHeight.
        final int levelY = rowHeight / 2 - ApplicationSettings.barImage.getHeight() / 2;
        // The first label has the level appended, and its bar is filled from experience rather
        // than level.
        ApplicationSettings.drawBar(graphics, new StringBuffer(String.valueOf(AppConfig.statLabels[0])).append(this.stats.level).toString(), barX, levelY, this.stats.experience);
        final int attackY = levelY + rowHeight;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[1], barX, attackY, this.stats.attack);
        final int defenseY = attackY + rowHeight;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[2], barX, defenseY, this.stats.defense);
        final int speedY = defenseY + rowHeight;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[3], barX, speedY, this.stats.speed);
        final int healthY = speedY + rowHeight;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[4], barX, healthY, this.stats.health);
        // The sixth bar goes in row 5, so the seventh row stays empty.
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[5], barX, healthY + rowHeight, this.stats.luck);
    }
}
