/*
 * Drops the cached session, opens a new connection to the given host and path with an empty
 * parameter table, and stores the resulting session in Alerts.currentSession.
 */
package unnamed;

import java.util.Hashtable;

import main.Alerts;

final class ConnectAction implements Action {
   private final String host;
   private final String path;

   public ConnectAction(String host, String path) {
      this.host = host;
      this.path = path;
   }

   public final void execute() {
      ServerSession.cachedSession = null;
      ServerSession.getInstance().connect(new Hashtable(), this.host, this.path, (byte)-1);
      Alerts.currentSession = ServerSession.getInstance();
   }
}
