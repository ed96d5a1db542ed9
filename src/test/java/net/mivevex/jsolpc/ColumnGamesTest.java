package net.mivevex.jsolpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.GColumn;
import net.mivevex.jsolcommon.components.GPyramid;
import net.mivevex.jsolcommon.components.Talon;
import net.mivevex.jsolcommon.util.Point;

/**
 * Games of the Klondike-type, Spider and Golf families: each family's games dealt from the
 * real files, played with the mouse; moves the rules allow go, the others are refused.
 */
public class ColumnGamesTest {

    /**
     * Suit offsets in card set order: suit * 13 + rank is the index passed to getCard.
     */
    static final int C = 0, H = 1, S = 2, D = 3;

    static Component col(int i) { return JSolObjects.groupColumn.getComponent(i); }
    static Component fnd(int i) { return JSolObjects.groupFundation.getComponent(i); }
    static Component cell(int i) { return JSolObjects.groupCell.getComponent(i); }

    // A card of the card set by rank index (0 = Ace) and suit (C, H, S, D)
    static Card card(int rank, int suit) {
        // card(4, H) is getCard(17), the 5 of hearts.
        return JSolObjects.cardFactory.getCard(suit * 13 + rank).copyCard();
    }

    // Lays cards on a pile, the last one on top
    static void set(Component c, Card... cards) {
        // set(c) with no cards empties the pile.
        c.getCards().clear();
        for (Card k : cards) {
            c.forceCard(k);
        }
    }

    static int[] sizes() {
        int[] s = new int[JSolObjects.groupColumn.getNumComponents()];
        for (int i = 0; i < s.length; i++) {
            s[i] = col(i).getSize();
        }
        return s;
    }

    static int faceDown(Component c) {
        int n = 0;
        for (int i = 0; i < c.getSize(); i++) {
            n += c.getCards().get(i).isFaceDown() ? 1 : 0;
        }
        return n;
    }

    // A point on the card at index i of a column
    static Point at(Component c, int i) {
        Point p = ((GColumn) c.getGComponent()).getPosition(i);
        // 10 px in from the card's corner, so the point falls on that card.
        return new Point(p.x + 10, p.y + 10);
    }

    static void undo() throws Exception {
        // Undo and redo run on the window thread, like the menu.
        JSolDriver.onWindow(() -> JSolObjects.appController.menuUndo());
    }

    static void redo() throws Exception {
        JSolDriver.onWindow(() -> JSolObjects.appController.menuRedo());
    }

    @Test
    public void canfield() throws Exception {
        JSolDriver.deal("Canfield", "Canfield", 5);
        // 13 reserve cards with only the top one face up. One click turns three talon cards to the
        // waste.
        assertEquals(13, JSolObjects.reserve.getSize());
        assertEquals(12, faceDown(JSolObjects.reserve));
        assertEquals(1, fnd(0).getSize());
        assertEquals(34, JSolObjects.talon.getSize());
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(3, JSolObjects.waste.getSize());

        // An emptied pile takes the reserve's top, whose next card turns up; undo takes all back
        Card five = card(4, H);
        set(col(0), five);
        set(col(1), card(5, S));
        // The emptied pile takes the reserve's top card itself.
        Card top = JSolObjects.reserve.getTopCard();
        JSolDriver.drag(col(0), col(1));
        assertSame(top, col(0).getTopCard());
        assertEquals(12, JSolObjects.reserve.getSize());
        assertFalse(JSolObjects.reserve.getTopCard().isFaceDown());
        undo();
        assertSame(five, col(0).getTopCard());
        assertSame(top, JSolObjects.reserve.getTopCard());
        assertEquals(12, faceDown(JSolObjects.reserve));

        // The first foundation card fixes the base rank of the others
        int base = fnd(0).getTopCard().getRank().getRankId() - 1;
        // Rank ids start at 1 and card() ranks at 0. A foundation started with a 7 gives base 6; a
        // card of rank index 6 is a 7 of the next suit.
        int suit = (fnd(0).getTopCard().getSuit().getSuitId() + 1) % 4;
        set(col(2), card((base + 1) % 13, suit));
        // Two clicks send the card to a foundation if it may go.
        JSolDriver.click(col(2), 2);
        assertEquals(1, col(2).getSize());
        set(col(2), card(base, suit));
        JSolDriver.click(col(2), 2);
        assertEquals(1, fnd(1).getSize());
    }

