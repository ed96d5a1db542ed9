package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.components.GroupColumn;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Deals the columns so that the four Kings sit at the bottom of the first four columns. All other
 * cards come from the deck in deal order.
 */
public class BakersDozenGroupColumn extends GroupColumn {

    Card[] kings;

    /**
     * Reparte cartas en una de las columnas, cumpliendo las reglas del juego.
     * Esta implementación especial fuerza los cuatro Reyes en las cuatro
     * primeras columnas.
     *
     * @param nCol Columna donde se reparten las cartas
     */
    @Override
    public void putCards(int nCol) {

        /*
         * En la primera iteración obtenemos los cuatro Reyes
         */
        if (nCol == 0) {
            // The Kings are only pulled out when column 0 is dealt, so column 0 must be dealt
            // before columns 1 to 3 read the kings array.
            getKings();
        }

        /*
         * Ahora repartimos cartas
         */
        int atrInitNumCard = JSolObjects.solConfig.getPropertyIntOrConstant("COLUMN", "INIT_NUM_CARD");
        for (int j = 0; j < atrInitNumCard; j++) {
            // Only the first card of columns 0 to 3 is a King; every later card and every card in
            // the other columns comes from the deck.
            if (nCol < 4 && j == 0) {
                // primera carta de columna 1, 2, 3, 4
                Card c = kings[nCol];
                // In covered mode every card but the last one dealt to a column lies face down.
                // For example, with INIT_NUM_CARD 5, cards 0 to 3 are covered and card 4 stays up.
                if (JSolObjects.solConfig.getPropertyIntOrConstant("COLUMN", "COVER_MODE") == XConstants.COVERED
                        && j < atrInitNumCard - 1) {
                    c.setFaceDown(true);
                }
                getComponent(nCol).forceCard(c);
            } else {
                Card c = JSolObjects.deck.extractNextCard();
                if (JSolObjects.solConfig.getPropertyIntOrConstant("COLUMN", "COVER_MODE") == XConstants.COVERED
                        && j < atrInitNumCard - 1) {
                    c.setFaceDown(true);
                }
                getComponent(nCol).forceCard(c);
            }
        }
    }

    /**
     * Obtiene los Reyes de cada palo del mazo
     */
    public void getKings() {
        // The highest rank index is taken as the King. One card is taken per suit, so kings has
        // one entry per suit, and kings[nCol] for nCol up to 3 needs at least four suits.
        Rank maxRank = JSolObjects.cardFactory.getRank(JSolObjects.cardFactory.getNumRanks() - 1);
        int i = 0;
        Suit[] suits = JSolObjects.cardFactory.getSuits();
        kings = new Card[suits.length];
        for (Suit suit : suits) {
            kings[i++] = JSolObjects.deck.extractCard(maxRank, suit);
        }

    }
}
