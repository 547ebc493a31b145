package unnamed;

import javax.microedition.lcdui.Graphics;

import main.Alerts;

/**
 * A message box over the current screen: a title, a wrapped message and either one OK key or a
 * yes/no pair. Yes (or OK) runs its action. column and row are the map tile it belongs to.
 */
public class Dialog {
   public String title;
   public String message;
   public Action action;
   public boolean confirm;
   /** Screen shown again when the dialog closes; null keeps the current one. */
   public BaseScreen owner;
   public int column;
   public int row;

   public Dialog(String title, String message, Action action, boolean confirm) {
      this.title = title;
      this.message = message;
      this.action = action;
      this.confirm = confirm;
   }

   public static int column(Dialog dialog) {
      return dialog.column;
   }

   public static int row(Dialog dialog) {
      return dialog.row;
   }

   /** The dialog is closed by then: the message shows in a new one. */
   public static void setMessage(Dialog dialog, String message) {
      Alerts.showMessage(message);
   }

   /**
    * Closes the dialog; yes runs its action after the owner screen (if any) is shown again, with
    * the loading marker off.
    */
   public void close(boolean yes) {
      // Only clears Alerts.dialog when it still points here, so closing an older dialog leaves a
      // newer one open.
      if (Alerts.dialog == this) {
         Alerts.dialog = null;
      }
      if (this.owner != null) {
         this.owner.show();
         // The loading marker is hidden only when an owner screen is shown again.
         Alerts.hideLoading();
      }
      if (yes && this.action != null) {
         this.action.execute();
      }
   }

   public void paint(Graphics graphics) {
      int margin = UiComponent.margin;
      int width = Alerts.screenWidth - 2 * margin;
      // Wrapped to the box width less its inner margins. A null message draws an empty box.
      String[] lines = Alerts.textRenderer.wrapText(this.message == null ? "" : this.message, width - 2 * margin);
      int lineHeight = Alerts.textRenderer.getLineHeight();
      // One extra line height because lines start (i + 1) line heights down. For example, 3 lines
      // at height 12 with margin 4 give 4*12 + 8 = 56.
      int height = (lines.length + 1) * lineHeight + 2 * margin;
      int y = (Alerts.screenHeight - height) / 2;
      Alerts.panelRenderer.drawBox(graphics, margin, y, width, height, this.title);
      for (int i = 0; i < lines.length; ++i) {
         Alerts.textRenderer.drawText(graphics, lines[i], Alerts.centerX, y + margin + (i + 1) * lineHeight, 2);
      }
      // A plain OK dialog has no right soft key.
      Alerts.paintSoftKeys(graphics, this.confirm ? "Có" : "OK", this.confirm ? "Không" : null);
   }
}
