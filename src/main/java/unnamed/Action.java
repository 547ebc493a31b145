package unnamed;

/**
 * Something a menu entry, a dialog or a screen runs when it is chosen.
 */
public interface Action {
   /**
    * Takes no arguments. Any state comes from the implementing object.
    */
   void execute();
}
