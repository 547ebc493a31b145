/*
 * Sends the fixed ApplicationSettings.refreshText as a chat line through HelperUtil.
 */
package unnamed;

final class RefreshAction implements Action {
   public final void execute() {
      HelperUtil.getInstance().sendText(ApplicationSettings.refreshText);
   }
}
