/*
 * Opens the stored item through Navigator, passing -1 as the second argument, then refreshes the
 * battle panel.
 */
package unnamed;

final class ItemAction implements Action {

    private final short itemId;
    
    ItemAction(final short itemId) {
        this.itemId = itemId;
    }
    
    @Override
    public final void execute() {
        Navigator.getInstance().openItem(this.itemId, -1);
        BattleState.getInstance().panel.update();
    }
}
