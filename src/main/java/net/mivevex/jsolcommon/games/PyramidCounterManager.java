/*
 * After every move, undo or redo alike, counts one more move and sets the score to the number of
 * cards in the reserve, then notifies observers. Because of this, an undo that takes cards out of
 * the reserve lowers the score again.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.CounterManager;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;

public class PyramidCounterManager extends CounterManager {
	public void endMove(SolEvent event) {
		incMoves();
		points = JSolObjects.reserve.getSize();
		setChanged();
		notifyObservers();
		return;
	}
	
	public void endMoveUndo(SolEvent event) {
		incMoves();
		points = JSolObjects.reserve.getSize();
		setChanged();
		notifyObservers();
		return;
	}
	
	public void endMoveRedo(SolEvent event) {
		incMoves();
		points = JSolObjects.reserve.getSize();
		setChanged();
		notifyObservers();
		return;
	}


}
