package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;

/**
 * This class implements different transactions applicable to the component Cell.
 */
public class CellMover extends Mover {

    //TRANSACCIONES
    /**
     * Cell transaction. It performs a movement of the top card of the component
     * cell to the component Waste.
     * See description at {@link Cell } for details about game variants.
     * @return true  -  Changes have been made.
     */
    public boolean lclickToWaste() {
        // The target must be set before genericMove runs, because it reads the target for both the
        // acceptance check and the animation end point.
        event.setGTarget(JSolObjects.waste.getGComponent());
        return genericMove(true);
    }

    /**
     * This transaction checks whether the talon is exhausted.
     * See description at {@link Cell } for details about game variants.
     * @return true  -  The talon is empty. false  -  The talon has cards.
     */
    public boolean checkTalonEmpty() {
        // Reports true when the talon holds no cards at all.
        return (JSolObjects.talon.getSize() == 0);
    }
}
