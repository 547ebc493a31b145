/*
 * Builds five offer slots from columns 0–4 of the positions table and passes them to
 * GameState.setOffers. The slot kinds are 50, 56, 54, 52 and finally -1.
 */
package unnamed;

import java.util.Vector;

final class OfferListInit implements Action {

   public final void execute() {
      Vector offers;
      (offers = new Vector()).addElement(new OfferSlot(StringTable.positions[0][0], StringTable.positions[1][0], new OfferKind(50)));
      offers.addElement(new OfferSlot(StringTable.positions[0][1], StringTable.positions[1][1], new OfferKind(56)));
      offers.addElement(new OfferSlot(StringTable.positions[0][2], StringTable.positions[1][2], new OfferKind(54)));
      offers.addElement(new OfferSlot(StringTable.positions[0][3], StringTable.positions[1][3], new OfferKind(52)));
      offers.addElement(new OfferSlot(StringTable.positions[0][4], StringTable.positions[1][4], new OfferKind(-1)));
      GameState.setOffers(offers);
   }

}
