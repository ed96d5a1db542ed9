package net.mivevex.jsolcommon.base;

import net.mivevex.jsolcommon.util.Point;

/**
 * Interface with functions the controller need.
 * 
 */
public interface AppViewInterface {

	/**
	 * Selects a game from menu.
	 */
	public void selectGameDialog();

	/**
	 * Shows the help about
	 */
	public void aboutDialog();
	
	/**
	 * Verifies if audo actions (restart, new game) should be canceled.
	 */
	public boolean cancelGameDialog();

	/**
	 * Exits from the application.
	 */
	public void exitApp();

	/**
	 * Completes a game and continues with next.
	 */
	public void endedGameDialog();

	/**
	 * The application was exited.
	 */
	public void endedAppDialog();

	/**
	 * Shows the dialog with stats.
	 */
	public void statsDialog();

	/**
	 * Called for setting the application scale.
	 */
	public void setScale(double width, double height);

	/**
	 * Called when a game is started.
	 */
	public void gameStarted();
	
	/**
	 * Get actual rug size in points.
	 */
	Point getRugSize();

}
