package unnamed;

import java.util.Vector;

/**
 * Gift menu: each bag item can be given to a player by id (SendShortAction, then SetAngleAction);
 * the gifts received and sent follow as MailEntryButton rows that show the item and open it
 * (ItemAction).
 */
final class GiftMenuAction implements Action {

   public final void execute() {
      Vector menu = new Vector();
      Vector bag = GameState.bagItems;
      for(int i = 0; i < bag.size(); ++i) {
         ItemStack stack = (ItemStack)bag.elementAt(i);
         // Stacks with a zero count are left out of the menu.
         if(stack.count > 0) {
            // The id is cast to short, so gift ids must fit in 16 bits.
            menu.addElement(new MenuItem("Tặng " + GameState.getProduct(stack.itemId).name + "(" + stack.count + ")", new SendShortAction((short)stack.itemId)));
         }
      }

      ApplicationSettings settings = ApplicationSettings.getInstance();
      addMail(menu, settings.receivedItems, "Nhận từ ");
      addMail(menu, settings.sentItems, "Gửi cho ");
      MenuManager.getInstance().show(menu, 0);
   }

   /** One row per entry; labels[0] is the other player's id, an item -1 carries its text. */
   private static void addMail(Vector menu, Vector entries, String prefix) {
      for(int i = 0; i < entries.size(); ++i) {
         ItemStack entry = (ItemStack)entries.elementAt(i);
         String name = entry.itemId == -1 ? entry.message : GameState.getProduct(entry.itemId).name;
         // An entry with item -1 shows only its text and gets no action.
         menu.addElement(new MailEntryButton(prefix + entry.labels[0] + ": " + name + "(" + entry.count + ")", entry.itemId == -1 ? null : new ItemAction((short)entry.itemId), entry, 0));
      }
   }
}
