package net.mivevex.jsolcommon.games;

import java.util.Random;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.movers.TalonMover;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/**
 * Montana uses the Talon to redeal the cells : 
 * 
 * The cards of each row that are already in order, starting from the
 * initial rank and in the same suit, stay in place. Every card from the
 * first misplaced card or hole onward goes back to the talon, the deck is
 * shuffled and the cards are dealt again into those cells.
 * 
 */
public class MontanaTalonMover extends TalonMover{
	/**
	 * For each row, this holds the column of the first empty or out-of-place cell, or ncols-1 when
	 * the scanned part is fully in order.
	 */
	int[] holePosition;
	int ncols;
	int nrows;
	int initialRank;

	public MontanaTalonMover() {
		super();
		if(JSolObjects.solConfig.getPropertyConstant("SOLITAIRE", "ORIENTATION_PREFERRED") == XConstants.PORTRAIT)
			ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW");
		else 
			ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW2");
		int ncells = JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS");
		nrows = ncells/ncols;
		
		String solName = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME");
		if(solName.equals("Montana") || solName.equals("Spaces") || solName.equals("Moonlight"))
			initialRank = 2;
		else if(solName.equals("Blue Moon")  || solName.equals("Red Moon") 
				|| solName.equals("Double Montana") || solName.equals("Spaces and Aces")
				|| solName.equals("Galary"))
			initialRank = 1;
	}


