/*
 * Drives the main window the way a user does: menu items are found by their text and clicked on
 * the window's thread, and dialogs are answered by a thread from JSolDriver.answerDialog that is
 * started before the click and joined after it. The resulting state is then read back from
 * JSolObjects, the frame title, the status label, the stats file or the painted table. Each test
 * that plays first deals a game with its own seed, so its deal can be repeated. Message checks
 * compare the answering thread's name with an i18n text looked up through t.
 */
package net.mivevex.jsolpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.configuration.SolGame;
import net.mivevex.jsolpc.coreJava.JSol;

/** The main window's menus, dialogs and status line, used as a user uses them. */
public class JSolWindowTest {

    @Test
    public void restartDealsTheSameCardsAndNewDealsOthers() throws Exception {
        // The seven column tops identify the deal. After Restart they must match, and the first
        // talon click must turn up the same card, which shows that the talon order is kept too.
        JSolDriver.deal("Klondike", "Klondike", 0);
        List<Integer> deal = tops();
        JSolDriver.click(JSolObjects.talon, 1);
        int first = JSolObjects.waste.getTopCard().getId();
        // The answering thread exists before the menu click so it can answer the confirmation that
        // Restart opens; joining it makes the checks wait for that answer.
        Thread ask = JSolDriver.answerDialog(JOptionPane.YES_OPTION);
        menu(t("menu_restart"));
        ask.join();
        assertEquals(t("cancel_game"), ask.getName());
        assertEquals(deal, tops());
        JSolDriver.click(JSolObjects.talon, 1);
        assertEquals(first, JSolObjects.waste.getTopCard().getId());

        // New game must reshuffle with another seed. 24 is the full Klondike talon: 52 cards less
        // the 28 dealt to the columns (1 + 2 + ... + 7).
        long seed = JSolObjects.deck.getSeed();
        ask = JSolDriver.answerDialog(JOptionPane.YES_OPTION);
        menu(t("menu_new"));
        ask.join();
        assertNotEquals(seed, JSolObjects.deck.getSeed());
        assertEquals(24, JSolObjects.talon.getSize());
    }