    @Test
    public void freeCell() throws Exception {
        JSolDriver.deal("FreeCell", "FreeCell", 5);
        // 52 cards over eight piles: four of 7 and four of 6.
        assertEquals("[7, 7, 7, 7, 6, 6, 6, 6]", java.util.Arrays.toString(sizes()));
        JSolDriver.drag(col(7), cell(0));
        assertEquals(1, cell(0).getSize());
        // A cell already holding a card refuses a second.
        JSolDriver.drag(col(6), cell(0));
        assertEquals(1, cell(0).getSize());
        assertEquals(6, col(6).getSize());

        // A run moves only as far as the free cells and piles allow
        set(col(0), card(8, H), card(7, S), card(6, H));
        set(col(1), card(9, C));
        // With all four cells full and no empty pile, the three-card run is refused. With two
        // cells freed it moves.
        for (int i = 0; i < 4; i++) {
            set(cell(i), card(i, D));
        }
        JSolDriver.drag(at(col(0), 0), col(1));
        assertEquals(3, col(0).getSize());
        set(cell(0));
        set(cell(1));
        JSolDriver.drag(at(col(0), 0), col(1));
        assertEquals(4, col(1).getSize());
        undo();
        assertEquals(3, col(0).getSize());
    }

    @Test
    public void yukon() throws Exception {
        JSolDriver.deal("Yukon", "Yukon", 5);
        // Piles of 1 to 11 cards; the last has six face down.
        assertEquals("[1, 6, 7, 8, 9, 10, 11]", java.util.Arrays.toString(sizes()));
        assertEquals(6, faceDown(col(6)));

        // Any face-up card moves with the cards on it; an empty pile takes only a King
        set(col(0), card(8, C), card(1, D), card(6, S));
        set(col(1), card(9, H));
        // Dragging from index 0 moves the 9 with the two cards on it.
        JSolDriver.drag(at(col(0), 0), col(1));
        assertEquals(4, col(1).getSize());
        set(col(2), card(11, S));
        // An empty pile refuses a Queen and takes the King.
        JSolDriver.drag(col(2), col(0));
        assertEquals(0, col(0).getSize());
        set(col(2), card(12, S));
        JSolDriver.drag(col(2), col(0));
        assertEquals(1, col(0).getSize());
    }

    @Test
    public void fortyThieves() throws Exception {
        JSolDriver.deal("Forty Thieves", "Forty Thieves", 5);
        assertEquals(8, JSolObjects.groupFundation.getNumComponents());
        assertEquals("[4, 4, 4, 4, 4, 4, 4, 4, 4, 4]", java.util.Arrays.toString(sizes()));
        // Two decks: eight foundations, 40 cards in piles, 64 left in the talon.
        assertEquals(64, JSolObjects.talon.getSize());

        // Down in suit, one card at a time
        set(col(0), card(7, S), card(6, S));
        set(col(1), card(8, S));
        set(col(2), card(7, H));
        set(col(3), card(7, S));
        // The two-card run is refused, the 7 of spades refuses a 7 of hearts, and only the 7 of
        // spades takes it.
        JSolDriver.drag(at(col(0), 0), col(1));
        assertEquals(1, col(1).getSize());
        JSolDriver.drag(col(0), col(2));
        assertEquals(1, col(2).getSize());
        JSolDriver.drag(col(0), col(3));
        assertEquals(2, col(3).getSize());
    }

    @Test
    public void busyAces() throws Exception {
        JSolDriver.deal("Busy Aces", "Busy Aces", 5);
        assertEquals(12, JSolObjects.groupColumn.getNumComponents());
        assertEquals(92, JSolObjects.talon.getSize());
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(1, JSolObjects.waste.getSize());
    }

    @Test
    public void bakersDozen() throws Exception {
        JSolDriver.deal("Baker's Dozen", "Baker's Dozen", 5);
        for (int i = 0; i < 13; i++) {
            assertEquals(4, col(i).getSize());
            // Only the first four piles have a King (rank id 13) at the bottom.
            assertEquals(i < 4, col(i).getCards().get(0).getRank().getRankId() == 13);
        }
        // Down regardless of suit; an emptied pile stays empty
        set(col(0));
        set(col(1), card(8, H));
        set(col(2), card(7, S));
        // An empty pile takes nothing; the 8 goes onto the 9 of another suit.
        JSolDriver.drag(col(2), col(0));
        assertEquals(0, col(0).getSize());
        JSolDriver.drag(col(2), col(1));
        assertEquals(2, col(1).getSize());
    }

