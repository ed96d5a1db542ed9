package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.configuration.XConstants;

/** Columna del juego. */
public class Column extends Component
{
	/** Identificador de columna de juego. */
	public static final int COLUMN_ID=4;
	
	// Número de columna
	protected int numColumn;
	
	// Lista de cartas que contiene la columna
	protected CardList cards;
	
	// Componente grupo columna
	protected GColumn gColumn;
	
	// Condición de carta inicial
	protected Rank initRank=null;

	// Condición color siguiente
	protected int nextCard=XConstants.ANY_CARD;
	
	// Movimiento de los columnas
	protected int atrMoveColumns;

	// Número máximo de cartas que se pueden mover a la vez
	protected int maxCardsMove;
	
	/** Crea una columna de juego vacía. */
	public void initColumn(int numColumn)
	{
		// In a column the top card is the last list element, unlike Cell and Foundation, which use
		// index 0.
		this.numColumn=numColumn;
		cards=new CardList();
		gColumn=new GColumn(this);
		// Establecer condiciones de columna
		int atrInitRank=JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"INIT_RANK");
		// A negative INIT_RANK is a constant such as NO_FILL_EMPTY or ANY_RANK, which
		// checkInitRank reads again, so initRank stays null.
		if(atrInitRank>=0){
			initRank=JSolObjects.cardFactory.getRank(atrInitRank);
		}
		nextCard=JSolObjects.solConfig.getPropertyConstant(getName(),"NEXT_CARD");
		atrMoveColumns=JSolObjects.solConfig.getPropertyConstant(getName(),"MOVE_COLUMNS");
		// Modes not matched below leave maxCardsMove at 0, and validSequence then refuses every
		// move. The value 999 acts as "no limit".
		if(atrMoveColumns==XConstants.FIXED) maxCardsMove=JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"MAX_CARDS_MOV");
		if(atrMoveColumns==XConstants.NONE) maxCardsMove=1;
		if(atrMoveColumns==XConstants.VALID_COLUMN) maxCardsMove=999; // Movemos un número suficiente
		if(atrMoveColumns==XConstants.FREE_CELL_STYLE) maxCardsMove=1;
		if(atrMoveColumns==XConstants.SPIDER_STYLE) maxCardsMove=1;
		if(atrMoveColumns==XConstants.YUKON_STYLE) maxCardsMove=999;
	}

	@Override
	public int getId() {
		return COLUMN_ID;
	}

	@Override
	public String getName() {
		return "COLUMN";
	}

	@Override
	public Card getTopCard() {
		return cards.get(cards.size()-1);
	}
	
	@Override
	public Card getCardUnder() {
		if(cards.size()<2) return null;
		return cards.get(cards.size()-2);
	}

	@Override
	public Card extractTopCard() {
		return cards.remove(cards.size()-1);
	}

	@Override
	public boolean addCard(Card c) {
		// An empty column accepts only what checkInitRank allows. Otherwise the card must follow
		// the current top card in both rank and suit rule.
		if(cards.size()==0){
			if(checkInitRank(c)){
				cards.add(c);
				return true;
			}else{
				return false;			
			}
		}else{
			if(checkNextRank(c) && checkNextSuit(c)){
				cards.add(c);
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean checkAddCard(Card c) {
		if(cards.size()==0) return checkInitRank(c);
		return checkNextRank(c) && checkNextSuit(c); 
	}

	@Override
	public void forceCard(Card c) {
		cards.add(c);
	}

	@Override
	public Card[] extractDnDCards() {
		// The drag index comes from the graphic column, and -1 means nothing is picked. With 5
		// cards and index 2 the array holds the cards at 2, 3 and 4, in order.
		int index=gColumn.getDndIndex();
		if(index==-1) return null;
		Card[] dndCards=new Card[cards.size()-index];
		int wi=0;
		// Each remove shifts the rest down, so removing at the same index takes consecutive cards.
		while(index<cards.size()){
			dndCards[wi++]=cards.remove(index);
		}
		return dndCards;
	}

	@Override
	public void returnDnDCards(Card[] c) {
		// Cards are appended in array order, so passing back the array from extractDnDCards
		// restores the column exactly.
		if(c==null) return;
		for(Card card:c){
			cards.add(card);
		}
	}

	@Override
	public GComponent getGComponent() {
		return gColumn;
	}

    /** Obtiene el número de columna del juego.
     * @return Número de columna del juego.
     */
	public int getNumColumn() {
		return numColumn;
	}
	
	/** Obtiene una carta de la columna.
	 * @param i Número de carta en la columna, empezando en cero.
	 * @return La carta.
	 */
	public Card getCard(int i) {
		return cards.get(i);
	}
	
	@Override
	public int getSize(){
		return cards.size();
	}
	
	/** Comprobar el inicio de columna. */
	protected boolean checkInitRank(Card c)
	{
		// The raw setting is read again here so that NO_FILL_EMPTY (never) and ANY_RANK (always)
		// can be told apart. Any other value with null initRank accepts any card.
		int atrInitRank=JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"INIT_RANK");
		if(atrInitRank==XConstants.NO_FILL_EMPTY) return false;
		if(atrInitRank==XConstants.ANY_RANK) return true;
		if(initRank!=null) return c.getRank().equals(initRank);
		return true;
	}
	
	/** Comprobar la siguiente carta. */
	protected boolean checkNextRank(Card c)
	{
		if(c==null) return false;
		// Obtenemos la última carta de la columna
		return checkNextRank(cards.get(cards.size()-1), c);
	}

	/** Comprobar la siguiente carta. */
	protected boolean checkNextRank(Card lastCard, Card newCard)
	{
		Rank newRank=newCard.getRank();
		Rank lastRank=lastCard.getRank();
		int atrSequence=JSolObjects.solConfig.getPropertyConstant(getName(),"SEQUENCE");
		boolean atrCycle=JSolObjects.solConfig.getPropertyBoolean(getName(),"CYCLE");
		Rank nextRank;
		// A null from nextRank or prevRank means there is no neighbour when CYCLE is off. A
		// SEQUENCE value not listed falls through to false.
		switch(atrSequence){
		case XConstants.ASCENDING:
			nextRank=JSolObjects.cardFactory.nextRank(lastRank,atrCycle);
			if(nextRank==null) return false;
			if(nextRank.equals(newRank)) return true;
			break;
		case XConstants.DESCENDING:
			nextRank=JSolObjects.cardFactory.prevRank(lastRank,atrCycle);
			if(nextRank==null) return false;
			if(nextRank.equals(newRank)) return true;
			break;
		case XConstants.NOT_SEQUENCE:
			return true;
		case XConstants.UP_DOWN:
			// UP_DOWN accepts a card one rank below or one rank above the last card.
			nextRank=JSolObjects.cardFactory.nextRank(newRank,atrCycle); // Carta nueva
			if(nextRank!=null && nextRank.equals(lastRank)) return true;
			// Carta de abajo
			nextRank=JSolObjects.cardFactory.nextRank(lastRank,atrCycle);
			if(nextRank==null) return false;
			if(nextRank.equals(newRank)) return true;
			break;
		}
		return false;
	}
	
	/** Comprobar color siguiente carta. */
	protected boolean checkNextSuit(Card c)
	{
		// Obtenemos la última carta
		return checkNextSuit(cards.get(cards.size()-1), c);
	}
	
	/** Comprobar color siguiente carta. */
	protected boolean checkNextSuit(Card lastCard, Card newCard)
	{
		// Here NOT_SEQUENCE rejects every card, and an unlisted NEXT_CARD value also returns
		// false.
		switch(nextCard){
			case XConstants.DIFERENT_COLOR:
				if(!newCard.getColor().equals(lastCard.getColor())){
					return true;
				}
				break;
			case XConstants.SAME_SUIT:
				if(newCard.getSuit().equals(lastCard.getSuit())){
					return true;
				}
				break;
			case XConstants.ANY_CARD:
				return true;
			case XConstants.NOT_SEQUENCE:
				return false;
			case XConstants.DIFERENT_SUIT:
				if(!newCard.getSuit().equals(lastCard.getSuit())){
					return true;
				}
				break;
			case XConstants.SAME_COLOR:
				if(newCard.getColor().equals(lastCard.getColor())){
					return true;
				}
				break;
		}
		return false;
	}

	/** Vaciar la columna. */ 
	public void clearColumn()
	{
		// This replaces the list instead of emptying it, so a list obtained earlier from getCards
		// keeps its cards.
		cards=new CardList();
	}

	/** * Indica si es válida la secuencia desde el número de carta indicado.
     *  @return Falso si la secuencia es errónea. */
	public boolean validSequence(int i) {
		// Si no se permiten mover cartas salimos
		if(maxCardsMove==0) return false;
		// Si está boca abajo la carta, no es válido
		if(cards.get(i).isFaceDown() ) return false;
		// Si es la última siempre es válida
		if(i==cards.size()-1) return true;
		// Checks run from card i towards the end, one adjacent pair per recursion step. The size
		// limit binds only at the first call, since getSize()-i shrinks at each step.
		int maxMove=maxCardsMove;
		// Se permite desde cualquier carta boca arriba
		if(atrMoveColumns==XConstants.YUKON_STYLE) return true;
		// En Spider ValidSequenceSpider
		if(atrMoveColumns==XConstants.SPIDER_STYLE) return validSequenceSpider(i);
		// Free-cell style allows one card more than the free space. For example, 2 empty cells and
		// 1 empty column allow 2+1+1=4 cards.
		if(atrMoveColumns==XConstants.FREE_CELL_STYLE) maxMove=JSolObjects.groupCell.emptyComponents() +JSolObjects.groupColumn.emptyComponents()+1;
		// Si se excede el máximo de cartas por movimiento salimos
		if(maxMove<getSize()-i) return false;
		// Comprobar:
		switch(atrMoveColumns){
		case XConstants.FIXED:
			// When the limit is above 1, FIXED accepts any run within it without checking rank or
			// suit. With a limit of 1 only the last card moves, which is handled above.
			return maxCardsMove==1 ? false:true;
		case XConstants.VALID_COLUMN:
			Card ci=cards.get(i); // Carta actual 
			Card ci1=cards.get(i+1); // Carta siguiente
			if(checkNextRank(ci,ci1) && checkNextSuit(ci,ci1)){
				return validSequence(i+1);
			}
			return false;
		default:	
			ci=cards.get(i); // Carta actual
			ci1=cards.get(i+1); // Carta siguiente
			if(checkNextRank(ci,ci1) && checkNextSuit(ci,ci1)){
				return validSequence(i+1);
			}
			return false;
		}
	}
	
	/** Indica si es válida la secuencia desde el número de carta indicado (modo Spider).
     *  @return Falso si la secuencia es errónea. */
	public boolean validSequenceSpider(int i) {
		// Spider needs the same suit on every pair whatever NEXT_CARD says. The recursion goes
		// through validSequence, which sends it back here.
		Card ci=cards.get(i); // Carta actual 
		Card ci1=cards.get(i+1); // Carta siguiente
		if(checkNextRank(ci,ci1) && ci.getSuit().equals(ci1.getSuit())){
			return validSequence(i+1);
		}
		return false;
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
		return getNumColumn();
	}
}
