package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.cards.CardTree;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Componente de pila barroca de tipo piramide.
 * Soporta todas las operaciones basicas, posee su propia forma de permitir
 * coger cartas.
 */
public class Pyramid extends Component {

	public static final int PYRAMID_ID = 7;
	
	protected CardTree cards;
	protected int nRows;
	protected GPyramid gPyramid;
	protected int dndIndex;	// Posicion de donde se cogen la carta para hacer drag and drop.
	
	public Pyramid() {
		
		// NUM_ROWS comes from the section named by getName. getName is final, so a subclass cannot
		// change that section during construction.
		JSolObjects.pyramid = this;

		// Lee el numero de filas.
		this.nRows = JSolObjects.solConfig.getPropertyIntOrConstant(getName(), "NUM_ROWS");

		// Crea el arbol de cartas.
		this.cards = new CardTree(nRows);
		
		// Crea el grafico.
		gPyramid = new GPyramid(this);
		
		// Neceista el modo cover para saber si las cartas son cubiertas o no.
		putInitialCards();
	}
	
	/**
	 * Coloca las cartas iniciales, destapadas o tapadas segun el modo cover.
	 */
	private void putInitialCards() {
		// Modo cubierto o no (70: todas tapadas).
		int covered = JSolObjects.solConfig.getPropertyConstant(getName(), "COVER_MODE");
		// Maximo numero de cartas.
		for (int pos = 0; pos < this.cards.maxNumCards(); pos++) {
			// There is no null check, so the deck must hold at least maxNumCards cards.
			Card c = JSolObjects.deck.extractNextCard();
			// Only COVERED deals face down; every other mode deals face up.
			if (covered == XConstants.COVERED) {
				c.setFaceDown(true);
			} else {
				c.setFaceDown(false);
			}
			this.cards.add(c, pos);
		}
	}

	/**
	 * Puede hacerse de alguna carta.
	 */
	@Override
	public Card[] extractDnDCards() {
		// Hay que guardarse de donde se cogen, la primera carta que se coge.
		dndIndex = gPyramid.getDnDIndex();
		// Si no se ha cogido una carta seleccionable
		if (dndIndex == -1)
			return null;
		// Array con la carta.
		Card[] c = new Card[1];
		// La carta la saca del arbol
		c[0] = cards.remove(dndIndex);
		return c;
	}

	@Override
	public int getId() {
		return PYRAMID_ID;
	}
	
	@Override
	public final String getName() {
		return "PYRAMID";
	}

	/**
	 * Numero de cartas almacenadas.
	 */
	@Override
	public int getSize() {
		return this.cards.numCards();
	}

	/**
	 * No es aplicable a pyramid.
	 */
	@Override
	public Card getTopCard() {
		return null;
	}

	/**
	 * No es aplicable a pyramid.
	 */
	@Override
	public Card getCardUnder() {
		return null;
	}

	/**
	 * No es aplicable a pyramid.
	 */
	@Override
	public Card extractTopCard() {
		return null;
	}

	/**
	 * No es aplicable a pyramid.
	 */
	@Override
	public boolean addCard(Card c) {
		return false;
	}

	/**
	 * No es aplicable a pyramid.
	 */
	@Override
	public boolean checkAddCard(Card c) {
		return false;
	}

	/**
	 * This ignores the card; pyramid cards are placed only through addCard(c, pos).
	 */
	@Override
	public void forceCard(Card c) {}
	
	@Override
	public void returnDnDCards(Card[] c) {
		// This must follow the extractDnDCards call of the same drag, since dndIndex is
		// overwritten on each extraction.
		cards.add(c[0], dndIndex);
	}

	@Override
	public GComponent getGComponent() {
		return this.gPyramid;
	}

	// =====================================================================
	// =====================================================================
	// =====================================================================
	// MIEMBROS PROPIOS DE LA CLASE
	// =====================================================================
	// =====================================================================
	// =====================================================================

	/**
	 * Devuelve la carta en la posicion del arbol.
	 */
	public Card getCard(int pos) {
		return this.cards.get(pos);
	}
	
	/**
	 * Devuelve el numero maximo de cartas.
	 */
	public int getMaxSize() {
		return this.cards.maxNumCards();
	}
	
	/**
	 * Devuelve la fila correspondiente a la posicion de la carta.
	 */
	public int getRow(int pos) {
		return this.cards.getRow(pos);
	}
	
	/**
	 * Devuelve la columna correspondiente a la posicion de la carta.
	 */
	public int getCol(int pos) {
		return this.cards.getCol(pos);
	}
	
	/**
	 * Devuelve el numero de filas.
	 */
	public int getnRows() {
		return nRows;
	}
	
	/**
	 * Advierte si la carta de dicha posicion existe y si tiene hijos.
	 */
	public int existAndHasChilds(int pos) {
		return this.cards.existAndHasChilds(pos);
	}

	/**
	 * Extrae la carta de dicha posicion.
	 */
	public Card extractCard(int pos) {
		// Unlike extractDnDCards, this leaves dndIndex unchanged.
		return this.cards.remove(pos);
	}
	
	/**
	 * Devuelve la posicion en el arbol desde donde se cogen las cartas.
	 */
	public int getDnDIndex() {
		return dndIndex;
	}

	/**
	 * Anade la carta a la pila en la posicion del arbol.
	 */
	public boolean addCard(Card c, int pos) {
		return this.cards.add(c, pos);
	}
	/**
	 * Verifica si el segundo indice es hijo del primero.
	 */
	public boolean isChild(int pos1, int pos2) {
		// This is true when pos2 is either the left or the right child of pos1.
		return cards.getIndexChildLeft(pos1) == pos2 || cards.getIndexChildRight(pos1) == pos2;
	}
	
	/**
	 * Advierte que pyramid no tiene una CardList.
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
	 * Pyramid no tiene indice de numero de componente.
	 */
	@Override
	public int getNumComponent() {
		return 0;
	}

	public CardTree getCardTree() {
		return cards;
	}

	public void setCardTree(CardTree cards) {
		this.cards = cards;
	}
}