    @Test
    public void citadel() throws Exception {
        JSolDriver.deal("Beleaguered Castle", "Citadel", 5);
        int n = 0;
        for (int i = 0; i < 4; i++) {
            n += fnd(i).getSize();
            if (fnd(i).getSize() > 0) {
                assertEquals(1, fnd(i).getCards().get(fnd(i).getSize() - 1).getRank().getRankId());
            }
        }
        for (int s : sizes()) {
            n += s;
        }
        // All 52 cards are on foundations or piles. Every started foundation shows an Ace.
        assertEquals(52, n);
    }

    @Test
    public void laBelleLucie() throws Exception {
        JSolDriver.deal("Fan", "La Belle Lucie", 5);
        // 17 fans of 3 and one of 1: 17 × 3 + 1 = 52.
        assertEquals(1, col(17).getSize());
        assertEquals(3, col(16).getSize());
        Talon talon = JSolObjects.talon;
        Card first = col(0).getCards().get(0);

        // Two redeals gather, shuffle and deal the fans again; undo restores the fans
        JSolDriver.click(talon, 1);
        // One click uses one of two redeals. Undo restores the count and the first card; after the
        // second, further clicks change nothing.
        assertEquals(1, talon.getNumRedeal());
        assertEquals(1, col(17).getSize());
        undo();
        assertEquals(2, talon.getNumRedeal());
        assertSame(first, col(0).getCards().get(0));
        redo();
        JSolDriver.click(talon, 1);
        assertEquals(0, talon.getNumRedeal());
        Card now = col(0).getCards().get(0);
        JSolDriver.click(talon, 1);
        assertSame(now, col(0).getCards().get(0));

        // Down in suit; an empty fan stays empty
        set(col(0));
        set(col(1), card(5, C));
        set(col(2), card(4, C));
        // An empty fan takes nothing; the 5 goes onto the 6 of the same suit.
        JSolDriver.drag(col(2), col(0));
        assertEquals(0, col(0).getSize());
        JSolDriver.drag(col(2), col(1));
        assertEquals(2, col(1).getSize());
    }

    @Test
    public void leprechaun() throws Exception {
        JSolDriver.deal("Gypsy", "Leprechaun", 5);
        for (int i = 0; i < 8; i++) {
            // Each of the eight treasures has four cards face down, and each pile two.
            assertEquals(4, faceDown(cell(i)));
            assertEquals(2, faceDown(col(i)));
        }
        // The talon deals one card to every pile
        JSolDriver.click(JSolObjects.talon, 1);
        // One click deals 8 cards, one per pile: 48 down to 40.
        assertEquals(40, JSolObjects.talon.getSize());
        assertEquals(4, col(7).getSize());
        undo();
        assertEquals(48, JSolObjects.talon.getSize());

        // A treasure opens once its foundation is started, and closes again on undo
        set(col(0), card(0, H));
        // The Ace of hearts starts a foundation and opens only the first treasure.
        JSolDriver.click(col(0), 2);
        assertEquals(1, fnd(0).getSize());
        assertFalse(cell(0).getTopCard().isFaceDown());
        assertTrue(cell(1).getTopCard().isFaceDown());
        undo();
        assertTrue(cell(0).getTopCard().isFaceDown());
    }

    @Test
    public void spider() throws Exception {
        JSolDriver.deal("Spider", "Spider", 5);
        assertEquals("[6, 6, 6, 6, 5, 5, 5, 5, 5, 5]", java.util.Arrays.toString(sizes()));
        assertEquals(5, faceDown(col(0)));
        assertEquals(50, JSolObjects.talon.getSize());

        // A full suit leaves for the reserve and the card under it turns up
        Card down = card(5, C);
        // Face down under a King-to-2 of spades. The Ace dropped on them completes the suit.
        down.setFaceDown(true);
        set(col(0), down);
        for (int r = 12; r > 0; r--) {
            col(0).forceCard(card(r, S));
        }
        set(col(1), card(0, S));
        JSolDriver.drag(col(1), col(0));
        assertEquals(13, JSolObjects.reserve.getSize());
        // 13 points for one suit removed.
        assertEquals(13, JSolObjects.counter.getPoints());
        assertFalse(col(0).getTopCard().isFaceDown());
        undo();
        assertEquals(13, col(0).getSize());
        assertEquals(1, col(1).getSize());
        assertTrue(down.isFaceDown());
        redo();
        assertEquals(0, col(1).getSize());
        assertEquals(13, JSolObjects.reserve.getSize());

        // With an empty pile the talon refuses to deal and says why
        Thread answer = JSolDriver.answerDialog(0);
        // The helper answers the next dialog with option 0 and takes its message as the thread's
        // name. The emptied col(1) makes the talon refuse.
        JSolDriver.click(JSolObjects.talon, 1);
        answer.join();
        assertEquals(JSolObjects.i18n.getString("SpiderMsg"), answer.getName());
        assertEquals(50, JSolObjects.talon.getSize());
    }

