/*
 * A centred popup that lists icon-and-label rows and scrolls by drag, fling or keys. update()
 * turns input into scrollTarget, and scrollOffset eases toward it; paint() draws the panel, clips
 * to the inner area and shifts the rows by scrollOffset. The icon and label arrays are indexed
 * together, so labels must be at least as long as icons. Overscroll past either end is allowed
 * temporarily and then pulled back.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

public final class HistoryList extends BaseWidget {

   private short[] itemIcons;
   private String[] itemLabels;
   private int contentWidth;
   private int viewHeight;
   private int rowHeight;
   private int scrollTarget;
   /**
    * Pixel offset actually drawn. It may sit briefly outside 0..maxScroll during overscroll.
    */
   private int scrollOffset;
   private int scrollVelocity;
   private int scrollDelta;
   /**
    * Largest in-bounds offset, never below zero.
    */
   private int maxScroll;
   private int dragStart = 0;
   private boolean dragging = false;
   private int flingVelocity;
   private int frame;
   private int dragStartFrame;
   private int dragStartX;

   public HistoryList(short[] itemIcons, String[] itemLabels) {
      this.itemIcons = itemIcons;
      this.itemLabels = itemLabels;
      this.header = new MenuItem(AppConfig.title, null);
      this.viewHeight = 150 * UiComponent.scale;
      this.contentWidth = 200 * UiComponent.scale;
      // Width is reset so the widest label plus 40*scale margin decides it: a 100 px label at
      // scale 1 gives 140.
      this.contentWidth = 0;

      for(int i = 0; i < itemLabels.length; ++i) {
         int w;
         if((w = Alerts.textRenderer.textWidth(itemLabels[i]) + 40 * UiComponent.scale) > contentWidth) {
            contentWidth = w;
         }
      }

      this.rowHeight = Metrics.step + 5 * UiComponent.scale;
      // Total row height minus the visible height. With 10 rows of 20 px and a 150 px view at
      // scale 1: 200 - 140 = 60.
      this.maxScroll = itemIcons.length * rowHeight - (viewHeight - 10 * UiComponent.scale);
      if(maxScroll < 0) {
         maxScroll = 0;
      }

   }

   public final void update() {
      ++frame;
      boolean keyScrolled = false;
      // A drag starts only when a press lands inside the panel rectangle and no drag is under way.
      if(Alerts.pointerPressed && Alerts.hitTest((Alerts.screenWidth - contentWidth) / 2, (Alerts.screenHeight - viewHeight) / 2, contentWidth, viewHeight) && !dragging) {
         dragStart = scrollOffset;
         dragging = true;
         flingVelocity = 0;
      }

      if(dragging) {
         int delta = Alerts.dragDelta();
         if(Alerts.pointerHeld) {
            // Every third frame the pointer's Y and the frame number are sampled. The release uses
            // this sample to measure fling speed.
            if(Alerts.frameCount % 3 == 0) {
               dragStartX = Alerts.pointerY;
               dragStartFrame = frame;
            }

            scrollTarget = dragStart + delta;
            flingVelocity = 0;
            // Past either end, the drag moves at half rate.
            if(scrollTarget < 0 || scrollTarget > maxScroll) {
               scrollTarget = dragStart + delta / 2;
            }

            scrollOffset = scrollTarget;
         }

         if(Alerts.pointerReleased) {
            dragging = false;
            int elapsed = frame - dragStartFrame;
            int dist;
            // A fling needs more than 40 px of movement in under 10 frames while inside bounds.
            // For example, 60 px over 3 frames gives a velocity of 60/3*10 = 200.
            if(PreferenceStore.absolute(dist = dragStartX - Alerts.pointerY) > 40 && elapsed < 10 && scrollTarget > 0 && scrollTarget < maxScroll) {
               flingVelocity = dist / elapsed * 10;
            }

            dragStartFrame = -1;
            // Drags under 10 px keep the target at the finger position instead of easing
            // elsewhere.
            if(Math.abs(delta) < 10) {
               scrollTarget = dragStart + delta;
            }
         }
      }

      // key states 2 and 8 scroll the list up and down
      if(Alerts.keyStates[2]) {
         scrollTarget -= Metrics.step;
         keyScrolled = true;
      } else if(Alerts.keyStates[8]) {
         keyScrolled = true;
         scrollTarget += Metrics.step;
      }

      // Key scrolling is clamped at once, so it never overscrolls.
      if(keyScrolled) {
         if(scrollTarget < 0) {
            scrollTarget = 0;
         }

         if(scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
         }
      }

      if(flingVelocity != 0) {
         // Out of bounds, a fling loses a quarter of its speed each frame, and overshoot is capped
         // at half the view height.
         if(scrollOffset < 0 || scrollOffset > maxScroll) {
            flingVelocity -= flingVelocity / 4;
            scrollOffset += flingVelocity / 20;
            if(flingVelocity / 10 <= 1) {
               flingVelocity = 0;
            }
         }

         if(scrollOffset < 0) {
            if(scrollOffset < -viewHeight / 2) {
               scrollOffset = -viewHeight / 2;
               scrollTarget = 0;
               flingVelocity = 0;
            }
         } else if(scrollOffset > maxScroll) {
            if(scrollOffset > maxScroll + viewHeight / 2) {
               scrollOffset = maxScroll + viewHeight / 2;
               scrollTarget = maxScroll;
               flingVelocity = 0;
            }
         } else {
            scrollOffset += flingVelocity / 10;
         }

         scrollTarget = scrollOffset;
         // Each frame the fling decays by a tenth and stops once its magnitude falls below 10.
         flingVelocity -= flingVelocity / 10;
         if(flingVelocity / 10 == 0) {
            flingVelocity = 0;
         }
      } else if(scrollOffset < 0) {
         scrollTarget = 0;
      } else if(scrollOffset > maxScroll) {
         scrollTarget = maxScroll;
      }

      if(scrollOffset != scrollTarget) {
         // Eases by a quarter of the gap per frame in 1/16 steps, keeping the low 4 bits as carry.
         // A gap of 3 adds 12: no move, then 24 gives 1 px with 8 carried.
         scrollDelta = scrollTarget - scrollOffset << 2;
         scrollVelocity += scrollDelta;
         scrollOffset += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

      super.update();
   }

   public final void paint(Graphics graphics) {
      Alerts.panelRenderer.drawPanel(graphics, (Alerts.screenWidth - contentWidth) / 2, (Alerts.fullHeight - viewHeight) / 2 - (Theme.borderSize + 3 * UiComponent.scale), viewHeight + (Theme.borderSize + 3 * UiComponent.scale), contentWidth, 0, 0, Theme.current().panelWidth, Theme.current().panelHeight, Theme.borderSize, 1, 1, Theme.current().panelX, Theme.current().panelY, "L\u1ecbch s\u1eed");
      Alerts.drawOverlay(graphics);
      // Moves the origin to the panel corner and clips with a 5*scale margin top and bottom.
      // Shifting by -scrollOffset then scrolls all rows together.
      graphics.translate((Alerts.screenWidth - contentWidth) / 2, (Alerts.fullHeight - viewHeight) / 2);
      graphics.setClip(0, 5 * UiComponent.scale, contentWidth, viewHeight - 10 * UiComponent.scale);
      graphics.translate(0, -scrollOffset);

      for(int i = 0; i < itemIcons.length; ++i) {
         // Row i is centred at 15*scale + i*rowHeight, and its label starts 35*scale from the left
         // edge.
         ErrorLogger.drawIcon(graphics, itemIcons[i], 15 * UiComponent.scale, 15 * UiComponent.scale + i * rowHeight, Graphics.HCENTER | Graphics.VCENTER);
         Alerts.textRenderer.drawText(graphics, itemLabels[i], 35 * UiComponent.scale, 15 * UiComponent.scale + i * rowHeight - Metrics.step / 2, 0);
      }

      super.paint(graphics);
   }

}
