/*
 * Renders one column of the statistics table: columns 2 and up are right-aligned as numbers, and
 * the tooltip is the localized text for that column's key.
 */
package net.mivevex.jsolpc.ui.stats;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import net.mivevex.jsolcommon.base.JSolObjects;

public class MyTableCellRenderer extends
		DefaultTableCellRenderer {

	int column;
	/**
	 * Indexed by the column number given to the constructor, so column must be 0 to 9 or the
	 * tooltip lookup throws ArrayIndexOutOfBoundsException.
	 */
	String[] keyString = {"stats_detail_game",
			              "stats_detail_family",
			              "stats_detail_try",
			              "stats_detail_success",
			              "stats_detail_%",
			              "stats_detail_PPG",
			              "stats_detail_time",
			              "stats_detail_moves",
			              "stats_detail_best_time",
			              "stats_detail_best_move"};

	public MyTableCellRenderer(int column) {
		this.column = column;
		if (column >= 2) {
			setHorizontalAlignment(SwingConstants.RIGHT);
		}
		setToolTipText(JSolObjects.i18n.getString(keyString[column]));
	}
}
