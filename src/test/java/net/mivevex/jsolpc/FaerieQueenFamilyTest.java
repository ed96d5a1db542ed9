/*
 * Deals the four Faerie Queen games with fixed seeds and checks their rules through FamilyTable's
 * helpers and JSolDriver's simulated mouse. Each test stages piles with set, then drags or clicks
 * and asserts pile sizes or top ranks, where rank index 0 is the ace and 12 the king. Two tests
 * fill the foundations with build and end on winBy, whose dialog must read You won!.
 */
package net.mivevex.jsolpc;

import static net.mivevex.jsolpc.FamilyTable.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;

/**
 * The Faerie Queen family (Faerie Queen, Intrigue, Glencoe, Laggard Lady) dealt from its file and
 * played with the mouse.
 */
public class FaerieQueenFamilyTest {

    @Test
    public void faerieQueenDealsOnTheLastKingsPile() throws Exception {
        JSolDriver.deal("Faerie Queen", "Faerie Queen", 41);
        assertEquals(12, rank(col(0).getTopCard()));
        assertEquals(103, JSolObjects.talon.getSize());
        JSolObjects.deck.returnCard(card(4, 0), 0);
        JSolObjects.deck.returnCard(card(12, 1), 0);
        JSolObjects.deck.returnCard(card(3, 0), 0);
        JSolDriver.click(JSolObjects.talon, 1);
        JSolDriver.click(JSolObjects.talon, 1);
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(2, col(0).getSize());
        assertEquals(2, col(1).getSize());
        // Undo takes the last click's card off col(1), leaving one card; redo puts it back, a five
        // (rank index 4).
        undo();
        assertEquals(1, col(1).getSize());
        redo();
        assertEquals(4, rank(col(1).getTopCard()));
        // no pile moves while the talon has cards
        JSolDriver.drag(col(1), col(0));
        assertEquals(2, col(1).getSize());
        // foundations go up from the ace, in any suit
        set(col(2), card(12, 2), card(0, 1));
        JSolDriver.drag(col(2), fnd(3));
        assertEquals(1, fnd(3).getSize());

        // then a card goes on a lone king, and down in any suit on the others
        JSolObjects.deck.getCards().clear();
        set(col(3), card(12, 3));
        JSolDriver.drag(col(1), col(3));
        JSolDriver.drag(col(0), col(3));
        assertEquals(3, col(3).getSize());
        // Foundations 0 to 6 get twelve cards, ace to queen, with suits turning by k % 4;
        // foundation 7 stops at the jack, so the queen over col(4)'s king is the winning card.
        for (int i = 0; i < 7; i++) {
            build(i, 12, -1);
        }
        build(7, 11, -1);
        set(col(4), card(12, 0), card(11, 2));
        winBy(col(4), null);
    }

    @Test
    public void intrigueFoundationsGoFromSixUpAndFromFiveDown() throws Exception {
        JSolDriver.deal("Faerie Queen", "Intrigue", 42);
        assertEquals(11, rank(col(0).getTopCard()));
        set(col(0), card(11, 0), card(6, 3), card(5, 1));
        JSolDriver.drag(col(0), fnd(8));
        JSolDriver.drag(col(0), fnd(0));
        JSolDriver.drag(col(0), fnd(0));
        assertEquals(2, fnd(0).getSize());
        set(col(0), card(11, 0), card(4, 2));
        JSolDriver.drag(col(0), fnd(1));
        // Fnd(1) refused the five of spades; the double click sends it to fnd(8), a foundation
        // that starts from five.
        JSolDriver.click(col(0), 2);
        assertEquals(1, fnd(8).getSize());
        undo();
        assertEquals(0, fnd(8).getSize());

        // Up foundations get six to jack; down ones, where build's step of 12 counts one down mod
        // 13, get five to king. Fnd(15) stops at the ace, so the king dragged from col(1) ends the
        // game.
        for (int i = 0; i < 15; i++) {
            build(i, 6, -1);
        }
        build(15, 5, -1);
        JSolObjects.deck.getCards().clear();
        set(col(1), card(11, 3), card(12, 0));
        winBy(col(1), fnd(15));
    }

    @Test
    public void glencoeStartsTheFoundationsInTheQueensSuit() throws Exception {
        JSolDriver.deal("Faerie Queen", "Glencoe", 43);
        set(col(0), card(11, 0), card(6, 3), card(5, 0), card(5, 1));
        // The six of hearts, unlike the six of clubs below, reaches fnd(0) neither by drag nor by
        // double click.
        JSolDriver.drag(col(0), fnd(0));
        JSolDriver.click(col(0), 2);
        assertEquals(0, fnd(0).getSize());
        set(col(0), card(11, 0), card(6, 3), card(5, 0));
        JSolDriver.drag(col(0), fnd(0));
        JSolDriver.drag(col(0), fnd(0));
        assertEquals(2, fnd(0).getSize());
    }

    @Test
    public void laggardLadyStartsAFoundationOverAQueen() throws Exception {
        JSolDriver.deal("Faerie Queen", "Laggard Lady", 44);
        set(col(0), card(11, 0), card(6, 3), card(5, 1));
        // Fnd(1) refuses the six, while fnd(0) takes it and then the seven.
        JSolDriver.drag(col(0), fnd(1));
        assertEquals(0, fnd(1).getSize());
        JSolDriver.drag(col(0), fnd(0));
        JSolDriver.drag(col(0), fnd(0));
        assertEquals(2, fnd(0).getSize());
    }
}
