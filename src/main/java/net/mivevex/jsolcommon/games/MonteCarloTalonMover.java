package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.movers.TalonMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/**
 * Extends the Default version: when the talon is clicked,
 * the cards in the cells are moved towards the first empty cells
 * and then the empty cells are filled with cards from the talon.
 */
public class MonteCarloTalonMover extends TalonMover {
	// Only the first record of a click is not linked, so its undo stops there
	protected boolean linked;

	public MonteCarloTalonMover() {
		super();
	}
	
	/* The reserve must be empty */
	public boolean checkReserveEmpty() {
		return JSolObjects.reserve.getSize() ==0;
	}
	
	/**
	 * The click record itself ends up linked only if at least one cell move was recorded. With
	 * nothing to move or deal, it stays unlinked.
	 */
	public boolean doClickTalon() {
		linked = false;
		// Cells are compacted before any dealing, so talon cards only ever land in the empty cells
		// left at the end.
		rotateCards();
		fillCells();
		event.linked = linked; // For the undo
		return true;
	}

	
	/* Moves the cards in the cells to the first empty cell */
	protected void rotateCards() {
		int ncells = JSolObjects.solConfig.getPropertyInt("CELL","NUM_CELLS");
		Card[] c = new Card[1];
		// The last cell is skipped because it has no later cell to pull a card from.
		for (int i=0;i<(ncells-1);i++) {
			Card cSource = JSolObjects.groupCell.getComponent(i).getTopCard();
			if (cSource==null) {
				for (int j=i+1;j<ncells;j++) {
					Card cTarget = JSolObjects.groupCell.getComponent(j).getTopCard();
					if (cTarget!=null) {
						c[0] = JSolObjects.groupCell.getComponent(j).extractTopCard();
						// Image Move
						Point source = JSolObjects.groupCell.getComponent(j).getGComponent().getLocation();
						Point target = JSolObjects.groupCell.getComponent(i).getGComponent().getLocation();
						new ImageMover(c[0].getImage(),source,target).move();
						JSolObjects.groupCell.getComponent(i).forceCard(c[0]);
						// The first move of a click carries linked=false. Every later move carries
						// true, so undo walks back to that first record.
						SolEvent e = new SolEvent(linked,SolEvent.ACTION_DO,
													1,SolEvent.MOVE,
													JSolObjects.groupCell.getComponent(j).getGComponent(),
													JSolObjects.groupCell.getComponent(i).getGComponent(),
													c,false);
						e.moverElement = JSolObjects.moverMap.findElement(SolEvent.MOVE,JSolObjects.groupCell.getComponent(j).getId(),
								JSolObjects.groupCell.getComponent(i).getId());
						JSolObjects.actionManager.add(e);
						linked = true; // set linked to YES after the first event.
						// Setting j to ncells stops the inner loop after one card, so each empty
						// cell takes only the nearest later card. Example with cells [_, _, A, B]:
						// i=0 gives [A, _, _, B], then i=1 gives [A, B, _, _].
						j=ncells;		// exit j loop
					}
				}
			}
		}
	}
	
	/* Fills the empty cells with cards from the talon */
	protected void fillCells() {
		int ncells = JSolObjects.solConfig.getPropertyInt("CELL","NUM_CELLS");
		Card[] c = new Card[1];
		for (int i=0;i<ncells;i++) {
			c[0] = JSolObjects.groupCell.getComponent(i).getTopCard();
			if (c[0]==null) {
				// When the talon is empty this returns null, and the cell stays empty.
				c[0] = JSolObjects.talon.extractTopCard();
				if (c[0] != null) {
					// Image Move
					Point source = JSolObjects.talon.getGComponent().getLocation();
					Point target = JSolObjects.groupCell.getComponent(i).getGComponent().getLocation();
					new ImageMover(c[0].getImage(),source,target).move();
					JSolObjects.groupCell.getComponent(i).forceCard(c[0]);
					SolEvent e = new SolEvent(linked,SolEvent.ACTION_DO,
								1,SolEvent.MOVE,
								JSolObjects.talon.getGComponent(),
								JSolObjects.groupCell.getComponent(i).getGComponent(),
								c,false);
					e.moverElement = JSolObjects.moverMap.findElement(SolEvent.MOVE,
						    JSolObjects.talon.getId(),JSolObjects.groupCell.getComponent(i).getId());
					JSolObjects.actionManager.add(e);
					linked = true;
				}
			}
		}
	}
}
