package net.mivevex.jsolcommon.base;

import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.movers.Mover;
import net.mivevex.jsolcommon.components.movers.MoverListener;
import net.mivevex.jsolcommon.configuration.MoverElement;

/**
 * This class controls the autocomplete action.
 * 
 */
public class AutocompleteControl implements MoverListener {

	/**
	 * A Thread for the autocomplete action
	 * 
	 * 
	 */
	public class AutocompleteThread extends Thread {
		/**
		 * Runs one autocomplete step while holding the shared semaphore, so it does not overlap
		 * other holders of it.
		 */
		public void run() {
			try {
				Thread.sleep(50);
				JSolObjects.semaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			performAutocomplete();
			JSolObjects.semaphore.release();
		}
	}

	/**
	 * True while a chain of autocomplete steps runs; further menu selections are ignored until no
	 * card can move.
	 */
	boolean autocompleteActive = false;

	/**
	 * Shared by tryFoundations and tryColumns; each resets it to false first, so it holds only the
	 * result of the last try.
	 */
	boolean cardMoved = false;

	/**
	 * Initializes the class.
	 */
	public AutocompleteControl() {
		autocompleteActive = false;
		JSolObjects.actionManager.addMoverListener(this, "*"); // All move
		// listeners
	}

	/**
	 * Called when the autocomplete option is selected from the menu.
	 */
	public void autocompleteSelected() {
		if (autocompleteActive)
			return;
		if (!JSolObjects.solConfig.getPropertyBoolean("SOLITAIRE",
				"AUTOCOMPLETE")) {
			JSolObjects.deviceContext.sendToastMessage(JSolObjects.i18n
					.getString("autocomplete_1"));
			return;
		}
		if (JSolObjects.groupFundation == null
				|| JSolObjects.groupColumn == null) {
			JSolObjects.deviceContext.sendToastMessage(JSolObjects.i18n
					.getString("autocomplete_1"));
			return;
		}
		// Set before the thread starts so a quick second selection cannot start a second chain.
		autocompleteActive = true;

		// We explicitly create a separated thread to do the autocomplete
		AutocompleteThread aThread = new AutocompleteThread();
		aThread.start();
	}

	/**
	 * Auxilary function to do the real action.
	 */
	protected void performAutocomplete() {
		// Check first the waste
		tryFoundations(JSolObjects.waste);
		// Priority order is waste, cells, columns (foundations only), then reserve. At most one
		// card moves per step; the next step starts from endMove when that move ends.
		if (!cardMoved)
			tryColumns(JSolObjects.waste);

		// Check next the cells
		if (!cardMoved && JSolObjects.groupCell != null) {
			for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
				tryFoundations(JSolObjects.groupCell.getComponent(i));
				if (!cardMoved)
					tryColumns(JSolObjects.groupCell.getComponent(i));
				if (cardMoved)
					return;
			}
		}

		// Next check the columns
		if (!cardMoved)
			for (int i = 0; i < JSolObjects.groupColumn.getNumComponents(); i++) {
				tryFoundations(JSolObjects.groupColumn.getComponent(i));
				if (cardMoved)
					return;
			}

		// Next check the reserve
		if (!cardMoved)
			tryFoundations(JSolObjects.reserve);
		if (!cardMoved)
			tryColumns(JSolObjects.reserve);

		// No card could move: the chain ends, and the message is shown only if the game has not
		// ended.
		if (!cardMoved) { // If not moved, autocomplete is ended
			autocompleteActive = false;
			if (JSolObjects.endGame.checkEndGame())
				return;
			JSolObjects.deviceContext.sendToastMessage(JSolObjects.i18n
					.getString("autocomplete_6"));
		}
	}

	/**
	 * Checks if autocomplete is active or not and if active starts a new
	 * autocomplete thread.
	 */
	public void endMove(SolEvent event) {
		// If a move has finished, we continue the autocomplete
		if (autocompleteActive) {
			// Only events of type AUTO_MOVE are skipped; any other completed move starts another
			// step while active.
			if (event.getEventType() == SolEvent.AUTO_MOVE)
				return; // Nothing to continue
			// Autocomplete a new move
			AutocompleteThread aThread = new AutocompleteThread();
			aThread.start();
		}
	}

	/**
	 * Don't do anything on undo
	 */
	public void endMoveUndo(SolEvent event) {
	}

	/**
	 * Don't do anything on redo
	 */
	public void endMoveRedo(SolEvent event) {
	}

	/**
	 * Try to move one card to foundations if possible.
	 */
	protected boolean tryFoundations(Component comp) {
		cardMoved = false;

		if (comp == null)
			return cardMoved;
		if (comp.getSize() == 0)
			return cardMoved;

		Card c = comp.getTopCard();
		if (c.isFaceDown())
			return cardMoved; // Can't be moved
		// Tries each LONG_CLICK rule with no target (-1) until one allows the move and
		// moverControl accepts it.
		MoverElement element = JSolObjects.moverMap.findElement(
				SolEvent.LONG_CLICK, comp.getId(), -1);
		while (element != null) {
			Component f = JSolObjects.groupFundation.checkCard(c);
			if (f != null) {
				// Card could be moved... check if it is allowed
				SolEvent solEvent = new SolEvent(comp.getGComponent(),
						SolEvent.LONG_CLICK);
				Mover mover = comp.createMover();
				mover.setEvent(solEvent);
				// beginMove is called before start, and the mover starts only when both the rule
				// and moverControl agree.
				if (element.isAllowed(mover) && JSolObjects.moverControl.beginMove(solEvent)) {
					cardMoved = true;
					mover.start();
					return cardMoved;
				}
			}
			element = JSolObjects.moverMap.nextElement(
					SolEvent.LONG_CLICK, comp.getId(), -1);
		}

		return cardMoved;
	}

	/**
	 * Try to move one card to a column if possible.
	 */
	protected boolean tryColumns(Component comp) {
		cardMoved = false;

		if (comp == null)
			return cardMoved;
		if (comp.getSize() == 0)
			return cardMoved;

		Card c = comp.getTopCard();
		if (c.isFaceDown())
			return cardMoved; // Can't be moved
		// Column rules are looked up only against the id of the first column.
		MoverElement element = JSolObjects.moverMap.findElement(
				SolEvent.MOVE, comp.getId(),
				JSolObjects.groupColumn.getComponent(0).getId());
		while (element != null) {

			Column col = JSolObjects.groupColumn.checkCard(c);
			if (col != null) { // Card could be moved... check if it is allowed
				Mover mover = comp.createMover();
				SolEvent solEvent = new SolEvent(comp.getGComponent(),
						col.getGComponent(), SolEvent.MOVE);
				mover.setEvent(solEvent);
				if (element.isAllowed(mover) && JSolObjects.moverControl.beginMove(solEvent)) {
					cardMoved = true;
					mover.start();
					return cardMoved;
				}
			}
			element = JSolObjects.moverMap.nextElement(
					SolEvent.MOVE, comp.getId(),
					JSolObjects.groupColumn.getComponent(0).getId());
		}

		return cardMoved;
	}
}
