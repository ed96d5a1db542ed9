/*
 * Prepares foundations for Intrigue-style games and checks where a card may go. checkCard sends
 * cards of rank index 4 or 5 to a special rule for Glencoe or Laggard Lady and falls back to the
 * inherited check otherwise. Both special rules place a card only on an empty foundation, and both
 * pair foundations n and n+8 with column n.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.GroupFoundation;
import net.mivevex.jsolcommon.configuration.XConstants;

public class IntrigueGroupFoundation extends GroupFoundation {

    /**
     * Set by prepareFoundations from rank indexes 4 and 5. They stay null until the constructor
     * calls it.
     */
    Rank five;
    Rank six;
    
    public IntrigueGroupFoundation() {
        super();
        prepareFoundations();
    }

    /**
     * Rehace la preparación de foundations: los ocho primeros empiezan en 6 y
     * terminan en Jota; el resto empiezan en 5 y terminan en Rey.
     */
    protected void prepareFoundations() {
        five = JSolObjects.cardFactory.getRank(4);
        six = JSolObjects.cardFactory.getRank(5);
        Rank J = JSolObjects.cardFactory.getRank(10);
        Rank K = JSolObjects.cardFactory.getRank(12);
        // Foundations 0 to 7 are set up ascending with rank indexes 5 and 10. Any others are set
        // up descending with rank indexes 4 and 12.
        for (int i = 0; i < numFoundations; i++) {
            Foundation foundation = (Foundation) getComponent(i);
            if (i < 8)
                foundation.setFoundationParms(six, J, XConstants.ASCENDING);
            else
                foundation.setFoundationParms(five, K, XConstants.DESCENDING);
        }

    }
    
    @Override
    public Foundation checkCard(Card c) {
        // For any other rank, or a game other than Glencoe or Laggard Lady, the inherited check
        // decides.
        if (c.getRank().equals(five) || c.getRank().equals(six)) {
            if (JSolObjects.game.equals("Glencoe")) {
                return checkCardGlencoe(c);
            } else if (JSolObjects.game.equals("Laggard Lady")) {
                // A null from either special rule is returned as is, without trying the inherited
                // check.
                return checkLaggardLady(c);
            } 
        }
        return (Foundation) super.checkCard(c);
    }

    protected Foundation checkCardGlencoe(Card c) {
        // *** Glencoe ***
        for (Foundation f : foundations) {
            // The first matching foundation in iteration order wins. The column mover also calls
            // checkFoundationGlencoe directly for one chosen foundation.
            if (checkFoundationGlencoe(c, f))
                return f;
        }
        return null;
    }
      
    protected boolean checkFoundationGlencoe(Card c, Foundation f) {
        if (f.getSize() == 0) {
            // Foundations 8 and above map back onto columns 0 to 7. For example, foundation 11
            // uses column 3.
            int numColumn = f.getNumFoundation();
            if (numColumn > 7) {
                numColumn -= 8;
            }
            Column col = (Column) JSolObjects.groupColumn.getComponent(numColumn);
            // The column's bottom card, at index 0, must share the card's suit. The rank-index-5
            // card may start only foundations 0 to 7, and the rank-index-4 card only foundations 8
            // and up.
            if ((col.getSize() > 0)
                    && (col.getCard(0).getSuit().equals(c.getSuit())
                    && ((c.getRank().equals(six) && f.getNumFoundation() < 8)
                    || (c.getRank().equals(five) && f.getNumFoundation() > 7)))) {
                return true;
            }
        }
        return false;
    }

    protected Foundation checkLaggardLady(Card c) {
        // *** Laggard Lady ***
        for (Foundation f : foundations) {
            if (checkFoundationLaggardLady(c, f))
                return f;
        }
        return null;
    }

    protected boolean checkFoundationLaggardLady(Card c, Foundation f) {
        if (f.getSize() == 0) {
            int numColumn = f.getNumFoundation();
            if (numColumn > 7) {
                numColumn -= 8;
            }
            Column col = (Column) JSolObjects.groupColumn.getComponent(numColumn);
            // Same pairing as Glencoe but with no suit test, so the column only has to be
            // non-empty.
            if ((col.getSize() > 0)
                    && ((c.getRank().equals(six) && f.getNumFoundation() < 8)
                    || ((c.getRank().equals(five) && f.getNumFoundation() > 7)))) {
                return true;
            }
        }
        return false;
    }

}
