package main;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Action;
import unnamed.Badge;
import unnamed.BaseScreen;
import unnamed.BaseWidget;
import unnamed.Camera;
import unnamed.ContextHolder;
import unnamed.DescribedMenuItem;
import unnamed.Dialog;
import unnamed.FormHost;
import unnamed.GameCanvas;
import unnamed.LoadingState;
import unnamed.MenuItem;
import unnamed.ServerSession;
import unnamed.UiComponent;

/**
 * The static UI hub: screen metrics, fonts, the menu, dialogs, the list popup, the form host, the
 * loading state, the status line, floating texts, key and pointer state, and the main canvas.
 */
public final class Alerts {
   /** Screen size: screenHeight is the part above the soft-key footer, fullHeight all of it. */
   public static int screenWidth;
   public static int screenHeight;
   public static int fullHeight;
   public static int footerHeight;
   public static int centerX;

   public static FontRenderer textRenderer;
   public static FontRenderer titleFont;
   public static FontRenderer infoFont;
   public static PanelRenderer panelRenderer = new PanelRenderer();
   /** Where the version text or the online count is written. */
   public static Anchor infoAnchor;

   /** The main canvas. */
   public static GameCanvas gameCanvas;
   public static BaseScreen currentScreen;
   public static ServerSession currentSession;
   public static FormHost formHost;

   /** The menu shown (its MenuItems), or null. */
   public static Vector menu;
   private static String menuTitle;
   private static int menuIndex;
   private static int menuTop;
   private static String[] menuTitleLines;
   private static int menuRows;
   private static int menuBoxTop;
   public static Dialog dialog;
   /** A panel shown over the screen (a list), or null. */
   public static BaseWidget popup;
   /** The status line. */
   public static Badge toast = new Badge(0, null, (byte)0);
   private static final Vector floating = new Vector();
   /** Closes the menu. */
   public static final MenuItem backItem = new MenuItem("Quay lại", new Action() {
      public void execute() {
         menu = null;
      }
   });

   /**
    * Keys pressed since the last frame: 0-9 the digits (and 2/4/6/8/5 the directions and fire),
    * 10 '*', 11 '#', 12 the left and 13 the right soft key.
    */
   public static final boolean[] keyStates = new boolean[14];
   /**
    * pointerPressed and pointerReleased last one frame: the frame loop clears them after every
    * screen has ticked.
    */
   public static boolean pointerPressed;
   public static boolean pointerHeld;
   public static boolean pointerReleased;
   public static int pointerX;
   public static int pointerY;
   /**
    * The point where the pointer went down. hitTest and dragDelta measure from it, not from the
    * current point.
    */
   private static int pressX;
   private static int pressY;
   /**
    * Goes up once per frame, about every 50 ms.
    */
   public static int frameCount;
   /** Id of the screen the map shows. */
   public static int screenId;

   /** A point and the alignment of a text written there. */
   public static final class Anchor {
      public final int x;
      public final int y;
      public final int anchor;

      public Anchor(int x, int y, int anchor) {
         this.x = x;
         this.y = y;
         this.anchor = anchor;
      }
   }

   /**
    * Takes the canvas size: the footer holds one line of soft-key labels.
    */
   static void setScreenSize(int width, int height) {
      screenWidth = width;
      fullHeight = height;
      footerHeight = textRenderer.getLineHeight() + 4;
      screenHeight = height - footerHeight;
      centerX = width / 2;
      // Alignment 1 is right-aligned, so the text ends 2 px inside the top-right corner.
      infoAnchor = new Anchor(width - 2, 2, 1);
   }

   public static boolean isKeyDown(int key) {
      // The key must be 0 to 13. Any other index throws.
      return keyStates[key];
   }

   /** Whether the pointer went down inside the rectangle. */
   public static boolean hitTest(int x, int y, int width, int height) {
      // Left and top edges count as inside, right and bottom edges do not.
      return pressX >= x && pressX < x + width && pressY >= y && pressY < y + height;
   }

