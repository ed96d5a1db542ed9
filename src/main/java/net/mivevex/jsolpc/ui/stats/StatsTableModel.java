/*
 * Builds the statistics table from the stats manager's getAll rows, fetched once at construction,
 * as ten columns of counts, success rate, points per game, times and moves. getColumnClass reports
 * a type per column so sorting and rendering can treat values numerically. Times are wrapped in
 * hhhmmmsss, which prints as hours, minutes and seconds but compares by the raw value.
 */
package net.mivevex.jsolpc.ui.stats;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.StatsManager;

public class StatsTableModel extends AbstractTableModel {

	/**
	 * Para poder visualizar los tiempos en formato hhhmmmsss y ordenar
	 * numericamente
	 */
	public class hhhmmmsss implements Comparable {
		long time;

		public hhhmmmsss(Long value) {
			time = value;
		}

		public long getUnformated() {
			return time;
		}

		/**
		 * Example: 3725000 gives sec 3725, then min 62 and sec 5, then hour 1 and min 2, printed
		 * "1h 2m 5s". Zero units are dropped, so 3605000 prints "1h 5s" and 59000 prints "59s".
		 */
		public String getFormated() {
			long sec = time / 1000;
			long min = 0;
			long hour = 0;
			if (sec > 59) {
				min = sec / 60;
				sec %= 60;
			}
			if (min > 59) {
				hour = min / 60;
				min %= 60;
			}
			String value = String.valueOf(sec) + "s";
			if (min > 0) {
				value = String.valueOf(min) + "m " + value;
			}
			if (hour > 0) {
				value = String.valueOf(hour) + "h " + value;
			}
			return value;
		}

		public String toString() {
			return getFormated();
		}

		/**
		 * Casts without a check, so comparing with anything other than hhhmmmsss throws
		 * ClassCastException.
		 */
		public int compareTo(Object o) {
			hhhmmmsss h = (hhhmmmsss) o;
			if (time < h.getUnformated()) {
				return -1;
			} else if (time > h.getUnformated()) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Header keys for getColumnName, in the same order as the getValueAt columns.
	 */
	String[] keyString = { "stats_detail_game",
                              "stats_detail_family",
                              "stats_detail_try_s",
                              "stats_detail_success_s",
                              "stats_detail_%_s",
                              "stats_detail_PPG_s",
                              "stats_detail_time_s",
                              "stats_detail_moves_s",
                              "stats_detail_best_time_s",
                              "stats_detail_best_move_s"};

	ArrayList<StatsManager.RowData> data;

	/**
	 * Must keep the same column order as keyString and the switch in getValueAt; column 5 is Float
	 * to match the rounded value returned there.
	 */
	Class[] types = new Class[] { String.class,String.class, Integer.class,
			Integer.class, Integer.class, Float.class, hhhmmmsss.class,
			Long.class,hhhmmmsss.class, Long.class };


	public StatsTableModel() {

		data = JSolObjects.statsManager.getAll();
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return 10;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		StatsManager.RowData row = data.get(rowIndex);

		switch (columnIndex) {
			case 0: { return row.game; }
			case 1: { return row.family; }
			case 2: { return row.total; }
			case 3: { return row.success; }
			case 4: { return computePorc(row.total, row.success); }
			// Rounds points per game to two decimals: 3.14159 times 100 is 314.159, rounded to
			// 314, divided by 100f gives 3.14.
			case 5: { return Math.round(row.sppg * 100) / 100f; }
			case 6: { return new hhhmmmsss(row.secTime); }
			case 7: { return row.moves; }
			case 8: { return new hhhmmmsss(row.bestTime); }
			case 9: { return row.bestMoves; }
		}
		return null;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public String getColumnName(int column) {
		return JSolObjects.i18n.getString(keyString[column]);
	}

	/**
	 * Integer division truncates: 7 successes out of 9 tries give 700 / 9 = 77. A row with zero
	 * tries makes this throw ArithmeticException.
	 */
	private Integer computePorc(int trys, int success) {
		return success * 100 / trys;
	}
}
