package unnamed;

/**
 * The skin of the panels: where the panel tile sits in the skin image, its size, and the border
 * width shared by all themes.
 */
public class Theme {
   /**
    * This is fixed when the class loads, from the scale in force then. A later change of
    * UiComponent.scale does not resize it.
    */
   public static int borderSize = 4 * UiComponent.scale;
   private static Theme theme;

   public int panelX;
   public int panelY;
   public int panelWidth;
   public int panelHeight;

   Theme(int panelX, int panelY, int panelWidth, int panelHeight) {
      this.panelX = panelX;
      this.panelY = panelY;
      this.panelWidth = panelWidth;
      this.panelHeight = panelHeight;
   }

   /**
    * The theme in use; the first call creates the default one.
    */
   public static Theme current() {
      if (theme == null) {
         // The default is created on first use with the scale of that moment: a 16-pixel tile
         // becomes 32 at scale 2.
         theme = new Theme(0, 0, 16 * UiComponent.scale, 16 * UiComponent.scale);
      }
      return theme;
   }
}
