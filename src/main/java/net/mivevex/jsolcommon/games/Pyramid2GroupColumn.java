package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.components.GroupColumn;

public class Pyramid2GroupColumn extends GroupColumn {
	// The structure of the pyramid is given as the number of cards per column
	protected int[] nCards;
	protected Card[] kings;
	
	/**
	 * putCards(0) must come first: it sets nCards and sets aside the top-rank cards. Any other
	 * first call finds nCards null.
	 */
	public void putCards(int nCol) {
		if (nCol==0)
			getKings();
		for (int i=0;i<nCards[nCol];i++)		
			getComponent(nCol).forceCard(JSolObjects.deck.extractNextCard());
		// Los reyes vuelven a la baraja para el descarte (RESERVE NUM_CARDS=4)
		if (nCol==nCards.length-1)
			for (Card king : kings)
				JSolObjects.deck.returnCard(king, 0);
	}

	/** 
	 * Separate the kings from the deck
	 * **/
	public void getKings() {
		// The shape is 4+3+2+1+0+1+2+3+4 = 20 cards over nine columns, with the middle column
		// empty.
		nCards = new int[] {4,3,2,1,0,1,2,3,4};
		// The top rank is the factory's last rank index.
		Rank maxRank = JSolObjects.cardFactory.getRank(JSolObjects.cardFactory.getNumRanks()-1);
		Suit[] suits = JSolObjects.cardFactory.getSuits();
		kings = new Card[suits.length];
		int i=0;
		for (Suit suit : suits) {
			kings[i++] = JSolObjects.deck.extractCard(maxRank, suit);
		}
	}
}
