package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.SolEvent;

/**
 * Abstract class that defines listening and control mechanisms for movements.
 */
public abstract class MoverControl {

    /**
     * Method is executed to control movement before it is done.
     * @param event  - information related to the move action to be checked.
     * @return true  -  Move to make.
     */
    //DEFINICIÓN DEL INTERFAZ DEL MÉTODO PRINCIPAL
    public abstract boolean beginMove(SolEvent event);

    /**
     * Method is executed to control movement after it is done.
     * @param event  - information related to the move.
     */
    public abstract void endMove(SolEvent event);

    /**
     * Method is executed to control a DragnDrop before it is done.
     * @param event  - information related to the DragnDrop to be checked.
     * @return true  -  Move to make.
     */
    public abstract boolean beginDND(SolEvent event);

    /**
     * Method is executed to control a DragnDrop after it is done.
     * @param event  - information related to the DragnDrop.
     */
    public abstract void endDND(SolEvent event);
}
