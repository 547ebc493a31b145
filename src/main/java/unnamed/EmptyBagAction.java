package unnamed;

/**
 * Answer to the sell menu's empty-bag notice: back to the farm menu.
 */
final class EmptyBagAction implements Action {

   public final void execute() {
      // Delegates to a fresh FarmMenuAction, so this answer and the menu entry behave alike.
      new FarmMenuAction().execute();
   }
}
