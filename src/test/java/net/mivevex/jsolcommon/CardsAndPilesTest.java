/*
 * Tests engine behaviour in the running program that JSolDriver starts. One test checks the card
 * factory's order by id. The others build piles and labels by hand under a small configuration
 * that withConfig installs for the length of one check only. Each component built this way is
 * removed from JSolObjects.gComponentTree right after it is made.
 */
package net.mivevex.jsolcommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardFactory;
import net.mivevex.jsolcommon.components.Cell;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.GComponent;
import net.mivevex.jsolcommon.components.GCounterLabel;
import net.mivevex.jsolcommon.components.GRankLabel;
import net.mivevex.jsolcommon.configuration.ComponentProps;
import net.mivevex.jsolcommon.configuration.SolitaireConfig;
import net.mivevex.jsolcommon.util.Point;
import net.mivevex.jsolpc.JSolDriver;

/**
 * Engine pieces that no game of the game files reaches: the card factory's order, and piles and
 * labels under settings of their own (a cell for one rank, a grid of foundations, the second layout).
 */
public class CardsAndPilesTest {

    @Test
    public void nextAndPreviousCardFollowTheIds() throws Throwable {
        JSolDriver.start();
        CardFactory f = JSolObjects.cardFactory;
        Card first = f.getCard(0);
        // Index and id are one apart: getCard(0) has id 1, and getCard(50) has id 51, whose next
        // card has id 52.
        assertEquals(1, first.getId());
        assertEquals(2, f.nextCard(first).getId());
        assertEquals(1, f.prevCard(f.nextCard(first)).getId());
        assertNull(f.prevCard(first));
        assertEquals(52, f.nextCard(f.getCard(50)).getId());
        // getCard(51), id 52, is the last card, so it has no next card, just as id 1 has no
        // previous one.
        assertNull(f.nextCard(f.getCard(51)));
    }

    @Test
    public void aCellForOneRankTakesOnlyThatRankAndNoMoreThanItHolds() throws Throwable {
        JSolDriver.deal("Twenty", "Twenty", 1);
        final CardFactory f = JSolObjects.cardFactory;
        // Each row is component, key, value; the CELL rows give the cell room for one card of a
        // single rank.
        withConfig(new String[][] { { "CELL", "NUM_CARDS", "1" }, { "CELL", "MOVE_TO_CELL", "TRUE" },
                { "CELL", "CARD_RANK", "12" }, { "CELL", "CARD_SUIT", "-1" } }, new Runnable() {
            public void run() {
                Cell cell = new Cell();
                cell.initCell(0);
                JSolObjects.gComponentTree.remove(cell.getGComponent());
                // the queen and the king of clubs, the king of hearts
                assertFalse(cell.checkAddCard(f.getCard(11)));
                assertTrue(cell.addCard(f.getCard(12)));
                // With one card already in the cell and NUM_CARDS at 1, this third check expects a
                // refusal.
                assertFalse(cell.checkAddCard(f.getCard(25)));
            }
        });
    }

    @Test
    public void labelsFollowTheirPilesInAGrid() throws Throwable {
        JSolDriver.deal("Twenty", "Twenty", 1);
        // rank labels of foundations laid four by row
        withConfig(new String[][] { { "FOUNDATION", "X", "1" }, { "FOUNDATION", "Y", "0" },
                { "FOUNDATION", "ORIENTATION", "MATRIX" }, { "FOUNDATION", "BY_ROW", "4" } }, new Runnable() {
            public void run() {
                GComponent label = new GRankLabel((Foundation) JSolObjects.groupFundation.getComponent(5));
                JSolObjects.gComponentTree.remove(label);
                // The expected 2,1 fits foundation 5 in a grid of four per row: column 1 and row
                // 1, moved by X 1 and Y 0.
                assertEquals("2,1", at(label.getOrigin()));
            }
        });
        // a cell's counter in the second layout, whose grid has no BY_ROW2 of its own
        withConfig(new String[][] { { "SOLITAIRE", "WIDTH2", "4" }, { "CELL", "X2", "0" }, { "CELL", "Y2", "1" },
                { "CELL", "ORIENTATION2", "MATRIX" }, { "CELL", "BY_ROW", "10" } }, new Runnable() {
            public void run() {
                GComponent label = new GCounterLabel(JSolObjects.groupCell.getComponent(13));
                JSolObjects.gComponentTree.remove(label);
                // Without BY_ROW2 the grid falls back to BY_ROW 10, so cell 13 sits at column 3,
                // row 1, and Y2 1 moves it to 3,2.
                assertEquals("3,2", at(label.getOrigin()));
            }
        });
    }

    private static String at(Point p) {
        return p.x + "," + p.y;
    }

    /** Runs a check on the window's thread under a game configuration of its own, then puts the game's back. */
    private static void withConfig(String[][] props, final Runnable check) throws Throwable {
        // Groups the rows by component name, so several keys for CELL share one ComponentProps.
        HashMap<String, ComponentProps> map = new HashMap<String, ComponentProps>();
        for (String[] p : props) {
            if (!map.containsKey(p[0])) {
                map.put(p[0], new ComponentProps());
            }
            map.get(p[0]).setProperty(p[1], p[2]);
        }
        final SolitaireConfig own = new SolitaireConfig("test", map, new HashMap<String, ComponentProps>());
        final SolitaireConfig game = JSolObjects.solConfig;
        try {
            // invokeAndWait runs the check on Swing's event thread and blocks until it ends; the
            // finally puts the game's configuration back even when an assertion fails.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    JSolObjects.solConfig = own;
                    try {
                        check.run();
                    } finally {
                        JSolObjects.solConfig = game;
                    }
                }
            });
        } catch (InvocationTargetException e) {
            // Rethrows the check's own failure, so JUnit reports the assertion rather than the
            // wrapper.
            throw e.getCause();
        }
    }
}
