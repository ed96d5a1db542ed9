package net.mivevex.jsolcommon.base;

/**
 * This interface checks if the game is ended in any solitaire game.
 *
 */
public interface EndGame {
	/**
	 * Check if the game is ended
	 */
	public boolean checkEndGame();
}