   /** Where the pointer went down. */
   static void pressAt(int x, int y) {
      pressX = x;
      pressY = y;
   }

   /** How far the pointer moved up since it went down. */
   public static int dragDelta() {
      // Positive when the pointer moved up: down at y 200 and now at 150 gives 50.
      return pressY - pointerY;
   }

   /** Groups the digits by thousands: 1234567 gives "1.234.567". */
   public static String formatValue(long value) {
      // The sign is added back at the end, so the grouping counts digits only.
      String digits = String.valueOf(Math.abs(value));
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < digits.length(); ++i) {
         // A dot goes where the digits still to come are a multiple of three. For "1234567" (7
         // digits) that is before index 1 and before index 4.
         if (i > 0 && (digits.length() - i) % 3 == 0) {
            buffer.append('.');
         }
         buffer.append(digits.charAt(i));
      }
      return value < 0 ? "-" + buffer.toString() : buffer.toString();
   }

   public static void refresh() {
      gameCanvas.repaint();
   }

   public static void clearDialogs() {
      menu = null;
      dialog = null;
      popup = null;
   }

   public static void showMenu(String title, Vector items) {
      menuTitle = title;
      // A new menu always starts at its first entry, scrolled to the top.
      menuIndex = 0;
      menuTop = 0;
      menu = items;
      ((MenuItem)items.elementAt(0)).activate();
   }

   /** Moves the highlight by step, wrapping round. */
   static void moveMenu(int step) {
      // Adding the size keeps the sum non-negative: step -1 from index 0 of 5 gives (0 - 1 + 5) %
      // 5 = 4. This holds only while the step is no larger than the size.
      menuIndex = (menuIndex + step + menu.size()) % menu.size();
      ((MenuItem)menu.elementAt(menuIndex)).activate();
   }

   /** Closes the menu and runs the highlighted entry. */
   static void selectMenu() {
      MenuItem item = (MenuItem)menu.elementAt(menuIndex);
      // The menu is cleared before the entry runs. An entry that opens another menu therefore
      // keeps it.
      menu = null;
      item.select();
   }

   /** Called once a frame: animates the highlighted entry. */
   static void tickMenu() {
      // Read once, because another thread may close the menu between the test and the use.
      Vector items = menu;
      if (items != null) {
         ((MenuItem)items.elementAt(menuIndex)).refresh();
      }
   }

   /**
    * A message on the canvas; over the login screen it is a MIDP alert that returns to it.
    */
   public static void showMessage(String text) {
      if (ContextHolder.getInstance().isShown()) {
         show(new Alert(null, text, null, AlertType.INFO));
         return;
      }
      dialog = new Dialog(null, text, null, false);
   }

   /** Yes runs the action. */
   public static void showConfirm(String text, Action action) {
      dialog = new Dialog(null, text, action, true);
   }

   /** A message (type 0) or a yes/no question (other types) that shows the screen again on closing. */
   public static void showDialog(String text, int type, BaseScreen owner) {
      // The owner is set after construction, so the Dialog constructor never sees it.
      dialog = new Dialog(null, text, null, type != 0);
      dialog.owner = owner;
   }

   /** The status line, shown for three seconds. */
   public static void showStatus(String text) {
      // 60 frames at 50 ms each is three seconds.
      Badge badge = new Badge(60, text, (byte)0);
      // Centred on the bottom edge of the area above the footer.
      badge.setPosition(centerX, screenHeight);
      toast = badge;
   }

   public static void showLoading() {
      LoadingState.active = true;
   }

   public static void hideLoading() {
      LoadingState.active = false;
   }

   /** Shows a MIDP screen (one that brings the canvas back itself). */
   public static void show(Displayable displayable) {
      Display.getDisplay(GameMidlet.midlet).setCurrent(displayable);
   }

   /** A text over the map point x, y; style 1 rises. life -1 gives 25 frames. */
   public static void addFloatingText(String text, int x, int y, int style, int life) {
      // The default of 25 frames is about 1.25 seconds.
      Badge badge = new Badge(life == -1 ? 25 : life, text, (byte)style);
      badge.setPosition(x, y);
      floating.addElement(badge);
   }

   public static void addFloatingImage(int style, int x, int y, Image image, int life) {
      Badge badge = new Badge(life == -1 ? 25 : life, null, (byte)style);
      badge.image = image;
      badge.setPosition(x, y);
      floating.addElement(badge);
   }

   /** Draws the floating texts over the map as the camera shows it; spent ones are dropped. */
   static void paintFloating(Graphics graphics) {
      prepareGraphics(graphics);
      // Moving the origin by minus the camera position puts map coordinates on the screen.
      graphics.translate(-Camera.getInstance().x, -Camera.getInstance().y);
      // Walks backwards so that removing a spent badge does not skip the next one.
      for (int i = floating.size() - 1; i >= 0; --i) {
         if (!((Badge)floating.elementAt(i)).paint(graphics)) {
            floating.removeElementAt(i);
         }
      }
      // Undoes the camera offset for whatever is painted after.
      prepareGraphics(graphics);
   }

   /** Puts the origin at the screen's top-left corner and the clip over the whole screen. */
   public static void prepareGraphics(Graphics graphics) {
      // Cancels any translation earlier painting left behind.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, screenWidth, fullHeight);
   }

   /** Darkens what is drawn below with half-transparent black. */
   public static void drawOverlay(Graphics graphics) {
      // One row with alpha 0x80 is reused for every line. drawRGB with processAlpha true blends it
      // over what is there.
      int[] row = new int[screenWidth];
      for (int x = 0; x < screenWidth; ++x) {
         row[x] = 0x80000000;
      }
      for (int y = 0; y < fullHeight; ++y) {
         graphics.drawRGB(row, 0, screenWidth, 0, y, screenWidth, 1, true);
      }
   }

   /** The soft-key labels in the footer; null leaves a side empty. */
   public static void paintSoftKeys(Graphics graphics, String left, String right) {
      graphics.setColor(0x000000);
      graphics.fillRect(0, screenHeight, screenWidth, footerHeight);
      if (left != null) {
         // 2 px below the footer's top, inside its 4 px padding. The right label ends a margin
         // from the right edge.
         textRenderer.drawText(graphics, left, UiComponent.margin, screenHeight + 2, 0);
      }
      if (right != null) {
         textRenderer.drawText(graphics, right, screenWidth - UiComponent.margin, screenHeight + 2, 1);
      }
   }

   /**
    * Paints what is open over the screen: the list popup, the menu, the dialog, and the loading
    * marker, over a darkened screen.
    */
   public static void paintDialogs(Graphics graphics) {
      prepareGraphics(graphics);
      drawOverlay(graphics);
      // Painted bottom up: popup, menu, dialog, then the loading marker on top.
      if (popup != null) {
         popup.paint(graphics);
         // The popup may leave a translation or clip, which the menu must not inherit.
         prepareGraphics(graphics);
      }
      Vector items = menu; // another thread may close it while this paints
      if (items != null) {
         paintMenu(graphics, items);
      }
      if (dialog != null) {
         dialog.paint(graphics);
      }
      if (LoadingState.active) {
         LoadingState.paint(graphics);
      }
   }

   /**
    * Menu layout, top down inside the box: the title's wrapped lines, the rows, one line for the
    * highlighted entry's description. The box is centred on the screen and the rows that do not
    * fit scroll.
    */

   private static int rowHeight() {
      // A row is one text line with 2 px above and below. Entries are painted at y + 2.
      return textRenderer.getLineHeight() + 4;
   }

   private static void layoutMenu(Vector items) {
      int margin = UiComponent.margin;
      int lineHeight = textRenderer.getLineHeight();
      // The box is inset by one margin on each side and the text by another, so the title wraps at
      // the width less four margins. A null or empty title gives no lines.
      menuTitleLines = menuTitle == null || menuTitle.length() == 0 ? new String[0] : titleFont.wrapText(menuTitle, screenWidth - 4 * margin);
      // The height that is not rows: top and bottom margin, the title lines and one line for the
      // description.
      int fixed = 2 * margin + menuTitleLines.length * titleFont.getLineHeight() + lineHeight;
      // Rows that fit. With screenHeight 302, margin 4, a 14 px line and one 16 px title line,
      // fixed is 8 + 16 + 14 = 38 and (302 - 8 - 38) / 18 gives 14 rows.
      menuRows = Math.min(items.size(), (screenHeight - 2 * margin - fixed) / rowHeight());
      // Centres the box. In that case (302 - 38 - 14 * 18) / 2 = 6.
      menuBoxTop = (screenHeight - fixed - menuRows * rowHeight()) / 2;
      // Scrolls just far enough to keep the highlighted row visible.
      if (menuIndex < menuTop) {
         menuTop = menuIndex;
      } else if (menuIndex >= menuTop + menuRows) {
         menuTop = menuIndex - menuRows + 1;
      }
   }

   private static int firstRowY() {
      return menuBoxTop + UiComponent.margin + menuTitleLines.length * titleFont.getLineHeight();
   }

   /** The row under the point, or -1. */
   static int menuRowAt(int x, int y) {
      // Laid out again so the hit test uses the same geometry as the painting.
      layoutMenu(menu);
      int top = firstRowY();
      if (x < UiComponent.margin || x > screenWidth - UiComponent.margin || y < top || y >= top + menuRows * rowHeight()) {
         return -1;
      }
      // For example, 40 px below the first row, with 18 px rows, is visible row 2.
      return menuTop + (y - top) / rowHeight();
   }

   /**
    * The index is not checked. It must be a valid entry, which menuRowAt gives.
    */
   static void setMenuIndex(int index) {
      menuIndex = index;
      ((MenuItem)menu.elementAt(index)).activate();
   }

   static int menuIndex() {
      return menuIndex;
   }

   private static void paintMenu(Graphics graphics, Vector items) {
      layoutMenu(items);
      int margin = UiComponent.margin;
      int width = screenWidth - 2 * margin;
      int rowsTop = firstRowY();
      // Box height: from its top to the rows, the rows, one description line and a bottom margin.
      panelRenderer.drawBox(graphics, margin, menuBoxTop, width, rowsTop - menuBoxTop + menuRows * rowHeight() + textRenderer.getLineHeight() + margin, null);
      for (int i = 0; i < menuTitleLines.length; ++i) {
         titleFont.drawText(graphics, menuTitleLines[i], centerX, menuBoxTop + margin + i * titleFont.getLineHeight(), 2);
      }
      for (int i = 0; i < menuRows; ++i) {
         int y = rowsTop + i * rowHeight();
         if (menuTop + i == menuIndex) {
            graphics.setColor(0x805020);
            // The highlight is inset 3 px, inside the 2 px border.
            graphics.fillRect(margin + 3, y, width - 6, rowHeight());
         }
         ((MenuItem)items.elementAt(menuTop + i)).paint(graphics, 2 * margin, y + 2);
         // An entry's paint may move the origin or clip, so both are reset before the next row.
         prepareGraphics(graphics);
      }
      MenuItem selected = (MenuItem)items.elementAt(menuIndex);
      if (selected instanceof DescribedMenuItem) {
         // The description goes on the line just below the last visible row.
         infoFont.drawText(graphics, ((DescribedMenuItem)selected).description, centerX, rowsTop + menuRows * rowHeight(), 2);
      }
      paintSoftKeys(graphics, "Chọn", backItem.label);
   }
}
