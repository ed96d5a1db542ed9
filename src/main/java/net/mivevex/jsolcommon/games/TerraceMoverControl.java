package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.Talon;
import net.mivevex.jsolcommon.components.movers.MoverControl;

/**
 * Responsible for managing movements field <--> group column in the Terrace solitaire.<br>
 */
public class TerraceMoverControl extends MoverControl {

    /**
     * At the beginning of the game, we must put a card on each column.
     */
    private boolean initStage = true;

    /**
     * Set when the empty talon is clicked, and cleared when that click is undone.
     */
    private boolean round2 = false;

    /**
     * Defines if a move can be made or not.
     * @param event SolEvent
     */
    @Override
    public boolean beginMove(SolEvent event) {

        // Until the opening move is made, only a long click on a column is accepted.
        if (initStage) {
            if (event.getGSource().getComponent().getId() == Column.COLUMN_ID && event.getEventType() == SolEvent.LONG_CLICK)
                return true;
            else
                return false;
        }

        // In the second round the talon cannot be clicked while the waste still holds cards. Only
        // ACTION_DO is checked, so undo and redo still pass.
        if (round2 &&
            event.getGSource().getComponent().getId() == Talon.TALON_ID &&
            event.actionType == SolEvent.ACTION_DO &&
            JSolObjects.waste.getSize() > 0) {
            return false;
        }

        // Round control
        if (event.getGSource().getComponent().getId() == Talon.TALON_ID &&
            event.getEventType() == SolEvent.CLICK_ACTION &&
            JSolObjects.talon.getSize() == 0) {
            // Redo sets the flag again and undo clears it, so round2 follows the undo history.
            if (event.actionType == SolEvent.ACTION_DO ||
                event.actionType == SolEvent.ACTION_REDO) {
                round2 = true;
            }
            if (event.actionType == SolEvent.ACTION_UNDO) {
                round2 = false;
            }
        }
        return true;
    }

    /**
     * Initial stage after moving the cards to the columns.
     * @param event SolEvent
     */
    @Override
    public void endMove(SolEvent event) {

        // The first accepted move ends the opening. Empty columns are refilled, and the action
        // list is reset so the opening cannot be undone.
        if (initStage && event.getGSource().getComponent().getId() == Column.COLUMN_ID && event.getEventType() == SolEvent.LONG_CLICK) {
            initStage = false;
            putColumnCards();
            JSolObjects.actionManager.resetList();
        }
    }

    /**
     * Defines if a DND can be made or not.
     * @param event SolEvent
     */
    @Override
    public boolean beginDND(SolEvent event) {

        // During the opening, the only drag accepted is from a column onto foundation 0.
        if (initStage) {
            if (event.getGSource().getComponent().getId() == Column.COLUMN_ID && event.getGTarget().getComponent().getId() == Foundation.FOUNDATION_ID && event.getGTarget().getComponent().getNumComponent() == 0)
                return true;
            else
                return false;
        }

        // Terrace: no DND onto an empty target of the same component type
        if (JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Terrace") &&
            event.getGSource().getComponent().getId() == Column.COLUMN_ID &&
            event.getGTarget().getComponent().getId() == Column.COLUMN_ID &&
            event.getGTarget().getComponent().getSize() == 0)
            return false;

        return true;
    }

    /**
     * Initial stage after moving the cards to the columns.
     *
     * @param event SolEvent
     */
    @Override
    public void endDND(SolEvent event) {
        if (initStage && event.getGSource().getComponent().getId() == Column.COLUMN_ID && event.getGTarget().getComponent().getId() == Foundation.FOUNDATION_ID) {
            initStage = false;
            putColumnCards();
            JSolObjects.actionManager.resetList();
        }
    }

    /**
     * At the beginning of the game, put a card on each empty column.
     */
    private void putColumnCards() {
        // Columns 0 to 8 are read, so the group column must hold at least nine. Only empty columns
        // receive a card.
        for (int i = 0; i < 9; i++) {
            if (JSolObjects.groupColumn.getComponent(i).getSize() == 0) {
                Card c = JSolObjects.deck.extractNextCard();
                JSolObjects.groupColumn.getComponent(i).forceCard(c);
            }
        }
        // Refreshes the rug so the forced cards are drawn.
        JSolObjects.rug.rugRefresh();
    }

}
