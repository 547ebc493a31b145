/*
 * Base class for full-screen views. show clears open dialogs, makes the screen current in Alerts
 * and switches the canvas to full-screen mode. paint draws either the screen's own content or the
 * open dialogs, then a status text and the toast. renderBackground fills one shared off-screen
 * buffer, and what it draws depends on which screen is current. Subclasses must supply tick.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Alerts;

public abstract class BaseScreen extends UiComponent
{
    public static int itemSpacing = 20;
    public static Image backgroundImage;
    public static Image bufferImage;
    public static Image frameImage;
    public static Image cursorImage;
    public static Image arrowImage;
    /**
     * Per-instance highlighted entry, while the static fields around it are shared by every
     * screen.
     */
    public int selection = 0;
    public static int scrollOffset = 0;
    public static int headerHeight = 20;
    /**
     * cursorX and cursorY are static, so all screens share a single cursor position.
     */
    public static int cursorX;
    public static int cursorY;
    
    static {
        final int[] darkColors = { 4802889, 3092271 };
        final int[] lightColors = { 14400144, 12689526 };
    }
    
    /**
     * The boolean argument is ignored here; only the index is stored.
     */
    public void setSelection(final int selection, final boolean b) {
        this.selection = selection;
    }
    
    public void setEnabled(final boolean enabled) {
        super.enabled = enabled;
    }
    
    public void show() {
        // Dialogs are cleared before this screen becomes current, so none left over from the
        // previous screen is painted over it.
        Alerts.clearDialogs();
        Alerts.currentScreen = this;
        Alerts.gameCanvas.setFullScreenMode(true);
    }
    
    public void paint(final Graphics graphics) {
        // The screen's own content is drawn only when no dialog, menu or popup is open and no
        // loading state is active; otherwise only the dialogs are drawn.
        if (Alerts.dialog == null && Alerts.menu == null && Alerts.popup == null && !LoadingState.active) {
            super.paint(graphics);
        }
        else {
            Alerts.paintDialogs(graphics);
        }
        // While disconnected, a fixed label is drawn at the info anchor. While connected, the
        // online count is shown only on the home or controller screen, and other screens draw
        // nothing there.
        if (!Session.getInstance().isConnected()) {
            Alerts.infoFont.drawText(graphics, "2.5.0", Alerts.infoAnchor.x, Alerts.infoAnchor.y, Alerts.infoAnchor.anchor);
        }
        else if (Alerts.currentScreen == HomeScreen.instance || Alerts.currentScreen == ScreenController.instance) {
            Alerts.infoFont.drawText(graphics, new StringBuffer(String.valueOf(Session.getInstance().onlineCount)).toString(), Alerts.infoAnchor.x, Alerts.infoAnchor.y, Alerts.infoAnchor.anchor);
        }
        // The toast is painted last, so it lies over the content and the dialogs.
        Alerts.toast.paint(graphics);
    }
    
    public void paintForeground(final Graphics graphics) {
    }
    
    public abstract void tick();
    
    public void handleKey(final int n) {
    }
    
    public void hide() {
    }
    
    public static void renderBackground() {
        // The buffer height includes the footer, so it is taller than the content area.
        final int height = Alerts.screenHeight + Alerts.footerHeight;
        // The buffer is created on the first call and reused afterwards, keeping the size it had
        // then.
        if (BaseScreen.bufferImage == null) {
            BaseScreen.bufferImage = Image.createImage(Alerts.screenWidth, height);
        }
        final Graphics graphics = BaseScreen.bufferImage.getGraphics();
        // The loading screen paints its own background into the buffer. Screens not matched below
        // leave the buffer as it was.
        if (Alerts.currentScreen == LoadingScreen.instance) {
            LoadingScreen.instance.paintBackground(graphics);
            return;
        }
        if (Alerts.currentScreen == ZoomScreen.instance || Alerts.currentScreen == WarpScreen.instance) {
            int step;
            // step is the larger of width and buffer height divided by 10. With width 240 and
            // height 320 it is 32, so 32 frames are drawn whose half-size grows by 32 each time,
            // the largest reaching far past the buffer edges.
            if (Alerts.screenWidth < height) {
                step = height / 10;
            }
            else {
                step = Alerts.screenWidth / 10;
            }
            // concentric frames growing from the screen centre
            for (int i = 0; i < step; ++i) {
                graphics.setColor(6629892);
                graphics.drawRect(Alerts.centerX - i * step - 1, height / 2 - i * step, i * step << 1, i * step << 1);
                // The second rectangle is offset by one pixel right and down in a second colour,
                // giving each frame a two-tone edge.
                graphics.setColor(13399567);
                graphics.drawRect(Alerts.centerX - i * step, height / 2 - i * step + 1, i * step << 1, i * step << 1);
            }
            return;
        }
    }
}
