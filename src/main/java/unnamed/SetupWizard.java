package unnamed;

/**
 * Starts the SetupStepAction chain at its first step.
 */
final class SetupWizard implements Action {
   public final void execute() {
      this.show();
   }

   /**
    * The chain begins at step 1, not step 0.
    */
   public final void show() {
      (new SetupStepAction((byte)1)).execute();
   }
}
