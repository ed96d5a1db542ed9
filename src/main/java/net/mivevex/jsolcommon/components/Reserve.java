package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.EndGame;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Componente de pila barroca de tipo reserva.
 * Extrae cartas boca arriba y la deja de una en una.
 */
public class Reserve extends Component implements EndGame {

	public static final int RESERVE_ID = 6;
	
	protected GReserve gReserve;
	protected CardList cards;
	protected int totalCardsGame;	// Numero total de cartas del solitario, para el fin del juego.
	
	public Reserve() {

		JSolObjects.reserve = this;
		
		// Se necesita una referencia a Reserve para su mover, en el mismo
		// contexto del boton.
		createMover().initListener();

		// Fin del juego
		if (JSolObjects.solConfig.getPropertyBoolean("RESERVE", "END_GAME")) {
			// This replaces any end-game role set earlier, such as a GroupFoundation. Example: 2
			// decks of 52 cards give a target of 104.
			JSolObjects.endGame = this;
			totalCardsGame = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "DECKS")
					* JSolObjects.cardFactory.getNumCards();
		}

		this.gReserve = new GReserve(this);
		this.cards = new CardList();
		// Neceista el modo cover para saber si las cartas son cubiertas o no.
		putInitialCards();
	}

	/**
	 * En el caso de las reservas, las modalidades de fin del juego es cuando todas las cartas del
	 * solitario esten en la reserva.
	 */
	@Override
	public boolean checkEndGame() {
		// Without END_GAME, totalCardsGame stays 0, so this is true whenever the reserve is empty.
		return getSize() == totalCardsGame;
	}

	/**
	 * Coloca las cartas iniciales, destapadas o tapadas.
	 */
	private void putInitialCards() {
		int numCards = JSolObjects.solConfig.getPropertyIntOrConstant(this.getName(), "NUM_CARDS");
		int covered = JSolObjects.solConfig.getPropertyConstant(this.getName(), "COVER_MODE");
		// The count starts at 1 so that i < numCards leaves the last card face up. With COVERED
		// and 4 cards, 3 go down and 1 goes up. In other modes the face state is not touched.
		for (int i = 1; i <= numCards; i++) {
			Card c = JSolObjects.deck.extractNextCard();
			// Destapada (la ultima) o cubierta las otras (70: tapadas).
			if (c != null) {
				if (covered == XConstants.COVERED && i < numCards)
					c.setFaceDown(true);
				this.forceCard(c);
			}
		}
	}

	@Override
	public Card[] extractDnDCards() {
		// The size check keeps extractTopCard from running on an empty list. getTopCard has no
		// such check, so its callers need a non-empty reserve.
		if (cards.size() == 0)
			return null;
		Card[] c = new Card[1];
		c[0] = extractTopCard();
		return c;
	}

	@Override
	public int getId() {
		return RESERVE_ID;
	}

	@Override
	public String getName() {
		return "RESERVE";
	}

	/**
	 * Numero de cartas almacenadas.
	 */
	@Override
	public int getSize() {
		return this.cards.size();
	}

	/**
	 * Devuelve la carta mas superior de la lista.
	 */
	@Override
	public Card getTopCard() {
		return this.cards.get(this.cards.size() - 1);
	}

	/**
	 * Devuelve la carta que esta debajo de la superior.
	 */
	@Override
	public Card getCardUnder() {
		if (this.cards.size() < 2)
			return null;
		return this.cards.get(this.cards.size() - 2);
	}

	/**
	 * Extrae y devuelve la carta superior.
	 */
	@Override
	public Card extractTopCard() {
		return this.cards.remove(this.cards.size() - 1);
	}

	/**
	 * No permite facilmente el añadir cartas (por defecto).
	 */
	@Override
	public boolean addCard(Card c) {
		return false;
	}

	/**
	 * No permite facilmente el añadir cartas (por defecto).
	 */
	@Override
	public boolean checkAddCard(Card c) {
		return false;
	}

	/*
	 * Forcing (colocacion inicial de cartas), añade la carta.
	 */
	@Override
	public void forceCard(Card c) {
		cards.add(c);
	}

	@Override
	public void returnDnDCards(Card[] c) {
		// The card goes back to the end of the list, which makes it the top card again.
		cards.add(c[0]);
	}

	@Override
	public GComponent getGComponent() {
		return this.gReserve;
	}

	// =====================================================================
	// =====================================================================
	// =====================================================================
	// MIEMBROS PROPIOS DE LA CLASE
	// =====================================================================
	// =====================================================================
	// =====================================================================

	public Card getCard(int i) {
		return this.cards.get(i);
	}

	@Override
	public CardList getCards() {
		return this.cards;
	}

	@Override
	public void setCards(CardList cards) {
		this.cards = cards;
	}

	@Override
	public int getNumComponent() {
		return 0;
	}
}
