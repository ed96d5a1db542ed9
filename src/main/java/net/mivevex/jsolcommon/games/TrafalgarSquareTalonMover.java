/*
 * Allows the inherited Monte Carlo talon click only when the reserve is empty; otherwise the click
 * is refused.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;

/**
 * Trafalgar Square Talon Mover class.<br>
 */
public class TrafalgarSquareTalonMover extends MonteCarloTalonMover {

    @Override
    public boolean doClickTalon() {
        if (JSolObjects.reserve.getSize() == 0)
            return super.doClickTalon();
        else
            return false;
    }

}
