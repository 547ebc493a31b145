package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something drawn on the map at a tile, animated through a number of frames.
 */
public abstract class BaseSprite {
   public int frames;
   public int tileX;
   public int tileY;

   /** Moves the animation one frame on. */
   public abstract void advanceFrame();

   public abstract void render(Graphics graphics);
}
