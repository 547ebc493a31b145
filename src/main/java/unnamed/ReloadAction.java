package unnamed;

/**
 * After a collection: reloads the farm.
 */
final class ReloadAction implements Action {
   public final void execute() {
      // Runs on the caller's thread; no new thread is started.
      HelperUtil.getInstance().reload();
   }
}
