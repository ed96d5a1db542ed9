/*
 * Builds the single cell pile for Bastille Day. After the standard cell build, cell 0 gets four
 * cards drawn from the deck, then eight cards of rank index 12 on top of them, two for each of
 * suit indexes 0 to 3.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

public class BastilleDayBuilder extends JSolBuilder {

    @Override
    public void buildCell() {
        super.buildCell();

        Card kings[] = new Card[8];
        int j = 0;

        // Two passes take two copies of each suit, so the deck must hold duplicates. Extracting
        // them before the four draws below keeps those draws from returning any of them.
        for (int i = 0; i < 2; i++) {
            kings[j++] = JSolObjects.deck.extractCard(JSolObjects.cardFactory.getRank(12), JSolObjects.cardFactory.getSuit(0));
            kings[j++] = JSolObjects.deck.extractCard(JSolObjects.cardFactory.getRank(12), JSolObjects.cardFactory.getSuit(1));
            kings[j++] = JSolObjects.deck.extractCard(JSolObjects.cardFactory.getRank(12), JSolObjects.cardFactory.getSuit(2));
            kings[j++] = JSolObjects.deck.extractCard(JSolObjects.cardFactory.getRank(12), JSolObjects.cardFactory.getSuit(3));
        }

        for (int i = 0; i < 4; i++) {
            Card c = JSolObjects.deck.extractNextCard();
            JSolObjects.groupCell.getComponent(0).forceCard(c);
        }
        // These are forced after the drawn cards, so all eight end on top of cell 0, with the
        // second suit-3 copy last.
        for (int i = 0; i < 8; i++) {
            JSolObjects.groupCell.getComponent(0).forceCard(kings[i]);
        }

    }
}
