package main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.GameUtil;
import unnamed.TextRenderer;

/**
 * A TextRenderer over one MIDP font and colour. drawText aligns by 0 left, 1 right, 2 centre
 * (y is the top); drawString takes MIDP anchors.
 */
public final class FontRenderer implements TextRenderer {
   private final Font font;
   private final int color;

   public FontRenderer(Font font, int color) {
      this.font = font;
      this.color = color;
   }

   public void drawText(Graphics g, String text, int x, int y, int alignment) {
      // Any alignment other than 1 or 2 is left-aligned.
      int anchor = Graphics.TOP | (alignment == 1 ? Graphics.RIGHT : alignment == 2 ? Graphics.HCENTER : Graphics.LEFT);
      this.drawString(g, text, x, y, anchor);
   }

   private void drawString(Graphics g, String text, int x, int y, int anchor) {
      g.setFont(this.font);
      g.setColor(this.color);
      // An anchor of 0 is taken as top-left.
      g.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
   }

   public int textWidth(String text) {
      return this.font.stringWidth(text);
   }

   public String[] wrapText(String text, int width) {
      Vector lines = this.wrapLines(text, width);
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   /**
    * Breaks the text at new lines and between words so that each line fits the width; a word
    * wider than the width stands alone on its line.
    */
   public Vector wrapLines(String text, int width) {
      Vector lines = new Vector();
      String[] paragraphs = GameUtil.split(text, "\n");
      for (int p = 0; p < paragraphs.length; ++p) {
         String[] words = GameUtil.split(paragraphs[p], " ");
         String line = "";
         for (int i = 0; i < words.length; ++i) {
            String candidate = line.length() == 0 ? words[i] : line + " " + words[i];
            // The first word of a line is always taken, even when it is wider than the width on
            // its own.
            if (line.length() > 0 && this.font.stringWidth(candidate) > width) {
               lines.addElement(line);
               line = words[i];
            } else {
               line = candidate;
            }
         }
         // The last line of each paragraph is added even when it is empty.
         lines.addElement(line);
      }
      return lines;
   }

   public String replaceAll(String string, String pattern, String replacement) {
      return GameUtil.replaceAll(string, pattern, replacement);
   }

   public String[] split(String text, String pattern) {
      return GameUtil.split(text, pattern);
   }

   public int getLineHeight() {
      return this.font.getHeight();
   }
}
