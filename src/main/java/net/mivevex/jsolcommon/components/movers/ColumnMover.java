package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.GColumn;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * This class implements different transactions applicable to the component Column.
 */
public class ColumnMover extends Mover {

    //TRANSACCIONES
    /**
     * Column transaction. It performs a movement of a set of cards that is in a column to another
     * different column. Before it, it is necessary to check that this transaction is allowed by the game.
     * See description at {@link Column } for details about game variants.
     * @return true  -  Changes have been made.
     */
    public boolean doColumnColumn() {
        // MOVE_COLUMNS set to NONE disables every column-to-column move, whatever cards are
        // dragged.
        if (JSolObjects.solConfig.getPropertyConstant("COLUMN", "MOVE_COLUMNS") == XConstants.NONE) {
            return false;
        }
        Card[] c = event.getCards();
        Column col = (Column) event.getGTarget().getComponent();
        // Only the first dragged card is checked against the target. The remaining cards follow it
        // unchecked, in array order.
        if (col.checkAddCard(c[0])) {
            for (Card card : c) {
                col.forceCard(card);
            }
            return true;
        }
        return false;
    }

    /**
     * Column transaction. Allows to undo a doColumnColumn() transaction,
     * moving the cards from the target column back to the source column.
     */
    public void undoColumnColumn() {
        int nCards = event.getCards().length;
        int size = event.getGTarget().getComponent().getSize();
        // The moved cards are the last nCards of the target. Example: if the target now holds 10
        // cards after a 3-card move, the index is 7.
        int index = size - nCards;
        // Roles swap for undo: the original target gives the cards back and the original source
        // receives them.
        GColumn source = (GColumn) event.getGTarget();
        GColumn target = (GColumn) event.getGSource();
        source.setDndIndex(index);
        Card[] cards = source.getComponent().extractDnDCards();
        Column colTarget = (Column) target.getComponent();
        colTarget.returnDnDCards(cards);
    }

    /**
     * Column transaction. Allows redo of a doColumnColumn() transaction,
     * moving the cards from the source column to the target column again.
     */
    public void redoColumnColumn() {
        int nCards = event.getCards().length;
        // Redo takes the same tail from the original source again. Example: 8 cards with 3 moved
        // gives index 5.
        int size = event.getGSource().getComponent().getSize();
        int index = size - nCards;
        GColumn source = (GColumn) event.getGSource();
        GColumn target = (GColumn) event.getGTarget();
        source.setDndIndex(index);
        Card[] cards = source.getComponent().extractDnDCards();
        Column colTarget = (Column) target.getComponent();
        colTarget.returnDnDCards(cards);
    }

    /**
     * Column transaction. Turns up the top card of the column if it is face down.
     * See description at {@link Column } for details about game variants.
     * @return true  -  Changes have been made. false  -  No card on which to operate.
     */
    public boolean uncoverCard() {
        GColumn gColumn = (GColumn) event.getGSource();
        Column col = (Column) gColumn.getComponent();
        // An empty column or a face-up top card leaves nothing to turn, and the transaction
        // reports no change.
        if (col.getSize() == 0) {
            return false;
        }
        if (!col.getTopCard().isFaceDown()) {
            return false;
        }
        col.getTopCard().setFaceDown(false);
        return true;
    }

    /**
     * Column transaction. Allows to undo an uncoverCard() transaction,
     * turning the top card of the column face down again.
     */
    public void undoUncoverCard() {
        GColumn gColumn = (GColumn) event.getGSource();
        Column col = (Column) gColumn.getComponent();
        // Assumes the column still holds the card that uncoverCard turned up.
        col.getTopCard().setFaceDown(true);
    }

    /**
     * Column transaction. It performs a movement of the top card of the component
     * column to the component Waste.
     * See description at {@link Column } for details about game variants.
     * @return true  -  Changes have been made.
     */
    public boolean lclickToWaste() {
        event.setGTarget(JSolObjects.waste.getGComponent());
        return genericMove(true);
    }

    /**
     * Column transaction. It performs a movement of the dragged card of the component
     * column to the component foundation.
     * See description at {@link Column } for details about game variants.
     * @return true  -  Changes have been made.
     */
    public boolean doColumnFoundation() {
        Card[] c = event.getCards();
        Component component = event.getGTarget().getComponent();
        // Only a single card may go to a foundation. Dragged runs are refused.
        if (c.length > 1) {
            return false;
        }
        if (component.checkAddCard(c[0])) {
            return component.addCard(c[0]);
        }
        return false;
    }

    /**
     * Column method. Called at the end of a move; if the source column is left with a
     * face down top card, it launches a new move that turns it up.
     * @param event contains all the information needed: source, destination, cards and type of transaction.
     */
    //RELATIVO A LAS REGLAS DE JUEGO
    @Override
    public void endMove(SolEvent event) {
        // Only columns trigger the follow-up. It runs as a separate Mover thread with an AUTO_MOVE
        // event and no target, so it waits on the semaphore like any other move.
        if (event.getGSource().getComponent().getName().equals("COLUMN")) {
            if (event.getGSource().getComponent().getSize() > 0) {
                Card c = event.getGSource().getComponent().getTopCard();
                if (c.isFaceDown()) {
                    SolEvent newEvent = new SolEvent(event.getGSource(), null, SolEvent.AUTO_MOVE);
                    Mover mover = event.getGSource().getComponent().createMover();
                    mover.setEvent(newEvent);
                    mover.start();
                }
            }
        }
    }
}
