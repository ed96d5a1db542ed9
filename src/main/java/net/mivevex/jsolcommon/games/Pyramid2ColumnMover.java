/*
 * Routes column drags onto the pyramid and column-to-column moves, each with its do, check, undo
 * and redo step, to a PairingMovements built from the current event and the reserve. A new helper
 * is made on every call, so any state that the do, undo and redo steps share must live in the
 * event or the reserve.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.movers.ColumnMover;
import net.mivevex.jsolcommon.components.movers.PairingMovements;

public class Pyramid2ColumnMover extends ColumnMover {
	public boolean dndColumnPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.doPilePyramid();
	}
	
	public boolean checkColumnPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.checkPilePyramid();		
	}
	
	public void undodndColumnPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.undoPilePyramid();
	}
	
	public void redodndColumnPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.redoPilePyramid();
	}
	
	public boolean doColumnColumn() {
		PairingMovements pp = new PairingMovements(event,JSolObjects.reserve);
		return pp.doPilePile();
	}
	
	public boolean checkColumnColumn() {
		PairingMovements pp = new PairingMovements(event,JSolObjects.reserve);
		return pp.checkPilePile();
	}
	
	public void undoColumnColumn() {
		PairingMovements pp = new PairingMovements(event,JSolObjects.reserve);
		pp.undoPilePile();		
	}
	
	public void redoColumnColumn() {
		PairingMovements pp = new PairingMovements(event,JSolObjects.reserve);
		pp.redoPilePile();
	}	
}
