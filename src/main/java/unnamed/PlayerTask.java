package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

/**
 * One player's round in the mini-game (ApplicationSettings.tasks): the player, the line cast
 * from the player out to the float, and how far the round has come.
 */
public class PlayerTask {
   public Player player;
   /** Non-zero once the player has joined a round (attach). */
   public int sessionId;
   /** The player is present but has not joined a round yet. */
   public boolean waiting;
   /** The round's sequence has come; the pattern is being typed. */
   public boolean started;
   /** The pattern is in, or the round's result has come. */
   public boolean finished;
   /** What the round gave: the item won when above 0. */
   public int result;
   /** 0 the float rests, 1 it bobs. */
   public int state;
   /** The line: rod tip, float, hook; the float is the last but one. */
   public Position[] points = new Position[3];
   public int pointCount;

   /**
    * A task of the local player.
    */
   public PlayerTask() {
      // Built this way, the task has sessionId 0 and no points, so paint draws nothing until
      // attach.
      player = GameMidlet.player;
   }

   /**
    * Joins the player to a round: the line goes from above the player out to the float, on the
    * side he faces, with the hook under the float.
    */
   public void attach(Player player) {
      this.player = player;
      sessionId = player.id;
      waiting = false;
      // The reach is 60 px times the scale, to the left when the direction is 0. For example,
      // scale 2 facing right gives 120 px.
      final int reach = (player.direction == 0 ? -60 : 60) * UiComponent.scale;
      points[0] = new Position(player.x, player.y - player.height);
      points[1] = new Position(player.x + reach, player.y);
      // The hook hangs 20 px times the scale below the float.
      points[2] = new Position(player.x + reach, player.y + 20 * UiComponent.scale);
      pointCount = 3;
   }

   public void setState(int state) {
      this.state = state;
   }

   /**
    * Back to before the round: not started, not finished, no result, the float at rest.
    */
   public void reset() {
      // The player, sessionId and line points are kept.
      started = false;
      finished = false;
      result = 0;
      state = 0;
   }

   /**
    * Draws the line and the float (in map coordinates); a bobbing float dips every other 200 ms.
    */
   public void paint(Graphics graphics) {
      if (pointCount < 2) {
         return;
      }
      graphics.setColor(0xE0E0E0);
      for (int i = 1; i < pointCount; ++i) {
         graphics.drawLine(points[i - 1].x, points[i - 1].y, points[i].x, points[i].y);
      }
      // With three points the float is index 1, between the rod tip and the hook.
      final Position buoy = points[pointCount - 2];
      // A bobbing float is down 2 px times the scale for 200 ms and up for the next 200 ms.
      final int dip = state == 1 && System.currentTimeMillis() / 200 % 2 == 0 ? 2 * UiComponent.scale : 0;
      final int size = 6 * UiComponent.scale;
      graphics.setColor(0xE02020);
      graphics.fillArc(buoy.x - size / 2, buoy.y - size / 2 + dip, size, size, 0, 360);
   }
}
