package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Cell;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.movers.CellMover;

/**
 * 
 * <pre>
 * Montana y Spaces:
 * Regla 1:Cada fila debe contener series ascendentes del mismo palo, empezando por el 2
 * Regla 2:La primera celda de una fila solo admite un 2
 * 
 * Moonlight:
 * Regla 1:Cada fila debe contener series ascendentes del mismo palo, empezando por el 2
 * Regla 2:La primera celda de una fila solo admite un 2
 * Regla 3:Cualquier carta puede ir al principio de una serie ascendente (incompleta)
 * 
 * Doble Montana:
 * Regla 1:Cada fila debe contener series ascendentes del mismo palo
 * Regla 2:La primera celda de una fila solo admite un As
 * 
 * Red Moon y Blue Moon:
 * Regla 1:Cada fila debe contener series ascendentes del mismo palo
 * Regla 2:Una carta solo puede ir tras la anterior de su mismo palo
 * 
 * Galary:
 * Regla 1:Cada fila debe contener series ascendentes del mismo palo
 * Regla 2:La primera celda de una fila solo admite un As
 * Regla 3:Cualquier carta puede ir al principio de una serie ascendente (incompleta)
 * 
 * Spaces and Aces:
 * Regla 1:Cada fila debe contener series ascendentes del mismo palo
 * Regla 2:La primera celda de una fila solo admite un As
 * Regla 3:Cualquier carta puede ir tras otra del mismo palo y valor menor o igual
 * </pre>
 * 
 */
public class MontanaCellMover extends CellMover {

	public MontanaCellMover() {
		super();
	}
	
	
	/**
	 * Only a drop onto an empty Cell is checked. The rules are chosen by the configured solitaire
	 * name, and any name not listed here rejects every drop.
	 */
	@Override
	public boolean completeDND() {
				
		Component target = event.getGTarget().getComponent();
		 if(target.getId() != Cell.CELL_ID)
			 return false;
		 
		 if(target.getSize() > 0)
			 return false;

		String solName = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME");
		if(solName.equals("Montana") || solName.equals("Spaces")) {
			return checkMontana(event);
		}
		else if(solName.equals("Blue Moon")  || solName.equals("Red Moon")) {
			return checkBlueMoon(event);
		}		
		else if(solName.equals("Double Montana")) {
			return checkDoubleMontana(event);
		}		
		else if(solName.equals("Spaces and Aces")) {
			return checkSpacesAndAces(event);
		}
		else if(solName.equals("Moonlight")) {
			// Rows start every 13 cells, and a row-start cell only takes a 2. For example, cell 26
			// is the first cell of the third row.
			int[] iniRows = {0,13,26,39};
			 return checkMoonlight(event,iniRows,2);
		}
		else if(solName.equals("Galary")) {
			// Galary rows are 14 cells wide, and a row start only takes an Ace (rank id 1).
			int[] iniRows = {0,14,28,42};
			 return checkMoonlight(event,iniRows,1);
		}	
		
		 return false;
	}


