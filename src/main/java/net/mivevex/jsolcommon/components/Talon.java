package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Componente de pila barroca de tipo talon.
 * No tiene cartas propias sino que maneja directamente la baraja.
 */
public class Talon extends Component {
	
	public static final int TALON_ID = 1;

	protected int numRedeal;
	protected GTalon gTalon;

	public Talon() {
		JSolObjects.talon = this;
		// Se necesita una referencia al talon para su mover, en el mismo
		// contexto del boton.
		createMover().initListener();

		this.numRedeal = JSolObjects.solConfig.getPropertyIntOrConstant(getName(), "REDEAL");
		this.gTalon = new GTalon();
	}

	@Override
	public int getId() {
		return TALON_ID;
	}
	
	@Override
	public final String getName() {
		return "TALON";
	}

	/**
	 * Devuelve la carta que se ve en el talon y que seria extraida.
	 */
	@Override
	public Card getTopCard() {
		// The talon reads position 0 of the deck, which is the same position addCard returns cards
		// to.
		return JSolObjects.deck.getCard(0);
	}

	/**
	 * Devuelve la segunda carta si existe.
	 */
	@Override
	public Card getCardUnder() {
		return JSolObjects.deck.getCard(1);
	}

	/**
	 * Extrae la primera carta de la baraja.
	 */
	@Override
	public Card extractTopCard() {
		return JSolObjects.deck.extractNextCard();
	}

	/**
	 * Devuelve una carta al talon.
	 */
	@Override
	public boolean addCard(Card c) {
		JSolObjects.deck.returnCard(c, 0);
		return true;
	}

	@Override
	public boolean checkAddCard(Card c) {
		// The talon accepts every card.
		return true;
	}

	@Override
	public void forceCard(Card c) {
		addCard(c);
	}

	/**
	 * Extrae una carta que se mueve de una pila a otra.
	 */
	@Override
	public Card[] extractDnDCards() {
		// There is no check for an empty deck; c[0] holds whatever extractTopCard returns.
		Card[] c = new Card[1];
		c[0] = extractTopCard();
		return c;
	}

	@Override
	public void returnDnDCards(Card[] c) {
		addCard(c[0]);
	}

	@Override
	public GComponent getGComponent() {
		return this.gTalon;
	}

	// =====================================================================
	// =====================================================================
	// =====================================================================
	// MIEMBROS PROPIOS DE LA CLASE
	// =====================================================================
	// =====================================================================
	// =====================================================================

	/**
	 * Indica si aun puede volver a recoger las cartas visibles para
	 * volver a jugarlas.
	 */
	public boolean canRedeal() {
		// NO_LIMIT is never decremented, so with the 9999 value canRedeal stays true.
		return numRedeal > 0;
	}
	
	public int getNumCardsDeck() {
		return JSolObjects.deck.deckSize();
	}
	
	/**
	 * Conociendo el numero de redeal, son la manera de controlar que
	 * se puede recoger las cartas del talon o no (9999: sin limite).
	 */
	public void redealControl() {
		// Example: with REDEAL 2, two calls reach 0 and canRedeal turns false, and one undo brings
		// it back to 1.
		if (numRedeal != XConstants.NO_LIMIT)
			numRedeal--;
	}

	/**
	 * Conociendo el numero de redeal, son la manera de controlar que, al deshacer la jugada,
	 * que se puede recoger las cartas del talon o no (9999: sin limite).
	 */
	public void undoRedealControl() {
		if (numRedeal != XConstants.NO_LIMIT)
			numRedeal++;
	}

	/**
	 * Numero de cartas.
	 */
	@Override
	public int getSize() {
		return JSolObjects.deck.deckSize();
	}

	/**
	 * Devuelve el numero de recolocaciones.
	 */
	public int getNumRedeal() {
		return numRedeal;
	}

	/**
	 * Establece el numero de recolocaciones.
	 */
	public void setNumRedeal(int numRedeal) {
		this.numRedeal = numRedeal;
	}

	/**
	 * No permitido.
	 */
	@Override
	public CardList getCards() {
		return null;
	}

	/**
	 * No permitido.
	 */
	@Override
	public void setCards(CardList cards) {}

	/**
	 * El talon no tiene un numero de componente (es unico).
	 */
	@Override
	public int getNumComponent() {
		return 0;
	}
}
