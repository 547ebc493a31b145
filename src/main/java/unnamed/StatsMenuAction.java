package unnamed;

import java.util.Vector;

import main.GameMidlet;

/**
 * The player's card with its level and health (StatsPanelItem), then the owner's stat bars
 * (StatsPanel).
 */
final class StatsMenuAction implements Action {
   public final void execute() {
      CardDetails card = new CardDetails();
      card.worldId = GameMidlet.state.worldId;
      card.level = GameState.player.level;
      // Only stat slot 3 is filled, so the card shows the level and the health alone.
      card.stats[3] = GameState.player.health;
      Vector items;
      (items = new Vector()).addElement(new StatsPanelItem(card, null, new Bar(GameMidlet.player.name)));
      items.addElement(new StatsPanel(GameState.player));
      MenuManager.getInstance().show(items, 2);
   }
}
