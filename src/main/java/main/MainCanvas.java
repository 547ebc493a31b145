package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BaseScreen;
import unnamed.ContextHolder;
import unnamed.GameCanvas;
import unnamed.LoadingState;
import unnamed.Session;

/**
 * The main canvas: paints the current screen with what is open over it, hands keys and the
 * pointer to the menu, the dialog, the list popup or the current screen, and runs the frame loop
 * (20 frames a second) that ticks them.
 */
final class MainCanvas extends GameCanvas implements Runnable {
   private static final int LEFT_SOFT = 12;
   private static final int RIGHT_SOFT = 13;

   MainCanvas() {
      // Full-screen, so the game paints its own soft-key footer.
      this.setFullScreenMode(true);
   }

   /** The screen metrics follow the canvas size. */
   protected void sizeChanged(int width, int height) {
      Alerts.setScreenSize(width, height);
   }

   /** Before the log-in the canvas has no screen: the login screen comes back. */
   protected void showNotify() {
      if (Alerts.currentScreen == null) {
         ContextHolder.getInstance().show();
      }
   }

   void start() {
      new Thread(this).start();
   }

   protected void render(Graphics graphics) {
      BaseScreen screen = Alerts.currentScreen;
      if (screen == null) {
         graphics.setColor(0x000000);
         // Until a screen exists the canvas is plain black.
         graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
         return;
      }
      screen.paint(graphics);
      // The floating texts come after the screen, so they lie over the map.
      Alerts.paintFloating(graphics);
   }

