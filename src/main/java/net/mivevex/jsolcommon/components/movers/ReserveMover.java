/*
 * Flips the reserve's top card and starts follow-up moves after a move ends, for components named
 * RESERVE or COLUMN. When a column has been emptied, the AUTOMATIC option is on and the reserve
 * has cards, endMove starts a linked reserve-to-column move. After a move from the reserve that
 * leaves a face-down card on top, endMove starts an AUTO_MOVE for the reserve.
 */
package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Reserve;

public class ReserveMover extends Mover {
	
	public void initListener(){
		JSolObjects.actionManager.addMoverListener(this,"RESERVE");
		JSolObjects.actionManager.addMoverListener(this,"COLUMN");
	}
	
	/**
	 * The top card sits at index size-1, so with 4 cards index 3 is turned face up; an empty
	 * reserve returns false and changes nothing.
	 */
	public boolean uncoverCard(){
		Reserve res = JSolObjects.reserve;
		if (res.getSize()==0)
			return false;
		int index = res.getSize()-1;
		res.getCard(index).setFaceDown(false);		
		return true;		
	}

    /**
     * Reverses uncoverCard by turning the top card face down again, and does nothing on an empty
     * reserve.
     */
    public void undoUncoverCard(){
		Reserve res = JSolObjects.reserve;
		if (res.getSize()==0)
			return;
		int index = res.getSize()-1;
		res.getCard(index).setFaceDown(true);    	
    }
    
    public boolean checkMoveToColumns(){
        return JSolObjects.solConfig.getPropertyBoolean("RESERVE","ALLOW_MOVE_COLUMNS");
    }

    public void endMove(SolEvent event){
        if (event.getGSource().getComponent().getName().equals("COLUMN")){
            if ( JSolObjects.solConfig.getPropertyBoolean("RESERVE","AUTOMATIC") &&
                (event.getGSource().getComponent().getSize()==0) && (JSolObjects.reserve.getSize()>0)){
                // The follow-up move goes from the reserve to the column that just became empty,
                // through a mover the reserve creates itself.
                SolEvent newEvent = new SolEvent(JSolObjects.reserve.getGComponent(),event.getGSource(),SolEvent.MOVE);
                newEvent.linked=true;
                Mover mover = JSolObjects.reserve.createMover();
                mover.setEvent(newEvent);
                mover.start();
            }
        }
        if (event.getGSource().getComponent().getName().equals("RESERVE")){
            if (JSolObjects.reserve.getSize()>0){
                Card c = JSolObjects.reserve.getTopCard();
                if (c.isFaceDown()){
                    // No target component is given; what an AUTO_MOVE does is left to the
                    // reserve's own mover.
                    SolEvent newEvent = new SolEvent(JSolObjects.reserve.getGComponent(),null,SolEvent.AUTO_MOVE);
                    Mover mover = JSolObjects.reserve.createMover();
                    mover.setEvent(newEvent);
                    mover.start();
                }
            }
        }
    }
    
}
