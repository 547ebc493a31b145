/*
 * Menu entry that paints a comparison view: a title, two players side by side, the item icon
 * between them with a level and chance bar, and a footer line. refresh animates only the right
 * player.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

final class ItemInfoPanel extends MenuItem {

	private final String title;
	private final Player leftPlayer;
	private final Player rightPlayer;
	private final short itemId;
	private final byte level;
	private final byte chance;
	private final String footer;

	ItemInfoPanel(final String label, final String title, final Player leftPlayer, final Player rightPlayer, final short itemId, final byte level, final byte chance, final String footer) {
		super(label, null);
		this.title = title;
		this.leftPlayer = leftPlayer;
		this.rightPlayer = rightPlayer;
		this.itemId = itemId;
		this.level = level;
		this.chance = chance;
		this.footer = footer;
	}

	@Override
	public final void paint(final Graphics graphics, int titleY, final int y) {
		// The incoming titleY is overwritten, so drawing always starts 15 * scale from the top.
		titleY = 15 * UiComponent.scale;
		Alerts.titleFont.drawText(graphics, this.title, BattleState.screenWidth / 2 - 7, titleY, 2);
		// Player feet line: with scale 1, player height 40 and line height 12, playerY is 15 + 40
		// + 12 + 15 = 82.
		int playerY = titleY + (this.leftPlayer.height + Alerts.titleFont.getLineHeight() + 15 * UiComponent.scale);
		// The players sit at one quarter and three quarters of the width, shifted 7 pixels left
		// like the title.
		this.leftPlayer.draw(graphics, BattleState.screenWidth / 4 - 7, playerY, true);
		this.rightPlayer.draw(graphics, BattleState.screenWidth / 4 * 3 - 7, playerY, true);
		final Icon icon = IconCache.get(this.itemId);
		// Icon, level text and bar appear only for a cached icon with an id other than -1; the
		// footer position follows playerY either way.
		if (icon.id != -1) {
			graphics.drawImage(icon.image, BattleState.screenWidth / 2 - 7, playerY - this.leftPlayer.height / 2, Graphics.HCENTER | Graphics.VCENTER);
			if (this.level > 0) {
				// With level 3 and chance 40, the label reads "lv3+40%". The bar below it is
				// filled from chance.
				Alerts.textRenderer.drawText(graphics, new StringBuffer("lv").append(this.level).append("+").append(this.chance).append("%").toString(), BattleState.screenWidth / 2 - 7, playerY, 2);
				playerY += Alerts.textRenderer.getLineHeight();
				ApplicationSettings.drawBar(graphics, "", BattleState.screenWidth / 2 - 8, playerY, this.chance);
			}
		}
		// The footer sits two text lines below playerY, raised by 5 pixels.
		Alerts.titleFont.drawText(graphics, this.footer, BattleState.screenWidth / 2 - 7, playerY + (Alerts.textRenderer.getLineHeight() << 1) - 5, 2);
	}

	@Override
	public final void refresh() {
		this.rightPlayer.animate();
	}
}
