/*
 * Clears completed Spider runs from a column into the reserve, animating each card, and puts them
 * back on undo. After any move onto a column it asks the shared Spider group column to look for
 * finished runs. The clear and undo steps both read the mover's event and cast its source to a
 * column and its target to a reserve, so that event must describe a column-to-reserve move.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.GColumn;
import net.mivevex.jsolcommon.components.GReserve;
import net.mivevex.jsolcommon.components.movers.ColumnMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/**
 * Spider Column Mover class.<br>
 */
public class SpiderColumnMover extends ColumnMover {

    @Override
    public void endMove(SolEvent event) {
        super.endMove(event);

        // A move with no target, or whose target component is not named "COLUMN", skips the scan.
        if (event.getGTarget() != null && event.getGTarget().getComponent().getName().equals("COLUMN")) {
            SpiderGroupColumn groupColumn = (SpiderGroupColumn)JSolObjects.groupColumn;
            groupColumn.checkForCompleteSuit();
        }
    }

    /**
     * Moves the top thirteen cards one at a time and stops with false if the column empties
     * partway.
     */
    public boolean doSpider13() {
        if (JSolObjects.reserve == null)
            return false;

        GColumn gCol = (GColumn) event.getGSource();
        Column col = (Column) gCol.getComponent();
        GReserve greserve = (GReserve) event.getGTarget();

        if (col.getSize() == 0)
            return false;

        for (int i = 0; i < 13; i++) {

            Card c = col.extractTopCard();
            if (c == null)
                return false;

            // The column position is read after extraction, so the new size indexes the slot the
            // card just left; for a 20-card column the position is 19. The reserve position is
            // read before forceCard, giving its next free slot.
            Point source = gCol.getPosition(col.getSize());
            Point target = greserve.getPosition(JSolObjects.reserve.getSize());
            new ImageMover(c.getImage(), source, target).move();
            JSolObjects.reserve.forceCard(c);
        }
        return true;
    }

    public void undoSpider13() {
        GColumn gCol = (GColumn) event.getGSource();
        GReserve greserve = (GReserve) event.getGTarget();

        // Runs thirteen times, the same count the clear uses, and stops early if the reserve's top
        // is empty.
        for (int i = 1; i <= 13; i++) {

            // Removes the top card of GReserve
            Card c = event.getGTarget().getComponent().extractTopCard();
            if (c == null)
                return;

            // Moves the card to GPile
            Point source = greserve.getPosition(JSolObjects.reserve.getSize());
            // Reads the column size before forceCard, so the card lands in the column's next free
            // slot.
            Point target = gCol.getPosition(gCol.getComponent().getSize());
            new ImageMover(c.getImage(), source, target).move();

            // Adds the card to GPile
            event.getGSource().getComponent().forceCard(c);
        }
    }

}