    @Test
    public void randomStartsAGameOfItsFamily() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 1);
        // Random opens no dialog here. The picked game must have a configuration, belong to the
        // current family and give the window its title.
        menu(t("menu_random"));
        assertNotNull(JSolObjects.gamesReader.getSolitaireConfig(JSolObjects.game));
        assertTrue(JSolObjects.gamesReader.getSolNames(JSolObjects.family).contains(JSolObjects.game));
        assertEquals("JSol - " + JSolObjects.game, frame().getTitle());
    }

    @Test
    public void selectGameStartsTheChosenRowAndCancelKeepsTheGame() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 2);
        final String[] chosen = new String[2];
        Thread answer = JSolDriver.answerDialog(JOptionPane.OK_OPTION, new Consumer<JTable>() {
            public void accept(JTable games) {
                // Row 1 is chosen when row 0 is the game already dealt, so the choice differs from
                // it. Columns 0 and 1 hold the family and the game that the later asserts expect.
                int row = games.getValueAt(0, 1).equals("Klondike") ? 1 : 0;
                games.setRowSelectionInterval(row, row);
                chosen[0] = (String) games.getValueAt(row, 0);
                chosen[1] = (String) games.getValueAt(row, 1);
            }
        });
        menu(t("menu_select"));
        answer.join();
        assertEquals(chosen[0], JSolObjects.family);
        assertEquals(chosen[1], JSolObjects.game);
        assertEquals("JSol - " + chosen[1], frame().getTitle());

        // Cancel must leave the same deck object in place, so no new deal is made and the earlier
        // choice stays.
        Object deck = JSolObjects.deck;
        answer = JSolDriver.answerDialog(JOptionPane.CANCEL_OPTION);
        menu(t("menu_select"));
        answer.join();
        assertSame(deck, JSolObjects.deck);
        assertEquals(chosen[1], JSolObjects.game);
    }

    @Test
    public void undoAndRedoStepBackAndForth() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 3);
        JSolDriver.click(JSolObjects.talon, 1);
        Card card = JSolObjects.waste.getTopCard();
        menu(t("menu_undo"));
        // One talon click moved one card. Undo brings the waste back to 0 and the talon to 24;
        // Redo gives 23 and the very same card object on the waste.
        assertEquals(0, JSolObjects.waste.getSize());
        assertEquals(24, JSolObjects.talon.getSize());
        menu(t("menu_redo"));
        assertSame(card, JSolObjects.waste.getTopCard());
        assertEquals(23, JSolObjects.talon.getSize());
    }

    @Test
    public void autocompleteWinsAndTheStatisticsShowTheWin() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 4);
        // The won count is read before the game, so the check is relative to whatever the stats
        // file already holds.
        File stats = new File(JSol.getWorkDir(), "stats/stats.txt");
        int won = won(stats);
        // The foundations hold all but the kings, which lie on the columns
        JSolDriver.onWindow(new Runnable() {
            public void run() {
                List<Card> all = new ArrayList<Card>();
                while (JSolObjects.talon.getSize() > 0) {
                    all.add(JSolObjects.talon.extractTopCard());
                }
                for (int i = 0; i < 7; i++) {
                    Component c = JSolObjects.groupColumn.getComponent(i);
                    while (c.getSize() > 0) {
                        all.add(c.extractTopCard());
                    }
                }
                Collections.sort(all);
                for (Card c : all) {
                    c.setFaceDown(false);
                    // Ids 1 to 13 fall in suit 0, ids 14 to 26 in suit 1, and so on, and the
                    // multiples of 13 go to the columns. For example, id 27 goes to foundation 2
                    // and id 39 to column 2. Sorting first hands each foundation its cards in the
                    // order that compareTo gives.
                    int suit = (c.getId() - 1) / 13;
                    (c.getId() % 13 == 0 ? JSolObjects.groupColumn.getComponent(suit)
                            : JSolObjects.groupFundation.getComponent(suit)).forceCard(c);
                }
            }
        });
        Thread end = JSolDriver.answerDialog(JOptionPane.OK_OPTION);
        menu(t("menu_autocomplete"));
        end.join();
        // After the won dialog a fresh deal is expected: a full talon of 24 and an empty first
        // foundation.
        JSolDriver.waitIdle();
        assertTrue(end.getName().startsWith(t("game_won")), end.getName());
        assertEquals(won + 1, won(stats));
        assertEquals(24, JSolObjects.talon.getSize());
        assertEquals(0, JSolObjects.groupFundation.getComponent(0).getSize());

        final Object[] shown = new Object[1];
        // In the statistics table, column 0 names the game and column 3 holds its wins. The cell
        // must be an Integer, since assertEquals compares it with the boxed won + 1.
        Thread answer = JSolDriver.answerDialog(JOptionPane.OK_OPTION, new Consumer<JTable>() {
            public void accept(JTable table) {
                for (int r = 0; r < table.getRowCount(); r++) {
                    if ("Klondike".equals(table.getValueAt(r, 0))) {
                        shown[0] = table.getValueAt(r, 3);
                    }
                }
            }
        });
        menu(t("menu_stats"));
        answer.join();
        assertEquals(won + 1, shown[0]);
    }

    @Test
    public void autocompleteTellsWhenTheGameDoesNotAllowIt() throws Exception {
        SolGame game = null;
        // The loop keeps the last game whose configuration turns AUTOCOMPLETE off; assertNotNull
        // fails the test if the list has none.
        for (SolGame g : JSolObjects.gamesReader.getNodesFlat()) {
            if (!JSolObjects.gamesReader.getSolitaireConfig(g.game).getPropertyBoolean("SOLITAIRE", "AUTOCOMPLETE")) {
                game = g;
            }
        }
        assertNotNull(game);
        JSolDriver.deal(game.family, game.game, 5);
        Thread answer = JSolDriver.answerDialog(JOptionPane.OK_OPTION);
        menu(t("menu_autocomplete"));
        answer.join();
        assertEquals(t("autocomplete_1"), answer.getName());
    }

    @Test
    public void statusLineShowsMovesTimeAndPoints() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 6);
        JSolDriver.click(JSolObjects.talon, 1);
        // The status label is the content pane's second component. After one click it must read
        // one move, a clock under ten seconds, and zero points at its end.
        JLabel status = (JLabel) frame().getContentPane().getComponent(1);
        assertTrue(status.getText().startsWith(t("status_moves") + " 1 "), status.getText());
        assertTrue(status.getText().contains(t("status_time") + " 00:00:0"), status.getText());
        assertTrue(status.getText().endsWith(t("status_points") + " 0.0"), status.getText());
    }

    @Test
    public void aboutShowsItsText() throws Exception {
        // Only the application is started, because About needs no game dealt.
        JSolDriver.start();
        Thread answer = JSolDriver.answerDialog(JOptionPane.OK_OPTION);
        menu(t("menu_about"));
        answer.join();
        assertEquals(t("about_text"), answer.getName());
    }

    @Test
    public void cardSetAndBackShowAtOnce() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 7);
        String[] sets = JSolObjects.cardFactory.getImagesetNames();
        // Adding one modulo the count picks the next card set or back, wrapping from the last to
        // index 0. Back items are numbered from 1, so index 2 is chosen by the text ending in "
        // 3".
        int set = (JSolObjects.jsolPrefs.getPropertyInt("CARDSET_IDX") + 1) % sets.length;
        int back = (JSolObjects.jsolPrefs.getPropertyInt("BACK_IDX") + 1) % JSolObjects.cardFactory.getCovers().length;
        // Each selection must both store its index in the preferences and change the pixels of the
        // drawn table at once.
        int[] before = paint();
        menu(sets[set]);
        assertEquals(set, JSolObjects.jsolPrefs.getPropertyInt("CARDSET_IDX"));
        int[] after = paint();
        assertFalse(Arrays.equals(before, after));
        menu(t("menu_back") + " " + (back + 1));
        assertEquals(back, JSolObjects.jsolPrefs.getPropertyInt("BACK_IDX"));
        assertFalse(Arrays.equals(after, paint()));
    }

    @Test
    public void zoomChangesTheCardSize() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 8);
        int width = cardWidth();
        menu(t("menu_zoom_in"));
        assertTrue(cardWidth() > width);
        menu(t("menu_zoom_out"));
        // A delta of 1 allows for rounding when zooming out undoes zooming in.
        assertEquals(width, cardWidth(), 1);
    }

    @Test
    public void resizingTheWindowFitsTheCardsAgain() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 9);
        // full is the width of the card set's first image, the cards' own size against which the
        // fitted widths are measured.
        int full = ((BufferedImage) JSolObjects.cardFactory.getCardReader().getImages()[0].getImage()).getWidth();
        try {
            resize(600, 450);
            int small = cardWidth();
            assertTrue(small < full);
            resize(560, 420);
            assertTrue(cardWidth() < small);
            // Grown past the cards' own size, they get it back and no more, also on a new card set
            resize(1600, 1200);
            assertEquals(full, cardWidth());
            menu(JSolObjects.cardFactory.getImagesetNames()[JSolObjects.jsolPrefs.getPropertyInt("CARDSET_IDX")]);
            assertEquals(full, cardWidth());
        } finally {
            // The finally block gives the window back a size of 1000 by 740 even when an assertion
            // fails.
            resize(1000, 740);
        }
    }

    @Test
    public void exitWhileAGameIsUnderWayAsksFirst() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 10);
        JSolDriver.click(JSolObjects.talon, 1);
        File stats = new File(JSol.getWorkDir(), "stats/stats.txt");
        List<String> before = lines(stats);
        // Answering No to the cancel_game question must keep the game, whether the exit comes from
        // the menu or from a window-closing event.
        Thread ask = JSolDriver.answerDialog(JOptionPane.NO_OPTION);
        menu(t("menu_exit"));
        ask.join();
        assertEquals(t("cancel_game"), ask.getName());
        ask = JSolDriver.answerDialog(JOptionPane.NO_OPTION);
        JSolDriver.onWindow(new Runnable() {
            public void run() { frame().dispatchEvent(new WindowEvent(frame(), WindowEvent.WINDOW_CLOSING)); }
        });
        ask.join();
        assertEquals(t("cancel_game"), ask.getName());
        // The game goes on: its clock runs and it is not yet counted
        assertTrue(frame().isDisplayable());
        assertTrue(JSolObjects.appController.isGameOnFly());
        long elapsed = JSolObjects.counter.getElapsed();
        // A 20 ms sleep lets the clock move, so a larger elapsed value shows that it still runs.
        Thread.sleep(20);
        assertTrue(JSolObjects.counter.getElapsed() > elapsed);
        assertEquals(before, lines(stats));
    }

    private static String t(String key) {
        return JSolObjects.i18n.getString(key);
    }

    private static JFrame frame() {
        return (JFrame) JSolObjects.appView;
    }

    // Chooses a menu item by its text, as a user does
    private static void menu(final String text) throws Exception {
        JSolDriver.onWindow(new Runnable() {
            public void run() {
                // Only the items directly in each top-level menu are searched, and the first whose
                // text matches is clicked. If nothing matches, the test fails with an
                // AssertionError naming the text.
                JMenuBar bar = frame().getJMenuBar();
                for (int m = 0; m < bar.getMenuCount(); m++) {
                    for (java.awt.Component item : bar.getMenu(m).getMenuComponents()) {
                        if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText())) {
                            ((JMenuItem) item).doClick();
                            return;
                        }
                    }
                }
                throw new AssertionError("no menu item " + text);
            }
        });
    }

    private static List<Integer> tops() {
        List<Integer> tops = new ArrayList<Integer>();
        for (int i = 0; i < 7; i++) {
            tops.add(JSolObjects.groupColumn.getComponent(i).getTopCard().getId());
        }
        return tops;
    }

    private static List<String> lines(File stats) throws Exception {
        // A missing stats file counts as empty, so before and after can be compared even when no
        // game has been recorded yet.
        return stats.exists() ? Files.readAllLines(stats.toPath()) : new ArrayList<String>();
    }

    private static int won(File stats) throws Exception {
        for (String line : lines(stats)) {
            // The Klondike row is the line that starts with its family and game. Its fourth
            // semicolon field is the won count, and 0 is returned when no such row exists yet.
            if (line.startsWith("Klondike;Klondike;")) {
                return Integer.parseInt(line.split(";")[3]);
            }
        }
        return 0;
    }

    private static int cardWidth() {
        // Measures card 0's current image, which follows zoom and window size.
        return ((BufferedImage) JSolObjects.cardFactory.getCard(0).getImage().getImage()).getWidth();
    }

    private static void resize(final int width, final int height) throws Exception {
        JSolDriver.onWindow(new Runnable() {
            public void run() { frame().setSize(width, height); frame().validate(); }
        });
        // JSolDriver.waitIdle is called before returning, so the caller reads the card width only
        // after that wait.
        JSolDriver.waitIdle();
    }

    // The table as it is drawn
    private static int[] paint() throws Exception {
        // A one-slot array lets the anonymous Runnable hand its result back; invokeAndWait paints
        // on the Swing thread and returns only when that is done.
        final int[][] pixels = new int[1][];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                javax.swing.JComponent rug = (javax.swing.JComponent) JSolObjects.rug;
                // The rug is painted into an RGB image of its current size and read back row by
                // row, one int per pixel.
                BufferedImage image = new BufferedImage(rug.getWidth(), rug.getHeight(), BufferedImage.TYPE_INT_RGB);
                rug.paint(image.getGraphics());
                pixels[0] = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            }
        });
        return pixels[0];
    }
}