   /** The index in Alerts.keyStates of a key code, or -1. */
   private int keyIndex(int keyCode) {
      if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
         // KEY_NUM0 to KEY_NUM9 are consecutive codes, so the index is the digit.
         return keyCode - Canvas.KEY_NUM0;
      }
      if (keyCode == Canvas.KEY_STAR) {
         return 10;
      }
      if (keyCode == Canvas.KEY_POUND) {
         return 11;
      }
      // Two codes per side, because handsets report the soft keys with different codes.
      if (keyCode == -6 || keyCode == -21) {
         return LEFT_SOFT;
      }
      if (keyCode == -7 || keyCode == -22) {
         return RIGHT_SOFT;
      }
      int action;
      try {
         action = this.getGameAction(keyCode);
      } catch (IllegalArgumentException e) {
         // not a key of this device (a replayed schedule may hold any code)
         return -1;
      }
      switch (action) {
         case Canvas.UP: return 2;
         case Canvas.LEFT: return 4;
         case Canvas.FIRE: return 5;
         case Canvas.RIGHT: return 6;
         case Canvas.DOWN: return 8;
         default: return -1;
      }
   }

   protected void onKeyPress(int keyCode) {
      int key = this.keyIndex(keyCode);
      // Keys go to the first open layer: the menu, then the dialog, then the popup, then the
      // screen. Menu and dialog keys are never stored in keyStates.
      if (Alerts.menu != null) {
         if (key == 2) {
            Alerts.moveMenu(-1);
         } else if (key == 8) {
            Alerts.moveMenu(1);
         } else if (key == 5 || key == LEFT_SOFT) {
            Alerts.selectMenu();
         } else if (key == RIGHT_SOFT) {
            // The right soft key closes the menu through the back entry.
            Alerts.backItem.select();
         }
         return;
      }
      if (Alerts.dialog != null) {
         if (key == 5 || key == LEFT_SOFT) {
            // true answers yes or OK, false no or cancel.
            Alerts.dialog.close(true);
         } else if (key == RIGHT_SOFT) {
            Alerts.dialog.close(false);
         }
         return;
      }
      if (key >= 0) {
         // Stored before the popup and loading checks, so the popup and the screen's pollKeys
         // still see the key.
         Alerts.keyStates[key] = true;
      }
      if (Alerts.popup != null) {
         if (key == RIGHT_SOFT) {
            // Only the right soft key is handled here. The popup reads the other keys in its
            // update.
            Alerts.popup = null;
         }
         return;
      }
      BaseScreen screen = Alerts.currentScreen;
      if (LoadingState.active || screen == null) {
         return;
      }
      if (key == LEFT_SOFT) {
         this.leftSoftKey(screen);
      } else if (key == RIGHT_SOFT) {
         if (screen.rightCommand != null) {
            screen.rightCommand.select();
         }
      } else {
         // Other keys reach the screen as raw key codes.
         screen.handleKey(keyCode);
      }
   }

   /** The screen's left command; in the game a screen without one opens the game menu. */
   private void leftSoftKey(BaseScreen screen) {
      if (screen.leftCommand != null) {
         screen.leftCommand.select();
      } else if (Session.getInstance().isConnected()) {
         GameMidlet.showGameMenu();
      }
   }

   protected void onKeyRelease(int keyCode) {
   }

   protected void onPointerPress(int x, int y) {
      Alerts.pointerX = x;
      Alerts.pointerY = y;
      Alerts.pointerPressed = true;
      Alerts.pointerHeld = true;
      Alerts.pressAt(x, y);
      boolean footer = y >= Alerts.screenHeight - Alerts.footerHeight;
      boolean leftHalf = x < Alerts.screenWidth / 2;
      if (Alerts.menu != null) {
         int row;
         if (footer) {
            // A tap in the footer acts as the soft key of the half it falls in.
            this.onKeyPress(leftHalf ? -6 : -7);
         } else if ((row = Alerts.menuRowAt(x, y)) != -1) {
            // a tap highlights a row; a tap on the highlighted row chooses it
            if (row == Alerts.menuIndex()) {
               Alerts.selectMenu();
            } else {
               Alerts.setMenuIndex(row);
            }
         }
         return;
      }
      if (Alerts.dialog != null) {
         if (footer) {
            this.onKeyPress(leftHalf ? -6 : -7);
         }
         return;
      }
      BaseScreen screen = Alerts.currentScreen;
      if (Alerts.popup != null || LoadingState.active || screen == null) {
         return;
      }
      if (footer) {
         this.onKeyPress(leftHalf ? -6 : -7);
      } else {
         screen.onPointerPressed(x, y);
      }
   }

   protected void onPointerDrag(int x, int y) {
      Alerts.pointerX = x;
      Alerts.pointerY = y;
   }

   protected void onPointerRelease(int x, int y) {
      Alerts.pointerX = x;
      Alerts.pointerY = y;
      Alerts.pointerHeld = false;
      Alerts.pointerReleased = true;
      BaseScreen screen = Alerts.currentScreen;
      // The release reaches the screen only when nothing is open over it.
      if (Alerts.menu == null && Alerts.dialog == null && Alerts.popup == null && screen != null) {
         screen.onPointerReleased(x, y);
      }
   }

   /**
    * Each frame: the popup reads the keys, the current screen reads and consumes them and ticks,
    * the highlighted menu entry animates; then the one-frame pointer events end and the canvas is
    * painted.
    */
   public void run() {
      while (true) {
         ++Alerts.frameCount;
         if (Alerts.popup != null) {
            Alerts.popup.update();
         }
         BaseScreen screen = Alerts.currentScreen;
         if (screen != null) {
            screen.pollKeys();
            screen.tick();
         } else {
            // With no screen to consume them, keys are dropped each frame instead of piling up.
            for (int i = 0; i < Alerts.keyStates.length; ++i) {
               Alerts.keyStates[i] = false;
            }
         }
         Alerts.tickMenu();
         // Cleared after every reader has ticked, so each press or release is seen in exactly one
         // frame.
         Alerts.pointerPressed = false;
         Alerts.pointerReleased = false;
         this.repaint();
         // Waits for the paint to finish, so frames never queue up.
         this.serviceRepaints();
         try {
            // A 50 ms pause gives at most 20 frames a second.
            Thread.sleep(50L);
         } catch (InterruptedException e) {
            // An interrupt ends the frame loop.
            return;
         }
      }
   }
}
