/*
 * When executed, passes the stored profile to the screen's use method.
 */
package unnamed;

final class SelectAction implements Action {

   private ApplicationSettings screen;
   private final ItemStack profile;

   SelectAction(ApplicationSettings screen, ItemStack profile) {
      this.screen = screen;
      this.profile = profile;
   }

   public final void execute() {
      this.screen.use(this.profile);
   }
}
