/*
 * Draws a reserve as a fan of overlapping cards, laid out horizontally or vertically by the
 * configured orientation, with face-down and face-up cards stepped by different overlaps.
 * drawComponent rebuilds the images array, and getDnDImages reuses its last entry, so a drag needs
 * a draw to have happened with the current reserve size. checkPoint scans from the last card down
 * and records the hit in dndIndex. Only the last card may be dragged, and only when ALLOW_DND is
 * set.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;

public class GReserve extends GComponent {
	Reserve reserve;
	protected int width;
	protected int height;
	protected int x;
	protected int y;
	protected RugCard[] images;
  protected boolean allowDND;
  /**
   * Index of the card last hit by checkPoint; a miss leaves the previous value in place.
   */
  protected int dndIndex=-1;
  
	public GReserve(Reserve reserve) {
		JSolObjects.gComponentTree.add(this);
		this.reserve=reserve;
		initGReserve();
	}
  private void initGReserve() {
		// ALLOW_DND is read once at construction, so later configuration changes do not affect
		// this instance.
		allowDND=JSolObjects.solConfig.getPropertyBoolean("RESERVE", "ALLOW_DND");
    computePosition();
  }
	public void computePosition() {
    int atrOffsetX=JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_X");
		int atrOffsetY=JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_Y");
    Point origin=getOrigin();
    int atrX=origin.x;
    int atrY=origin.y;
		RugCard image =  JSolObjects.platformFactory.createRugCard(getImageEmpty());
		width=image.getWidth();
		height=image.getHeight();
		int offsetX=atrOffsetX*width/100;
		int offsetY=atrOffsetY*height/100;
		x=offsetX+(offsetX+width)*atrX;
		y=offsetY+(offsetY+height)*atrY;
	}

	/**
	 * A card's offset is the sum over the cards before it: face-down cards add OVERLAP and face-up
	 * cards add OVER_UNC. E.g. height 100, OVERLAP_Y 10 and OVER_UNC_Y 25 give index 2 after two
	 * face-down cards an offset of 20. Index 3, when the third card is face up, gets 45.
	 */
	public Point getPosition(int index) {
    Point p = new Point();

    int overlapX=JSolObjects.solConfig.getPropertyInt("RESERVE", "OVERLAP_X")*width/100;
    int overlapY=JSolObjects.solConfig.getPropertyInt("RESERVE", "OVERLAP_Y")*height/100;
    int specialOverlapX=JSolObjects.solConfig.getPropertyInt("RESERVE", "OVER_UNC_X")*width/100;
    int specialOverlapY=JSolObjects.solConfig.getPropertyInt("RESERVE", "OVER_UNC_Y")*height/100;
    int totalOverlapX=0;
    int totalOverlap=0;

    // An orientation other than HORIZONTAL or VERTICAL returns the point as new Point() built it.
    switch (getResOrientation())
    {
    	case XConstants.HORIZONTAL:
    		p.y=y;
    		for (int i=1;i<=index;++i)
    		{
    			Card c = reserve.getCard(i-1);
    			// In horizontal layout a null slot adds no offset, while in vertical layout a null
    			// slot adds the face-up offset.
    			if (c != null)
    			{
    				if (c.isFaceDown())
    					totalOverlapX += overlapX;
    				else
    					totalOverlapX += specialOverlapX;
    			}
    		}
    		p.x=x+totalOverlapX;
    		break;
    	case XConstants.VERTICAL:
    		p.x=x;
    		for (int i=1;i<=index;++i)
    		{
    			Card c = reserve.getCard(i-1);
    			if (c != null)
    			{
    				if (c.isFaceDown())
    					totalOverlap += overlapY;
    				else
    					totalOverlap += specialOverlapY;
    			}
    			else
    				totalOverlap += specialOverlapY;
    		}
    		p.y=y+totalOverlap;
    		break;
    }
    return p;
  }
  public void drawComponent(Object canvas) {
		// Position is recomputed on each draw because the origin depends on screen orientation.
		computePosition();
		if(reserve.getSize()==0){
			RugCard image = JSolObjects.platformFactory.createRugCard(getImageEmpty());
      image.setPos(getPosition(0));
      image.setDarken(darken);
      image.drawImage(canvas);
		}
		else {
			// The images array is rebuilt on each draw to match the reserve size; only the last
			// card takes the darken flag.
			images = JSolObjects.platformFactory.createRugCard(reserve.getSize());
			for (int i = 0; i < images.length; i++) {
        images[i] = JSolObjects.platformFactory.createRugCard();
				Card c = reserve.getCard(i);
				if (c != null) {
					if (c.isFaceDown()) images[i].setImage(getImageCover());
					else images[i].setImage(c.getImage());
					images[i].setPos(getPosition(i));
          if (i==images.length-1) images[i].setDarken(darken);
          images[i].drawImage(canvas);
				}
			}
		}
	}
	public boolean checkPoint(int eventX, int eventY) {
    if (reserve.getSize()==0) {
      return checkBase(eventX, eventY);
    }
    else {
  		// Scans from the last card down because later cards are drawn over earlier ones, so the
  		// visible card wins.
  		for (int i = reserve.getSize()-1; i>=0; --i) {
        Point p=getPosition(i);
  			if (eventX >=p.x && eventX<= p.x+width && eventY>=p.y && eventY<=p.y+height){
          dndIndex = i;
          return true;
        }
      }	
  		return false;
		}
	}
  public boolean checkBase(int eventX, int eventY) {
    // Spans from the first card's corner to the far corner of the last card, using the images
    // count from the last draw.
    Point p1 = getPosition(0);
    Point p2 = getPosition(0);
    if ((images!=null) && (reserve.getSize()>0)) {
      p2 = getPosition(images.length - 1);
    }
		if (eventX >=p1.x && eventX<= p2.x+width && eventY>=p1.y && eventY<=p2.y+height) return true;
		return false;
	}
	public RugCard[] getDnDImages(int eventX, int eventY) {
		if (!allowDND) return null;
    if (reserve.getSize() == 0) return null;
    if (!checkPoint(eventX, eventY)) return null;
    // Only the last, uncovered card can be dragged.
    if (dndIndex!=reserve.getSize()-1) return null;
    RugCard[] dndImages = JSolObjects.platformFactory.createRugCard(1);
    int last=images.length-1;
    dndImages[0]=images[last];
    dndImages[0].setPos(getPosition(last));
		return dndImages;
  }
  public Component getComponent() {
    return reserve;
  }
	public Point getLocation() {
    // Gives where the next card would be placed, or the first slot when the reserve is empty.
    int index=reserve.getSize()-1;
    if (index<0) return getPosition(0);
    return getPosition(index+1);
	}

  public int getResOrientation() {
    int orientation;
    if (JSolObjects.deviceContext.getScreenOrientation()==DeviceContext.SCREEN_PORTRAIT ||
        JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH2")==0){
      orientation = JSolObjects.solConfig.getPropertyConstant("RESERVE", "RES_ORIENTATION");
    }
    else {
     orientation = JSolObjects.solConfig.getPropertyConstant("RESERVE", "RES_ORIENTATION2");
    }
    return orientation;
  }
  private ImageBase getImageEmpty(){
	  return JSolObjects.cardFactory.getOtherImages()[3];
	}
	private ImageBase getImageCover(){
		return JSolObjects.cardFactory.getCovers()[getIndexBack()];
	}

}
