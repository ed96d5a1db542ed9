package net.mivevex.jsolpc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JOptionPane;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.Foundation;

/** Piles and cards for the tests of the Numerica, Terrace, Twenty and Faerie Queen families. */
class FamilyTable {

    static Component col(int i) { return JSolObjects.groupColumn.getComponent(i); }
    static Component fnd(int i) { return JSolObjects.groupFundation.getComponent(i); }
    static Component cell(int i) { return JSolObjects.groupCell.getComponent(i); }

    // A card by rank index (0 = Ace) and suit (0..3: clubs, hearts, spades, diamonds)
    static Card card(int rank, int suit) {
        // The index is suit * 13 + rank: card(11, 2), the queen of spades, is 37.
        return JSolObjects.cardFactory.getCard(suit * 13 + rank).copyCard();
    }

    static int rank(Card c) { return rank(c.getRank()); }
    /**
     * Rank ids count from 1, so the ace's id 1 becomes index 0.
     */
    static int rank(Rank r) { return r.getRankId() - 1; }

    // Lays cards on a pile, the last one on top, and draws the table again
    static void set(Component c, Card... cards) throws Exception {
        // The old cards go first, so the pile holds exactly the given ones.
        c.getCards().clear();
        for (Card k : cards) {
            c.forceCard(k);
        }
        // The table is redrawn and the window left to settle before a test aims the mouse at the
        // new layout.
        JSolObjects.rug.rugRefresh();
        JSolDriver.waitIdle();
    }

    // Lays n cards on a foundation, from its base (or the group's) on in its order, of one suit or of
    // any (-1)
    static void build(int f, int n, int suit) {
        Foundation fo = (Foundation) fnd(f);
        // Order 20 steps one rank up. Any other adds 12, which mod 13 is one rank down: from base
        // 4 the cards run 4, 3, 2, 1, 0, 12.
        int step = fo.getColumnOrder() == 20 ? 1 : 12;
        int base = JSolObjects.groupFundation.getBaseCard();
        // A negative group base means none, and the foundation's own base rank is used.
        base = base >= 0 ? base : rank(fo.getBaseRank());
        fo.getCards().clear();
        for (int k = 0; k < n; k++) {
            // With suit -1 the suit turns over k % 4: clubs, hearts, spades, diamonds, then again.
            fo.forceCard(card((base + k * step) % 13, suit < 0 ? k % 4 : suit));
        }
    }

    static void undo() throws Exception {
        JSolDriver.onWindow(new Runnable() { public void run() { JSolObjects.appController.menuUndo(); } });
    }

    static void redo() throws Exception {
        JSolDriver.onWindow(new Runnable() { public void run() { JSolObjects.appController.menuRedo(); } });
    }

    // Plays the last move (a double click, or a drag when a target is given): the game ends as a win
    static void winBy(Component from, Component to) throws Exception {
        // The answering thread starts before the move, since the win dialog stops the window's
        // thread until it is answered.
        Thread answer = JSolDriver.answerDialog(JOptionPane.OK_OPTION);
        if (to == null) {
            JSolDriver.click(from, 2);
        } else {
            JSolDriver.drag(from, to);
        }
        // join waits for the answer. The thread's name then holds the dialog's message, whose
        // first 8 characters must be "You won!".
        answer.join();
        JSolDriver.waitIdle();
        assertEquals("You won!", answer.getName().substring(0, 8));
    }
}
