/*
 * Hands talon drags onto the pyramid or the waste, with their check, undo and redo steps, to a
 * fresh PairingMovements tied to the reserve. A talon top card of rank id 13 is sent straight to
 * the reserve.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.movers.PairingMovements;
import net.mivevex.jsolcommon.components.movers.TalonMover;

public class PyramidTalonMover extends TalonMover {
	
	public boolean dndTalonPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.doPilePyramid();
	}
	
	public boolean checkTalonPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.checkPilePyramid();		
	}
	
	public void undodndTalonPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.undoPilePyramid();
	}
	
	public void redodndTalonPyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.redoPilePyramid();
	}

	public boolean dndTalonWaste() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.doPilePile();
	}
	
	public boolean checkTalonWaste() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.checkPilePile();		
	}
	
	public void undodndTalonWaste() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.undoPilePile();
	}
	
	public void redodndTalonWaste() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.redoPilePile();
	}
	
	public boolean moveTalonReserve() {
		Card c = event.getGSource().getComponent().getTopCard();
		// Any other rank, or an empty talon, returns false and leaves the event's target
		// untouched.
		if ((c!=null)&&(c.getRank().getRankId()==13)) {
			event.setGTarget(JSolObjects.reserve.getGComponent());
			// The target is set first, so the event names the reserve when basicRedo carries out
			// the move.
			basicRedo();
			return true;
		}
		return false;
	}
}
