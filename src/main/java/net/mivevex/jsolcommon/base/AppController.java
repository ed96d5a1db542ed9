package net.mivevex.jsolcommon.base;

import java.util.Date;
import java.util.List;
import java.util.Random;

import net.mivevex.jsolcommon.components.movers.MoverListener;
import net.mivevex.jsolcommon.configuration.SolNode;

/**
 * Controller for the application.
 * 
 * 
 */
public class AppController implements MoverListener {

	/**
	 * If true a game is started
	 */
	protected static boolean gameStarted = false;

	/**
	 * If true the game is started an alive
	 */
	protected static boolean gameOnFly = false;

	/**
	 * Replaced on every startGame so each game begins with autocomplete inactive.
	 */
	AutocompleteControl autoControl = null;

	/**
	 * Get if a game is started at this moment.
	 */
	public boolean isGameStarted() {
		return gameStarted;
	}

	/**
	 * Get if a game is on fly (alive) at this moment.
	 */
	public boolean isGameOnFly() {
		return gameOnFly;
	}

	/**
	 * Perform an undo when selected from menu.
	 */
	public void menuUndo() {
		if (JSolObjects.rug.isEventLocked())
			return;

		if (JSolObjects.actionManager.canUndo()) {
			JSolObjects.actionManager.performUndo();
		}
	}
	
	/**
	 * Perform a redo when selected from menu.
	 */
	public void menuRedo() {
		if (JSolObjects.rug.isEventLocked())
			return;
		if (JSolObjects.actionManager.canRedo()) {
			JSolObjects.actionManager.performRedo();
		}
	}

	/**
	 * Perform a new game when selected from menu.
	 */
	public void menuNew() {
		// Confirmation is asked only after the first move; a started game with no moves is
		// replaced silently and not recorded as a loss.
		if (isGameOnFly()) {
			if (JSolObjects.appView.cancelGameDialog()) {
				gameEndedNotSuccess();
				startGame(true);
			}
		} else {
			startGame(true);
		}
	}

	/**
	 * Perform a restart when selected from menu.
	 */
	public void menuRestart() {
		if (isGameOnFly()) {
			if (JSolObjects.appView.cancelGameDialog()) {
				gameEndedNotSuccess();
				startGame(false);
			}
		} else {
			startGame(false);
		}
	}

	/**
	 * Perform a random game when selected from menu.
	 */
	public void menuRandom() {
		if (isGameOnFly()) {
			if (JSolObjects.appView.cancelGameDialog()) {
				gameEndedNotSuccess();
				createRandomGame();
			}
		} else {
			createRandomGame();
		}
	}

	/**
	 * Exit from the application when selected from menu.
	 */
	public void menuExit() {
		if (isGameOnFly()) {
			if (JSolObjects.appView.cancelGameDialog()) {
				gameEndedNotSuccess();
				JSolObjects.appView.endedAppDialog();
				JSolObjects.appView.exitApp();
			}
		} else {
			JSolObjects.appView.endedAppDialog();
			JSolObjects.appView.exitApp();
		}
	}
	
	/**
	 * Do an autocomplete action.
	 */
	public void menuAutocomplete() {
		if (autoControl == null) {
			autoControl = new AutocompleteControl();
		}
		autoControl.autocompleteSelected();
	}

	/**
	 * Select a new game from the application when selected from menu.
	 */
	public void menuSelect() {
		if (isGameOnFly()) {
			if (JSolObjects.appView.cancelGameDialog()) {
				gameEndedNotSuccess();
				JSolObjects.appView.selectGameDialog();
			}
		} else {
			JSolObjects.appView.selectGameDialog();
		}
	}

	/**
	 * Get the statistics from the application when selected from menu.
	 */
	public void menuStats() {
		JSolObjects.appView.statsDialog();
	}

	/**
	 * Create a new random game.
	 */
	protected void createRandomGame() {
		List<SolNode> nodes = JSolObjects.gamesReader.getNodes();
		Date d = new Date();
		Random r = new Random(d.getTime());
		// Needs at least one family; nextInt throws on a bound of zero.
		int family = r.nextInt(nodes.size());
		SolNode f = nodes.get(family);

		d = new Date();
		r = new Random(d.getTime());
		int game = 0;
		// A family with one game always gets index 0, and one with no games fails at get(0).
		if (f.childs.size() > 1)
			game = r.nextInt(f.childs.size());

		JSolObjects.family = f.family;
		JSolObjects.game = f.childs.get(game).game;
		System.out.println("Random game: Family: " + JSolObjects.family + " Game: "
				+ JSolObjects.game);
		startGame(true); // Start the created game
	}

	/**
	 * The game finished successfully.
	 */
	public void gameEnded() {
		JSolObjects.counter.stopTime();
		gameStarted = false;
		gameOnFly = false;
		JSolObjects.statsManager.newGameEnded(JSolObjects.game, JSolObjects.family, true,
				JSolObjects.counter.getSPPG(), JSolObjects.counter.getElapsed(),
				JSolObjects.counter.getNumMoves());
		JSolObjects.jsolPrefs.addPropertyInt("TOTAL_SUCCESS", 1);
		// Both end paths reset PARTIAL_PPG to -1.
		JSolObjects.jsolPrefs.setPropertyInt("PARTIAL_PPG", -1);

		JSolObjects.appView.endedGameDialog();
		// The next game starts right after the end dialog returns.
		startGame(true); // Auto start new game
	}

	/**
	 * The game is being restarted before finish.
	 */
	protected void gameEndedNotSuccess() {
		// Only a game with at least one move is recorded as a failure and saved for restart.
		if (gameOnFly) {
			JSolObjects.counter.stopTime();
			JSolObjects.statsManager.newGameEnded(JSolObjects.game,
					JSolObjects.family, false, JSolObjects.counter.getSPPG(),
					JSolObjects.counter.getElapsed(),
					JSolObjects.counter.getNumMoves());

			// Save last game played for restart
			JSolObjects.jsolPrefs.setProperty("LAST_FAMILY", JSolObjects.family);
			JSolObjects.jsolPrefs.setProperty("LAST_GAME", JSolObjects.game);
			JSolObjects.jsolPrefs.setPropertyDate("LAST_DATE", new Date());
			JSolObjects.jsolPrefs.setPropertyInt("PARTIAL_PPG", -1);
		}
	}

	/**
	 * Start or restart a game.
	 */
	public void startGame(boolean newGame) {
		JSolObjects.starter.startGame(JSolObjects.game, newGame);
		autoControl = new AutocompleteControl();
		gameStarted = true;
		// gameOnFly stays false until endMove sees the first real move.
		gameOnFly = false;
		JSolObjects.rug.rugRefresh();
	}

	/**
	 * End a move
	 */
	public void endMove(SolEvent event) {
		// Undo and redo arrive through the other callbacks, so TOTAL_GAME grows once per game, on
		// its first done move.
		if (!gameOnFly) { // Game is on fly only after the first move
			gameOnFly = true;
			JSolObjects.jsolPrefs.addPropertyInt("TOTAL_GAME", 1);
			JSolObjects.jsolPrefs.setProperty("LAST_FAMILY", JSolObjects.family);
			JSolObjects.jsolPrefs.setProperty("LAST_GAME", JSolObjects.game);
			JSolObjects.jsolPrefs.setPropertyDate("LAST_DATE", new Date());
		}
	}

	/**
	 * End an undo
	 */
	public void endMoveUndo(SolEvent event) {
	}

	/**
	 * End a redo
	 */
	public void endMoveRedo(SolEvent event) {
	}
}
