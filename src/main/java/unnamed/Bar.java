package unnamed;

import main.Alerts;

/**
 * A text line that scrolls sideways when it is wider than its room; width is in
 * pixels, offset how far it has scrolled (negative while it rests at the start).
 */
public class Bar {
   /** Steps the line rests at each end before it moves on. */
   private static final int PAUSE = 20;

   public final String label;
   public final int width;
   public int offset = -PAUSE;

   public Bar(String label) {
      this.label = label;
      this.width = Alerts.textRenderer.textWidth(label);
   }

   /**
    * One step of the scroll over a room of the given width: a pixel on, then back to the start
    * once the end of the line has shown for a while.
    */
   public void animate(int room) {
      ++offset;
      if (offset > width - room + PAUSE) {
         offset = -PAUSE;
      }
   }
}
