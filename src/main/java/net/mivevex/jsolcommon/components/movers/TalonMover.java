/*
 * Moves cards from the talon to the waste, back by redeal, or onto the components of the column or
 * cell group, animating each card on the way. The talon's STEP property sets how many cards go in
 * each waste move or to each group component, and the count actually moved is stored in the event
 * so the undo methods reverse exactly that many. When the TALON AUTOMATIC option is on, endMove
 * runs after every move and starts a talon move for each empty component in the group chosen by
 * AUTOMATIC_TARGET.
 */
package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.GComponent;
import net.mivevex.jsolcommon.components.Group;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

public class TalonMover extends Mover {

	public void initListener(){
		if (JSolObjects.solConfig.getPropertyBoolean("TALON","AUTOMATIC"))
			JSolObjects.actionManager.addMoverListener(this,"*");
	}
	
	public boolean checkWasteEmpty(){
		return JSolObjects.waste.getSize()==0;
	}

	public boolean checkTalonEmpty(){
		return JSolObjects.talon.getSize()==0;
	}

	public boolean checkTalonNoEmpty(){
		return JSolObjects.talon.getSize()>0;
	}
	
	/**
	 * Extracts up to STEP cards and counts only those actually moved, so with STEP 3 and 2 cards
	 * left numCards is 2 and undo returns 2; it returns true even when the talon was empty.
	 */
	public boolean moveTalonWaste(){
		Card c;
		Point source = JSolObjects.talon.getGComponent().getLocation();
		Point target = JSolObjects.waste.getGComponent().getLocation();
		int atrStep=JSolObjects.solConfig.getPropertyInt(JSolObjects.talon.getName(),"STEP");
		event.setGTarget(JSolObjects.waste.getGComponent());
		event.numCards=0;
		for (int i=0;i<atrStep;i++){
			c=JSolObjects.talon.extractTopCard();
			if (c!=null){
				event.numCards++;
				new ImageMover(c.getImage(),source,target).move();
				JSolObjects.waste.forceCard(c);
			}
		}
		return true;
	}

	/**
	 * Pops numCards cards off the waste, last dealt first, which restores the talon to its order
	 * before the deal.
	 */
	public void undoTalonWaste(){
		Card c;
		Point target = JSolObjects.talon.getGComponent().getLocation();
		Point source = JSolObjects.waste.getGComponent().getLocation();
		for (int nCards=event.numCards;nCards>0;nCards--){
			c=JSolObjects.waste.extractTopCard();
			if (c!=null){
				new ImageMover(c.getImage(),source,target).move();
				JSolObjects.talon.forceCard(c);
			}
		}
	}	

	/**
	 * Only when canRedeal allows it: the waste is emptied top card first onto the talon, so the
	 * waste's bottom card ends on top of the talon, and then redealControl runs; otherwise it
	 * returns false with nothing moved.
	 */
	public boolean doRedeal(){
		Card c;
		if (JSolObjects.talon.canRedeal()){
			c=JSolObjects.waste.extractTopCard();
			Point source=JSolObjects.waste.getGComponent().getLocation();
			Point target=JSolObjects.talon.getGComponent().getLocation();
			while (c!=null){				 
				new ImageMover(c.getImage(),source,target).move();
				JSolObjects.talon.addCard(c);
				c=JSolObjects.waste.extractTopCard();				
			}
			JSolObjects.talon.redealControl();
			return true;
		}
		return false;
	}

	/**
	 * Moves every talon card back to the waste one top card at a time, which restores the waste's
	 * order, and then calls undoRedealControl.
	 */
	public void undoRedeal(){
		Card c;
			c=JSolObjects.talon.extractTopCard();
			Point target=JSolObjects.waste.getGComponent().getLocation();
			Point source=JSolObjects.talon.getGComponent().getLocation();
			while (c!=null){				 
				new ImageMover(c.getImage(),source,target).move();
				JSolObjects.waste.addCard(c);
				c=JSolObjects.talon.extractTopCard();				
			}
			JSolObjects.talon.undoRedealControl();
	}
	
