/*
 * When the WASTE AUTOMATIC option is on, runs after every move and keeps empty column or cell
 * components supplied. If the waste is empty and the talon still has cards, endMove first starts a
 * talon click action. Whenever the waste holds cards, it starts one waste move to the first empty
 * component.
 */
package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.components.Group;

public class WasteMover extends Mover {

	public void initListener(){
		if (JSolObjects.solConfig.getPropertyBoolean("WASTE","AUTOMATIC"))
			JSolObjects.actionManager.addMoverListener(this,"*");
	}
	
    public void endMove(SolEvent event){
        Group group = JSolObjects.groupColumn;
        // An AUTOMATIC_TARGET of CELL picks the cell group; any other value keeps the column
        // group.
        if (JSolObjects.solConfig.getPropertyString("WASTE","AUTOMATIC_TARGET").equals("CELL"))
            group = JSolObjects.groupCell;
        if (group.emptyComponents()>0){
            // The talon may be absent, so it is checked for null before its size is read.
            if ( (JSolObjects.waste.getSize()==0) && (JSolObjects.talon!=null) && (JSolObjects.talon.getSize()>0) ){
                SolEvent newEvent = new SolEvent(JSolObjects.talon.getGComponent(), null, SolEvent.CLICK_ACTION);
                newEvent.linked=true;
                Mover mover = JSolObjects.talon.createMover();
                mover.setEvent(newEvent);
                mover.start();
            }
            if ( JSolObjects.waste.getSize()>0){
                for (int i=0; i<group.getNumComponents();i++){
                    if (group.getComponent(i).getSize()==0){
                        SolEvent newEvent = new SolEvent(JSolObjects.waste.getGComponent(), group.getComponent(i).getGComponent(),SolEvent.MOVE);
                        newEvent.linked=true;
                        Mover mover = JSolObjects.waste.createMover();
                        mover.setEvent(newEvent);
                        mover.start();
                        // Stops after the first empty component, unlike the talon's endMove, which
                        // starts a move for every empty component.
                        return;
                    }
                }
            }
        }                
    }
	
}
