package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Six stat bars, drawn right of the screen centre.
 */
final class StatsPanel extends MenuItem
{
	private final PlayerStats stats;
    
    StatsPanel(final PlayerStats stats) {
        super(null, null);
        this.stats = stats;
    }
    
    @Override
    public final void paint(final Graphics graphics, final int n, final int n2) {
        final int n3 = BattleState.screenWidth / 2 + 7;
        // The usable height is split into 7 rows. With height 320, defaultDelay 20 and margin 10:
        // (320 - 20 - 20) / 7 = 40.
        final int n4 = (BattleState.screenHeight - BaseScreen.defaultDelay - (UiComponent.margin << 1)) / 7;
        // Each bar is centred vertically in its row, and the rows advance by n4.
        final int n5 = n4 / 2 - ApplicationSettings.barImage.getHeight() / 2;
        // Only the first label has the level appended.
        ApplicationSettings.drawBar(graphics, new StringBuffer(String.valueOf(AppConfig.statLabels[0])).append(this.stats.level).toString(), n3, n5, this.stats.experience);
        final int n6 = n5 + n4;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[1], n3, n6, this.stats.attack);
        final int n7 = n6 + n4;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[2], n3, n7, this.stats.defense);
        final int n8 = n7 + n4;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[3], n3, n8, this.stats.speed);
        final int n9 = n8 + n4;
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[4], n3, n9, this.stats.health);
        ApplicationSettings.drawBar(graphics, AppConfig.statLabels[5], n3, n9 + n4, this.stats.luck);
    }
}
