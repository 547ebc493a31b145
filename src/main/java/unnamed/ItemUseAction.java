/*
 * Sends one buy request for the stored item id and count through ActionSender, then clears
 * BattleState.inBattle.
 */
package unnamed;

final class ItemUseAction implements Action {

    /**
     * The third argument is accepted but discarded.
     */
    ItemUseAction(int id, int count, int ignored) {
        this.id = id;
        this.count = count;
    }

    public void execute() {
        // The id is narrowed to short and the count to byte, so a count of 300 is sent as 44.
        ActionSender.getInstance().buyItem((short) this.id, (byte) this.count, 1);
        BattleState.inBattle = false;
    }

    private final int id;
    private final int count;
}
