/*
 * Permits a cell move only once the reserve holds no cards, as checkCell reports.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.movers.CellMover;

public class BastilleDayCellMover extends CellMover {

    public boolean checkCell() {
        return (JSolObjects.reserve.getSize() <= 0);
    }

}