    @Test
    public void spiderIsWonWhenTheLastSuitLeaves() throws Exception {
        JSolDriver.deal("Spider", "Spider", 6);
        for (int i = 0; i < 10; i++) {
            set(col(i));
        }
        for (int r = 12; r > 0; r--) {
            col(0).forceCard(card(r, H));
        }
        set(col(1), card(0, H));
        // A win adds one to TOTAL_SUCCESS in the prefs.
        int wins = JSolObjects.jsolPrefs.getPropertyInt("TOTAL_SUCCESS");
        Thread answer = JSolDriver.answerDialog(0);
        JSolDriver.drag(col(1), col(0));
        answer.join();
        assertTrue(answer.getName().startsWith(JSolObjects.i18n.getString("game_won")));
        assertEquals(wins + 1, JSolObjects.jsolPrefs.getPropertyInt("TOTAL_SUCCESS"));
        // After the win the talon holds 50 again.
        JSolDriver.waitIdle();
        assertEquals(50, JSolObjects.talon.getSize());
    }

    @Test
    public void golfFamily() throws Exception {
        // Golf: one rank up or down, no drag back from the waste
        JSolDriver.deal("Golf", "Golf", 5);
        assertEquals(1, JSolObjects.waste.getSize());
        assertEquals(16, JSolObjects.talon.getSize());
        set(JSolObjects.waste, card(4, C), card(9, H));
        set(col(0), card(8, S));
        set(col(1), card(2, S));
        // The waste gives nothing back. Its top, a 10, then refuses the 3 but takes the 9.
        JSolDriver.drag(JSolObjects.waste, col(0));
        assertEquals(2, JSolObjects.waste.getSize());
        JSolDriver.click(col(1), 2);
        assertEquals(1, col(1).getSize());
        JSolDriver.click(col(0), 2);
        assertEquals(0, col(0).getSize());
        undo();
        assertEquals(2, JSolObjects.waste.getSize());

        // Black Hole: the Ace of Spades starts the hole; the fans don't build
        JSolDriver.deal("Golf", "Black Hole", 5);
        // Ace of spades: index 2 × 13 + 0 = 26, id 27.
        assertEquals(27, JSolObjects.waste.getTopCard().getId());
        assertEquals(3, col(16).getSize());
        set(col(0), card(4, C));
        set(col(1), card(5, H));
        // Fans do not build, so the 5 is refused on the 6.
        JSolDriver.drag(col(0), col(1));
        assertEquals(1, col(1).getSize());

        // Flake: any card starts the waste; the piles build up or down, the waste gives nothing back
        JSolDriver.deal("Golf", "Flake", 5);
        assertEquals(9, col(5).getSize());
        set(col(0), card(4, C));
        set(col(1), card(5, H));
        // The first card starts the waste. The waste refuses to give it back, and the pile takes
        // the 7 onto the 6.
        JSolDriver.drag(col(0), JSolObjects.waste);
        JSolDriver.drag(JSolObjects.waste, col(1));
        assertEquals(1, JSolObjects.waste.getSize());
        set(col(0), card(6, D));
        JSolDriver.drag(col(0), col(1));
        assertEquals(2, col(1).getSize());

        // Pyramid Golf: a free pyramid card one rank from the waste's goes there; a covered one stays
        JSolDriver.deal("Golf", "Pyramid Golf", 5);
        assertEquals(28, JSolObjects.pyramid.getSize());
        assertEquals(23, JSolObjects.talon.getSize());
        GPyramid g = (GPyramid) JSolObjects.pyramid.getGComponent();
        Card free = JSolObjects.pyramid.getCard(21);
        // A rank id used as a rank index gives the next rank up. A free 5 gets a 6 of clubs on the
        // waste, and a King wraps to an Ace.
        JSolObjects.waste.forceCard(card(free.getRank().getRankId() % 13, C));
        Point p = g.getPosition(0);
        // Position 0 is the covered top card and stays. Position 21 starts the bottom row and is
        // free.
        JSolDriver.drag(new Point(p.x + 10, p.y + 10), JSolObjects.waste);
        assertEquals(28, JSolObjects.pyramid.getSize());
        p = g.getPosition(21);
        JSolDriver.drag(new Point(p.x + 10, p.y + 10), JSolObjects.waste);
        assertSame(free, JSolObjects.waste.getTopCard());
        undo();
        assertSame(free, JSolObjects.pyramid.getCard(21));
    }
}
