/*
 * A map marker with floating text at a tile position, drawn only when on screen. A frame counter
 * from 0 to 7 bobs the sprite and text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

public final class NameplateSprite extends BaseSprite {

   private String text;
   private byte animFrame;

   public NameplateSprite(String text, int tileX, int tileY) {
      frames = 8;
      this.tileX = tileX;
      this.tileY = tileY;
      this.text = text;
      // The starting phase comes from PreferenceStore.random(8). advanceFrame wraps the counter
      // back to 0 once it reaches 8.
      animFrame = (byte)PreferenceStore.random(8);
   }

   public final void advanceFrame() {
      ++animFrame;
      if(animFrame >= 8) {
         animFrame = 0;
      }

   }

   public final void render(Graphics graphics) {
      // Hidden while session flag 1 equals 1 or a dialog is open.
      if(Session.getInstance().flags[1] != 1 && Alerts.dialog == null) {
         // The scaled tile must lie inside the camera viewport, with 10 extra pixels below. The
         // current screen id must also differ from ScreenIds.current().
         if(tileX * UiComponent.scale >= Camera.getInstance().x && tileX * UiComponent.scale <= Camera.getInstance().x + Alerts.screenWidth && tileY * UiComponent.scale >= Camera.getInstance().y && tileY * UiComponent.scale <= Camera.getInstance().y + Alerts.screenHeight + 10 && Alerts.screenId != ScreenIds.current()) {
            graphics.drawImage(GameStatus.markerImage, tileX * UiComponent.scale, tileY * UiComponent.scale, Graphics.HCENTER | Graphics.VCENTER);
            if(ScreenController.instance().sprite != null) {
               // animFrame / 2 lifts by 0,0,1,1,2,2,3,3 for frames 0–7. The sprite is drawn 10
               // units above the tile and the text 32 above.
               ScreenController.instance().sprite.draw(0, tileX * UiComponent.scale, (tileY - 10 + (animFrame / 2)) * UiComponent.scale, 0, Graphics.BOTTOM | Graphics.HCENTER, graphics);
            }

            Alerts.infoFont.drawText(graphics, text, tileX * UiComponent.scale, (tileY - 32 + (animFrame / 2)) * UiComponent.scale, 2);
         }
      }
   }

}
