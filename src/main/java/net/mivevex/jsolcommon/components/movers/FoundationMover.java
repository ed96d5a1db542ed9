package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;

/**
 * This class implements different transactions applicable to the component foundation.
 */
public class FoundationMover extends Mover {

    /**
     * Foundation transaction. This transaction checks whether the talon is exhausted.
     * See description at {@link Foundation } for details about game variants.
     * @return true  -  The talon is empty. false  -  The talon has cards.
     */
    public boolean checkTalonEmpty() {
        // Reports true when the talon holds no cards at all.
        return (JSolObjects.talon.getSize() == 0);
    }
}
