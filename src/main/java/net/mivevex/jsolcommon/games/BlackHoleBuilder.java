package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

public class BlackHoleBuilder extends JSolBuilder {

    @Override
    protected void buildWaste() {
        super.buildWaste();

        // Coloca la carta 26 del mazo como carta inicial del waste
        Card c = JSolObjects.cardFactory.getCard(26);
        // The card is removed from the deck before it is forced onto the waste, so it cannot be
        // dealt a second time.
        JSolObjects.deck.removeCard(c);
        JSolObjects.waste.forceCard(c);
    }


}
