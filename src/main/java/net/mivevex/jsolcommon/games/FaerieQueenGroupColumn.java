package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.GroupColumn;

/**
 * Deals one starting card into column 0. The remaining columns are filled later from the talon
 * through getValidColumnFQ.
 */
public class FaerieQueenGroupColumn extends GroupColumn {

    Rank initialRank;

    /**
     * Reparte cartas en una de las columnas, cumpliendo las reglas del juego.
     * En este caso sólo se fuerza una carta inicial en la primera columna.
     *
     * @param nCol Columna donde se reparten las cartas
     */
    @Override
    public void putCards(int nCol) {

        // Other columns receive nothing at deal time.
        if (JSolObjects.game.equals("Faerie Queen")) {
            if (nCol == 0) {
                putCardsFQ(nCol);
            }
        }

        if (JSolObjects.game.equals("Intrigue")
         || JSolObjects.game.equals("Glencoe")
         || JSolObjects.game.equals("Laggard Lady")) {
            if (nCol == 0) {
                putCardsIntrigue(nCol);
            }
         }

    }

    /**
     * Fuerza en la primera columna de Faerie Queen el Rey del primer palo
     *
     * @param nCol Columna donde se reparten las cartas
     */
    public void putCardsFQ(int nCol) {

        // Stores the highest rank. getValidColumnFQ compares each talon card against it.
        initialRank = JSolObjects.cardFactory.getRank(JSolObjects.cardFactory.getNumRanks() - 1);
        Suit[] suits = JSolObjects.cardFactory.getSuits();
        Card king = JSolObjects.deck.extractCard(initialRank, suits[0]);
        getComponent(0).forceCard(king);
    }
    
    /**
     * Fuerza en la primera columna de Intrigue la Reina del primer palo
     *
     * @param nCol Columna donde se reparten las cartas
     */
    public void putCardsIntrigue(int nCol) {

        // For the Intrigue family the starting rank is the second-highest rank.
        initialRank = JSolObjects.cardFactory.getRank(JSolObjects.cardFactory.getNumRanks() - 2);
        Suit[] suits = JSolObjects.cardFactory.getSuits();
        Card queen = JSolObjects.deck.extractCard(initialRank, suits[0]);
        getComponent(0).forceCard(queen);
    }

    /**
     * Obtiene la siguiente columna en donde se distribuirá la siguiente carta.
     * Debe saltar las columnas donde ya se ha colocado la carta temporal.
     * 
     * @param c Siguiente carta para obtener el siguiente puesto en la columna que comparten mismo ranking
     * 
     * @return Objeto columna donde debe repartirse la siguiente carta
     */
    public Column getValidColumnFQ(Card c) {
        // Cards of initialRank go to the first empty column, and any other card goes one column
        // before it. For example, if column 3 is the first empty one, a card of initialRank goes
        // to 3 and any other to 2. If no column is empty, emptyCol stays 0, and a non-initial card
        // wraps to 7.
        int emptyCol = 0;
        for (Column col : columns) {
            if (col.getSize() == 0)
            {
                // getNumColumn is used as an index into columns, so the two must match.
                emptyCol = col.getNumColumn();
                break;
            }
        }
        if (!c.getRank().equals(initialRank))
            emptyCol--;
        
        // The wrap to 7 assumes eight columns.
        if (emptyCol < 0)
            emptyCol = 7;
        
        return columns.get(emptyCol);
    }
}
