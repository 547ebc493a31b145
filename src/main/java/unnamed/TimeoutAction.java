package unnamed;

/**
 * Answer to a server that stayed silent for 20 s: closes the connection and logs in again.
 */
final class TimeoutAction implements Action {
   public final void execute() {
      // The connection is closed before the new login thread is started, not alongside it.
      ContextHolder.getInstance().close();
      (new Thread(ContextHolder.getInstance())).start();
   }
}
