package unnamed;

import main.GameMidlet;

/**
 * Closes the connection and ends the MIDlet.
 */
final class ExitMenuAction implements Action {
   public final void execute() {
      Session.getInstance().close();
      // notifyDestroyed does not call destroyApp, so the connection is closed here first.
      GameMidlet.midlet.notifyDestroyed();
   }
}
