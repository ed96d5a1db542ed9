package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.EndGame;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Generic component to represent a Waste.
 */
public class Waste extends Component implements EndGame {

    /**
     * Identification of Component Waste.
     */
    public static final int WASTE_ID = 2;
    /**
     * Graphical representation of the waste.
     */
    protected GWaste gWaste;
    /**
     * List of cards in the waste.
     */
    protected CardList cards;
    /**
     * Number of cards that the component must contain to win the game (if it corresponds).
     */
    protected int numCards = 0;

    /**
     * Creates the waste, registers it in the shared objects and, if the configuration says so,
     * sets it as the component that decides the end of the game.
     */
    public Waste() {
        // Registers itself as the shared waste first, so the mover created on the next line can
        // already reach it through JSolObjects.waste.
        JSolObjects.waste = this;
        createMover().initListener();
        if (JSolObjects.solConfig.getPropertyBoolean("WASTE", "END_GAME")) {
            // This component replaces the end-game checker only when WASTE/END_GAME is true.
            // Otherwise numCards stays 0.
            JSolObjects.endGame = this;
            //-1 indica que deben reunirse todas las cartas de todas las barajas
            if (JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "MAX_POINTS") == -1) {
                // Example: with MAX_POINTS -1, DECKS 2 and a factory reporting 52 cards, the waste
                // must hold 104 cards to win.
                numCards = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "DECKS") * JSolObjects.cardFactory.getNumCards();
            } else {
                numCards = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "MAX_POINTS");
            }
        }
        gWaste = new GWaste(this);
        cards = new CardList();
    }

    /**
     * Method that checks if the component meets the requirements to be able to win the game.
     * @return true - if it meets the rules, false - if it does not meet the rules.
     */
    @Override
    public boolean checkEndGame() {
        // Requires an exact count, so a waste holding more than numCards cards does not win.
        return (cards.size() == numCards);
    }

    /**
     * Method that gets the identifiers of the Component to be used in moves.
     * @return Identification of Component Waste.
     */
    @Override
    public int getId() {
        return WASTE_ID;
    }

    /**
     * Method that gets the name of the Component.
     * @return Name of the component: WASTE
     */
    @Override
    public String getName() {
        return "WASTE";
    }

    //LÓGICA
    /**
     * Method that gets the top card of the component.
     * @return First card of the list that is in the component.
     */
    @Override
    public Card getTopCard() {
        // Index 0 is the top. Every add and force inserts at index 0, so the list runs from the
        // newest card to the oldest.
        return cards.get(0);
    }

    @Override
    public Card getCardUnder() {
        // The card directly beneath the top one, at index 1.
        return cards.get(1);
    }

    @Override
    public Card extractTopCard() {
        return cards.remove(0);
    }

    @Override
    public boolean addCard(Card c) {
        // The acceptance rule is read from WASTE/CARD_TYPE on every call. A value outside the four
        // cases rejects the card.
        switch (JSolObjects.solConfig.getPropertyConstant("WASTE", "CARD_TYPE")) {
            case XConstants.ANY_CARD:
                // With ANY_CARD every card is accepted without looking at the current top.
                cards.add(0, c);
                return true;
            // ROLL variants let the rank sequence wrap around. NO_ROLL variants stop at the ends
            // of the rank range.
            case XConstants.NEXT_PREV_ROLL:
                if (checkSequence(cards.get(0), c, true)) {
                    cards.add(0, c);
                    return true;
                }
                break;
            case XConstants.NEXT_PREV_NO_ROLL:
                if (checkSequence(cards.get(0), c, false)) {
                    cards.add(0, c);
                    return true;
                }
                break;
            // NEXT_ROLL accepts only the following rank, never the previous one.
            case XConstants.NEXT_ROLL:
                if (checkSequenceNext(cards.get(0), c, true)) {
                    cards.add(0, c);
                    return true;
                }
        }
        return false;
    }

    @Override
    public void forceCard(Card c) {
        // Inserts without applying any rule. Undo and the return of dragged cards depend on this.
        cards.add(0, c);
    }

    @Override
    public boolean checkAddCard(Card c) {
        switch (JSolObjects.solConfig.getPropertyConstant("WASTE", "CARD_TYPE")) {
            case XConstants.ANY_CARD:
                return true;
            case XConstants.NEXT_PREV_ROLL:
                return checkSequence(cards.get(0), c, true);
            case XConstants.NEXT_PREV_NO_ROLL:
                return checkSequence(cards.get(0), c, false);
            case XConstants.NEXT_ROLL:
                return checkSequenceNext(cards.get(0), c, true);
        }
        return false;
    }

    @Override
    public Card[] extractDnDCards() {
        // An empty waste yields null rather than an empty array.
        if (cards.size() == 0) {
            return null;
        }
        Card[] c;
        // Only the top card can be dragged out of the waste, so the array always has exactly one
        // element.
        c = new Card[1];
        c[0] = extractTopCard();
        return c;
    }

    @Override
    public void returnDnDCards(Card[] c) {
        // Only the first element is put back, matching the single card that extractDnDCards hands
        // out.
        forceCard(c[0]);
    }

    /**
     * Method that gets the graphical representation of the component.
     * @return Object that is responsible for the graphical representation of the component.
     */
    @Override
    public GComponent getGComponent() {
        return gWaste;
    }

    /**
     * Method that gets the number of cards of the component.
     * @return Number of cards on the list that is in the component.
     */
    @Override
    public int getSize() {
        return cards.size();
    }

    @Override
    public CardList getCards() {
        return cards;
    }

    @Override
    public void setCards(CardList c) {
        // Replaces the list reference itself. Later adds and removes act on the list passed in.
        cards = c;
    }

    /**
     * Method that gets the number of components of the same type. Waste
     * @return always 0. It is the only accepted component.
     */
    @Override
    public int getNumComponent() {
        return 0;
    }

    //MÉTODOS AUXILIARES
    //Comprueba si la carta sigue en secuencia de rango, ascendente o descendente,
    //a la última carta del componente
    protected boolean checkSequence(Card last, Card next, boolean roll) {
        //si la lista está vacía
        if (last == null) {
            // When the waste is empty, INIT_RANK decides the first card. ANY_RANK accepts any
            // card.
            int initRank = JSolObjects.solConfig.getPropertyIntOrConstant("WASTE", "INIT_RANK");
            if (initRank == XConstants.ANY_RANK) {
                return true;
            }
            // INIT_RANK is compared with rankId minus one. For example, INIT_RANK 0 accepts a card
            // whose rankId is 1.
            return (next.getRank().getRankId() - 1) == initRank;
        }
        // The factory gives the neighbouring ranks. The roll flag decides whether they wrap, and a
        // null result means no neighbour on that side.
        Rank nextRank = JSolObjects.cardFactory.nextRank(last.getRank(), roll);
        Rank prevRank = JSolObjects.cardFactory.prevRank(last.getRank(), roll);
        if (nextRank != null) {
            if (nextRank.equals(next.getRank())) {
                return true;
            }
        }
        if (prevRank != null) {
            if (prevRank.equals(next.getRank())) {
                return true;
            }
        }


        return false;
    }

    /**
     * Same as checkSequence, but only the next rank is accepted, never the previous one.
     */
    protected boolean checkSequenceNext(Card last, Card next, boolean roll) {
        //si la lista está vacía
        if (last == null) {
            int initRank = JSolObjects.solConfig.getPropertyIntOrConstant("WASTE", "INIT_RANK");
            if (initRank == XConstants.ANY_RANK) {
                return true;
            }
            return (next.getRank().getRankId() - 1) == initRank;
        }
        Rank nextRank = JSolObjects.cardFactory.nextRank(last.getRank(), roll);
        if (nextRank != null) {
            if (nextRank.equals(next.getRank())) {
                return true;
            }
        }
        return false;
    }
}
