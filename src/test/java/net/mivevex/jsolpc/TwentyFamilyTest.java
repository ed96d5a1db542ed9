package net.mivevex.jsolpc;

import static net.mivevex.jsolpc.FamilyTable.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

/** The Twenty family (Twenty, Colorado, Grandfather) dealt from its file and played with the mouse. */
public class TwentyFamilyTest {

    @Test
    public void twentyFillsTheGapsFromTheTalon() throws Exception {
        JSolDriver.deal("Twenty", "Twenty", 31);
        assertEquals(76, JSolObjects.talon.getSize());
        for (int i = 0; i < 8; i++) {
            // an ace up and a king down for each suit
            assertEquals(i % 2 == 0 ? 0 : 12, rank(fnd(i).getTopCard()));
            // Two foundations per suit, with ids from 1: i = 5 is suit 3.
            assertEquals(i / 2 + 1, fnd(i).getTopCard().getSuit().getSuitId());
        }
        set(cell(0), card(1, 0));
        Card next = JSolObjects.talon.getTopCard();
        JSolDriver.click(cell(0), 2);
        assertEquals(2, fnd(0).getSize());
        // The gap the played card leaves is filled at once from the talon's top.
        assertSame(next, cell(0).getTopCard());
        undo();
        assertEquals(76, JSolObjects.talon.getSize());
        assertEquals(1, rank(cell(0).getTopCard()));
        redo();
        assertEquals(75, JSolObjects.talon.getSize());

        // the queen of hearts goes down on the king of hearts only
        set(cell(1), card(11, 1));
        // Suit 1 here is suit id 2, whose king is on fnd(3); fnd(5) holds the king of suit id 3.
        JSolDriver.drag(cell(1), fnd(5));
        assertEquals(1, fnd(5).getSize());
        JSolDriver.drag(cell(1), fnd(3));
        assertEquals(2, fnd(3).getSize());

        // the talon deals on every pile; a card moves only onto an empty pile
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(2, cell(4).getSize());
        // cell(5) already holds two cards, so this drag is refused; the undo below then takes back
        // the talon's deal, leaving cell(4) with one.
        JSolDriver.drag(cell(4), cell(5));
        assertEquals(2, cell(5).getSize());
        undo();
        assertEquals(1, cell(4).getSize());

        for (int i = 0; i < 7; i++) {
            build(i, 13, i / 2);
        }
        build(7, 12, 3);
        // With the deck emptied there is nothing left to deal once the last card is placed.
        JSolObjects.deck.getCards().clear();
        set(cell(2), card(0, 3));
        winBy(cell(2), fnd(7));
    }

    @Test
    public void coloradoPlaysTheWasteToAPileOrAFoundation() throws Exception {
        JSolDriver.deal("Twenty", "Colorado", 32);
        assertEquals(82, JSolObjects.waste.getSize());
        assertEquals(2, JSolObjects.talon.getSize());
        Card c = JSolObjects.waste.getTopCard();
        JSolDriver.drag(JSolObjects.waste, cell(3));
        assertSame(c, cell(3).getTopCard());
        // piles do not build on each other
        JSolDriver.drag(cell(3), cell(4));
        assertSame(c, cell(3).getTopCard());
        // a foundation starts with its own ace; the gap takes the waste's card
        set(cell(0), card(0, 1));
        JSolDriver.drag(cell(0), fnd(0));
        assertEquals(0, fnd(0).getSize());
        c = JSolObjects.waste.getTopCard();
        JSolDriver.click(cell(0), 2);
        // The ace of suit 1 belongs on fnd(2), not fnd(0).
        assertEquals(1, fnd(2).getSize());
        assertSame(c, cell(0).getTopCard());
    }

    @Test
    public void grandfatherPilesHoldTwoCards() throws Exception {
        JSolDriver.deal("Twenty", "Grandfather", 33);
        assertEquals(84, JSolObjects.talon.getSize());
        JSolDriver.click(JSolObjects.talon, 1);
        JSolDriver.drag(JSolObjects.waste, cell(0));
        JSolDriver.click(JSolObjects.talon, 1);
        JSolDriver.drag(JSolObjects.waste, cell(0));
        // Both waste cards stacked on the same pile, so a pile takes a second card.
        assertEquals(2, cell(0).getSize());
        assertEquals(1, JSolObjects.waste.getSize());
    }
}
