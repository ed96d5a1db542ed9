package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.movers.ColumnMover;

public class FaerieQueenColumnMover extends ColumnMover {

    /**
     * Comprueba si es posible mover columna a columna. De acuerdo con el tipo de
     * juego, esta función de compueba si es posible extraer una secuencia de una
     * columna y colocarla sobre otra columna.
     * <p>
     * Puede redefinirse en juegos especiales para que se aplique su peculiar
     * regla de negocio si es necesario.
     *
     * @return true si fue posible mover, false si no fue así
     */
    @Override
    public boolean doColumnColumn() {

        // No column-to-column move is allowed while the talon still holds cards.
        if (JSolObjects.talon.getSize() > 0) {
            return false;
        }

        // Tenemos en el evento la columna destino
        // Caso especial: sobre una columna con una sola carta se coloca una única carta
        Column col = (Column) event.getGTarget().getComponent();
        // A column holding one card accepts exactly one card, forced with no rank or suit check.
        if (col.getSize() == 1) {
            Card[] c = event.getCards();
            if (c.length > 1) {
                return false;
            } else {
                col.forceCard(c[0]);
                return true;
            }
        }

        // Only Faerie Queen falls through to the normal rule. Intrigue, Glencoe and any other name
        // refuse the move.
        if (JSolObjects.game.equals("Faerie Queen")) {
            return super.doColumnColumn();
        } else if (JSolObjects.game.equals("Intrigue") || JSolObjects.game.equals("Glencoe")) {
            return false;
        }

        return false;
    }

    /**
     * Comprueba si es posible mover columna a fundation.
     * <p>
     * Puede redefinirse en juegos especiales para que se aplique su peculiar
     * regla de negocio si es necesario.
     *
     * @return true si fue posible mover, false si no fue así
     */
    @Override
    public boolean doColumnFoundation() {

        // Faerie Queen and Intrigue always use the normal foundation rule. Other games use it only
        // once the foundation is started, and an empty foundation in Laggard Lady or Glencoe uses
        // the IntrigueGroupFoundation check instead.
        Card[] c = event.getCards();
        // The target component is cast to Foundation, so it must be a foundation.
        Component component = event.getGTarget().getComponent();

        // Type cast para poder llamar a las funciones de Intrigue
        Foundation f = (Foundation) component;

        // sólo se mueve una carta
        if (c.length > 1) {
            return false;
        }

        // Comprueva movimiento de acuerdo con el tipo de juego
        // Intrigue, y los foundations ya empezados de Glencoe y Laggard Lady, siguen la regla normal
        if ((JSolObjects.game.equals("Faerie Queen") || JSolObjects.game.equals("Intrigue") || f.getSize() > 0)
                && component.checkAddCard(c[0])) {
            return component.addCard(c[0]);
        }
        if (JSolObjects.game.equals("Laggard Lady")) {
            // For these games the group foundation must be an IntrigueGroupFoundation, or the cast
            // fails.
            IntrigueGroupFoundation gf = (IntrigueGroupFoundation) JSolObjects.groupFundation;
            if (gf.checkFoundationLaggardLady(c[0], f)) {
                return f.addCard(c[0]);
            }
        }
        if (JSolObjects.game.equals("Glencoe")) {
            IntrigueGroupFoundation gf = (IntrigueGroupFoundation) JSolObjects.groupFundation;
            if (gf.checkFoundationGlencoe(c[0], f)) {
                return f.addCard(c[0]);
            }
        }

        return false;
    }

}
