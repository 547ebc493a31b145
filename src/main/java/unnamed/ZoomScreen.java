package unnamed;

/**
 * The zoom transition: while it is the current screen, BaseScreen.renderBackground draws its
 * concentric frames. Nothing in the program starts one, so it holds only its instance.
 */
public final class ZoomScreen {
   /**
    * Starts null and is current only once something assigns it.
    */
   public static BaseScreen instance;
}
