/*
 * Full-screen canvas that asks for one key. The first key press stores that key's code into the
 * shared InputScreens key field, sets the value field to "0", and switches back to
 * screens.returnScreen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class KeyCaptureCanvas extends Canvas {

    public KeyCaptureCanvas(InputScreens screens) {
        this.screens = screens;
        this.setFullScreenMode(true);
    }

    /**
     * Clears the whole screen to white and draws the prompt from messages[18] in black at the
     * centre.
     */
    public void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0x000000);
        g.drawString(StringTable.messages[18], this.getWidth() / 2, this.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
    }

    /**
     * The raw key code is stored as text. A negative code such as -6 becomes "-6".
     */
    public void keyPressed(int n) {
        screens.keyField.setString(String.valueOf(n));
        screens.valueField.setString("0");
        screens.display.setCurrent(screens.returnScreen);
    }

    private final InputScreens screens;
}
