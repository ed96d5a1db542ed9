/*
 * After the standard cell build, sets each foundation's base rank to the rank after the top card
 * of the cell with the same index.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.components.Foundation;

public class InterregnumBuilder extends JSolBuilder {

    @Override
    protected void buildCell() {

        super.buildCell();

        // Ajuste de los foundations
        for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
            // Each cell must hold a card here, because c.getRank is called without a null check.
            // There must also be at least as many foundations as cells.
            Card c = JSolObjects.groupCell.getComponent(i).getTopCard();
            Rank initialRank = JSolObjects.cardFactory.nextRank(c.getRank(), true);
            Foundation f = (Foundation)JSolObjects.groupFundation.getComponent(i);
            f.setBaseRank(initialRank);
        }
    }

}
