package net.mivevex.jsolcommon.base;

import java.util.ArrayList;
import java.util.Iterator;

import net.mivevex.jsolcommon.components.movers.Mover;
import net.mivevex.jsolcommon.components.movers.MoverListener;

/**
 * This class controls movements over components.
 * 
 */
public class ActionManager {

	/**
	 * Pairs a listener with the component name it wants events for; the name "*" matches events
	 * from every component.
	 */
	protected class ListenerType {
		public MoverListener listener;

		public String component;

		public ListenerType(MoverListener listener, String component) {
			this.listener = listener;
			this.component = component;
		}
	}

	protected ArrayList<SolEvent> undoActions;

	protected ArrayList<SolEvent> redoActions;

	protected ArrayList<ListenerType> listeners;

	/**
	 * Constructor of the class.
	 */
	public ActionManager() {
		undoActions = new ArrayList<SolEvent>();
		redoActions = new ArrayList<SolEvent>();
		listeners = new ArrayList<ListenerType>();
	}

	/**
	 * Adds a *real* action to the undo list.
	 */
	public void add(SolEvent action) {
		// Index 0 always holds the most recent action, so undo and redo both take from the front
		// of their lists.
		undoActions.add(0, action);
		// A new real action makes the redo history invalid, so it is dropped.
		redoActions.clear();

		action.actionType = SolEvent.ACTION_DO; // End of move
		callListeners(action);
	}

	/**
	 * Check to see if we can undo of not.
	 */
	public boolean canUndo() {
		return !undoActions.isEmpty();
	}

	/**
	 * Check to see if we can redo or not.
	 */
	public boolean canRedo() {
		return !redoActions.isEmpty();
	}

	/**
	 * Get last action performed.
	 */
	public SolEvent getLastAction() {
		if (undoActions.isEmpty())
			return null;

		return undoActions.get(0);
	}

	/**
	 * Check to see if the next redo action is linked to next.
	 */
	public boolean redoLinked() {
		if (redoActions.isEmpty())
			return false;

		return redoActions.get(0).linked;
	}

	/**
	 * Undo the last action.
	 */
	public void performUndo() {
		if (undoActions.isEmpty())
			return;

		SolEvent action = undoActions.remove(0);
		redoActions.add(0, action);

		action.actionType = SolEvent.ACTION_UNDO; // End of undo

		// Undo only starts here; the mover plays the move back and is expected to call endUndo,
		// which notifies listeners.
		Mover mover = action.getGSource().getComponent().createMover();
		mover.setEvent(action);
		mover.start();
	}

	/**
	 * To be called from Mover when undo has been performed.
	 */
	public void endUndo(SolEvent action) {
		action.actionType = SolEvent.ACTION_UNDO;
		callListeners(action);

		// Auto moves and linked actions are undone as a chain, each undo starting only after the
		// previous mover has ended.
		if (action.getEventType() == SolEvent.AUTO_MOVE
				|| action.linked)
			performUndo(); // Next action is linked with this one
	}

	/**
	 * Perform a redo action.
	 */
	public void performRedo() {
		if (redoActions.isEmpty())
			return;

		SolEvent action = redoActions.remove(0);
		undoActions.add(0, action);

		action.actionType = SolEvent.ACTION_REDO; // End of redo
		Mover mover = action.getGSource().getComponent().createMover();
		mover.setEvent(action);
		mover.start();
	}

	/**
	 * To be called from Mover when a redo has been performed.
	 */
	public void endRedo(SolEvent action) {
		action.actionType = SolEvent.ACTION_REDO;
		callListeners(action);
		if (redoActions.isEmpty())
			return;

		SolEvent next = redoActions.get(0);
		// Unlike endUndo, this checks the next pending entry, so a following linked or auto move
		// is replayed with this one.
		if (next.getEventType() == SolEvent.AUTO_MOVE
				|| redoLinked())
			performRedo();
	}

	/**
	 * Adds a new mover listener to be called when a move has been performed.
	 */
	public void addMoverListener(MoverListener listener, String component) {
		listeners.add(new ListenerType(listener, component));
	}

	/**
	 * Call all attached listeners.
	 */
	protected void callListeners(SolEvent action) {
		Iterator<ListenerType> it = listeners.iterator();
		while (it.hasNext()) {
			ListenerType listenerType = it.next();
			if (action.getGSource().getComponent().getName()
					.equals(listenerType.component)
					|| listenerType.component.equals("*")) {
				switch (action.actionType) {
				case SolEvent.ACTION_DO:
					listenerType.listener.endMove(action);
					break;
				case SolEvent.ACTION_REDO:
					listenerType.listener.endMoveRedo(action);
					break;
				case SolEvent.ACTION_UNDO:
					listenerType.listener.endMoveUndo(action);
					break;
				}
			}
		}
	}

	/**
	 * Get list of undo actions.
	 */
	public ArrayList<SolEvent> getUndoActions() {
		// Returns the live list, so changes by the caller affect undo directly.
		return undoActions;
	}

	/**
	 * Get list of redo actions.
	 */
	public ArrayList<SolEvent> getRedoActions() {
		return redoActions;
	}

	/**
	 * Set the undo and redo ArrayLists (for reload).
	 */
	public void setActions(ArrayList<SolEvent> undo, ArrayList<SolEvent> redo) {
		// The given lists are kept as they are, not copied.
		undoActions = undo;
		redoActions = redo;
	}

	/**
	 * Reset actions array.
	 */
	public void resetList() {
		undoActions = new ArrayList<SolEvent>();
		redoActions = new ArrayList<SolEvent>();
	}
}
