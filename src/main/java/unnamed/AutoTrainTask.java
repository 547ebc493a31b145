package unnamed;

/**
 * Sell menu entry: sells the whole stack of one product held in the bag, through ItemSelectAction
 * (mode 2) and TradeAction.
 */
final class AutoTrainTask implements Action {
   private final int productId;

   AutoTrainTask(int productId) {
      this.productId = productId;
   }

   public final void execute() {
      Target target = new Target();
      target.id = this.productId;
      new ItemSelectAction(target, GameState.ownerId, 2, GameUtil.getAmount(1, this.productId)).execute();
   }
}
