/*
 * Deals from the talon only when no column is empty; otherwise it shows a localized message. After
 * each deal, it checks every column for finished runs.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.movers.TalonMover;

/**
 * Spider Talon Mover class.<br>
 */
public class SpiderTalonMover extends TalonMover {

    public boolean spiderTalonCheck() {
        if (JSolObjects.groupColumn.emptyComponents() > 0) {
            JSolObjects.deviceContext.sendToastMessage(JSolObjects.i18n.getString("SpiderMsg"));
            return false;
        }
        return true;
    }

    public boolean doClickTalon() {
        moveTalonColumn();
        SpiderGroupColumn groupColumn = (SpiderGroupColumn)JSolObjects.groupColumn;
        groupColumn.checkForCompleteSuit();
        return true;
    }

}