	/**
	 * The first cell of a row takes only a 2. Any other cell takes only the card of the same suit
	 * one rank above the card to its left. For example, if the left cell holds the 7 of hearts,
	 * only the 8 of hearts fits.
	 */
	private boolean checkMontana(SolEvent event) {
		int[] iniRows = {0,13,26,39};
			 Component target = event.getGTarget().getComponent();
			 Card c = event.getCards()[0];		
			 int numTarget = target.getNumComponent(); 

			 // A row-start cell returns here, so the left-neighbour lookup below never reaches the
			 // last cell of the previous row.
			 for (int i : iniRows)			
				if(i == numTarget)
					if(c.getRank().getRankId() == 2)
						return target.addCard(c);
					else
						 return false;				

			 Card previusCard = JSolObjects.groupCell.getComponent(numTarget-1).getTopCard();
			 // An empty left cell means no card can follow it.
			 if(previusCard == null)
				 return false;				
			 
			 if(previusCard.getSuit() != c.getSuit())
				 return false;
			 
			 if(c.getRank().getRankId()!=previusCard.getRank().getRankId()+1)
				 return false;
			 
			 return target.addCard(c);
	}
	
	
	/**
	 * There is no row-start rule. Every card must follow the card of its suit one rank below it in
	 * the cell to its left.
	 */
	private boolean checkBlueMoon(SolEvent event) {
			 Component target = event.getGTarget().getComponent();
			 Card c = event.getCards()[0];		
			 int numTarget = target.getNumComponent(); 

             Card previusCard = JSolObjects.groupCell.getComponent(numTarget-1).getTopCard();
			 if(previusCard == null)
				 return false;				
			 
			 if(previusCard.getSuit() != c.getSuit())
				 return false;
			 
			 if(c.getRank().getRankId()!=previusCard.getRank().getRankId()+1)
				 return false;
			 
			 return target.addCard(c);
	}
	
	
	private boolean checkDoubleMontana(SolEvent event) {
		// There are eight rows of 14 cells, and each row-start cell takes only an Ace (rank id 1).
		int[] iniRows = {0,14,28,42,56,70,84,98};
			 Component target = event.getGTarget().getComponent();
			 Card c = event.getCards()[0];		
			 int numTarget = target.getNumComponent(); 

			 for (int i : iniRows)			
				if(i == numTarget)
					if(c.getRank().getRankId() == 1)
						return target.addCard(c);
					else
						 return false;				

			 Card previusCard = JSolObjects.groupCell.getComponent(numTarget-1).getTopCard();
			 if(previusCard == null)
				 return false;				
			 
			 if(previusCard.getSuit() != c.getSuit())
				 return false;
			 
			 if(c.getRank().getRankId()!=previusCard.getRank().getRankId()+1)
				 return false;
			 
			 return target.addCard(c);
	}
	
	
	private boolean checkSpacesAndAces(SolEvent event) {
		int[] iniRows = {0,14,28,42};
			 Component target = event.getGTarget().getComponent();
			 Card c = event.getCards()[0];		
			 int numTarget = target.getNumComponent(); 

			 for (int i : iniRows)			
				if(i == numTarget)
					if(c.getRank().getRankId() == 1)
						return target.addCard(c);
					else
						 return false;				

			 Card previusCard = JSolObjects.groupCell.getComponent(numTarget-1).getTopCard();
			 if(previusCard == null)
				 return false;				
			 
			 if(previusCard.getSuit() != c.getSuit())
				 return false;
			 
			 // Any card of the same suit is accepted if its rank id is not below that of the left
			 // card. For example, after the 4 of clubs, the 9 of clubs fits.
			 if(c.getRank().getRankId() < previusCard.getRank().getRankId())
				 return false;
			 
			 return target.addCard(c);
	}
	

	/**
	 * A row start takes only initialRank. Any other cell accepts a card that either continues the
	 * left card upward or comes one rank below the right card in the same suit. For example, if
	 * the right cell holds the 9 of spades, the 8 of spades fits.
	 */
	private boolean checkMoonlight(SolEvent event,int[] iniRows, int initialRank) {
		    // BY_ROW is used to locate the last cell of each of the four rows given in iniRows.
		    int ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW");
			 Component target = event.getGTarget().getComponent();
			 Card c = event.getCards()[0];		
			 int numTarget = target.getNumComponent(); 

			 for (int i : iniRows)			
				if(i == numTarget)
					if(c.getRank().getRankId() == initialRank)
						return target.addCard(c);
					else
						 return false;				

			 Card previusCard = JSolObjects.groupCell.getComponent(numTarget-1).getTopCard();
			 if((previusCard != null)  
					 && previusCard.getSuit() == c.getSuit()
					 && c.getRank().getRankId()==previusCard.getRank().getRankId()+1)			 
				return target.addCard(c);
			 
			 // The last cell of a row has no next card to compare with
			 if(numTarget != (iniRows[0]+ncols-1) && 
					numTarget != (iniRows[1]+ncols-1) && 
					numTarget != (iniRows[2]+ncols-1) && 
					numTarget != (iniRows[3]+ncols-1)) {				 
				 // This is reached only for cells that are not the last in a row, so numTarget+1
				 // stays within the same row.
				 Card nextCard = JSolObjects.groupCell.getComponent(numTarget+1).getTopCard();	
				 if(nextCard != null && nextCard.getSuit() == c.getSuit()
						 && c.getRank().getRankId() == nextCard.getRank().getRankId()-1)
					return target.addCard(c);				 
			 }			
			 
			 return false;
	}
}
