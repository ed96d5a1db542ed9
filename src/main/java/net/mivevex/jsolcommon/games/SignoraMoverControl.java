package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.movers.MoverControl;

/***** SignoraMoverControl *****/
// In Signora, at the beginning of the game
//   one card should be moved from the reserve
//   to the first column. After that, the game
//   continues normally.

public class SignoraMoverControl extends MoverControl {
	/**
	 * This stays true until the opening move is done, and nothing in this class sets it back.
	 */
	private boolean initStage = true;
	public SignoraMoverControl() {
		super();
	}
	
	/** Force the player to move one card
	 *  from the reserve to the first column
	 *  at the beginning of the game.   
	 */
	public boolean beginMove(SolEvent event) {
		// During the opening stage, only a long click on a column is accepted.
		if (initStage) {
			if ((event.getGSource().getComponent().getId() == Column.COLUMN_ID) &&
					(event.getEventType() == SolEvent.LONG_CLICK))
				return true;
			return false;
		}
		return true;
	}
	
	public void endMove(SolEvent event) {
		// A long click on a column ends the opening stage.
		if (initStage) {
			if ((event.getGSource().getComponent().getId() == Column.COLUMN_ID) &&
					(event.getEventType() == SolEvent.LONG_CLICK))
				initStage = false;
		}
	}
	
	/**
	 * During the opening stage, only a drag from a column onto foundation number 0 is accepted.
	 */
	public boolean beginDND(SolEvent event) {
		if (initStage) {
			if ((event.getGSource().getComponent().getId() == Column.COLUMN_ID) &&
					(event.getGTarget().getComponent().getId() == Foundation.FOUNDATION_ID)  &&
					(event.getGTarget().getComponent().getNumComponent()==0))
				return true;
			return false;
		}
		return true;
	}
	
	/**
	 * Any column-to-foundation drop ends the opening stage. beginDND has already limited it to
	 * foundation 0.
	 */
	public void endDND(SolEvent event) {
		if (initStage) {
			if ((event.getGSource().getComponent().getId() == Column.COLUMN_ID) &&
					(event.getGTarget().getComponent().getId() == Foundation.FOUNDATION_ID))
				initStage = false;
		}
	}
}
