package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.Waste;
import net.mivevex.jsolcommon.components.movers.MoverControl;

/**
 * Responsible for managing movements field <--> group column in the Strategy solitaire.<br>
 */
public class StrategyMoverControl extends MoverControl {

    /**
     * Defines if a move can be made or not.
     * @param event SolEvent
     */
    @Override
    public boolean beginMove(SolEvent event) {

        // A long click on the waste is always refused.
        if (event.getEventType() == SolEvent.LONG_CLICK && event.getGSource().getComponent().getId() == Waste.WASTE_ID) {
            return false;
        }

        // A long click on a column is allowed only once both talon and waste are exhausted.
        if (event.getEventType() == SolEvent.LONG_CLICK && event.getGSource().getComponent().getId() == Column.COLUMN_ID) {
            if (JSolObjects.talon.getSize() > 0 || JSolObjects.waste.getSize() > 0)
                return false;
        }

        return true;
    }

    @Override
    public void endMove(SolEvent event) {}

    /**
     * Defines if a DND can be made or not.
     * @param event SolEvent
     */
    @Override
    public boolean beginDND(SolEvent event) {

        // Dragging from the waste to a foundation is always refused. Dragging from a column to a
        // foundation waits until talon and waste are both empty.
        if (event.getGSource().getComponent().getId() == Waste.WASTE_ID
                && event.getGTarget().getComponent().getId() == Foundation.FOUNDATION_ID)
            return false;

        if (event.getGSource().getComponent().getId() == Column.COLUMN_ID
                && event.getGTarget().getComponent().getId() == Foundation.FOUNDATION_ID) {
            if (JSolObjects.talon.getSize() > 0 || JSolObjects.waste.getSize() > 0)
                return false;
        }
        return true;
    }

    @Override
    public void endDND(SolEvent event) {}
}
