/*
 * Text label over an empty foundation slot that shows the rank the foundation starts from. The
 * label is placed by working out the foundation's grid cell from the configuration and the
 * foundation's number within its group, then turning that cell into pixels from the card size. It
 * takes no part in hit testing or drag and drop.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.ui.RugText;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;

public class GRankLabel extends GComponent {
	protected RugText rugText;
  protected Foundation parent;

  public GRankLabel(Foundation parent) {
		JSolObjects.gComponentTree.add(this);
    this.parent=parent;
    rugText=JSolObjects.platformFactory.createRugText(null);
    // Font size is fixed at 18 regardless of the card size.
    rugText.setFontSize(18);
		computePosition();
	}
  public void drawComponent(Object canvas) {
    // Drawn only while the foundation is empty; position is recomputed on each draw so it follows
    // orientation changes.
    if (parent.getSize()==0) {
    	rugText.setText(getTextLabel(parent.getBaseRank()));
    	computePosition();
    	rugText.draw(canvas);
    }
	}
  public boolean checkPoint(int x, int y) {return false;}
  public boolean checkBase(int x, int y) {return false;}
  public RugCard[] getDnDImages(int x, int y) {return null;}
  public Component getComponent() {return null;}
  public Point getLocation() {return null;}
  public void computePosition() {
    int atrOffsetX=JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_X");
		int atrOffsetY=JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_Y");
		// The size of card 1's image is used as the cell size, as the other components do with
		// their own images.
		RugCard image =  JSolObjects.platformFactory.createRugCard(JSolObjects.cardFactory.getCard(1).getImage());
		
		int width=image.getWidth();
		int height=image.getHeight();
    Point origin=getOrigin();
    int atrX=origin.x;
    int atrY=origin.y;
    int offsetX=atrOffsetX*width/100;
		int offsetY=atrOffsetY*height/100;
    int iniX = offsetX+(offsetX+width)*atrX;
		int iniY = offsetY+(offsetY+height)*atrY;
    // Fixed pixel inset of 5 right and 20 down from the slot's corner.
    int x= iniX + 5;
    int y= iniY+20;
    rugText.setPos(x,y);
	}
  public Point getOrigin() {
    int atrX;
    int atrY;
    // Portrait screens, or a configuration with WIDTH2 set to 0, use the X/Y coordinates;
    // otherwise the alternate X2/Y2 layout is used.
    if (JSolObjects.deviceContext.getScreenOrientation()==DeviceContext.SCREEN_PORTRAIT || 
    	JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH2")==0 ) {
    	atrX = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "X");
      atrY = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "Y");
		}
    else {
      atrX = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "X2");
      atrY = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "Y2");
		}
    // The foundation number shifts the base cell along the group's orientation. E.g. MATRIX with
    // byRow 4 and nf 5 adds 1 to atrX and 1 to atrY. Any other orientation value leaves the cell
    // unchanged.
    int nf=parent.getNumComponent();
    switch (JSolObjects.groupFundation.getComponent(nf).getGComponent().getOrientation()) {
   	case XConstants.HORIZONTAL:
   		atrX += nf;
   		break;
    case XConstants.VERTICAL:
   		atrY += nf;
   		break;
    case XConstants.MATRIX:
   		int byRow=JSolObjects.groupFundation.getComponent(nf).getGComponent().getByRow();
   		atrX += nf % byRow;
   		atrY += nf / byRow;
   		break;
    }
    return new Point(atrX,atrY);
  }
 protected String getTextLabel(Rank r) {
 	String text;
	// Ranks 1, 11, 12 and 13 become letters; any other id is printed as its number, e.g. 7 gives
	// "7".
	switch(r.getRankId()){
		case 1: text="A";break;
		case 11: text="J"; break;
    case 12: text="Q";break;
    case 13: text="K";break;
    default: text=String.valueOf(r.getRankId());break; 
	}
	return text;
 }
}
