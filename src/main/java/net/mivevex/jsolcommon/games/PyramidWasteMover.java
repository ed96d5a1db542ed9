/*
 * Hands waste drags onto the pyramid or back onto the talon, with their check, undo and redo
 * steps, to a fresh PairingMovements tied to the reserve. A waste top card of rank id 13 is moved
 * to the reserve.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.movers.PairingMovements;
import net.mivevex.jsolcommon.components.movers.WasteMover;

public class PyramidWasteMover extends WasteMover {
	public PyramidWasteMover() {
		super();
	}
	
	public boolean dndWastePyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.doPilePyramid();
	}
	
	public boolean checkWastePyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.checkPilePyramid();		
	}
	
	public void undodndWastePyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.undoPilePyramid();
	}
	
	public void redodndWastePyramid() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.redoPilePyramid();
	}

	public boolean dndWasteTalon() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.doPilePile();
	}
	
	public boolean checkWasteTalon() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		return pps.checkPilePile();		
	}
	
	public void undodndWasteTalon() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.undoPilePile();
	}
	
	public void redodndWasteTalon() {
		PairingMovements pps = new PairingMovements(event,JSolObjects.reserve);
		pps.redoPilePile();
	}
	
	public boolean moveWasteReserve() {
		Card c = event.getGSource().getComponent().getTopCard();
		// Any other rank, or an empty waste, returns false and leaves the event's target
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
