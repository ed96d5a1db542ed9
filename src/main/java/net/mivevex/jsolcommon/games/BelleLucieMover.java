package net.mivevex.jsolcommon.games;

import java.util.ArrayList;
import java.util.List;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.movers.TalonMover;

public class BelleLucieMover extends TalonMover {

    /**
     * Snapshot of the columns for undo. nCards holds the size of each column, and cards holds all
     * cards flattened column by column from index 0 upward. For example, sizes 2, 0, 3 give nCards
     * {2, 0, 3} and five cards.
     */
    public class dataForUndo {

        /**
         * Sized from the column count at creation, so undo expects the same number of columns.
         */
        int[] nCards = new int[JSolObjects.groupColumn.getNumComponents()];
        List<Card> cards = new ArrayList<>();
    }

    /**
     * Intenta realizar un redeal. Devuelve todas las cartas de las columnas
     * a la baraja, la baraja y vuelve a repartir las columnas.
     *
     * @return true si fue posible redeal, false si no fue posible
     *
     */
    @Override
    public boolean doRedeal() {
        // The snapshot must be taken before the columns are emptied, because extractTopCard
        // removes the cards it returns.
        if (JSolObjects.talon.canRedeal()) {

            // Grabamos todas las cartas de las columnas
            event.object = getCardsForUndo();

            // Devolvemos las cartas a la baraja
            for (int i = 0; i < JSolObjects.groupColumn.getNumComponents(); i++) {
                Column column = (Column) JSolObjects.groupColumn.getComponent(i);
                Card c;
                // extractTopCard returning null marks an empty column and ends the loop.
                while ((c = column.extractTopCard()) != null) {
                    JSolObjects.deck.returnCard(c);
                }
            }

            // Barajamos
            JSolObjects.deck.shuffle();

            // Repartimos de nuevo cada columna
            for (int i = 0; i < JSolObjects.groupColumn.getNumComponents(); i++) {
                // The redeal reuses the game's own putCards for every column, so any special
                // dealing rule applies again.
                JSolObjects.groupColumn.putCards(i);
            }
            JSolObjects.talon.redealControl();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void undoRedeal() {

        // Reads the snapshot that doRedeal stored in event.object.
        dataForUndo data = (dataForUndo) event.object;

        int idx = 0;
        for (int i = 0; i < JSolObjects.groupColumn.getNumComponents(); i++) {
            // Each column is cleared and refilled. idx walks the flat list in the same order
            // getCardsForUndo wrote it.
            JSolObjects.groupColumn.getComponent(i).getCards().clear();
            for (int j = 0; j < data.nCards[i]; j++) {
                JSolObjects.groupColumn.getComponent(i).forceCard(data.cards.get(idx++));
            }
        }
        JSolObjects.talon.undoRedealControl();
    }

    protected dataForUndo getCardsForUndo() {
        dataForUndo data = new dataForUndo();

        for (int i = 0; i < JSolObjects.groupColumn.getNumComponents(); i++) {
            data.nCards[i] = JSolObjects.groupColumn.getComponent(i).getSize();
            for (int j = 0; j < data.nCards[i]; j++) {
                data.cards.add(JSolObjects.groupColumn.getComponent(i).getCards().get(j));
            }
        }

        return data;
    }
}