	public boolean moveTalonColumn(){
		return moveToGroup(JSolObjects.groupColumn);
	}

	public void undoTalonColumn(){
		undoMoveToGroup(JSolObjects.groupColumn);
	}
	
	public boolean moveTalonCell(){
		return moveToGroup(JSolObjects.groupCell);
	}

	public void undoTalonCell(){
		undoMoveToGroup(JSolObjects.groupCell);
	}
	
	/**
	 * Serves components in index order, up to STEP cards each, until the talon runs out; for
	 * example 4 columns, STEP 2 and 5 talon cards give components 0 and 1 two cards each,
	 * component 2 one card, and numCards 5.
	 */
	protected boolean moveToGroup(Group targetGroup){
		int atrStep=JSolObjects.solConfig.getPropertyInt(JSolObjects.talon.getName(),"STEP");
		event.numCards=0;
		for (int i=0;i<targetGroup.getNumComponents();i++ ) {
            for(int j=1;j<=atrStep;j++){
        		Card c=JSolObjects.talon.extractTopCard();
        		if (c!=null){
        			event.numCards++;
        			Point source = JSolObjects.talon.getGComponent().getLocation();
        		    Component comp=targetGroup.getComponent(i);
           			GComponent gComp=comp.getGComponent();
        			Point target = gComp.getLocation();
    				new ImageMover(c.getImage(),source,target).move();
    				comp.forceCard(c);
    			}
            }
		}
		return true;
	}
	
	protected void undoMoveToGroup(Group targetGroup){
		// moveToGroup deals STEP cards to each component in turn: the last one dealt may have fewer
		int atrStep=JSolObjects.solConfig.getPropertyInt(JSolObjects.talon.getName(),"STEP");
		// With numCards 5 and STEP 2, complete is 2 and partial is 1: one card comes back from
		// component 2 first, then two each from components 1 and 0, so the talon gets the cards
		// back in reverse dealing order.
		int complete=event.numCards/atrStep;
		int partial=event.numCards%atrStep;
		if (partial>0){
			for(int i=partial-1;i>=0;i--)
				moveGroupTalon(targetGroup,complete);			
		}
		for(int i=complete-1;i>=0;i--){
			for (int j=atrStep-1;j>=0;j--)
				moveGroupTalon(targetGroup,i);
		}
	}
	
	/**
	 * Assumes the component has a top card; here it is called only from undoMoveToGroup, which
	 * asks only for components that received cards.
	 */
	public void moveGroupTalon(Group targetGroup, int nComp){
		Component comp=targetGroup.getComponent(nComp);
		Card c=comp.extractTopCard();
		Point source=comp.getGComponent().getLocation();
		Point target = JSolObjects.talon.getGComponent().getLocation();
		new ImageMover(c.getImage(),source,target).move();
		JSolObjects.talon.forceCard(c);		
	}

    public void endMove(SolEvent event){
        Group group = JSolObjects.groupColumn;
        // An AUTOMATIC_TARGET of CELL picks the cell group; any other value keeps the column
        // group.
        if (JSolObjects.solConfig.getPropertyString("TALON","AUTOMATIC_TARGET").equals("CELL"))
            group = JSolObjects.groupCell;
        if ( (group.emptyComponents()>0) && (JSolObjects.talon.getSize()>0) ){
            // Starts one linked talon move for each empty component found in this pass, not just
            // the first.
            for (int i=0; i<group.getNumComponents();i++){
                if (group.getComponent(i).getSize()==0){
                    SolEvent newEvent = new SolEvent(JSolObjects.talon.getGComponent(), group.getComponent(i).getGComponent(),SolEvent.MOVE);
                    newEvent.linked=true;
                    Mover mover = JSolObjects.talon.createMover();
                    mover.setEvent(newEvent);
                    mover.start();
                }
            }
        }
    }

}
