package net.mivevex.jsolpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Deck;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.GPyramid;
import net.mivevex.jsolcommon.components.Group;
import net.mivevex.jsolcommon.configuration.MoverElement;
import net.mivevex.jsolcommon.ui.selector.SelectorModel;
import net.mivevex.jsolcommon.util.Point;
import net.mivevex.jsolpc.ui.selector.SelectorTableModel;

/** The pairing family, dealt from the game list as Select game does and played with the mouse. */
public class PairingGamesTest {

    /** Deals a game of the Select game list (family and game from its row), with a fixed seed. */
    static void select(String game, long seed) throws Exception {
        JSolDriver.start();
        // The list is built the way the Select game dialog builds it: column 0 is the family, 1
        // the game and 3 must not be empty.
        SelectorTableModel list = new SelectorTableModel(new SelectorModel());
        for (int row = 0; row < list.getRowCount(); row++) {
            if (game.equals(list.getValueAt(row, 1))) {
                assertTrue(((String) list.getValueAt(row, 3)).length() > 0);
                JSolDriver.deal((String) list.getValueAt(row, 0), game, seed);
                // The loaded configuration must name the game that was asked for.
                assertEquals(game, JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME"));
                return;
            }
        }
        throw new AssertionError(game + " is not in the game list");
    }

    /** Every card on the table, pile by pile. */
    static String table() {
        StringBuilder s = new StringBuilder();
        // Piles are marked with "|", so the same cards split differently give a different string.
        s.append(JSolObjects.deck.getCards()).append(pile(JSolObjects.waste)).append(pile(JSolObjects.reserve));
        // Pyramid places are written even when empty, so the string shows which places lost their
        // card.
        for (int i = 0; JSolObjects.pyramid != null && i < JSolObjects.pyramid.getMaxSize(); i++) {
            s.append(card(JSolObjects.pyramid.getCard(i)));
        }
        for (Group g : new Group[] {JSolObjects.groupCell, JSolObjects.groupColumn}) {
            // Groups a game lacks are null and are skipped.
            for (int i = 0; g != null && i < g.getNumComponents(); i++) {
                s.append(pile(g.getComponent(i)));
            }
        }
        return s.toString();
    }

    private static String pile(Component c) {
        StringBuilder s = new StringBuilder("|");
        for (int i = 0; c != null && i < c.getSize(); i++) {
            s.append(card(c.getCards().get(i)));
        }
        return s.toString();
    }

    private static String card(Card c) {
        // "-," keeps an empty place in the string.
        return c == null ? "-," : c.getId() + ",";
    }

    static int rank(Component c) {
        return c.getTopCard().getRank().getRankId();
    }

    static Component cell(int i) {
        return JSolObjects.groupCell.getComponent(i);
    }

    static Component column(int i) {
        return JSolObjects.groupColumn.getComponent(i);
    }

    static void undo() throws Exception {
        JSolDriver.onWindow(new Runnable() { public void run() { JSolObjects.appController.menuUndo(); } });
    }

    static void redo() throws Exception {
        JSolDriver.onWindow(new Runnable() { public void run() { JSolObjects.appController.menuRedo(); } });
    }

    /** Undo gives back the table before the move, Redo the one after it. */
    static void undoRedo(String before) throws Exception {
        // Call this right after a move, with the table as it was before that move.
        String after = table();
        undo();
        assertEquals(before, table());
        redo();
        assertEquals(after, table());
    }

    /** A point on a card of the pyramid. */
    static Point pyramid(int i) {
        Point p = ((GPyramid) JSolObjects.pyramid.getGComponent()).getPosition(i);
        // Ten pixels in from the card's corner, so the point lands on the card rather than on its
        // edge.
        return new Point(p.x + 10, p.y + 10);
    }

    @Test
    public void pyramidPairsKingsAndRedeals() throws Exception {
        select("Pyramid", 7);
        assertEquals(28, JSolObjects.pyramid.getSize());
        assertEquals(24, JSolObjects.talon.getSize());
        String start = table();
        JSolDriver.drag(pyramid(22), pyramid(23)); // 5 and 5: refused, the card returns
        assertEquals(start, table());
        JSolDriver.drag(pyramid(24), pyramid(27)); // 3 and 10
        // A matched pair goes to the discard reserve: two cards, four after the next pair and five
        // after a King.
        assertEquals(2, JSolObjects.reserve.getSize());
        undoRedo(start);
        JSolDriver.click(JSolObjects.talon, 1);
        JSolDriver.click(JSolObjects.talon, 1);
        String before = table();
        JSolDriver.drag(pyramid(26), JSolDriver.top(JSolObjects.talon)); // A and the talon's Q
        assertEquals(4, JSolObjects.reserve.getSize());
        undoRedo(before);
        // The talon is clicked until a King lies on the waste.
        while (rank(JSolObjects.waste) != 13) {
            JSolDriver.click(JSolObjects.talon, 1);
        }
        before = table();
        JSolDriver.click(JSolObjects.waste, 2); // a King alone
        assertEquals(5, JSolObjects.reserve.getSize());
        undoRedo(before);
        while (JSolObjects.talon.getSize() > 0) {
            // The rest of the talon is moved by force; the click then turns the waste back into
            // the talon and uses a redeal.
            JSolObjects.waste.forceCard(JSolObjects.talon.extractTopCard());
        }
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(0, JSolObjects.waste.getSize());
        assertEquals(1, JSolObjects.talon.getNumRedeal());
    }

    @Test
    public void pyramid2DiscardsItsKingsAndCanBeWon() throws Exception {
        select("Pyramid 2", 3);
        // Pyramid 2 starts with the four Kings already in the discard pile.
        assertEquals(4, JSolObjects.reserve.getSize());
        for (int i = 0; i < 4; i++) {
            assertEquals(13, JSolObjects.reserve.getCard(i).getRank().getRankId());
        }
        String start = table();
        JSolDriver.drag(column(0), column(5)); // 10 and 3
        assertEquals(6, JSolObjects.reserve.getSize());
        undoRedo(start);
        // Everything else to the discard but column 7's top (a 7) and the pyramid's 6
        Card seven = column(7).extractTopCard();
        // Pyramid places 0 to 26 are emptied, leaving place 27 with the 6.
        for (int i = 0; i < 27; i++) {
            JSolObjects.reserve.forceCard(JSolObjects.pyramid.extractCard(i));
        }
        for (int i = 0; i < 9; i++) {
            while (column(i).getSize() > 0) {
                JSolObjects.reserve.forceCard(column(i).extractTopCard());
            }
        }
        column(7).forceCard(seven);
        Thread won = JSolDriver.answerDialog(JOptionPane.OK_OPTION);
        // The 7 and the 6 make 13 and clear the last two cards, which wins the game.
        JSolDriver.drag(JSolDriver.top(column(7)), pyramid(27));
        won.join();
        assertTrue(won.getName().startsWith(JSolObjects.i18n.getString("game_won")), won.getName());
    }

    @Test
    public void monteCarloPairsTouchingCardsAndRefills() throws Exception {
        select("Monte Carlo", 7);
        assertEquals(27, JSolObjects.talon.getSize());
        String start = table();
        JSolDriver.drag(cell(0), cell(9)); // two Ks that do not touch
        JSolDriver.drag(cell(8), cell(14)); // touching Q and 6
        assertEquals(start, table());
        JSolDriver.drag(cell(16), cell(15)); // two 6s
        assertEquals(2, JSolObjects.waste.getSize());
        undoRedo(start);
        String before = table();
        JSolDriver.click(JSolObjects.talon, 1); // the cards close up and two come from the talon
        assertEquals(25, JSolObjects.talon.getSize());
        assertEquals(4, rank(cell(15)));
        undoRedo(before);

        select("Aces Square", 7);
        start = table();
        JSolDriver.drag(cell(12), cell(18)); // 3 and 9 of hearts, not in line
        assertEquals(start, table());
        JSolDriver.drag(cell(19), cell(18)); // 7 and 9 of hearts
        assertEquals(2, JSolObjects.waste.getSize());
    }

    @Test
    public void monteCarloUndoOfATalonClickStopsAtTheClick() throws Exception {
        select("Monte Carlo", 7);
        // The pair of 6s in the last two cells: the talon then fills them with nothing to close up
        Card a = cell(15).extractTopCard();
        Card b = cell(16).extractTopCard();
        cell(15).forceCard(cell(23).extractTopCard());
        cell(16).forceCard(cell(24).extractTopCard());
        cell(23).forceCard(a);
        cell(24).forceCard(b);
        JSolDriver.drag(cell(24), cell(23));
        String paired = table();
        JSolDriver.click(JSolObjects.talon, 1);
        // Two cards fill the gaps: 27 - 2 = 25.
        assertEquals(25, JSolObjects.talon.getSize());
        undo();
        // Undo stops at the talon click and leaves the table as it was just after the pair.
        assertEquals(paired, table());
    }

    @Test
    public void trafalgarSquareRunsOfTouchingCards() throws Exception {
        select("Trafalgar Square", 7);
        String start = table();
        JSolDriver.click(cell(20), 1); // 7
        JSolDriver.click(cell(12), 1); // a 3 far away
        assertEquals(1, JSolObjects.reserve.getSize());
        String before = table();
        JSolDriver.click(cell(15), 1); // 6 above it
        undoRedo(before);
        undo();
        JSolDriver.click(cell(21), 1); // the 8 beside the 7, after the undo
        JSolDriver.click(cell(2), 1); // 9, over the bottom edge to the top row
        JSolDriver.click(cell(1), 1); // 10: four cards go to the waste
        assertEquals(0, JSolObjects.reserve.getSize());
        assertEquals(4, JSolObjects.waste.getSize());
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(23, JSolObjects.talon.getSize());
        // Undoing everything, the talon click included, must give back the dealt table.
        while (JSolObjects.actionManager.canUndo()) {
            undo();
        }
        assertEquals(start, table());
    }

    @Test
    public void perpetualMotionFourOfAKindAndRedeal() throws Exception {
        select("Perpetual Motion", 21);
        assertEquals(48, JSolObjects.talon.getSize());
        String start = table();
        JSolDriver.drag(column(0), column(3)); // left to right: refused
        assertEquals(start, table());
        // The other two 7s under column 0's 7, then the 7 of column 3 makes four
        for (int i = 0; i < JSolObjects.deck.deckSize(); i++) {
            Card c = JSolObjects.deck.getCard(i);
            if (c.getRank().getRankId() == 7) {
                JSolObjects.deck.removeCard(c);
                column(0).forceCard(c);
                // removeCard shifts the next card into index i, so i is stepped back to read that
                // index again.
                i--;
            }
        }
        String before = table();
        JSolDriver.drag(column(3), column(0));
        assertEquals(4, JSolObjects.waste.getSize());
        assertEquals(0, column(0).getSize());
        undoRedo(before);
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(42, JSolObjects.talon.getSize());
        while (JSolObjects.talon.getSize() > 0) {
            JSolObjects.waste.forceCard(JSolObjects.talon.extractTopCard());
        }
        before = table();
        JSolDriver.click(JSolObjects.talon, 1); // the piles, right to left, back to the talon
        assertEquals(6, JSolObjects.talon.getSize());
        assertEquals(0, column(1).getSize());
        undoRedo(before);
    }

    @Test
    public void aPyramidCardDroppedOnAnEmptyPileIsRefusedWithoutError() throws Exception {
        select("Pyramid", 7);
        final List<LogRecord> errors = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { errors.add(r); }
            public void flush() { }
            public void close() { }
        };
        // The handler is attached to the movers' logger only around the drop, so that it collects
        // no records from other code.
        Logger log = Logger.getLogger(MoverElement.class.getName());
        log.addHandler(handler);
        String start = table();
        JSolDriver.drag(pyramid(21), JSolObjects.waste); // the waste is empty at the start
        log.removeHandler(handler);
        assertEquals(start, table());
        assertEquals(0, errors.size()); // no error thrown by the movers and logged
    }

    @Test
    public void theShuffleCanLeaveACardInItsPlace() throws Exception {
        JSolDriver.start();
        Card[] cards = JSolObjects.cardFactory.getAllCards();
        int kept = 0;
        for (long seed = 1; seed <= 10; seed++) {
            // Each seeded deck is compared place by place with the factory's own order, over 10
            // seeds of 52 places.
            Deck deck = new Deck(JSolObjects.cardFactory, seed);
            for (int i = 0; i < cards.length; i++) {
                kept += deck.getCard(i).getId() == cards[i].getId() ? 1 : 0;
            }
        }
        assertTrue(kept > 0); // about one card a deal, as any order of the cards can come out
    }
}
