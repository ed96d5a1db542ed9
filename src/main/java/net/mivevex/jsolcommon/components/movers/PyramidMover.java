/*
 * Pairs and removes pyramid cards by putting them on the reserve, and replays or reverses those
 * moves with animated card images. A pyramid-to-pyramid drop reads the dragged card's index from
 * the pyramid's drag state and the drop index from the graphical pyramid, and stores both in the
 * shared event so undo and redo can find the positions later. Pyramid-to-pile moves are handed to
 * PairingMovements together with the reserve. A long click moves a single card of rank id 13 to
 * the reserve, and its undo and redo reuse the index and target saved in the event.
 */
package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.GPyramid;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

public class PyramidMover extends Mover {
	
	/**
	 * Succeeds only when the two rank ids sum to 13, for example 6 and 7; any other sum returns
	 * false with nothing moved.
	 */
	public boolean doPyramidPyramid(){
		Card cOrigin = event.getCards()[0];  
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();	
		event.pyramidIndexSource=JSolObjects.pyramid.getDnDIndex();
		event.pyramidIndexTarget=gpyramid.getDnDIndex();
		Card cTarget=JSolObjects.pyramid.getCard(event.pyramidIndexTarget);
		if (cOrigin.getRank().getRankId()+cTarget.getRank().getRankId()==13){
			// This refusal comes before any card moves, so a rejected pair leaves both the pyramid
			// and the reserve unchanged.
			if (JSolObjects.pyramid.isChild(event.pyramidIndexTarget,event.pyramidIndexSource))
				return false;
			// The origin is forced onto the reserve before the target, so the target ends on top;
			// undoPyramidPyramid depends on this order when it pops the reserve.
			JSolObjects.reserve.forceCard(cOrigin);
			JSolObjects.pyramid.extractCard(event.pyramidIndexTarget);
			JSolObjects.reserve.forceCard(cTarget);
			return true;	
		}
		return false;
	}
	
	/**
	 * Runs the same index lookup and rank-sum test as doPyramidPyramid but moves nothing, though
	 * it still writes both indices into the event.
	 */
	public boolean checkPyramidPyramid(){
		Card cOrigin = event.getCards()[0];  
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();	
		event.pyramidIndexSource=JSolObjects.pyramid.getDnDIndex();
		event.pyramidIndexTarget=gpyramid.getDnDIndex();
		Card cTarget=JSolObjects.pyramid.getCard(event.pyramidIndexTarget);
		if (cOrigin.getRank().getRankId()+cTarget.getRank().getRankId()==13){
			return true;	
		}
		return false;
	}
	
	/**
	 * Reverses a pair by popping the reserve twice: first the top card, which is the target, goes
	 * back to pyramidIndexTarget, then the origin goes back to pyramidIndexSource, each animated
	 * from the reserve's location.
	 */
	public void undoPyramidPyramid(){
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();
		Card cTarget=JSolObjects.reserve.extractTopCard();
		Point source=JSolObjects.reserve.getGComponent().getLocation();
		Point target=gpyramid.getPosition(event.pyramidIndexTarget);		
		new ImageMover(cTarget.getImage(),source,target).move();
		JSolObjects.pyramid.addCard(cTarget,event.pyramidIndexTarget);
		Card cOrigin=JSolObjects.reserve.extractTopCard();
		source=JSolObjects.reserve.getGComponent().getLocation();
		target=gpyramid.getPosition(event.pyramidIndexSource);		
		new ImageMover(cOrigin.getImage(),source,target).move();
		JSolObjects.pyramid.addCard(cOrigin,event.pyramidIndexSource);
	}
	
	/**
	 * Replays a pair with animation by extracting the origin and then the target at the saved
	 * indices and forcing each onto the reserve in that order, which leaves the same reserve top
	 * as doPyramidPyramid.
	 */
	public void redoPyramidPyramid(){
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();	
		Card cOrigin=JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
		Point source=gpyramid.getPosition(event.pyramidIndexSource);
		Point target=JSolObjects.reserve.getGComponent().getLocation();
		new ImageMover(cOrigin.getImage(),source,target).move();
		JSolObjects.reserve.forceCard(cOrigin);
		Card cTarget=JSolObjects.pyramid.extractCard(event.pyramidIndexTarget);
		source=gpyramid.getPosition(event.pyramidIndexTarget);
		target=JSolObjects.reserve.getGComponent().getLocation();
		new ImageMover(cTarget.getImage(),source,target).move();
		JSolObjects.reserve.forceCard(cTarget);
	}	

	/**
	 * Each call builds a new PairingMovements from the current event and the reserve, so anything
	 * that undo or redo needs must be carried in the event.
	 */
	public boolean doPyramidPile(){
		return  new PairingMovements(event,JSolObjects.reserve).doPyramidPile();
	}

	public boolean checkPyramidPile(){
		return  new PairingMovements(event,JSolObjects.reserve).checkPyramidPile();
	}
	
	public void undoPyramidPile(){
		new PairingMovements(event,JSolObjects.reserve).undoPyramidPile();
	}
	
	public void redoPyramidPile(){
		new PairingMovements(event,JSolObjects.reserve).redoPyramidPile();
	}
	
	/**
	 * Returns false for an empty slot or for any rank id other than 13; on success the reserve is
	 * saved as the event's graphical target for undoLongClick and redoLongClick.
	 */
	public boolean longClickPyramid(){
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();
		event.pyramidIndexSource=gpyramid.getDnDIndex();
		Card c=JSolObjects.pyramid.getCard(event.pyramidIndexSource);
		if (c==null)
			return false;
		if (c.getRank().getRankId()==13){
			Point source=gpyramid.getPosition(event.pyramidIndexSource);
			Point target=JSolObjects.reserve.getGComponent().getLocation();
			JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
			new ImageMover(c.getImage(),source,target).move();
			JSolObjects.reserve.forceCard(c);
			event.setGTarget(JSolObjects.reserve.getGComponent());
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Pops from the component saved as the event's target; when that pop returns null, nothing is
	 * restored.
	 */
	public void undoLongClick(){
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();
		Card c=event.getGTarget().getComponent().extractTopCard();
		if (c!=null){
			Point target=gpyramid.getPosition(event.pyramidIndexSource);
			Point source=event.getGTarget().getLocation();			
			new ImageMover(c.getImage(),source,target).move();
			JSolObjects.pyramid.addCard(c, event.pyramidIndexSource);
		}
	}
	
	/**
	 * When the slot at pyramidIndexSource is already empty, the extract returns null and nothing
	 * moves.
	 */
	public void redoLongClick(){
		GPyramid gpyramid=(GPyramid)JSolObjects.pyramid.getGComponent();
		Card c=JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
		if (c!=null){
			Point source=gpyramid.getPosition(event.pyramidIndexSource);
			Point target=event.getGTarget().getLocation();			
			new ImageMover(c.getImage(),source,target).move();
			event.getGTarget().getComponent().forceCard(c);
		}
	}

}
