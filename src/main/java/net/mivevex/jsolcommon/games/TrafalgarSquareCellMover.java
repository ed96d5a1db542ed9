package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.components.movers.CellMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/**
 * Trafalgar Square Cell Mover class.<br>
 */
public class TrafalgarSquareCellMover extends CellMover {

    /**
     * When true, next and prev wrap within 0..4 for both rows and columns.
     */
    boolean cycle=true;


    /**
     * Cell that supplied the reserve's top card, or -1 when none. It is static, so all instances
     * share it.
     */
    static int lastCell= -1;

    /**
     * Handles the click cell event.
     *
     * @return true if the move was successful, false otherwise
     */

    public boolean clickCell() {

        // Reserve is EMPTY
        if (JSolObjects.reserve.getSize() == 0) {
            // An empty reserve accepts a card from any cell, with no rank or adjacency check.
            event.setGTarget(JSolObjects.reserve.getGComponent());
            lastCell=event.getGSource().getComponent().getNumComponent();
            return genericMove(false);
        }

        // Reserve is not empty
        Rank rank = JSolObjects.reserve.getTopCard().getRank();
        Rank newRank = event.getGSource().getComponent().getTopCard().getRank();
        // The card must be one rank above or below the reserve top. Its cell must also neighbour
        // the last cell used.
        if (JSolObjects.cardFactory.nextRank(rank, true) == newRank ||
                JSolObjects.cardFactory.prevRank(rank, true) == newRank) {
            if (!adyacentCell(lastCell, event.getGSource().getComponent().getNumComponent()))
                return false;
            event.setGTarget(JSolObjects.reserve.getGComponent());
            lastCell=event.getGSource().getComponent().getNumComponent();
            genericMove(false);

            // Four cards complete a set. They go to the waste, scoring one point each, and the
            // next set may start from any cell.
            if (JSolObjects.reserve.getSize() == 4) {
                lastCell=-1;
                moveReservetoWaste();
            }
            return true;
        }

        return false;
    }


    /**
     * Checks if two cells are adjacent in the field layout.
     * Each cell is identified by a row and a column index, with 5 columns per row.
     *
     * Cells are adjacent if:
     * - Same row, columns differ by 1
     * - Rows differ by 1 and columns are the same or differ by 1 (diagonals included)
     *
     * Uses the prev/next functionality for cyclic behavior.
     *
     * @param idxSource - Source cell index (row at idxSource/ncols, column at idxSource%ncols)
     * @param idxTarget - Target cell index (row at idxTarget/ncols, column at idxTarget%ncols)
     * @return true if cells are adjacent, false otherwise
     */
    protected boolean adyacentCell(int idxSource, int idxTarget) {

        int ncols=5;
        boolean valid=false;

        // For indexes 0..4 the modulo gives the same value, so the branch only matters from row 1
        // on. Example: 7 gives row 1, column 2.
        int iRow=idxSource/ncols;
        int iCol=idxSource;
        if (iRow > 0)
            iCol=idxSource%ncols;

        int fRow=idxTarget/ncols;
        int fCol=idxTarget;
        if (fRow > 0)
            fCol=idxTarget%ncols;

        // Rows and columns both wrap, so column 4 neighbours column 0. Example: cells 0 and 9 are
        // row 0 col 0 and row 1 col 4, which count as diagonal neighbours since prev(0) is 4.
        if (iRow == fRow && (fCol == prev(iCol) || fCol == next(iCol))) {
            valid=true;
        }
        if ((fRow == prev(iRow) || fRow == next(iRow)) && (fCol == prev(iCol) || fCol == next(iCol) || fCol == iCol)) {
            valid=true;
        }

        return (valid);

    }

    /**
     * Returns the next value, optionally with cyclic wrapping.
     * When 'cycle' is true, the function wraps around to 0 at the maximum value.
     * When 'cycle' is false, it simply increments the value.
     *
     * @param v The current value
     * @return The next value, either incremented by 1 or cycled back to 0
     */
    private int next(int v) {
        // Without wrapping, the result can leave the 0..4 range.
        if (!cycle)
            return (v+1);
        if (v < 4)
            return (v+1);
        return (0);
    }

    /**
     * Returns the previous value, optionally with cyclic wrapping.
     * When 'cycle' is true, the function wraps around to 4 at the minimum value.
     * When 'cycle' is false, it simply decrements the value.
     *
     * @param v The current value
     * @return The previous value, either decremented by 1 or cycled back to 4
     */
    private int prev(int v) {
        if (!cycle)
            return (v-1);
        if (v > 0)
            return (v-1);
        return (4);
    }


    /**
     * Moves all cards from the reserve to the waste pile.
     *
     * This method transfers all cards from the reserve component to the waste pile
     * by removing each card from the reserve and forcing it onto the waste pile,
     * updating the game points in the process.
     */
    private void moveReservetoWaste() {
        // Each card adds one point. undoClickCell takes back exactly four points, matching a
        // four-card set.
        while (JSolObjects.reserve.getSize() > 0) {
            Card c= JSolObjects.reserve.extractTopCard();
            // Every card animates between the two component locations, not between individual
            // slots.
            Point source = JSolObjects.reserve.getGComponent().getLocation();
            Point target = JSolObjects.waste.getGComponent().getLocation();
            new ImageMover(c.getImage(), source, target).move();
            JSolObjects.waste.forceCard(c);
            JSolObjects.counter.setPoints(JSolObjects.counter.getPoints() + 1);
        }
    }

    /**
     * Undoes the last click cell action performed on the field.
     * If the reserve component is empty, moves cards from the waste pile back to
     * the reserve component. Also updates the game points accordingly.
     *
     * @return true after the undo action has been processed
     */
    public boolean undoClickCell() {

        // An empty reserve on undo means the last click completed a set. The four cards come back
        // from the waste before basicUndo removes the last one.
        if (JSolObjects.reserve.getSize() == 0) {
            for (int i=0; i < 4; i++) {
                Card c= JSolObjects.waste.extractTopCard();
                Point source = JSolObjects.waste.getGComponent().getLocation();
                Point target = JSolObjects.reserve.getGComponent().getLocation();
                new ImageMover(c.getImage(), source, target).move();
                JSolObjects.reserve.forceCard(c);
                JSolObjects.counter.setPoints(JSolObjects.counter.getPoints() - 1);
            }
        }
        basicUndo();
        // The last cell is again the one of the reserve's top card
        SolEvent last=JSolObjects.actionManager.getLastAction();
        // lastCell is taken from the action now at the end of the history. It is -1 when the
        // reserve is empty.
        lastCell=JSolObjects.reserve.getSize() > 0 ? last.getGSource().getComponent().getNumComponent() : -1;
        return true;
    }

    /**
     * Handles the redo operation.
     * This method performs a basic redo action and if the reserve component
     * has 4 elements, moves them to the waste pile.
     *
     * @return Always returns true to indicate the operation was completed successfully
     */
    public boolean redoClickCell() {
        basicRedo();
        // Set from the redone event before the set check, which may reset it to -1.
        lastCell=event.getGSource().getComponent().getNumComponent();
        if (JSolObjects.reserve.getSize() == 4) {
            lastCell=-1;
            moveReservetoWaste();
        }
        return true;
    }

}
