/*
 * Table of named integer codes used in configuration values, with two parallel arrays that link
 * each code's name to its value. This lets property text be turned into codes and codes back into
 * text. getConstant and getConstantString scan linearly and return the first match, so a name or
 * value listed twice resolves to its earliest entry. ComponentProps uses getConstant to read named
 * settings.
 */
package net.mivevex.jsolcommon.configuration;

public class XConstants {
	private XConstants(){
	}
	
	// SUIT
	public static final int NO_LIMIT=9999;
	/**
	 * Values mostly rise in steps of ten per group; NO_LIMIT, ANY_RANK and NO_FILL_EMPTY fall
	 * outside that pattern.
	 */
	public static final int SAME_SUIT=10;
	public static final int NO_SUIT=11;
	
	// ORDER
	public static final int ASCENDING=20;
	/**
	 * These are 20 and 21, not the same as SolGame's ASCENDING and DESCENDING, which are 1 and 2.
	 */
	public static final int DESCENDING=21;
	public static final int NOT_ORDERED=22;
	
	// ORIENTATION
	public static final int HORIZONTAL=30;
	public static final int VERTICAL=31;
	public static final int MATRIX=32;
	
	// COLOR
	public static final int ANY_CARD=40;
	public static final int DIFERENT_COLOR=41;
	public static final int DIFERENT_SUIT=42;
	public static final int SAME_COLOR=43;
	
	// ORDER CHANGE
	public static final int FIXED=50;
	public static final int FREE_CELL_STYLE=51;
	public static final int VALID_COLUMN=52;
	public static final int YUKON_STYLE=53;
	public static final int SPIDER_STYLE=54;
	
	//DEAL STYLE
	public static final int KLONDIKE_STYLE=60;
	
	// face down
	public static final int COVERED=70;
	// face up
	public static final int UNCOVERED=71;
	public static final int ALTERNATE_C=72;
	public static final int ALTERNATE_U=73;
	
	/**
	 * Configuration codes 80 and 81, not Java booleans; getConstantString(boolean) maps a boolean
	 * to these names.
	 */
	public static final int TRUE=80;
	public static final int FALSE=81;
	
	//For talon
	public static final int TO_WASTE=90;
	public static final int TO_COLUMNS=91;
	public static final int TO_WASTE_EMPTY=92;
	
	public static final int NEXT_PREV_ROLL=100;
	public static final int NEXT_PREV_NO_ROLL=101;
	public static final int NOT_SEQUENCE=102;
	public static final int NEXT_ROLL=103;
	
	/**
	 * Negative codes; ANY_RANK's -1 equals the value MoverElement uses for an unrecognised name.
	 */
	public static final int ANY_RANK=-1;
	public static final int NO_FILL_EMPTY=-2;
	
	public static final int FIRST_CARD=110;
	
	public static final int NONE=120;
	
	public static final int UP_DOWN=130;
	
	public static final int PYRAMID=140;
	public static final int TRIANGLE=150;
	public static final int DOUBLE_PYRAMID=160;
	public static final int DOUBLE_TRIANGLE=170;
	
	public static final int PORTRAIT=180;
	public static final int LANDSCAPE=190;
	
	public static final int RIGHT=200;
	public static final int LEFT=210;
	public static final int BELLOW=220;
	public static final int ABOVE=230;
	
	public static final int CARDS=240;
	
	public static final int REDEALS=250;

	
	/**
	 * Parallel to intValues: entry i here names entry i there, so a new constant must go at the
	 * same position in both arrays or lookups return the wrong code.
	 */
	public static String [] stringValues = new String[]{
		"NO_LIMIT",
		"SAME_SUIT",
		"NO_SUIT",
		"ASCENDING",
		"DESCENDING",
		"NOT_ORDERED",
		"HORIZONTAL",
		"VERTICAL",
		"MATRIX",
		"ANY_CARD",
		"DIFERENT_COLOR",
		"DIFERENT_SUIT",
		"SAME_COLOR",
		"FIXED",
		"FREE_CELL_STYLE",
		"VALID_COLUMN",
		"YUKON_STYLE",
		"SPIDER_STYLE",
		"KLONDIKE_STYLE",
		"COVERED",
		"UNCOVERED",
		"ALTERNATE_C",
		"ALTERNATE_U",
		"TRUE",
		"FALSE",
		"TO_WASTE",
		"TO_COLUMNS",
		"TO_WASTE_EMPTY",
		"NEXT_PREV_ROLL",
		"NEXT_PREV_NO_ROLL",
		"NOT_SEQUENCE",
		"NEXT_ROLL",
		"ANY_RANK",
		"NO_FILL_EMPTY",
		"FIRST_CARD",
		"NONE",
		"UP_DOWN",
		"PYRAMID",
		"TRIANGLE",
		"DOUBLE_PYRAMID",
		"DOUBLE_TRIANGLE",
		"PORTRAIT",
		"LANDSCAPE",
		"RIGHT",
		"LEFT",
		"BELLOW",
		"ABOVE",
		"CARDS",
		"REDEALS"
	};
	
	public static int [] intValues = new int []{
		NO_LIMIT,
		SAME_SUIT,
		NO_SUIT,
		ASCENDING,
		DESCENDING,
		NOT_ORDERED,
		HORIZONTAL,
		VERTICAL,
		MATRIX,
		ANY_CARD,
		DIFERENT_COLOR,
		DIFERENT_SUIT,
		SAME_COLOR,
		FIXED,
		FREE_CELL_STYLE,
		VALID_COLUMN,
		YUKON_STYLE,
		SPIDER_STYLE,
		KLONDIKE_STYLE,
		COVERED,
		UNCOVERED,
		ALTERNATE_C,
		ALTERNATE_U,
		TRUE,
		FALSE,
		TO_WASTE,
		TO_COLUMNS,
		TO_WASTE_EMPTY,
		NEXT_PREV_ROLL,
		NEXT_PREV_NO_ROLL,
		NOT_SEQUENCE,
		NEXT_ROLL,
		ANY_RANK,
		NO_FILL_EMPTY,
		FIRST_CARD,
		NONE,
		UP_DOWN,
		PYRAMID,
		TRIANGLE,
		DOUBLE_PYRAMID,
		DOUBLE_TRIANGLE,
		PORTRAIT,
		LANDSCAPE,
		RIGHT,
		LEFT,
		BELLOW,
		ABOVE,
		CARDS,
		REDEALS
	
	};


	
	/**
	 * Exact, case-sensitive name lookup, for example "VERTICAL" gives 31; an unknown or null name
	 * gives 0, which no listed constant uses.
	 */
	public static int getConstant(String value) {
		for (int i=0; i<stringValues.length; i++) {
			if (stringValues[i].equals(value)) return intValues[i];
		}
		return 0;
	}
	
	/**
	 * Reverse lookup, for example 41 gives "DIFERENT_COLOR"; an unlisted code gives the empty
	 * string.
	 */
	public static String getConstantString(int value) {
		for (int i=0; i<intValues.length; i++) {
			if (intValues[i]==value) return stringValues[i];
		}
		return "";
	}
	
	/**
	 * For example, true maps to code 80 and then to "TRUE", the exact text
	 * ComponentProps.getPropertyBoolean reads as true.
	 */
	public static String getConstantString (boolean value) {
		int intValue;
		if (value) {
			intValue=TRUE;
		} else {
			intValue=FALSE;
		}
		return getConstantString(intValue);
	}

}
