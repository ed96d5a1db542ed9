package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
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

        if (event.getEventType() == SolEvent.LONG_CLICK && event.getGSource().getComponent().getId() == 2) {
            return false;
        }

        if (event.getEventType() == SolEvent.LONG_CLICK && event.getGSource().getComponent().getId() == 4) {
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

        if (event.getGSource().getComponent().getId() == 2
                && event.getGTarget().getComponent().getId() == 3)
            return false;

        if (event.getGSource().getComponent().getId() == 4
                && event.getGTarget().getComponent().getId() == 3) {
            if (JSolObjects.talon.getSize() > 0 || JSolObjects.waste.getSize() > 0)
                return false;
        }
        return true;
    }

    @Override
    public void endDND(SolEvent event) {}
}
