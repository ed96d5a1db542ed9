package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.configuration.XConstants;

/** Fundación (pila que construir) de cada palo. */
public class Foundation extends Component
{
	/** Identificador de fundación (pila que construir). */
	public static final int FOUNDATION_ID=3;
	
	// Número de fundación
	protected int numFoundation;
	
	// Lista de cartas que contiene la fundación
	protected CardList cards;
	
	// Componente gráfico de la fundación
	protected GFoundation gFoundation;
	
	// Se construye ascendente o descendente
	protected int columnOrder;
	
	// Carta base del palo
	protected Rank baseRank=null;
	
	// Carta tope del palo
	protected Rank topRank=null;
	
	// Palo autorizado a ponerse sobre la columna
	protected Suit suit=null;
	
	// Número de cartas de cada fundación
	protected int numCards;
	
	// Carta tope fija o declarada al comenzar el palo
	protected boolean topRankFixed=true;
	
	/** Crea una fundación vacía. */
	public void initFoundation(int numFoundation)
	{
		// Order matters: ORDER must be read before firstRank uses it, and baseRank and topRank
		// must be set before computeNumRanks.
		this.numFoundation=numFoundation;
		gFoundation=new GFoundation(this);
		cards=new CardList();
		// Leemos la secuencia
		columnOrder=JSolObjects.solConfig.getPropertyConstant(getName(),"ORDER");
		// Leemos la carta base del palo
		int atrBaseCard=JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"BASE_CARD");
		// The base card index is stored in the foundation group, so all foundations share it.
		if(atrBaseCard>=0 && atrBaseCard<JSolObjects.cardFactory.getNumRanks()){
			// Asignamos carta base
			JSolObjects.groupFundation.setBaseCard(atrBaseCard);
			baseRank=JSolObjects.cardFactory.getRank(atrBaseCard);	
		}else{
			// -1 in the group means no fixed base, and firstRank then takes the lowest or highest
			// rank by ORDER.
			JSolObjects.groupFundation.setBaseCard(-1);
			// Tomamos primer carta
			baseRank=firstRank();
		}
		// Leemos la carta tope
		int atrTopCard=JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"TOP_CARD");
		// Without TOP_CARD, the top is the rank next to the base in the wrap-around cycle, so a
		// foundation spans every rank.
		if(atrTopCard>=0){
			topRank=JSolObjects.cardFactory.getRank(atrTopCard);
		}else{
			// Calculamos la carta tope con la base
			computeTopRank();
		}
		// Si la carta base es cualquiera se fija después
		if(atrBaseCard==XConstants.FIRST_CARD) topRankFixed=false;
		// Only BASE_CARD equal to FIRST_CARD lets the first card placed set the base and top.
		numCards=computeNumRanks();
	}

	@Override
	public int getId() {
		return FOUNDATION_ID;
	}

	@Override
	public String getName() {
		return "FOUNDATION";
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
		// When the last card leaves the last non-empty foundation in FIRST_CARD mode, the suit and
		// shared base are cleared so the next first card can set them again.
		Card c=cards.remove(0);
		// Si todas las fundaciones quedan vacías y la carta base es cualquiera
		if(JSolObjects.groupFundation.emptyComponents()==JSolObjects.groupFundation.getNumComponents() &&
		   JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"BASE_CARD")==XConstants.FIRST_CARD){
			// Movemos la última carta de la pila, reseteamos fundation
			suit=null;
			topRankFixed=false;
			JSolObjects.groupFundation.setBaseCard(-1);
		}
		return c;
	}

	@Override
	public boolean addCard(Card c) {
		if(!checkAddCard(c)) return false;
		// The first card fixes the foundation's suit. When the top is not fixed it also sets the
		// shared base, so other empty foundations must then start with that same rank.
		if(cards.size()==0){
			cards.add(0,c);
			// Asignamos palo base
			suit=c.getSuit();
			// Si la carta tope es variable, asignamos base del grupo y carta tope.
			if(!topRankFixed){
				// The rank id minus one is stored, which is the index firstRank later passes to
				// getRank.
				JSolObjects.groupFundation.setBaseCard(c.getRank().getRankId()-1);
				setBaseRank(c.getRank());
			}
		}else{
			cards.add(0,c);
		}
		return true;
	}
	
	@Override
	public boolean checkAddCard(Card c)
	{
		if(c==null) return false;
		// Si palo vacío
		if(cards.size()==0){
			// Si el palo base está definido y no concuerda con el de la carta
			if(suit!=null && suit!=c.getSuit()) return false;
			// Si la carta base es cualquiera y aún no está fijada
			int atrBaseCard=JSolObjects.solConfig.getPropertyIntOrConstant(getName(),"BASE_CARD");
			// While the shared base is unset in FIRST_CARD mode, any card may start a foundation.
			if(atrBaseCard==XConstants.FIRST_CARD && JSolObjects.groupFundation.getBaseCard()==-1) return true;
			return c.getRank().equals(firstRank());
		}else{
			if(isComplete()) return false;
			// Miramos el tipo de fundación
			int atrFounType=JSolObjects.solConfig.getPropertyConstant(getName(),"FOUN_TYPE");
			switch(atrFounType){
			case XConstants.SAME_SUIT:
					if(!c.getSuit().equals(suit)) return false;
					break;
			case XConstants.DIFERENT_COLOR:
					if(c.getColor().equals(getTopCard().getColor())) return false;
					break;
			}
			// nextRank always wraps, so checkRange is still needed to keep the card between base
			// and top.
			if(!c.getRank().equals(nextRank())) return false;
			return checkRange(c);
		}
	}
	
	@Override
	public void forceCard(Card c) {
		// Si palo vacío
		if(cards.size()==0){
			// This does the same bookkeeping as addCard but skips every placement check.
			cards.add(0,c);
			// Asignamos palo base y carta tope si es preciso
			suit=c.getSuit();
			if(!topRankFixed){
				JSolObjects.groupFundation.setBaseCard(c.getRank().getRankId()-1);
				setBaseRank(c.getRank());
			}
		}else{
			cards.add(0,c);
		}
	}

	@Override
	public Card[] extractDnDCards() {
		if(cards.size()==0) return null;
		Card[] c=new Card[1];
		c[0]=cards.remove(0); // Sacamos la carta
		return c;
	}

	@Override
	public void returnDnDCards(Card[] c) {
		cards.add(0,c[0]);
	}

    /** Obtiene el número de fundación del juego.
     * @return Número de fundación del juego.
     */
	public int getNumFoundation() {
		return numFoundation;
	}

	@Override
	public GComponent getGComponent() {
		return gFoundation;
	}
	
    /** Tomar la primera carta con la que se inicia un palo. */
	protected Rank firstRank()
	{
		// Si hay baseRank fija le asignamos
		if(JSolObjects.groupFundation.getBaseCard()>=0) baseRank=JSolObjects.cardFactory.getRank(JSolObjects.groupFundation.getBaseCard());
		// Si ya existe baseRank la salida
		if(baseRank!=null) return baseRank;
		// Si se construye hacia arriba la primera carta es la de menor rango
		if(columnOrder==XConstants.ASCENDING) return JSolObjects.cardFactory.getRank(0);
		// Si se construye hacia abajo la primera carta es la de mayor rango
		if(columnOrder==XConstants.DESCENDING) return JSolObjects.cardFactory.getRank(JSolObjects.cardFactory.getNumRanks()-1);
    	// With an order that is neither ascending nor descending no first rank exists, and the
    	// process exits.
    	System.exit(1);
		return null;
	}
    
    /** Calcular el número de cartas en cada fundación */
	protected int computeNumRanks(){
		// Número de cartas en la columna
		int numRanks=0;
		boolean roll=false;
		switch(columnOrder){
			case XConstants.ASCENDING:
				// Example with 13 ranks: base 0 and top 12 gives 13 cards. Ascending base 10 and
				// top 2 wraps, giving 13-(10-2-1)=6 cards. An unlisted order yields 0.
				if(topRank.getRankId()<baseRank.getRankId()) roll=true;
				if(!roll){
					numRanks=topRank.getRankId()-baseRank.getRankId()+1;
				}else{
					numRanks=JSolObjects.cardFactory.getNumRanks()-(baseRank.getRankId()-topRank.getRankId()-1);
				}
				break;
			case XConstants.DESCENDING:
				if(topRank.getRankId()>baseRank.getRankId()) roll=true;
				if(!roll){
					numRanks=baseRank.getRankId()-topRank.getRankId()+1;
				}else{
					numRanks=JSolObjects.cardFactory.getNumRanks()-(topRank.getRankId()-baseRank.getRankId()-1);
				}
				break;
		}
		return numRanks;
	}
	
	/** Fijar la carta base del palo y por tanto calcular el número de cartas. */
	public void setBaseRank(Rank r)
	{
	    // The top is always recomputed from the new base, replacing any TOP_CARD value.
	    baseRank=r;
	    // Calcular topRank
	    computeTopRank();
		numCards=computeNumRanks();
	}
    
    /** Calcular la carta tope en función de la base. */
	protected void computeTopRank(){
		switch(columnOrder){
			case XConstants.ASCENDING:
				// With wrap, the ascending top is the rank just below the base, and the descending
				// top is the rank just above it.
				topRank=JSolObjects.cardFactory.prevRank(baseRank,true);
				break;
			case XConstants.DESCENDING:
				topRank=JSolObjects.cardFactory.nextRank(baseRank,true);
				break;
		}
	}

    /** Fijar parámetros de la fundación. */
	public void setFoundationParms(Rank baseRank, Rank topRank, int order)
	{
		// Marking the top as fixed stops a first card from changing the base afterwards.
		topRankFixed=true;
		this.baseRank=baseRank;
		this.topRank=topRank;
		columnOrder=order;
		numCards=computeNumRanks();
	}
	
    /** Comprobar si palo completo.
     * @return Devuelve cierto si el palo se ha completado y falso en caso contrario. */
	public boolean isComplete()
	{
        // Completion is judged by card count alone, against numCards.
        return cards.size()==numCards;
    }
	
	/** Obtener la siguiente carta.
	 * @return La siguiente carta válida. null si no hay ninguna siguiente. */
	protected Rank nextRank(){
        // A complete foundation has no next rank, so it rejects further cards.
        if(isComplete()) return null;
		// Obtenemos el rango de la última carta
		Rank lastRank=getTopCard().getRank();
		Rank nextRank=null;
		if(columnOrder==XConstants.ASCENDING){
			nextRank=JSolObjects.cardFactory.nextRank(lastRank,true);
		}
		if(columnOrder==XConstants.DESCENDING){
			nextRank=JSolObjects.cardFactory.prevRank(lastRank,true);
		}
        return nextRank;
	}
	
	/** Comprobar que la carta está en el rango de cartas de la columna. */
	protected boolean checkRange(Card c) {
		boolean result=false;
		boolean roll=false;
		switch(columnOrder){
			case XConstants.ASCENDING:
				// When the range wraps past the last rank, a card is valid if it is at or past the
				// base, or at or before the top.
				if(topRank.getRankId()<baseRank.getRankId()) roll=true;
				if(!roll){
					if(c.getRank().getRankId()>=baseRank.getRankId()&&c.getRank().getRankId()<=topRank.getRankId()){
						result=true;
					}
				}else{
					result=c.getRank().getRankId()>=baseRank.getRankId()||c.getRank().getRankId()<=topRank.getRankId();						
				}
				break;
			case XConstants.DESCENDING:
				if(topRank.getRankId()>baseRank.getRankId()) roll=true;
				if(!roll){
					if(c.getRank().getRankId()<=baseRank.getRankId()&&c.getRank().getRankId()>=topRank.getRankId()){
						result=true;
					}
				}else{
					result=c.getRank().getRankId()<=baseRank.getRankId()||c.getRank().getRankId()>=topRank.getRankId();						
				}
				break;
		}
		return result;
	}

	/** @return Will return the column order. */
	public int getColumnOrder() {
		return columnOrder;
	}

	/** @return Will return the base rank. */
	public Rank getBaseRank() {
		return baseRank;
	}

	/** @return Will return the top rank. */
	public Rank getTopRank() {
		return topRank;
	}

	/** @return Will return the num cards. */
	public int getNumCards() {
		return numCards;
	}

	/** @return Will return the top rank fixed. */
	public boolean isTopRankFixed() {
		return topRankFixed;
	}

	@Override
	public int getSize() {
		return cards.size();
	}

	@Override
	public CardList getCards() {
		return cards;
	}

	@Override
	public void setCards(CardList cards) {
		this.cards=cards;
	}

    /** @return Will return the suit. */
	public Suit getSuit() {
		return suit;
	}

    /** Will set the suit.
     * @param s Will set the suit.
     */
	public void setSuit(Suit s) {
		suit=s;
	}

    /** Will set the topRankFixed.
     * @param fixed Will set the topRankFixed.
     */
	public void setTopRankFixed(boolean fixed) {
		topRankFixed=fixed;	
	}

	@Override
	public int getNumComponent() {
		return getNumFoundation();
	}
}
