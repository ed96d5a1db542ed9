/*
 * On a redeal, picks one column by the remaining redeal count, returns its cards to the talon,
 * then deals the whole talon round-robin across the eight columns starting at that column. Undo
 * reverses this using the counts and end columns saved for that redeal column.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Column;
import net.mivevex.jsolcommon.components.movers.TalonMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

public class PrimroseTalonMover extends TalonMover {
	
	// These variables are needed to undo a redeal
	
	static int[] numCards = null;
	/**
	 * Static, so all instances share them; numCards holds the column's size before the redeal and
	 * lastCol the column that got the last dealt card.
	 */
	static int[] lastCol = null;
	
	public PrimroseTalonMover() {
		super();
	}
	
// Positions the cards in the talon in the columns starting from col
	public boolean moveTalonColumn() {				
		if (! JSolObjects.talon.canRedeal())
			return false;
		Column col;
		Card c;
		int nCol, redealCol;
		Point target, source;

		// Columns to be dealt
		
		redealCol = 8-JSolObjects.talon.getNumRedeal();
		col = (Column) JSolObjects.groupColumn.getComponent(redealCol);
		if (numCards==null) {
			numCards = new int[8];
			lastCol = new int[8];
		}
		numCards[redealCol] = col.getSize();
		/* Returns these cards to the talon */
		
		c = col.extractTopCard();
		while(c!=null) {
			source = col.getGComponent().getLocation();
			target = JSolObjects.talon.getGComponent().getLocation();
			new ImageMover(c.getImage(),source,target).move();
			JSolObjects.talon.addCard(c);
			c = col.extractTopCard();
		}
		
		/* Re-fills the columns */
		nCol = redealCol;
		c = JSolObjects.talon.extractTopCard();
		while(c!=null) {
			// Wraps after column 7, so with redealCol 6 the cards go to columns 6, 7, 0, 1, and so
			// on.
			if (nCol==8)
				nCol = 0;
			col = (Column) JSolObjects.groupColumn.getComponent(nCol++);
			target = col.getGComponent().getLocation();
			source = JSolObjects.talon.getGComponent().getLocation();
			new ImageMover(c.getImage(),source,target).move();

			col.addCard(c);
			c = JSolObjects.talon.extractTopCard();
		}
		lastCol[redealCol] = nCol-1;
		redealCol++;
		JSolObjects.talon.redealControl(); // Controls the number of redeals left
		return true;
	}
	
	// Undoes the redeal
	public void undoTalonColumn() {
		Column col;
		Card c;
		// This names the same column as the deal only if getNumRedeal now returns one less than it
		// did then.
		int redealCol = 8-JSolObjects.talon.getNumRedeal()-1;
		int nCol = lastCol[redealCol];
		int nCards = numCards[redealCol];
		Point target,source;
		col = (Column) JSolObjects.groupColumn.getComponent(nCol--);

		// Takes numCards cards back in reverse deal order, stepping down from lastCol and wrapping
		// from 0 to 7.
		while (nCards>0) {
			c = col.extractTopCard();
			--nCards;
			if (nCol<0)
				nCol=7;
			source = col.getGComponent().getLocation();
			target = JSolObjects.talon.getGComponent().getLocation();
			new ImageMover(c.getImage(),source,target).move();
			JSolObjects.talon.addCard(c);
			col = (Column) JSolObjects.groupColumn.getComponent(nCol--);
		}
		// Whatever is left in the talon goes back onto the redeal column, former bottom card
		// first.
		col = (Column) JSolObjects.groupColumn.getComponent(redealCol);
		c = JSolObjects.talon.extractTopCard();
		while (c!=null) {
			target = col.getGComponent().getLocation();
			source = JSolObjects.talon.getGComponent().getLocation();
			new ImageMover(c.getImage(),source,target).move();
			col.addCard(c);
			c = JSolObjects.talon.extractTopCard();
		}
		JSolObjects.talon.undoRedealControl();

	}
}
