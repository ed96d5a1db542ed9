/*
 * Enforces column rules for a game where a card may drop only onto a non-empty column whose top
 * card has the same rank and whose index is not above the source's, and discards runs of four
 * equal ranks. After a move, endMove scans the target column, or every column when there is no
 * target, and sends each quartet to the waste as linked moves.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.movers.ColumnMover;
import net.mivevex.jsolcommon.components.movers.Mover;

public class PerpetualMotionColumnMover extends ColumnMover {
	
	final int TOTAL_CARDS = 4;
	public PerpetualMotionColumnMover() {
		super();
	}
	
	public boolean doColumnColumn() {
		Column source = (Column) event.getGSource().getComponent();
		Column target = (Column) event.getGTarget().getComponent();
		if (target.getSize()==0)
			return false;
		Card c = event.getCards()[0];
		if (c.getRank()!=target.getTopCard().getRank())
			return false;
		// For example, a card from column 2 may go to column 0, 1 or 2, but not to column 3.
		if (source.getNumComponent()<target.getNumComponent())
			return false;
		return super.doColumnColumn();
	}
	
	public boolean checkColumnColumn() {
		Column source = (Column) event.getGSource().getComponent();
		Column target = (Column) event.getGTarget().getComponent();
		if (target.getSize()==0)
			return false;
		Card c = event.getCards()[0];
		if (c.getRank()!=target.getTopCard().getRank())
			return false;
		if (source.getNumComponent()<target.getNumComponent())
			return false;
		return true;		
	}
	
	
		
	public void endMove(SolEvent event) {
		// With no target, as after a talon deal, any column may now hold a quartet, so all of them
		// are scanned.
		if (event.getGTarget()==null) {
			for (int i=0;i<JSolObjects.groupColumn.getNumComponents();i++) {
				if (checkRanks(JSolObjects.groupColumn.getComponent(i)))
					moveCardsToWaste(JSolObjects.groupColumn.getComponent(i));
			}
			return;
		}
		if (checkRanks(event.getGTarget().getComponent()))
			moveCardsToWaste(event.getGTarget().getComponent());
		}
	/*
	 * Checks if the four top cards of a column have the same rank
	 */
	private boolean checkRanks(Component comp) {
		if(comp.getId()!=Column.COLUMN_ID)
			return false;
		Column col = (Column) comp;
		Rank r = null;
		// Walks down from the top card: tops 9,9,9,9 stop at ncards 4 with true, while 9,9,5 stop
		// at the 5 with false.
		int idx = col.getSize()-1;
		int ncards = 0;
		boolean result = true;
		boolean repeat = true;
		while(repeat) {
			Card c = col.getCard(idx);
			if (c==null)
				repeat = false;
			else {
				if (r==null) {
					r=c.getRank();
					ncards++;
				}
				else {
					if (r==c.getRank())
						ncards++;
					else {
						repeat = false;
						result = false;
					}
				}
			}
			if (ncards==TOTAL_CARDS)
				repeat=false;
			idx--;
		}
		// If getCard yields null before four matches, ncards stays below four and the column is
		// rejected.
		if (ncards<TOTAL_CARDS)
			result = false;
		
		return result;
	}
	
	private void moveCardsToWaste(Component comp) {
		for (int i=0;i<TOTAL_CARDS;i++) {
			// Each pass runs its own mover, so the four top cards leave one at a time, each marked
			// linked.
			SolEvent newEvent = new
				SolEvent(comp.getGComponent(),JSolObjects.waste.getGComponent(),SolEvent.MOVE);
			newEvent.linked = true;
			newEvent.moverElement = JSolObjects.moverMap.findElement(SolEvent.MOVE,
					comp.getId(),JSolObjects.waste.getId());
			
			Mover mover = comp.createMover();
			mover.setEvent(newEvent);
			mover.start();
		}
	}
}
