/*
 * Owns the Spider columns, registers itself as the game's end check and detects finished runs. A
 * game counts as ended when every column is empty. The run check scans each column and starts a
 * move to the reserve for each finished run.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.EndGame;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.GroupColumn;
import net.mivevex.jsolcommon.components.movers.Mover;

/**
 * Spider GroupColumn class.<br>
 */
public class SpiderGroupColumn extends GroupColumn implements EndGame {

    /**
     * Creates a GroupColumn object.
     */
    public SpiderGroupColumn() {
        JSolObjects.endGame = this;
        // Registers the mover of column 0 as a listener for "TALON" actions.
        JSolObjects.actionManager.addMoverListener(getComponent(0).createMover(), "TALON");
    }

    @Override
    public boolean checkEndGame() {
        return (emptyComponents() == getNumComponents());
    }

    public void checkForCompleteSuit() {
        for (Column col : columns) {
            if (isFullSuit(col)) {
                SolEvent e = new SolEvent(col.getGComponent(), JSolObjects.reserve.getGComponent(), SolEvent.MOVE);
                e.linked = true;
                Mover mover = col.createMover();
                mover.setEvent(e);
                mover.start();
            }
        }
    }

    /**
     * A finished run is a face-up, single-suit stack whose top is the ace (rank id 1), with rank
     * ids rising by one going down.
     */
    public boolean isFullSuit(Column column) {
        if (column.getSize() == 0)
            return false;

        Card c = column.getTopCard();
        Suit suit = c.getSuit();
        Rank rank = c.getRank();
        if (rank.getRankId() != 1) // Not ace
            return false;

        // The walk starts under the top card. The card checked while count is 1 must have id 2.
        // After the twelfth card beneath the ace (id 13) passes, count reaches 13 and the method
        // returns true. Cards below those thirteen are never read.
        int idx = column.getSize() - 2;
        int count = 1;
        while (idx >= 0) {
            Card card = column.getCard(idx--);
            if (card.isFaceDown())
                return false; // Has at least one card face down
            if (card.getSuit() != suit)
                return false; // Not all suit.
            if (card.getRank().getRankId() != rank.getRankId() + count++)
                return false; // Not consecutive ranks
            if (count == 13)
                return true; // Has all suit
        }
        // Reached when the column holds fewer than thirteen cards.
        return false;
    }
}
