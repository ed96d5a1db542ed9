/*
 * Starts JSol, deals a random Klondike, plays one legal move with the simulated mouse and then
 * undoes it. Talon clicks turn cards until findMove sees a face-up card that a column or
 * foundation accepts; the drag of that card is checked on both piles, and Undo, run on the
 * window's thread, must put it back.
 */
package net.mivevex.jsolpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;

/** JSol starts on Klondike, and the table's mouse handling plays a move that Undo takes back. */
public class JSolStartTest {

    @Test
    public void startsOnKlondikeAndPlaysAMoveWithTheMouse() throws Exception {
        JSolDriver.start();
        assertEquals("Klondike", JSolDriver.startedOn);
        JSolDriver.deal("Klondike", "Klondike", 0);
        assertEquals(7, JSolObjects.groupColumn.getNumComponents());
        assertEquals(24, JSolObjects.talon.getSize());

        // A click on the talon turns a card to the waste; look for a legal move meanwhile
        Component[] move = null;
        // At most 24 clicks, one per talon card; each must leave one card fewer, 23 after the
        // first.
        for (int i = 0; i < 24 && move == null; i++) {
            JSolDriver.click(JSolObjects.talon, 1);
            assertEquals(23 - i, JSolObjects.talon.getSize());
            move = findMove();
        }
        assertNotNull(move, "no legal move in the whole talon");

        Component from = move[0];
        Component to = move[1];
        int fromSize = from.getSize();
        int toSize = to.getSize();
        Card card = from.getTopCard();
        JSolDriver.drag(from, to);
        assertEquals(toSize + 1, to.getSize());
        // assertSame checks that the very card object moved, not just an equal one.
        assertSame(card, to.getTopCard());
        assertEquals(fromSize - 1, from.getSize());

        JSolDriver.onWindow(new Runnable() {
            public void run() { JSolObjects.appController.menuUndo(); }
        });
        assertEquals(toSize, to.getSize());
        assertSame(card, from.getTopCard());
    }

    // A face-up top card of the waste or a column that a column or foundation takes
    private static Component[] findMove() {
        List<Component> sources = new ArrayList<Component>();
        List<Component> targets = new ArrayList<Component>();
        sources.add(JSolObjects.waste);
        for (int i = 0; i < 7; i++) {
            sources.add(JSolObjects.groupColumn.getComponent(i));
            targets.add(JSolObjects.groupColumn.getComponent(i));
        }
        for (int i = 0; i < 4; i++) {
            targets.add(JSolObjects.groupFundation.getComponent(i));
        }
        // The first pair found is used, sources in the order waste then columns; an empty source
        // has a null top and is skipped, t != s stops a column from being its own target, and
        // checkAddCard applies the target pile's rule.
        for (Component s : sources) {
            Card c = s.getTopCard();
            for (Component t : targets) {
                if (c != null && !c.isFaceDown() && t != s && t.checkAddCard(c)) {
                    return new Component[] {s, t};
                }
            }
        }
        // Null when no source card fits anywhere, so the caller turns another card.
        return null;
    }
}
