package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.GroupColumn;

public class CitadelGroupColumn extends GroupColumn {

    /**
     * Counts the cards already on the foundations. If there are any, the maximum score drops by
     * that amount; for example, 4 cards give 48.
     */
    public CitadelGroupColumn() {

        int cardCounter = 0;

        for (int i = 0; i < JSolObjects.groupFundation.getNumComponents(); i++) {
            cardCounter += JSolObjects.groupFundation.getComponent(i).getSize();
        }

        if (cardCounter > 0) {
            JSolObjects.counter.setMaxPoints(52 - cardCounter);
        }

    }

    /**
     * Reparte cartas en una de las columnas, cumpliendo las reglas del juego.
     * Esta implementación especial coloca automáticamente sobre los foundations
     * según se van repatiendo las cartas.
     *
     * @param nCol Columna donde se reparten las cartas
     */
    @Override
    public void putCards(int nCol) {
        // The first four columns get 7 cards and the rest get 6. With eight columns that is 4*7 +
        // 4*6 = 52.
        int nCards = 6;

        if (nCol < 4)
            nCards = 7;

        for (int i = 0; i < nCards; i++) {

            Card c = JSolObjects.deck.extractNextCard();
            // A null card means the deck ran out, and that step is skipped.
            if (c != null) {
                // A card that fits a foundation goes there instead of the column, so columns can
                // end up shorter than nCards.
                Component comp = JSolObjects.groupFundation.checkCard(c);
                if (comp != null)
                    comp.addCard(c);
                else
                    columns.get(nCol).forceCard(c);
            }

        }
    }

}
