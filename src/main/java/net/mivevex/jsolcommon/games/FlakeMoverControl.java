package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Waste;
import net.mivevex.jsolcommon.components.movers.MoverControl;

/**
 * Blocks every move or drag from the waste to a column. All other moves pass.
 */
public class FlakeMoverControl extends MoverControl {

    /**
     * Impide el movimiento desde un componente de id 2 hacia un componente de id 4
     */
    @Override
    public boolean beginMove(SolEvent event) {
        // The target is null-checked before its id is read, since a move may have no target yet.
        if (event.getGSource().getComponent().getId() == Waste.WASTE_ID)
            if (event.getGTarget() != null)
                if (event.getGTarget().getComponent().getId() == Column.COLUMN_ID)
                return false;
        return true;
    }
    
    /**
     * No hace nada al terminar el movimiento
     */
    @Override
    public void endMove(SolEvent event) {
    }
    
    /**
     * Impide el arrastre desde un componente de id 2 hacia un componente de id 4
     */
    @Override
    public boolean beginDND(SolEvent event) {
        // Same rule as beginMove, applied to drag and drop.
        if (event.getGSource().getComponent().getId() == Waste.WASTE_ID)
            if (event.getGTarget() != null)
                if (event.getGTarget().getComponent().getId() == Column.COLUMN_ID)
                return false;
        return true;
    }

    
    /**
     * No hace nada al terminar el arrastre
     */
    @Override
    public void endDND(SolEvent event) {
    }

}
