/*
 * Rearranges the cells after the standard cell build, choosing a layout by the configured
 * solitaire name. Names not listed keep the standard layout. The Blue Moon, Red Moon and Double
 * Montana layouts treat the cells as rows of 14 starting at indexes 0, 14, 28 and 42.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;

public class MontanaBuilder extends JSolBuilder {

    @Override
    protected void buildCell() {
        super.buildCell();

        String solName = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME");

        if (solName.equals("Montana") || solName.equals("Spaces") || solName.equals("Moonlight")) {
            buildMontana();
        } else if (solName.equals("Blue Moon")) {
            buildBlueMoon();
        } else if (solName.equals("Red Moon") || solName.equals("Galary")) {
            buildRedMoon();
        } else if (solName.equals("Double Montana") || solName.equals("Spaces and Aces")) {
            buildDoubleMontana();

        }

    }

    /**
     * Quita los ases de la construcción
     */
    private void buildMontana() {
        // Assumes at least 52 cells, each holding a card. Each top card with rank id 1 is removed,
        // leaving that cell empty, and it is not placed anywhere else.
        for (int i = 0; i < 52; i++) {
            Component c = JSolObjects.groupCell.getComponent(i);
            if (c.getTopCard().getRank().getRankId() == 1) {
                c.extractTopCard();
            }
        }
    }

    /**
     * Construye las celdas de Blue Moon colocando los ases al principio de
     * cada fila
     */
    private void buildBlueMoon() {

        int asPosition = 0;

        for (int i = 0; i < JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS"); i++) {
            // Row starts are skipped here and filled only by rank-id-1 cards, in the order they
            // are drawn. Every other drawn card goes to cell i.
            if (i == 0 || i == 14 || i == 28 || i == 42) {
                continue;
            }

            Card c = JSolObjects.deck.extractNextCard();
            if (c.getRank().getRankId() != 1) {
                JSolObjects.groupCell.getComponent(i).addCard(c);
            } else {
                JSolObjects.groupCell.getComponent(asPosition).addCard(c);
                // Each rank-id-1 card moves asPosition to the next row start. After four such
                // cards it reaches 56.
                asPosition += 14;
            }
        }
    }

    /**
     * Construye las celdas de Red Moon colocando los ases al principio de
     * cada fila. Queda un espacio libre en la segunda celda de cada fila.
     */
    private void buildRedMoon() {

        int asPosition = 0;

        for (int i = 0; i < JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS"); i++) {
            // The cell after each row start (1, 15, 29, 43) is also skipped and stays empty.
            if (i == 0 || i == 14 || i == 28 || i == 42 || i == 1 || i == 15 || i == 29 || i == 43) {
                continue;
            }

            Card c;
           
            c = JSolObjects.deck.extractNextCard();
            // Rank-id-1 cards are diverted to the next row start and another card is drawn, so
            // cell i always receives a card of another rank.
            while (c.getRank().getRankId() == 1) {
                JSolObjects.groupCell.getComponent(asPosition).addCard(c);
                asPosition += 14;
                c = JSolObjects.deck.extractNextCard();
            }
            JSolObjects.groupCell.getComponent(i).addCard(c);
        }
        // Row starts not yet filled get the next deck cards. For example, if only two rank-id-1
        // cards appeared, asPosition is 28, so cells 28 and 42 receive drawn cards.
        while (asPosition < 56) {
            Card c = JSolObjects.deck.extractNextCard();
            JSolObjects.groupCell.getComponent(asPosition).addCard(c);
            asPosition += 14;
        }

    }

    /**
     * Leaves every cell whose index is a multiple of 14 empty and deals the next deck card to each
     * other cell, up to NUM_CELLS.
     */
    private void buildDoubleMontana() {

        for (int i = 0; i < JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS"); i++) {
            int resto = i % 14;
            if (i == 0 || resto == 0) {
                continue;
            }

            Card c = JSolObjects.deck.extractNextCard();
            JSolObjects.groupCell.getComponent(i).addCard(c);
        }

    }
}
