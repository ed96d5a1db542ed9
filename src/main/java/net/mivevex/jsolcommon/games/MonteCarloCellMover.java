package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Cell;
import net.mivevex.jsolcommon.components.movers.CellMover;
import net.mivevex.jsolcommon.components.movers.Mover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;

/**
 * 
 * <pre>
 * Monte Carlo:
 * Regla 1: Dos cartas del mismo valor que se tocan, tambien en diagonal, se pueden emparejar
 * y ambas van a la basura
 * 
 * Aces Square:
 * Regla 1: Los Ases no se pueden emparejar
 * Regla 2: Los movimientos son en cruz, las esquinas no valen, entre cartas del mismo palo
 * </pre>
 *
 *
 */

public class MonteCarloCellMover extends CellMover{
	/**
	 * This is fixed from the screen orientation at construction.
	 */
	int ncols;
	int nrows;
	
	public MonteCarloCellMover() {
		super();
	    if(JSolObjects.deviceContext.getScreenOrientation() == DeviceContext.SCREEN_PORTRAIT)
	    	ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW");
	    else
	    	ncols = JSolObjects.solConfig.getPropertyInt("CELL", "BY_ROW2");	    
	    int ncells = JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS");
		nrows = ncells/ncols;
	}
	
	/**
	 * The two top cards of the source, which are the stacked pair, both go to the waste. The
	 * source must hold at least two cards.
	 */
	public boolean moveCellToWaste() {
		 Card c = event.getGSource().getComponent().extractTopCard();		 
		 Point source = event.getGSource().getLocation();
		 Point target = JSolObjects.waste.getGComponent().getLocation();
		 new ImageMover(c.getImage(),source,target).move();	
		 
		 JSolObjects.waste.forceCard(c);	
		 //Se mueven las dos cartas de la pareja
		 c = event.getGSource().getComponent().extractTopCard();
		 new ImageMover(c.getImage(),source,target).move();
		 JSolObjects.waste.forceCard(c);
		 return true;
 	}
	
	public boolean dndCellToCell() {
		if(validMove()) {
			Card c = event.getCards()[0];
			// The dragged card is stacked onto its partner. The new event then sends that cell's
			// pair to the waste.
			event.getGTarget().getComponent().forceCard(c);
			SolEvent e = new SolEvent(event.getGTarget(),JSolObjects.waste.getGComponent(),SolEvent.MOVE);
			e.linked = true;
			e.countMove = false;

			Mover mover = event.getGTarget().getComponent().createMover();
			mover.setEvent(e);
			mover.start();
			// The event target is redirected to the waste.
			event.setGTarget(JSolObjects.waste.getGComponent());
			return true;			
		}
		return false;
	}
	
	public boolean validMove() {
		if (JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Monte Carlo"))
			return validMoveMonteCarlo(event);
		else if (JSolObjects.solConfig.getPropertyString("SOLITAIRE", "NAME").equals("Aces Square"))
			return validMoveAcesSquare(event);			
		return false;
	}
	
	/**
	 * Two cards of the same rank can be paired when they are adjacent,
	 * diagonals included
	 * @param event
	 * @return true if the move is valid
	 */
	protected boolean validMoveMonteCarlo(SolEvent event) {		
	    Cell source = (Cell) event.getGSource().getComponent();
	    Cell target = (Cell) event.getGTarget().getComponent();

	    //Sin carta en el destino no es un movimiento posible	    
	    if(target.getTopCard() == null)
    		return false;
	    
	    if(event.getCards()[0].getRank() != target.getTopCard().getRank())
	    	return false;	    
	    
	    boolean valid = false;
	    int idxSource = source.getNumComponent();
	    int idxTarget = target.getNumComponent();
	    
	    // Row and column come from the cell index. For example, with 5 columns, index 7 is row 1,
	    // column 2. For row 0 the index is already the column.
	    int iRow = idxSource/ncols;
	    int iCol = idxSource;
	    if(iRow > 0)
	    	iCol = idxSource%ncols;
	    
	    int fRow = idxTarget/ncols;
	    int fCol = idxTarget;
	    if(fRow > 0)
	    	fCol = idxTarget%ncols;
	    		    
	    //se mueve en el mismo row solo una cell por delante o por detras
	    if(iRow == fRow)
	    	if(fCol == iCol-1 || fCol == iCol+1)
	    		valid = true;

	    //en el row de arriba o de abajo, en vertical o en diagonal
	    if(fRow == (iRow-1) || fRow == (iRow+1)) {
	    	// Diagonal neighbours count, so a cell has up to eight partners.
	    	if(fCol == (iCol-1) || fCol == (iCol+1) || fCol == iCol)
	    		valid = true;
	    }
	    
		return valid;
	}
	
	
	/**
	 * Two cards of the same suit can be paired when they are adjacent
	 * in the same row or column; aces are never paired
	 * @param event
	 * @return true if the move is valid
	 */
	protected boolean validMoveAcesSquare(SolEvent event) {
	    Cell source = (Cell) event.getGSource().getComponent();
	    Cell target = (Cell) event.getGTarget().getComponent();

	    //Sin carta en el destino no es un movimiento posible	    
	    if(target.getTopCard() == null)
    		return false;
	    
	    //Los Ases no se emparejan
	    if(event.getCards()[0].getRank() == JSolObjects.cardFactory.getRank(0))
	    	return false;
	    
	    if(target.getTopCard().getRank() == JSolObjects.cardFactory.getRank(0))
	    	return false;
	    
	    if(event.getCards()[0].getSuit() != target.getTopCard().getSuit())
	    	return false;
	    
	    boolean valid = false;
	    int idxSource = source.getNumComponent();
	    int idxTarget = target.getNumComponent();
	    
	    int iRow = idxSource/ncols;
	    int iCol = idxSource;
	    if(iRow > 0)
	    	iCol = idxSource%ncols;
	    
	    int fRow = idxTarget/ncols;
	    int fCol = idxTarget;
	    if(fRow > 0)
	    	fCol = idxTarget%ncols;
	    		    	    
	    //se mueve en el mismo row solo una cell por delante o por detras
	    if(iRow == fRow)
	    	if(fCol == iCol-1 || fCol == iCol+1)
	    		valid = true;

	    //se mueve en el mismo col solo una cell por delante o por detras
	    if (iCol == fCol)
	    	if(fRow == (iRow-1) || fRow == (iRow+1))
	    		valid = true;
	    
		return valid;
	}
}
