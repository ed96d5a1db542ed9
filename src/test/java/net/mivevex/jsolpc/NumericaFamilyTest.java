/*
 * Plays Interregnum, Primrose and Strategy with fixed seeds. It checks the deals, talon clicks
 * with Undo and Redo, and which drags and double-clicks the piles and foundations accept. The
 * piles are arranged with FamilyTable's static helpers before the moves. sizes gives the card
 * counts of the eight piles for array comparisons.
 */
package net.mivevex.jsolpc;

import static net.mivevex.jsolpc.FamilyTable.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Foundation;

/** The Numerica family (Interregnum, Primrose, Strategy) dealt from its file and played with the mouse. */
public class NumericaFamilyTest {

    static int[] sizes() {
        int[] s = new int[8];
        for (int i = 0; i < 8; i++) {
            s[i] = col(i).getSize();
        }
        return s;
    }

    @Test
    public void interregnumFoundationsEndWithTheirOwnCellCard() throws Exception {
        JSolDriver.deal("Numerica", "Interregnum", 11);
        for (int i = 0; i < 8; i++) {
            // Each foundation's base rank is one above the rank of its cell's card, with % 13
            // wrapping 12 round to 0.
            assertEquals((rank(cell(i).getTopCard()) + 1) % 13, rank(((Foundation) fnd(i)).getBaseRank()));
        }
        assertEquals(88, JSolObjects.talon.getSize());
        // A talon click deals one card to each of the eight piles: sizes go from 1 to 2, and the
        // talon goes from 88 to 80 after Redo.
        JSolDriver.click(JSolObjects.talon, 1);
        assertArrayEquals(new int[] {2, 2, 2, 2, 2, 2, 2, 2}, sizes());
        undo();
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 1}, sizes());
        assertEquals(88, JSolObjects.talon.getSize());
        redo();
        assertEquals(80, JSolObjects.talon.getSize());

        // Cell 1 holds a card that foundation 0 would take: only cell 0 may end it
        build(0, 12, -1);
        set(cell(1), card(rank(cell(0).getTopCard()), 0));
        // The drag from cell 1 is refused and foundation 0 stays at 12; from cell 0 the same rank
        // completes it at 13.
        JSolDriver.drag(cell(1), fnd(0));
        assertEquals(12, fnd(0).getSize());
        JSolDriver.drag(cell(0), fnd(0));
        assertEquals(13, fnd(0).getSize());

        for (int i = 1; i < 7; i++) {
            build(i, 13, -1);
        }
        build(7, 12, -1);
        winBy(cell(7), null);
    }

    @Test
    public void primroseRedealsEachPileInTurn() throws Exception {
        JSolDriver.deal("Numerica", "Primrose", 12);
        assertEquals(0, JSolObjects.talon.getSize());
        Card top = col(1).getTopCard();
        JSolDriver.click(JSolObjects.talon, 1);
        // pile 0 is dealt again from itself round the others
        assertArrayEquals(new int[] {2, 14, 14, 14, 13, 13, 13, 13}, sizes());
        undo();
        assertArrayEquals(new int[] {12, 12, 12, 12, 12, 12, 12, 12}, sizes());
        assertSame(top, col(1).getTopCard());
        // Undo also gives back the redeal, so the count is 8 again.
        assertEquals(8, JSolObjects.talon.getNumRedeal());
        // the last redeal deals pile 7; then the talon refuses
        JSolObjects.talon.setNumRedeal(1);
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(2, col(7).getSize());
        assertEquals(0, JSolObjects.talon.getNumRedeal());
        int[] last = sizes();
        JSolDriver.click(JSolObjects.talon, 1);
        assertArrayEquals(last, sizes());
    }

    @Test
    public void strategyPlaysTheTalonOntoThePilesFirst() throws Exception {
        JSolDriver.deal("Numerica", "Strategy", 13);
        assertEquals(48, JSolObjects.talon.getSize());
        assertEquals(0, rank(fnd(3).getTopCard()));
        JSolDriver.click(JSolObjects.talon, 1);
        Card c = JSolObjects.waste.getTopCard();
        JSolDriver.drag(JSolObjects.waste, col(2));
        assertSame(c, col(2).getTopCard());

        // The next card up is refused from the waste, and from a pile while the talon has cards
        int suit = fnd(0).getTopCard().getSuit().getSuitId() - 1;
        set(JSolObjects.waste, card(1, suit));
        JSolDriver.click(JSolObjects.waste, 2);
        set(col(0), card(1, suit));
        JSolDriver.click(col(0), 2);
        JSolDriver.drag(col(0), fnd(0));
        // Both double-clicks and the drag are refused: foundation 0 keeps its one card, and pile 0
        // holds only the card set there.
        assertEquals(1, fnd(0).getSize());
        assertEquals(1, col(0).getSize());

        JSolObjects.deck.getCards().clear();
        JSolObjects.waste.getCards().clear();
        // With the deck and the waste emptied the talon has no cards, so the same double-click now
        // sends the card to foundation 0, and Undo puts it back on pile 0.
        JSolDriver.click(col(0), 2);
        assertEquals(2, fnd(0).getSize());
        undo();
        assertEquals(1, col(0).getSize());
    }
}
