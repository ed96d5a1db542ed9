/*
 * Lays out and draws a pyramid of cards held in numbered slots, placing each slot from its row and
 * column in the Pyramid model. checkPoint finds the first uncovered card under the pointer and
 * stores its slot in dndIndex. getDnDImages and the darkening in drawComponent both depend on that
 * stored value, so a hit test must come before a drag image is requested. Sizes and the origin
 * come from the configuration and the empty-slot image.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardTree;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

public class GPyramid extends GComponent {
  protected Pyramid pyramid;
  protected int x, y, width, height;
  /**
   * Slot of the card last hit by checkPoint, or -1 after a miss; before any checkPoint it holds
   * the int default 0.
   */
  protected int dndIndex;

  public GPyramid(Pyramid pyramid) {
    this.pyramid=pyramid;
		JSolObjects.gComponentTree.add(this);
    initGPyramid();
  }
  
  private void initGPyramid() {
    computePosition();
  }

	public void drawComponent(Object canvas) {
    // One RugCard is reused for every slot, and it is drawn at each slot's position before it is
    // moved to the next one.
    RugCard image = JSolObjects.platformFactory.createRugCard();
    if (pyramid.getSize()==0) return;
    for (int i=0; i<pyramid.getMaxSize(); i++) {
      Card c=pyramid.getCard(i);
      if (c!=null) {
        if (c.isFaceDown()) {
          image.setImage(getImageCover());
          image.setDarken(false);
        }
        else {
          image.setImage(c.getImage());
          // Only a face-up card in the hit slot takes the darken flag; face-down cards are never
          // darkened.
          if (i==dndIndex) image.setDarken(darken);
          else image.setDarken(false);
        }
        image.setPos(getPosition(i));
        image.drawImage(canvas);
      }
    }
  }

  public boolean checkPoint(int eventX, int eventY) {
    // Reset first so that a miss clears the index stored by an earlier hit.
    dndIndex=-1;
    for (int i=0; i<pyramid.getMaxSize(); i++) {
      // Only slots whose card exists and has no children, meaning no card still covers it, can be
      // picked.
      if (pyramid.existAndHasChilds(i)==CardTree.EXISTANDNOCHILDS) {
        Point p=getPosition(i);
        if (eventX >=p.x && eventX<= p.x+width && eventY>=p.y && eventY<=p.y+height) {
          dndIndex=i;
          return true;
        }
      }
    }
		return false;
  }

  /**
   * Tests every slot rectangle whether or not a card is there, so it covers the whole pyramid
   * area.
   */
  public boolean checkBase(int eventX, int eventY) {
    for (int i=0; i<pyramid.getMaxSize(); i++) {
      Point p=getPosition(i);
      if (eventX >=p.x && eventX<= p.x+width && eventY>=p.y && eventY<=p.y+height) return true;
    }
		return false;
  }

  public RugCard[] getDnDImages(int eventX, int eventY) {
    if (!checkPoint(eventX, eventY)) return null;
    RugCard[] dndImages = JSolObjects.platformFactory.createRugCard(1);
    // dndIndex was just set by the successful checkPoint, so that slot holds a card.
    dndImages[0]=JSolObjects.platformFactory.createRugCard(pyramid.getCard(dndIndex).getImage());
    dndImages[0].setPos(getPosition(dndIndex));
    return dndImages;
  }

  public Component getComponent() {
    return pyramid;
  }

	public Point getLocation() {
		return null;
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
    // Offsets are percentages of the card size, e.g. OFFSET_X 10 and width 80 give offsetX 8; with
    // atrX 2 the result is x = 8 + 88*2 = 184.
    int offsetX = atrOffsetX * width / 100;
    int offsetY = atrOffsetY * height / 100;
    x = offsetX + (offsetX + width) * atrX;
    y = offsetY + (offsetY + height) * atrY;

  }

  public Point getPosition(int index) {
    // width and height are refreshed here as well, so positions follow the current card image
    // size.
    RugCard image =  JSolObjects.platformFactory.createRugCard(getImageEmpty());
    width=image.getWidth();
		height=image.getHeight();
		Point p=new Point();
    //deltaX esta expresado en porcentaje 
    int deltaX=JSolObjects.solConfig.getPropertyInt("PYRAMID", "DISTANCE_X") * width / 100;
    // Half the width of the widest row, minus half a card-plus-gap for each row down to this one.
    // E.g. nRows 3, width 80 and deltaX 20 give 140 - 50*(row+1), so row 0 starts at 90 and row 2
    // starts at -10. Its three cards then sit at -10, 90 and 190.
    int iniRow = (pyramid.getnRows() * width + (pyramid.getnRows() - 1) * deltaX) / 2 - (width+deltaX)/2 * (pyramid.getRow(index)+1);
		p.x=x + iniRow + pyramid.getCol(index)*(width+deltaX);
    // Each row sits half a card height lower, so the rows overlap vertically.
    p.y=y+pyramid.getRow(index)*(height /2);
    return p;
  }

  public int getDnDIndex() {
    return dndIndex;
  }
  private ImageBase getImageEmpty(){
    return JSolObjects.cardFactory.getOtherImages()[3];
	}
	private ImageBase getImageCover(){
	  return JSolObjects.cardFactory.getCovers()[getIndexBack()];
	}
}
