package net.mivevex.jsolcommon.games;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.GPyramid;
import net.mivevex.jsolcommon.components.movers.PyramidMover;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

public class PyramidGolfMover extends PyramidMover {
	
	public PyramidGolfMover() {
		super();
	}
	
	/*
	 * If a long click selects a card, and the card in the waste
	 * is just above or below the selected card, moves the selected
	 * card to the waste.
	 */
	
	public boolean longClickPyramid(){
		GPyramid gpyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
		event.pyramidIndexSource = gpyramid.getDnDIndex();
		Card c = JSolObjects.pyramid.getCard(event.pyramidIndexSource);
		Card cWaste = JSolObjects.waste.getTopCard();
		if ((c != null)&&(cWaste != null)&&
			((c.getRank().equals(JSolObjects.cardFactory.prevRank(cWaste.getRank(),true))) ||
			 (c.getRank().equals(JSolObjects.cardFactory.nextRank(cWaste.getRank(),true)))))	 {
			Point source = gpyramid.getPosition(event.pyramidIndexSource);
			Point target = JSolObjects.waste.getGComponent().getLocation();
			// The card is taken out of the pyramid before the animation, and it then lands on the
			// waste.
			JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
			new ImageMover(c.getImage(),source,target).move();
			JSolObjects.waste.forceCard(c);
			// The target is set to the waste so the recorded event names where the card went.
			event.setGTarget(JSolObjects.waste.getGComponent());
			return true;
		}
		else
				return false;
	}
	
	/**
	 * Drops on the talon are refused. The dragged card must be one rank above or below the
	 * target's top card.
	 */
	public boolean doPyramidPile() {
		if (event.getGTarget().getComponent().getName().equals("TALON"))
			return false;
		Card cOrigin = event.getCards()[0];
		// The dragged index is stored on the event.
		event.pyramidIndexSource = JSolObjects.pyramid.getDnDIndex();
		Card cTarget = event.getGTarget().getComponent().getTopCard();
		if (!cOrigin.getRank().equals(JSolObjects.cardFactory.prevRank(cTarget.getRank(),true)) &&
			  !cOrigin.getRank().equals(JSolObjects.cardFactory.nextRank(cTarget.getRank(),true)))
			return false;
		JSolObjects.waste.forceCard(cOrigin);
		return true;
	}
	
	/**
	 * These are the same tests as doPyramidPile, without moving anything. Keep the two in step.
	 */
	public boolean checkPyramidPile() {
		if (event.getGTarget().getComponent().getName().equals("TALON"))
			return false;
		Card cOrigin = event.getCards()[0];
		event.pyramidIndexSource = JSolObjects.pyramid.getDnDIndex();
		Card cTarget = event.getGTarget().getComponent().getTopCard();
		if (!cOrigin.getRank().equals(JSolObjects.cardFactory.prevRank(cTarget.getRank(),true)) &&
		      !cOrigin.getRank().equals(JSolObjects.cardFactory.nextRank(cTarget.getRank(),true)))
			return false;
		return true;
	}
	
	/*
	 * Pyramid to pyramid moves are not allowed
	 */
	public boolean doPyramidPyramid() {
		// Returning false here refuses every pyramid-to-pyramid drop.
		return false;
	}
	
	/*
	 * Undos a move from the pyramid to the waste.
	 * Undoing means re-moving the card to the pyramid.
	 */
	public void undoPyramidPile() {
		// Undo and redo reuse the long-click handlers, because both paths move one pyramid card to
		// the waste.
		undoLongClick();
		}
	
	public void redoPyramidPile() {
		redoLongClick();
	}
		

}
