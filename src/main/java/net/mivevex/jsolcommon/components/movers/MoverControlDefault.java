package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.SolEvent;

/**
 * Class responsible for the default value of the movement controls.
 */
public class MoverControlDefault extends MoverControl {

    /**
     * Method is executed to control movement before it is done.
     * @return true  -  Move to make.
     */
    @Override
    public boolean beginMove(SolEvent event) {
        // Allows every move, and the end hooks below do nothing, so this control never blocks or
        // changes a move.
        return true;
    }

    /**
     * Method is executed to control movement after it is done.
     */
    @Override
    public void endMove(SolEvent event) {
    }

    /**
     * Method is executed to control a DragnDrop before it is done.
     * @return true  -  Move to make.
     */
    @Override
    public boolean beginDND(SolEvent event) {
        // Allows every drag-and-drop in the same way.
        return true;
    }

    /**
     * Method is executed to control a DragnDrop after it is done.
     */
    @Override
    public void endDND(SolEvent event) {
    }
}
