/*
 * Deals the talon's top card onto the column chosen by getValidColumnFQ and animates it there from
 * the talon. The undo reads the target column that the click stored in the event, so each undo
 * must follow its own click.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.GColumn;
import net.mivevex.jsolcommon.components.movers.TalonMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

public class FaerieQueenTalonMover extends TalonMover {

    public boolean doClickTalon() {

        // Avanza a la siguiente carta
        FaerieQueenGroupColumn group = (FaerieQueenGroupColumn)JSolObjects.groupColumn;
        Card c = JSolObjects.talon.extractTopCard();
        // With an empty talon the click fails and nothing moves.
        if (c == null)
            return false;
        
        Column col = group.getValidColumnFQ(c);
        event.setGTarget(col.getGComponent());

        Point source = JSolObjects.talon.getGComponent().getLocation();
        GColumn gColumn = (GColumn)col.getGComponent();
        // The position is taken at index getSize() before forceCard, which is the slot the card is
        // about to occupy.
        Point target = gColumn.getPosition(col.getSize());
        new ImageMover(c.getImage(), source, target).move();
        
        col.forceCard(c);

        return true;
    }
    
    
    public void undoClickTalon() {

        Column col = (Column)event.getGTarget().getComponent();

        moveGroupTalon(JSolObjects.groupColumn, col.getNumColumn());
    }

}
