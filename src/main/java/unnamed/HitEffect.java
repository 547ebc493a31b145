package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A fish jumping by a player (command 87, ApplicationSettings.effects): each point flies along
 * stepX and stepY, turns to fall half way and the effect ends; a hit rings the fish, a strong hit
 * twice and in red.
 */
public class HitEffect {
   /** Frames the jump rises; it falls as long again. */
   private static final int RISE = 8;

   public Player player;
   public Position[] points = new Position[0];
   public int pointCount;
   public int stepX;
   public int stepY;
   public boolean hit;
   public boolean strongHit;
   public int hitCount = 1;
   private int speed;
   private int frame;

   public void attach(Player player) {
      this.player = player;
      // Earlier points are dropped; the array is kept for reuse.
      pointCount = 0;
   }

   /**
    * Adds a point at the player's place; the caller moves it where the jump starts.
    */
   public void addPoint() {
      if (pointCount == points.length) {
         // Grows by one slot per point.
         final Position[] grown = new Position[pointCount + 1];
         System.arraycopy(points, 0, grown, 0, pointCount);
         points = grown;
      }
      // Needs attach first: the point copies the attached player's place.
      points[pointCount++] = new Position(player.x, player.y);
   }

   /**
    * Starts the jump at the given speed (pixels per frame and step).
    */
   public void start(int speed) {
      this.speed = speed;
      // Resetting frame lets an effect be started again and replay.
      frame = 0;
   }

   /**
    * One frame: every point moves on, rising less each frame and then falling; once the jump is
    * over the effect takes itself out of ApplicationSettings.effects.
    */
   public void update() {
      // frame is counted before moving, so the first step uses RISE - 1.
      ++frame;
      for (int i = 0; i < pointCount; ++i) {
         // Horizontal motion is constant: 2 * speed * scale pixels per frame.
         points[i].x += stepX * speed * 2 * UiComponent.scale;
         // For example, stepY -1, speed 1, scale 1: y moves -7, -6 ... 0 at frame 8, then +1 ...
         // +8 at frame 16. The net change is +8, ending eight pixels below the start.
         points[i].y += stepY * speed * (RISE - frame) * UiComponent.scale;
      }
      // Ends after 2 * RISE = 16 frames.
      if (frame >= 2 * RISE) {
         ApplicationSettings.effects.removeElement(this);
      }
   }

   /**
    * Draws the fish (FarmScreen.cropAnim) at each point, with its rings when it was a hit.
    */
   public void paint(Graphics graphics) {
      for (int i = 0; i < pointCount; ++i) {
         FarmScreen.getInstance().cropAnim.draw(frame, points[i].x, points[i].y, 0, Graphics.HCENTER | Graphics.VCENTER, graphics);
         if (hit) {
            graphics.setColor(strongHit ? 0xFF2020 : 0xFFE040);
            for (int ring = 1; ring <= hitCount; ++ring) {
               // Rings grow by 6 and centre on the point. At scale 1 with hitCount 2 they are 16
               // and 22 wide.
               final int size = (10 + 6 * ring) * UiComponent.scale;
               graphics.drawArc(points[i].x - size / 2, points[i].y - size / 2, size, size, 0, 360);
            }
         }
      }
   }
}
