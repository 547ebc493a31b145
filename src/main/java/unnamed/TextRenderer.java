/*
 * Contract for text drawing: anchored drawing, measuring width and line height, wrapping text to a
 * width as an array or a Vector, and string replacing and splitting.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public interface TextRenderer
{
	void drawText(Graphics g, String text, int x, int y, int alignment);
    
	int textWidth(String text);
    
	String[] wrapText(String text, int width);
    
	Vector wrapLines(String text, int width);
    
	String replaceAll(String string, String pattern, String replacement);
    
	String[] split(String n, String pattern);
    
	int getLineHeight();
}
