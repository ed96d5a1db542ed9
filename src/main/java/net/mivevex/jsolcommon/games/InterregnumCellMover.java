package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.movers.CellMover;

public class InterregnumCellMover extends CellMover {

    /**
     * Comprueba que el movimiento que se pretende hacer está permitido por las
     * reglas del juego. El movimiento en el caso de Interregnum debe tener el
     * mismo número de columna en el origen y destino
     *
     * @return true si el movimiento está permitido por las reglas
     */
    public boolean checkNumCell() {
        // Source and target must have the same component number.
        return event.getGSource().getComponent().getNumComponent() == event.getGTarget().getComponent().getNumComponent();
    }

    /**
     * Mueve de celda al foundation del mismo número SÓLO si ese foundation
     * admite la carta
     *
     * @return true si fue posible realizar el movimiento, false en caso
     * contrario
     */
    public boolean lclickToFoundation() {
        // A click sends the top card of the cell to the foundation with the same number, and only
        // if that foundation accepts it. The target is set before genericMove.
        int nComponentSource = event.getGSource().getComponent().getNumComponent();
        if (JSolObjects.groupFundation.getComponent(nComponentSource).checkAddCard(JSolObjects.groupCell.getComponent(nComponentSource).getTopCard())) {
            event.setGTarget(JSolObjects.groupFundation.getComponent(nComponentSource).getGComponent());
            genericMove(true);
            return true;
        }
        return false;
    }

}