	/**
	 * A click on the talon, if a redeal is allowed, retrieves the cards
	 * that are out of order and refills the rows from left to right
	 */
	public boolean doClickTalon() {
		 // If no redeal is allowed, nothing changes and false is returned.
		 if(JSolObjects.talon.canRedeal()) {
			 // holePosition must be filled before retrieveCards reads it, and the snapshot it
			 // stores is what undo restores.
			 findHoles();
			 retrieveCards();
			 JSolObjects.deck.shuffle();	
			 // Spaces scatters four blanks among the dealt cells. Other games leave the hole cell
			 // of each row blank.
			 if(JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Spaces"))
				putCardsSpaces();
			 else
				putCards();
			JSolObjects.talon.redealControl();
			return true;
		 }
		 return false;
    }
	
	/**
	 * Leaves cells in its original state, prior to passing cards from the
	 * talon to the corresponding holes in each row
	 */
	public void undoClickTalon() {
	    int ncells = JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS");
		// This must be the snapshot stored by retrieveCards, with one entry per cell and null for
		// an empty cell.
		Card[] originCards = (Card[]) event.object;
		//Delete cards from cells
		for(int i=0; i<ncells;i++) {
			// Every cell is emptied and then refilled from the snapshot, including cells the
			// redeal did not touch.
			JSolObjects.groupCell.getComponent(i).extractTopCard();			
		}
		
  		Point source, target;
		//paste the original cards
 		for(int i=0; i<ncells;i++) {
 			if(originCards[i] != null) {
 				Card c = originCards[i];
 				source = JSolObjects.talon.getGComponent().getLocation();
 				target = JSolObjects.groupCell.getComponent(i).getGComponent().getLocation();
 				new ImageMover(c.getImage(),source,target).move();	
 				
 				JSolObjects.groupCell.getComponent(i).forceCard(c);
 			}
		}		

		JSolObjects.talon.undoRedealControl();		
	}
	
	
	protected void findHoles() {
	    holePosition = new int[nrows];
	    
		Card c;
		int x;
		
		for(int i=0; i<nrows;i++) {
			// The default means only the last column is redealt.
			holePosition[i] = ncols - 1;
			int rankId = initialRank;
			int suitId = 0;			 
			for(int j=0; j<ncols-1;j++) {
				x = i*ncols+j;	
			 	c = JSolObjects.groupCell.getComponent(x).getTopCard();
				
			 	//There is a hole in this position
			 	if(c == null) {
				 	holePosition[i] = j;
				 	j = ncols;//break
				}
			 	else {//There is a card in this position	
				 	// The suit is taken from the first card whatever its rank. A first card of the
				 	// wrong rank still fails the check below and puts the hole at column 0.
				 	if(suitId == 0) {
					 	suitId = c.getSuit().getSuitId();
			 		}
				 	
					// For example, a row starting 2H 3H 5H gets holePosition 2.
					if(c.getSuit().getSuitId() != suitId || c.getRank().getRankId() != rankId) {
					 	holePosition[i] = j;
					 	j = ncols;//break
					}
					 
					rankId++;
		 		}// else not null
			}//for columns		 
		}//for rows
	}
	
	/**
	 * Puts on the talon all cards of each row from its first hole onward
	 */
	protected void retrieveCards() {
	    int ncells = JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS");		
		Card[] originCards = new Card[ncells];
		int ncell;

		for(int i=0; i<ncells;i++) {
			originCards[i] = JSolObjects.groupCell.getComponent(i).getTopCard();
		}
		// The full board is saved before any card moves, so undoClickTalon can rebuild it.
		event.object = originCards;
		//Cells to Talon
   		Card[] c;
		for(int i=0; i<nrows;i++) {			
			// This runs from the hole through the last column inclusive, and empty cells are
			// skipped.
			for(int j=holePosition[i]; j < ncols; j++) {
				ncell = i*ncols+j;
				c = new Card[1];
				c[0] = JSolObjects.groupCell.getComponent(ncell).getTopCard();
				
				 if(c[0] != null) {
					 c[0] = JSolObjects.groupCell.getComponent(ncell).extractTopCard();
					 JSolObjects.talon.forceCard(c[0]);
				 }
			}
		}
	}
	
	/**
	 * Deletes the cards of each row from its first hole onward
	 */
	protected void clearCards() {
		int ncell;

		for(int i=0; i<nrows;i++) {			
			for(int j=holePosition[i]; j < ncols; j++) {
				ncell = i*ncols+j;
				
				JSolObjects.groupCell.getComponent(ncell).extractTopCard();
			}
		}
	}
	
	
	/**
	 * Extract cards from the talon to the corresponding cell
	 * Leaves a blank for put a card
	 */
	protected void putCards() {
		int ncell;
 		Point source, target;
 		Card[] c;

		for(int i=0; i<nrows;i++) {			
			// The hole cell itself stays empty, and each row receives ncols-1-holePosition cards.
			// The talon must hold at least that many in total.
			for(int j=holePosition[i]+1; j < ncols; j++) {
				ncell = i*ncols+j;
 				source = JSolObjects.talon.getGComponent().getLocation();
 				target = JSolObjects.groupCell.getComponent(ncell).getGComponent().getLocation();
 				c = new Card[1];
 				c[0] = JSolObjects.talon.extractTopCard();	
 				new ImageMover(c[0].getImage(),source,target).move();
 				
 				JSolObjects.groupCell.getComponent(ncell).forceCard(c[0]);
			}
		}		
	}
	
	
	/**
	 * Extract cards from the talon to the corresponding cell
	 * Puts some blank for spaces
	 */
	protected void putCardsSpaces() {		
 		Point source, target;
 		Card c;
 		int ncell;

 		int cardsToPut = JSolObjects.deck.deckSize();
 		int[] holes = new int[4];
 		// Seeding from the deck seed makes the blank positions repeat for the same seed.
 		Random random = new Random(JSolObjects.deck.getSeed());
 		
 		// This picks four distinct slot indices in [0, cardsToPut+4). On a duplicate, i-- redraws
 		// the same slot.
 		for(int i=0; i<4;i++) {
 			// Four different gaps among the cards and the four gaps
 			holes[i] = random.nextInt(cardsToPut + 4);
 			for(int k=0; k<i; k++)
 				if(holes[k] == holes[i]) {
 					i--;
 					break;
 				}
 		}
 		
 		// idxCards numbers the cells from each row's hole onward in row order. A picked index
 		// stays blank, and every other slot takes one talon card.
 		int idxCards = -1;
		for(int i=0; i<nrows;i++) {			
			for(int j=holePosition[i]; j < ncols; j++) {
				idxCards++;
				if(holes[0] != idxCards && holes[1] != idxCards
						&& holes[2] != idxCards && holes[3] != idxCards) {
					ncell = i*ncols+j;
	 				source = JSolObjects.talon.getGComponent().getLocation();
	 				target = JSolObjects.groupCell.getComponent(ncell).getGComponent().getLocation();	
	 				c = JSolObjects.talon.extractTopCard();
	 				new ImageMover(c.getImage(),source,target).move();
	 				JSolObjects.groupCell.getComponent(ncell).forceCard(c);
				}
			}
		}		
	}
}
