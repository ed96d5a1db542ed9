/*
 * Exposes a SelectorModel's flat list of games as a four-column Swing table of family, game, decks
 * and skill level, with headers from the shared i18n bundle. The list is read once in the
 * constructor and kept.
 */
package net.mivevex.jsolpc.ui.selector;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.SolGame;
import net.mivevex.jsolcommon.ui.selector.SelectorModel;

public class SelectorTableModel extends AbstractTableModel {

	private List<SolGame> solGames;

	public SelectorTableModel(SelectorModel model) {

		solGames = model.getNodesFlat();
	}

	public int getRowCount() {
		return solGames.size();
	}

	public int getColumnCount() {
		return 4;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		SolGame game = solGames.get(rowIndex);

		// Column indexes here must match getColumnName below; any index outside 0 to 3 falls
		// through to null.
		switch (columnIndex) {
			case 0: { return game.family; }
			case 1: { return game.game; }
			case 2: { return game.decks; }
			case 3: { return game.getSkill(); }
		}
		return null;
	}

	public String getColumnName(int column) {

		switch (column) {
			case 0: { return JSolObjects.i18n.getString("family"); }
			case 1: { return JSolObjects.i18n.getString("game"); }
			case 2: { return JSolObjects.i18n.getString("decks"); }
			case 3: { return JSolObjects.i18n.getString("level"); }
		}
		return null;
	}
}
