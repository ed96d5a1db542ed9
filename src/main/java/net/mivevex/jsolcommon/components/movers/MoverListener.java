package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.SolEvent;

/**
 * Interface that provides the listening capability to Mover (movement manager).
 */
public interface MoverListener {

    /**
     * Method that ends the "move" action.
     * @param event  - class containing the information of the "move" action.
     */
    public void endMove(SolEvent event);

    /**
     * Method that ends the "undo move" action.
     * @param event  - class containing the information of the "undo" action.
     */
    public void endMoveUndo(SolEvent event);

    /**
     * Method that closes the action of "redo move".
     * @param event  - class containing the information of the action "redo".
     */
    public void endMoveRedo(SolEvent event);
}
