package unnamed;

/**
 * Chooses the server of the host list entry ("host:port") at the given index: the connection
 * watchdog puts it into the login screen, closes the connection and logs in again there.
 */
final class SelectOptionAction implements Action {
   private final int index;

   public SelectOptionAction(int index) {
      this.index = index;
   }

   public final void execute() {
      // Called first so the host list is split before it is indexed.
      MenuBuilder.getVersionInfo();
      String entry = PeriodicTaskRunner.hosts[this.index];
      // Each entry must contain ':'. Without one, indexOf gives -1 and substring throws.
      int colon = entry.indexOf(':');
      (new ConnectionWatchdog(entry.substring(0, colon), entry.substring(colon + 1))).start();
   }
}
