/*
 * Returns every column's cards to the talon on a redeal and puts them back on undo, using
 * per-column counts saved in the event.
 */
package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.movers.TalonMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/***** Perpetual Motion *****/

public class PerpetualMotionTalonMover extends TalonMover {
	public boolean doRedeal() {
		// Saves the number of cards in the column, so it can be restored later
		int[] forUndo = new int[JSolObjects.groupColumn.getNumComponents()];
		int nCols = JSolObjects.groupColumn.getNumComponents();
		// Emptying from the last column down leaves column 0's cards on top of the talon, which
		// undoRedeal takes first.
		for (int i=nCols-1;i>=0;i--) {
			int size = JSolObjects.groupColumn.getComponent(i).getSize();
			forUndo[i] = size;
			while (size>0) {
				Card c = JSolObjects.groupColumn.getComponent(i).extractTopCard();
				Point source = JSolObjects.groupColumn.getComponent(i).getGComponent().getLocation();
				Point target = JSolObjects.talon.getGComponent().getLocation();
				new ImageMover(c.getImage(),source,target).move();
				JSolObjects.talon.addCard(c);
				size = JSolObjects.groupColumn.getComponent(i).getSize();
			}
		}
		// The counts ride on the event so that undo restores the same number of cards to each
		// column.
		event.object = forUndo;
		JSolObjects.talon.redealControl();
		return true;
	}

	public void undoRedeal() {
		int[] forUndo = (int[]) event.object;
		for (int i=0;i<forUndo.length;i++) {
			// Card order survives: a column with A under B goes to the talon as B then A, leaving
			// A on top; undo takes A first and forces it to the bottom, then B.
			for (int j=0;j<forUndo[i];j++) {
				Card c = JSolObjects.talon.extractTopCard();
				Point source = JSolObjects.talon.getGComponent().getLocation();
				Point target = JSolObjects.groupColumn.getComponent(i).getGComponent().getLocation();
				new ImageMover(c.getImage(),source,target).move();
				JSolObjects.groupColumn.getComponent(i).forceCard(c);
			}
		}
		JSolObjects.talon.undoRedealControl();
		return;
	}

}
