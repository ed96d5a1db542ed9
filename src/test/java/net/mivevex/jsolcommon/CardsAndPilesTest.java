package net.mivevex.jsolcommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardFactory;
import net.mivevex.jsolpc.JSolDriver;

/** Engine pieces that no game of the game files reaches: the card factory's order. */
public class CardsAndPilesTest {

    @Test
    public void nextAndPreviousCardFollowTheIds() throws Throwable {
        JSolDriver.start();
        CardFactory f = JSolObjects.cardFactory;
        Card first = f.getCard(0);
        assertEquals(1, first.getId());
        assertEquals(2, f.nextCard(first).getId());
        assertEquals(1, f.prevCard(f.nextCard(first)).getId());
        assertNull(f.prevCard(first));
        assertEquals(52, f.nextCard(f.getCard(50)).getId());
        assertNull(f.nextCard(f.getCard(51)));
    }
}
