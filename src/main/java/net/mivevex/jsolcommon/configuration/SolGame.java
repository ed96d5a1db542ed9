/*
 * Row describing one game, ordered by two static fields shared by every instance: the field to
 * compare and the direction. Changing either affects every later sort, including the one in
 * getNodesFlat. getSkill turns the skill level 1 to 5 into a localized label.
 */
package net.mivevex.jsolcommon.configuration;

import net.mivevex.jsolcommon.base.JSolObjects;

public class SolGame implements Comparable<SolGame>{

	public String family;
	public String game;
	public int decks;
	public int skill;
	public int variant;
	public String detail;
	public String altName;
	public static int orderBy=SolGame.ORDER_GAME;
	public static int orderSequence=SolGame.ASCENDING;
	
	public static final int ORDER_GAME=1;
	public static final int ORDER_FAMILY=2;
	public static final int ORDER_DECK=3;
	public static final int ORDER_SKILL=4;
	
	public static final int ASCENDING=1;
	public static final int DESCENDING=2;

	@Override
	public int compareTo(SolGame arg0) {
		// For any orderBy or orderSequence value not listed, control falls through to return 0, so
		// all games compare equal and a stable sort keeps their order.
		if (orderSequence==ASCENDING) {
			switch (orderBy) {
			case ORDER_GAME:
				// String comparison is case-sensitive, and a null game or family name throws
				// NullPointerException.
				return game.compareTo(arg0.game);
			case ORDER_FAMILY:
				return family.compareTo(arg0.family);
			case ORDER_DECK:
				if (decks<arg0.decks) return -1;
				if (decks>arg0.decks) return 1;
				return 0;
			case ORDER_SKILL:
				if (skill<arg0.skill) return -1;
				if (skill>arg0.skill) return 1;
				return 0;
			}
		}
		if (orderSequence==DESCENDING) {
			switch (orderBy) {
			case ORDER_GAME:
				return arg0.game.compareTo(game);
			case ORDER_FAMILY:
				return arg0.family.compareTo(family);
			// Descending swaps the operands: with decks 1 against 2 this returns 1, so the
			// one-deck game sorts after the two-deck one.
			case ORDER_DECK:
				if (arg0.decks<decks) return -1;
				if (arg0.decks>decks) return 1;
				return 0;
			case ORDER_SKILL:
				if (arg0.skill<skill) return -1;
				if (arg0.skill>skill) return 1;
				return 0;
			}
		}
		return 0;
	}

	public String getSkill() {
		// Any skill outside 1..5, including the default 0, keeps the "unknown" label.
		String skills=JSolObjects.i18n.getString("unknown");
		switch (skill) {
		case 1:
			skills=JSolObjects.i18n.getString("veryeasy");
			break;
		case 2:
			skills=JSolObjects.i18n.getString("easy");
			break;
		case 3:
			skills=JSolObjects.i18n.getString("medium");
			break;
		case 4:
			skills=JSolObjects.i18n.getString("hard");
			break;
		case 5:
			skills=JSolObjects.i18n.getString("veryhard");
			break;
		}
		return skills;
	}
	
	public static void setOrderBy (int orderField) {
		orderBy = orderField;
	}
	
	public static int getOrderBy () {
		return orderBy;
	}

	public static void setOrderSequence (int orderSeq) {
		orderSequence = orderSeq;
	}
	
	public static int getOrderSequence () {
		return orderSequence;
	}

	/**
	 * Switches between ascending and descending; any other value is left unchanged.
	 */
	public static void changeOrderSeq () {
		if (orderSequence==ASCENDING) {
			orderSequence=DESCENDING;
		} else {
			if (orderSequence==DESCENDING) {
				orderSequence=ASCENDING;
			}
		}
	}

}
