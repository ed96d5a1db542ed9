/*
 * Allows every move and drag. After each one ends, it sets every cell face down or face up to
 * match the foundation with the same index.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.components.Cell;
import net.mivevex.jsolcommon.components.movers.MoverControl;

public class LeprechaunMoverControl extends MoverControl {

    @Override
    public boolean beginMove(SolEvent event) {
        // No move is vetoed here, so only the end hooks change state.
        return true;
    }
    
    @Override
    public void endMove(SolEvent event) {
        cellControl(event);
    }

    @Override
    public boolean beginDND(SolEvent event) {
        return true;
    }
    
    @Override
    public void endDND(SolEvent event) {
        cellControl(event);
    }

    /**
     * Pone cada celda boca abajo si su foundation correspondiente está vacío
     * y boca arriba en caso contrario
     */
    protected void cellControl(SolEvent event) {
        
        // Cells and foundations are paired by index, so there must be at least as many foundations
        // as cells. An empty foundation turns its cell face down, and any card in it turns the
        // cell face up.
        for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
            Cell cell = (Cell)JSolObjects.groupCell.getComponent(i);
            
            if (JSolObjects.groupFundation.getComponent(i).getSize() == 0) {
                cell.setFaceDown(true);
            } else {
                cell.setFaceDown(false);
            }
        }
        
    }
    
}
