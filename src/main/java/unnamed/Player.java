package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A player on the map: id, name, look (body parts), place, facing and state. */
public class Player {
   public int id;
   public String name = "";
   /** 2: playing the mini-game, 13: waiting in it (these take hit effects). */
   public int state;
   public int x;
   public int y;
   /** Where the player came in. */
   public int originX;
   public int originY;
   public byte facing;
   /** 0 (left) or the configured default direction. */
   public int direction;
   /**
    * The alpha starts at 100.
    */
   public byte alpha = 100;
   public short badgeId;
   public short titleId;
   public int height = 40;
   public short bonusValue;
   public int bonusPercent;
   /** Body parts (BodyPart), drawn bottom to top. */
   private final Vector parts = new Vector();
   private int frame;

   public void setName(String name) {
      this.name = name;
   }

   public void addPart(BodyPart part) {
      parts.addElement(part);
   }

   public void moveTo(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /** Puts the player back where it came in. */
   public void returnToOrigin() {
      x = originX;
      y = originY;
   }

   /** Steps the idle animation. */
   public void animate() {
      // The frame cycles through 0 to 7.
      frame = (frame + 1) % 8;
   }

   /** Draws the figure standing on x, y; with withName its name above it. */
   public void draw(Graphics g, int x, int y, boolean withName) {
      // frame / 4 is 0 or 1, so the figure sits 1 px lower for half the cycle. For example, frame
      // 5 with height 40 gives top = y - 39.
      int top = y - height + frame / 4;
      g.setColor(0x3070C0);
      // The body starts 12 px below the top, under the 14 px head.
      g.fillRoundRect(x - 8, top + 12, 16, height - 12, 6, 6);
      g.setColor(0xF0C090);
      g.fillArc(x - 7, top, 14, 14, 0, 360);
      if (withName) {
         g.setColor(0);
         g.setFont(Font.getDefaultFont());
         g.drawString(name, x, top - 2, Graphics.HCENTER | Graphics.BOTTOM);
      }
   }
}
