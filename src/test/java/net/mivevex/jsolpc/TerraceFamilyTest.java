/*
 * Three tests each deal one game of the family by name and seed through JSolDriver, then play it
 * with clicks and drags on the shared JSolObjects piles. After each move they assert pile sizes
 * and which card lies on top. Cards and pile contents are set directly with the statically
 * imported FamilyTable helpers. Each game ends by handing winBy the last card to play.
 */
package net.mivevex.jsolpc;

import static net.mivevex.jsolpc.FamilyTable.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

/** The Terrace family (Terrace, Signora, Bastille Day) dealt from its file and played with the mouse. */
public class TerraceFamilyTest {

    @Test
    public void terraceChoosesTheBaseThenDealsThePiles() throws Exception {
        // With seed 21 the deal leaves 11 cards in the reserve and 89 in the talon, and pile 4
        // stays empty until a base is chosen.
        JSolDriver.deal("Terrace", "Terrace", 21);
        assertEquals(11, JSolObjects.reserve.getSize());
        assertEquals(89, JSolObjects.talon.getSize());
        assertEquals(0, col(4).getSize());
        // Nothing but a pile's card to the first foundation can start the game
        JSolDriver.click(JSolObjects.talon, 1);
        // This drag is expected to change nothing: the talon keeps 89 and foundation 3 stays
        // empty.
        JSolDriver.drag(col(1), fnd(3));
        assertEquals(89, JSolObjects.talon.getSize());
        assertEquals(0, fnd(3).getSize());
        Card base = col(2).getTopCard();
        // Playing pile 2's card to foundation 0 makes it the base, and afterwards each of piles 0
        // to 8 holds exactly one card.
        JSolDriver.drag(col(2), fnd(0));
        assertSame(base, fnd(0).getTopCard());
        for (int i = 0; i < 9; i++) {
            assertEquals(1, col(i).getSize());
        }
        // (the waste's first card turns by itself unless it raced the drag's end)
        if (JSolObjects.waste.getSize() == 0) {
            JSolDriver.click(JSolObjects.talon, 1);
        }
        assertEquals(82, JSolObjects.talon.getSize());
        assertEquals(1, JSolObjects.waste.getSize());

        // The reserve goes to the foundations only: a new one starts with the base rank
        int b = rank(base);
        // Taking 1 from the suit id gives the suit index that card() is given in these tests.
        int suit = base.getSuit().getSuitId() - 1;
        set(JSolObjects.reserve, card(b, suit));
        // The reserve may not go to a pile, so pile 3 keeps its single card.
        JSolDriver.drag(JSolObjects.reserve, col(3));
        assertEquals(1, col(3).getSize());
        // A double click sends the reserve card, of the base rank, to the next free foundation.
        JSolDriver.click(JSolObjects.reserve, 2);
        assertEquals(1, fnd(1).getSize());
        // ... and goes up in the other colour; a pile left empty takes the waste's card
        set(col(5), card((b + 1) % 13, suit));
        JSolDriver.click(col(5), 2);
        assertEquals(1, col(5).getSize());
        set(col(5), card((b + 1) % 13, (suit + 1) % 4));
        Card waste = JSolObjects.waste.getTopCard();
        JSolDriver.click(col(5), 2);
        // The foundations now hold the base, the reserve card and this card, and the emptied pile
        // 5 has taken the waste's top card.
        assertEquals(3, fnd(0).getSize() + fnd(1).getSize());
        assertSame(waste, col(5).getTopCard());
        // One undo takes back both the foundation move and the refill.
        undo();
        assertEquals(2, fnd(0).getSize() + fnd(1).getSize());
        assertSame(waste, JSolObjects.waste.getTopCard());

        // Foundations 0 to 6 get 13 cards and foundation 7 gets 12, so the reserve card of rank b
        // + 12 modulo 13 completes the game; with base rank 3 it is rank 2.
        for (int i = 0; i < 7; i++) {
            build(i, 13, -1);
        }
        build(7, 12, -1);
        set(JSolObjects.reserve, card((b + 12) % 13, 0));  // on a diamond
        winBy(JSolObjects.reserve, null);
    }

    @Test
    public void signoraChoosesTheBaseFromNinePiles() throws Exception {
        JSolDriver.deal("Terrace", "Signora", 22);
        assertEquals(84, JSolObjects.talon.getSize());
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(84, JSolObjects.talon.getSize());
        // In Signora the talon click does nothing before a base is chosen, while a double click on
        // pile 8 makes its card the base and refills the pile from the talon, 84 down to 83.
        JSolDriver.click(col(8), 2);
        assertEquals(1, fnd(0).getSize());
        assertEquals(1, col(8).getSize());
        assertEquals(83, JSolObjects.talon.getSize());
    }

    @Test
    public void bastilleDayOpensOnceTheReserveIsEmpty() throws Exception {
        JSolDriver.deal("Terrace", "Bastille Day", 23);
        assertEquals(12, cell(0).getSize());
        for (int i = 0; i < 8; i++) {
            assertEquals(12, rank(cell(0).getCards().get(i)));
        }
        assertEquals(12, JSolObjects.reserve.getSize());
        assertEquals(44, JSolObjects.talon.getSize());
        set(col(0));
        JSolDriver.drag(cell(0), col(0));
        assertEquals(0, col(0).getSize());
        set(JSolObjects.reserve);
        JSolDriver.drag(cell(0), col(0));
        assertEquals(1, col(0).getSize());
        undo();
        assertEquals(12, cell(0).getSize());

        int suit = cell(0).getTopCard().getSuit().getSuitId() - 1;
        for (int i = 0; i < 8; i++) {
            // The foundation whose index equals the cell's top suit gets one card fewer, so that
            // top card is the one that finishes the game.
            build(i, i == suit ? 12 : 13, i % 4);
        }
        winBy(cell(0), null);
    }
}
