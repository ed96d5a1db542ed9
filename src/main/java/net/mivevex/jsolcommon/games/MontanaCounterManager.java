package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.CounterManager;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;

/**
 * 
 * 
 * <pre>
 * Cuenta un punto por cada carta colocada en su sitio dentro de una serie
 * ascendente del mismo palo al principio de cada fila.
 * 
 * Montana, Spaces y Moonlight: las series empiezan por el 2
 * Blue Moon, Red Moon, Double Montana, Spaces and Aces y Galary: las series empiezan por el As
 * Blue Moon: se restan 4 puntos
 * </pre>
 *
 *
 */
public class MontanaCounterManager extends CounterManager {
	
	/**
	 * This is 2 or 1 by solitaire name, and it stays 0 for any other name.
	 */
	int initialRank;
	
	public MontanaCounterManager() {
		super();

		String solName = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME");
		if(solName.equals("Montana") || solName.equals("Spaces") || solName.equals("Moonlight"))
			initialRank = 2;
		else if(solName.equals("Blue Moon")  || solName.equals("Red Moon") 
				|| solName.equals("Double Montana") || solName.equals("Spaces and Aces")
				|| solName.equals("Galary"))
			initialRank = 1;
	}
	
		
	/**
	 * Updates the points score after every move
	 */	
	@Override
	 public void endMove(SolEvent event) {
		// Points are rebuilt from the whole board, so move, undo and redo need no incremental
		// bookkeeping.
		computePoints();
		super.endMove(event);
	}
	
	/**
	 * Updates the points score after every move undo
	 */
	 @Override
	 public void endMoveUndo(SolEvent event) {
		 computePoints();
		 super.endMoveUndo(event);
	 }
	 
	 
	@Override
	 public void endMoveRedo(SolEvent event) {
		 computePoints();
		 super.endMoveRedo(event);
	 }
	 
	 /**
	  * Updates the points score
	  */
	 private void computePoints() {
		 // The group cell must be a MontanaGroupCell for this cast.
		 int ncols = ((MontanaGroupCell) JSolObjects.groupCell).ncols;
		 // Integer division: 52 cells with 13 columns give 4 rows.
		 int nrows = JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS")/ncols;
		 Card c;		 
		 points = 0;
		 
		 for(int i=0; i<nrows;i++) {
			 int rankId = initialRank;
			 int suitId = 0;			 
			 // The last column is not scored. A full run from initialRank to the King fills
			 // ncols-1 cells, for example 2 to K in 12 of 13 cells.
			 for(int j=0; j<ncols-1;j++) {
				 int	x = i*ncols+j;
			 	c = JSolObjects.groupCell.getComponent(x).getTopCard();
				 
				if (c == null) {
					 // Setting j to ncols ends the scan of this row at the first empty cell.
					 j = ncols;
				 }
				else{
					 // The suit is fixed only by a first card of initialRank. Any other first card
					 // fails the rank test below, and the row scores nothing.
					 if(suitId == 0 && c.getRank().getRankId() == initialRank) {
						 suitId = c.getSuit().getSuitId();						 
					 }
					 // The first card out of suit or out of sequence ends this row's count.
					 if(c.getSuit().getSuitId() != suitId || c.getRank().getRankId() != rankId)
						 j = ncols;
					 else {
						 if(c.getRank().getRankId() == rankId)
							 points++;
					 }
					 rankId++;
				 }
			 } //for columns		 
		 } //for rows
		 // For example, one row holding Ace through 5 of one suit scores 5, which becomes 1 in
		 // Blue Moon.
		 if(JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Blue Moon"))
		     points -= 4;				 
	 }

}
