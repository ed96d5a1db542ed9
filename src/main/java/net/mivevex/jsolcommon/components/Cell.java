package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;

/** Celda libre del juego. */
public class Cell extends Component
{
	/** Identificador de celda libre. */
	public static final int CELL_ID=5;
	
	// Número de celda
	protected int numCell;
	
	// Lista de cartas en la celda
	protected CardList cards;
	
	// Componente grupo celda
	protected GCell gCell;
	
	// Número máximo de cartas que contendrá la celda
	protected int maxCards;
	
	// Rango de las cartas que se pueden depositar en la celda. null=cualquiera
	protected Rank rank=null;
	
	// Palo de las cartas que se pueden depositar en la celda. null=cualquiera
	protected Suit suit=null;
	
	// Se puede mover cartas a las celdas
	protected boolean moveToCell;
	
	/** Crea una celda libre vacía. */
	public void initCell(int numCell)
	{
		// Config values outside the factory's rank or suit range leave rank or suit null, so a
		// cell with no valid setting accepts any card. For example, -1 accepts every rank.
		this.numCell=numCell;
		gCell=new GCell(this);
		cards=new CardList();
		// Leemos propiedades de configuración
		maxCards=JSolObjects.solConfig.getPropertyInt("CELL","NUM_CARDS");
		int atrCardRank=JSolObjects.solConfig.getPropertyInt("CELL","CARD_RANK");
		if(atrCardRank>=0 && atrCardRank<JSolObjects.cardFactory.getNumRanks())
			rank=JSolObjects.cardFactory.getRank(atrCardRank);
		int atrCardSuit=JSolObjects.solConfig.getPropertyInt("CELL","CARD_SUIT");
		if(atrCardSuit>=0 && atrCardSuit<JSolObjects.cardFactory.getNumSuits())
			suit=JSolObjects.cardFactory.getSuit(atrCardSuit);
		moveToCell=JSolObjects.solConfig.getPropertyBoolean("CELL","MOVE_TO_CELL");
	}

	@Override
	public Card[] extractDnDCards()
	{
		// An empty cell yields null rather than an empty array, so drag callers must check for
		// null.
		if(cards.size()==0) return null;
		Card[] c=new Card[1];
		c[0]=cards.remove(0);
		return c;
	}

	@Override
	public int getId() {
		return CELL_ID;
	}

	@Override
	public String getName() {
		return "CELL";
	}

	@Override
	public int getSize() {
		return cards.size();
	}

	@Override
	public Card getTopCard() {
		return cards.get(0);
	}
	
	@Override
	public Card getCardUnder() {
		if(cards.size()>0) return cards.get(1);
		return null;
	}

	@Override
	public Card extractTopCard() {
		return cards.remove(0); // Sacamos la carta
	}

	@Override
	public boolean addCard(Card c) {
		if(checkAddCard(c)){
			// Index 0 is the top of the cell, and every extract, add and return method works on
			// the front of the list.
			cards.add(0,c);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean checkAddCard(Card c) {
		// Comprobamos celda es libre
		boolean add=false;
		// Comprobamos se permiten mover cartas a celdas
		if(!moveToCell) return false;
		// Free space is the only way to accept a card; the rank and suit filters can only turn
		// acceptance off.
		if(cards.size()<maxCards) add=true;
		if(rank!=null && !rank.equals(c.getRank())) add=false;
		if(suit!=null && !suit.equals(c.getSuit())) add=false;
		return add;
	}

	@Override
	public void forceCard(Card c) {
		// Skips the moveToCell, capacity, rank and suit checks.
		cards.add(0,c);
	}

	@Override
	public void returnDnDCards(Card[] c) {
		cards.add(0,c[0]);
	}

	@Override
	public GComponent getGComponent() {
		return gCell;
	}
	
    /** Obtiene el número de celda del juego.
     * @return Número de celda del juego.
     */
	public int getNumCell() {
		return numCell;
	}

	@Override
	public CardList getCards() {
		return cards;
	}

	@Override
	public void setCards(CardList cards) {
		this.cards=cards;
	}

	@Override
	public int getNumComponent() {
		return getNumCell();
	}
	
	/** Forzar las cartas de una celda boca abajo (o boca arriba) */
	public void setFaceDown(boolean faceDown) {
		Card c=getTopCard();
		if(c!=null) c.setFaceDown(faceDown);
		// Poner la carta de debajo boca abajo
		c=getCardUnder();
		// The card underneath is always turned face down, whatever faceDown is.
		if(c!=null) c.setFaceDown(true);
	}
}
