package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.EndGame;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.GroupCell;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Descripcion	: este es parte del juego Montana. Manejador de la celda grupal,
 *     permite el control por filas. Cada fila contiene series de cartas de un palo. En Montana,
 *     Spaces y Moonlight: 
 *     La primera: 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     La segunda: 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     La tercera: 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     La cuarta:  2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     En Doble Montana, Spaces and Aces, Blue Moon, Red Moon y Galary: 
 *     La primera: AS, 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     La segunda: AS, 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     La tercera: AS, 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K
 *     La cuarta:  AS, 2, 3, 4, 5, 6, 7, 8, 9 , 10, J, Q y K        
 */
public class MontanaGroupCell extends GroupCell implements EndGame{
	/**
	 * Portrait preference uses BY_ROW and anything else uses BY_ROW2. This must match the layout
	 * the other Montana classes use.
	 */
	int ncols;
	int initialRank;
	
	public MontanaGroupCell() {
		super();
		// Constructing the group cell registers it as the end-game checker.
		JSolObjects.endGame = this;
		
		if(JSolObjects.solConfig.getPropertyConstant("SOLITAIRE", "ORIENTATION_PREFERRED") == XConstants.PORTRAIT)
			ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW");
		else 
			ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW2");
		
		String solName = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME");
		if(solName.equals("Montana") || solName.equals("Spaces") || solName.equals("Moonlight"))
			initialRank = 2;
		else if(solName.equals("Blue Moon")  || solName.equals("Red Moon") 
				|| solName.equals("Double Montana") || solName.equals("Spaces and Aces")
				|| solName.equals("Galary"))
				initialRank = 1;
	}
	
	/**
	 * In a row all cards are of the same suit and the initial card has a 2 
	 * or AS and every card is the next one.
	 * @return true if each one of the rows has a complete suit sequence
	 */
	@Override
	public boolean checkEndGame() {
		//Filas numeradas de 1 a 4 (8 en Double Montana)
		for(int i=1; i<=getNumComponents()/ncols; i++) {
			// Rows are numbered from 1, and the row count is cells divided by ncols.
			if(!isRowCompleted(i))
				return false;
		}	
		return true;
	}
	
	/**
	 * nRow is 1-based. Cells idx to idx+ncols-2 are checked, and the last cell of the row is
	 * ignored. For example, with 13 columns, row 2 checks cells 13 to 24 for ranks 2 to 13.
	 */
	private boolean isRowCompleted(int nRow) {
		int idx = (nRow-1)*ncols;
		
		if(getComponent(idx).getTopCard() == null)
			return false;
			
		if(getComponent(idx).getTopCard().getRank().getRankId() != initialRank)
			return false;
		int suitId = getComponent(idx).getTopCard().getSuit().getSuitId();
		int rankId = initialRank + 1;
		
		for(int i=idx+1; i<idx+ncols-1;i++) {
			if(getComponent(i).getTopCard() == null)
				return false;	
			if(getComponent(i).getTopCard().getSuit().getSuitId() != suitId)
				return false;
			// The post-increment advances the expected rank for the next cell.
			if(getComponent(i).getTopCard().getRank().getRankId() != rankId++)
				return false;
		}
				
		return true;
	}
}
