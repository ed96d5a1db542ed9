package net.mivevex.jsolcommon.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.TimeZone;

import net.mivevex.jsolcommon.components.movers.MoverListener;

/**
 * This class controls time and points.
 * 
 */
public class CounterManager extends Observable implements MoverListener {

	protected int points = 0;

	protected int numMoves = 0;

	protected SimpleDateFormat df;

	protected long start, end;

	int maxPoints;

	/**
	 * Initialization and constructor.
	 */
	public CounterManager() {
		JSolObjects.actionManager.addMoverListener(this, "*"); // All move listeners
		df = new SimpleDateFormat("HH:mm:ss");
		// GMT keeps a duration in milliseconds free of a local offset, e.g. 3,723,000 ms formats
		// as "01:02:03".
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		maxPoints = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"MAX_POINTS");
		int numDecks = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"DECKS");
		int numCards = JSolObjects.cardFactory.getNumCards();
		// -1 means the maximum comes from the deck, e.g. 2 decks of 52 cards give 104.
		if (maxPoints == -1)
			maxPoints = numDecks * numCards;
	}

	/**
	 * End of a move.
	 */
	public void endMove(SolEvent event) {
		// Undo and redo also call incMoves, so every counted event adds a move.
		if (event.countMove) // Compute only counted moves
			incMoves();

		// Decrement points on source component
		if (event.getGSource() != null && event.getGTarget() != null)
			points -= event.getGSource().getComponent().getPoints();

		// Increment points on target component
		if (event.getGTarget() != null)
			points += event.getGTarget().getComponent().getPoints();

		setChanged();
		notifyObservers();
	}

	/**
	 * End of an undo.
	 */
	public void endMoveUndo(SolEvent event) {
		// Reverses the point change of endMove.
		if (event.countMove) // Compute only counted moves
			incMoves();

		// Increment points on source component
		if (event.getGSource() != null && event.getGTarget() != null)
			points += event.getGSource().getComponent().getPoints();

		// Decrement points on target component
		if (event.getGTarget() != null)
			points -= event.getGTarget().getComponent().getPoints();

		setChanged();
		notifyObservers();
	}

	/**
	 * End of a redo.
	 */
	public void endMoveRedo(SolEvent event) {
		if (event.countMove) // Compute only counted moves
			incMoves();

		// Decrement points on source component
		if (event.getGSource() != null && event.getGTarget() != null)
			points -= event.getGSource().getComponent().getPoints();

		// Increment points on target component
		if (event.getGTarget() != null)
			points += event.getGTarget().getComponent().getPoints();

		setChanged();
		notifyObservers();
	}

	/**
	 * Get points as percentage over maximum.
	 */
	public float getSPPG() {
		// With floats, maxPoints of 0 gives Infinity or NaN rather than an exception.
		float sppg = (this.points * 100f) / (maxPoints * 1f);
		// Rounds to two decimals, e.g. 1 point of 3 gives 33.333... and then 33.33.
		sppg = (float) Math.round(sppg * 100f) / 100f;
		return sppg;
	}

	/**
	 * Get points as percentage over maximum and string.
	 */
	public String getSPPGString() {
		return String.valueOf(getSPPG());
	}

	/**
	 * Get points.
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * Set points.
	 */
	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Get numMoves.
	 */
	public int getNumMoves() {
		return numMoves;
	}

	/**
	 * Set numMoves.
	 */
	public void setNumMoves(int moves) {
		this.numMoves = moves;
	}

	/**
	 * Get time as string.
	 */
	public String getElapsedTime() {
		return df.format(getElapsed());
	}

	/**
	 * Get actual elapsed time.
	 */
	public Long getElapsed() {
		// end > 0 means stopped; otherwise start > 0 means running; otherwise no move has been
		// counted yet.
		if (end > 0) {
			return end - start;
		}
		if (start > 0) {
			return new Date().getTime() - start;
		}
		return 0L;
	}

	/**
	 * Increment the moves counter and start the time if it is not started.
	 */
	protected void incMoves() {
		// The clock starts at the first counted move, not at game start; setting numMoves back to
		// 0 restarts it.
		if (numMoves == 0) // Start time
		{
			start = new Date().getTime();
			end = 0;
		}
		numMoves++;
	}

	/**
	 * Stop the counter when a game ends.
	 */
	public void stopTime() {
		end = new Date().getTime();
	}

	public void setMaxPoints(int maxPoints) {
		this.maxPoints = maxPoints;
	}
}
