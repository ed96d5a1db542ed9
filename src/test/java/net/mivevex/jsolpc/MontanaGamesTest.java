/*
 * Plays the Montana family through PairingGamesTest's select and table helpers. Cards are
 * rearranged directly in the cells with extractTopCard and forceCard, then moved by drag and by
 * talon click through JSolDriver. The tests check the table string, card counts, points, the
 * redeal count and the win dialog. sortRows builds the ordered rows that the redeal, points and
 * win tests start from.
 */
package net.mivevex.jsolpc;

import static net.mivevex.jsolpc.PairingGamesTest.cell;
import static net.mivevex.jsolpc.PairingGamesTest.select;
import static net.mivevex.jsolpc.PairingGamesTest.table;
import static net.mivevex.jsolpc.PairingGamesTest.undo;
import static net.mivevex.jsolpc.PairingGamesTest.undoRedo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

/** The Montana family, dealt from the game list and played with the mouse. */
public class MontanaGamesTest {

    private static int cards() {
        // Counts the cards over all cells; gaps add nothing.
        int n = 0;
        for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
            n += cell(i).getSize();
        }
        return n;
    }

    /** Puts the cards in rows of one suit in order from the rank start, the last cell of each row empty. */
    private static void sortRows(int start) {
        List<Card> all = new ArrayList<Card>();
        for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
            while (cell(i).getSize() > 0) {
                all.add(cell(i).extractTopCard());
            }
        }
        // For row r, the first card found of suit r % 4 + 1 at the start rank opens the row. That
        // suit's ranks from start to 13 then go to cell r * (15 - start) + rank - start, so each
        // row is 15 - start cells wide with its last cell left empty. With start 2, rank 5 of row
        // 1 lands in cell 13 + 3 = 16.
        int row = 0;
        for (int i = 0; i < all.size(); i++) {
            Card c = all.get(i);
            if (c.getSuit().getSuitId() == row % 4 + 1 && c.getRank().getRankId() == start) {
                for (int rank = start; rank <= 13; rank++) {
                    for (Card s : all) {
                        if (s.getSuit() == c.getSuit() && s.getRank().getRankId() == rank) {
                            cell(row * (15 - start) + rank - start).forceCard(s);
                            all.remove(s);
                            break;
                        }
                    }
                }
                row++;
                // Setting i to -1 restarts the scan after each row, since removing cards shifted
                // the list. The loop ends when no start card of the next row's suit is left.
                i = -1;
            }
        }
    }

    @Test
    public void everyGameDealsAndTakesACardIntoAGap() throws Exception {
        String[] games = {"Montana", "Spaces", "Moonlight", "Blue Moon", "Red Moon", "Galary", "Double Montana",
            "Spaces and Aces"};
        int[] cells = {52, 52, 52, 56, 56, 56, 112, 56};
        int[] aces = {0, 0, 0, 4, 4, 4, 0, 0}; // at the row starts
        for (int g = 0; g < games.length; g++) {
            select(games[g], 7);
            int n = JSolObjects.groupCell.getNumComponents();
            // A 52-cell layout has 13 cells a row and the others have 14; the first three games
            // start their rows at rank 2, the rest at 1. The dealt count is rows times ranks:
            // Montana 4 * 12 = 48, Blue Moon 4 * 13 = 52, Double Montana 8 * 13 = 104.
            int perRow = n == 52 ? 13 : 14;
            int start = g < 3 ? 2 : 1;
            assertEquals(cells[g], n);
            assertEquals(n / perRow * (13 - start + 1), cards());
            int rowAces = 0;
            for (int i = 0; i < n; i += perRow) {
                rowAces += cell(i).getSize() > 0 && cell(i).getTopCard().getRank().getRankId() == 1 ? 1 : 0;
            }
            assertEquals(aces[g], rowAces, games[g]);
            String before = table();
            JSolDriver.drag(cell(2), cell(3)); // onto a card: refused
            assertEquals(before, table());
            int[] move = null;
            // A gap at a row start takes a card of the start rank. Any other gap takes the next
            // rank in the suit of its left neighbour, and nothing when that cell is empty. The
            // first such pair found is played.
            for (int gap = 0; gap < n && move == null; gap++) {
                Card left = gap % perRow == 0 ? null : cell(gap - 1).getTopCard();
                for (int i = 0; i < n && cell(gap).getSize() == 0 && move == null; i++) {
                    Card c = cell(i).getTopCard();
                    if (c != null && (gap % perRow == 0 ? c.getRank().getRankId() == start : left != null
                            && c.getSuit() == left.getSuit() && c.getRank().getRankId() == left.getRank().getRankId() + 1)) {
                        move = new int[] {i, gap};
                    }
                }
            }
            Card c = cell(move[0]).getTopCard();
            JSolDriver.drag(cell(move[0]), cell(move[1]));
            assertEquals(c, cell(move[1]).getTopCard(), games[g]);
            undoRedo(before);
            if (!JSolObjects.talon.canRedeal()) { // no redeal: the click is refused, Undo takes back the move
                JSolDriver.click(JSolObjects.talon, 1);
                undo();
                assertEquals(before, table());
            }
        }
    }

    @Test
    public void redealsKeepTheCardsInOrder() throws Exception {
        for (String game : new String[] {"Spaces", "Montana"}) {
            select(game, 7);
            sortRows(2);
            cell(51).forceCard(cell(50).extractTopCard()); // the last row ends Q, gap, K
            String before = table();
            JSolDriver.click(JSolObjects.talon, 1);
            assertEquals(48, cards());
            assertEquals(1, JSolObjects.talon.getNumRedeal());
            // After sortRows(2), row r holds ranks 2 to 13 in cells r * 13 to r * 13 + 11. For
            // example, i = 46 is cell 49 holding a Queen; the extra step past 47 skips cell 50,
            // where the King was taken out of its place.
            for (int i = 0; i < 48; i++) { // rows in order stay
                assertEquals(i % 12 + 2, cell(i / 12 * 13 + i % 12).getTopCard().getRank().getRankId());
                i += i == 46 ? 1 : 0;
            }
            if (game.equals("Montana")) {
                // In Montana, the gap at cell 50 left of the moved King must stay empty after the
                // redeal.
                assertEquals(0, cell(50).getSize());
                undoRedo(before);
            }
        }
    }

    @Test
    public void pointsStopAtTheFirstCardOutOfPlace() throws Exception {
        select("Montana", 7);
        sortRows(2);
        Card four = cell(2).extractTopCard(); // the first row goes 2, 4, 3, 5 ... K: only its 2 counts
        cell(2).forceCard(cell(1).extractTopCard());
        cell(1).forceCard(four);
        cell(51).forceCard(cell(50).extractTopCard());
        JSolDriver.drag(cell(51), cell(50));
        // Row 0 counts only its 2 and each of the three other rows counts 12, giving 1 + 3 * 12 =
        // 37. The points are read after the King is dragged back to cell 50.
        assertEquals(1 + 3 * 12, JSolObjects.counter.getPoints());
    }

    @Test
    public void doubleMontanaIsWonOnItsEightRows() throws Exception {
        select("Double Montana", 7);
        sortRows(1);
        // Double Montana rows are 14 cells wide, so row 7 spans cells 98 to 111 with its King at
        // 110, and cell 97 is the gap at the end of row 6.
        cell(97).forceCard(cell(110).extractTopCard()); // the last row's King at the end of the row above
        assertFalse(JSolObjects.endGame.checkEndGame());
        Thread won = JSolDriver.answerDialog(JOptionPane.OK_OPTION);
        JSolDriver.drag(cell(97), cell(110));
        won.join();
        assertTrue(won.getName().startsWith(JSolObjects.i18n.getString("game_won")), won.getName());
    }
}
