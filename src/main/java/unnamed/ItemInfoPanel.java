package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * Menu row showing a title, two players side by side, an item icon between them and a footer.
 */
final class ItemInfoPanel extends MenuItem {

	private final String title;
	private final Player leftPlayer;
	private final Player rightPlayer;
	private final short itemId;
	private final byte level;
	private final byte chance;
	private final String footer;

	ItemInfoPanel(final String s, final String title, final Player leftPlayer, final Player rightPlayer, final short itemId, final byte level, final byte chance, final String footer) {
		super(s, null);
		this.title = title;
		this.leftPlayer = leftPlayer;
		this.rightPlayer = rightPlayer;
		this.itemId = itemId;
		this.level = level;
		this.chance = chance;
		this.footer = footer;
	}

	@Override
	public final void paint(final Graphics graphics, int n, final int n2) {
		// The incoming n is overwritten, so drawing always starts 15 * scale from the top.
		n = 15 * UiComponent.scale;
		Alerts.titleFont.drawText(graphics, this.title, BattleState.screenWidth / 2 - 7, n, 2);
		// The player baseline sits below the title by the player height, one title line and a 15 *
		// scale gap.
		int n3 = n + (this.leftPlayer.height + Alerts.titleFont.getLineHeight() + 15 * UiComponent.scale);
		this.leftPlayer.draw(graphics, BattleState.screenWidth / 4 - 7, n3, true);
		this.rightPlayer.draw(graphics, BattleState.screenWidth / 4 * 3 - 7, n3, true);
		final Icon icon = IconCache.get(this.itemId);
		// Icon, level text and bar appear only for a cached icon with an id other than -1; the
		// footer position follows n3 either way.
		if (icon.id != -1) {
			graphics.drawImage(icon.image, BattleState.screenWidth / 2 - 7, n3 - this.leftPlayer.height / 2, 3);
			if (this.level > 0) {
				// With level 3 and chance 40 this reads "lv3+40%"; the chance also fills the bar
				// below.
				Alerts.textRenderer.drawText(graphics, new StringBuffer("lv").append(this.level).append("+").append(this.chance).append("%").toString(), BattleState.screenWidth / 2 - 7, n3, 2);
				n3 += Alerts.textRenderer.getLineHeight();
				ApplicationSettings.drawBar(graphics, "", BattleState.screenWidth / 2 - 8, n3, this.chance);
			}
		}
		Alerts.titleFont.drawText(graphics, this.footer, BattleState.screenWidth / 2 - 7, n3 + (Alerts.textRenderer.getLineHeight() << 1) - 5, 2);
	}

	@Override
	public final void refresh() {
		// Only the right player is animated.
		this.rightPlayer.animate();
	}
}
