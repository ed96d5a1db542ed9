package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Twenty solitaire is built using this Builder.<br>
 */
public class TwentyBuilder extends JSolBuilder {

    /**
     * Creates the solitaire Waste objects.
     */
    @Override
    protected void buildWaste() {
        // Colorado starts with 82 cards dealt straight onto the waste.
        super.buildWaste();
        if (JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Colorado")) {
            for (int i = 0; i < 82; i++) {
                Card c = JSolObjects.deck.extractNextCard();
                JSolObjects.waste.forceCard(c);
            }
        }
    }

    @Override
    protected void buildCell() {
        super.buildCell();
        // Colorado and Grandfather start with one card in each cell. The count comes from
        // NUM_CELLS.
        if (JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Colorado") ||
            JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Grandfather")) {
            for (int i = 0; i < JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS"); i++) {
                Card c = JSolObjects.deck.extractNextCard();
                JSolObjects.groupCell.getComponent(i).forceCard(c);
            }
        }
    }

    /**
     * Creates the solitaire Foundation objects.
     */
    @Override
    protected void buildFoundation() {
        super.buildFoundation();
        // Foundation rules apply to every game built here. Starting cards are dealt only for
        // Twenty.
        setFoundationParms();
        if (JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Twenty")) {
            setFoundationCards();
        }
    }


    /**
     * The Twenty has its own rules for the foundations.
     * Eight foundations, one pair per suit: the even ones go from Ace to King,
     * the odd ones from King to Ace.
     */
    protected void setFoundationParms() {
        // From Ace or King to King or Ace
        Rank as = JSolObjects.cardFactory.getRank(0);
        Rank k = JSolObjects.cardFactory.getRank(12);

        int nSuit = 0;
        // Foundations 0, 2, 4, 6 get suits 0..3 and ascend. Foundations 1, 3, 5, 7 get suits 0..3
        // and descend. So foundations 2n and 2n+1 share suit n, and at least eight foundations are
        // required.
        for (int i = 0; i < 8; i += 2) {
            Foundation foundation = (Foundation)JSolObjects.groupFundation.getComponent(i);
            foundation.setFoundationParms(as, k, XConstants.ASCENDING);
            foundation.setSuit(JSolObjects.cardFactory.getSuit(nSuit++));
        }

        nSuit = 0;
        for (int i = 1; i < 8; i += 2) {
            Foundation foundation = (Foundation)JSolObjects.groupFundation.getComponent(i);
            foundation.setFoundationParms(k, as, XConstants.DESCENDING);
            foundation.setSuit(JSolObjects.cardFactory.getSuit(nSuit++));
        }
    }

    /**
     * The Twenty begins with an Ace and a King of each suit, each in its own foundation.
     */
    protected void setFoundationCards() {
        Rank as = JSolObjects.cardFactory.getRank(0);
        Rank k = JSolObjects.cardFactory.getRank(12);
        int nFound = 0;
        // Suit i puts its rank-0 card into foundation 2i and its rank-12 card into 2i+1. This
        // matches the ascending and descending pairs set by setFoundationParms.
        for (int i = 0; i < 4; i++) {
            Suit s = JSolObjects.cardFactory.getSuit(i);
            Card c = JSolObjects.deck.extractCard(as, s);
            JSolObjects.groupFundation.getComponent(nFound++).forceCard(c);
            c = JSolObjects.deck.extractCard(k, s);
            JSolObjects.groupFundation.getComponent(nFound++).forceCard(c);
        }
    }

}
