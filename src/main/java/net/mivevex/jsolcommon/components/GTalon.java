/*
 * Shows the talon as a top image over an under image, with the state read from the shared
 * JSolObjects.talon. The top shows the cover when COVERED is set and the card face otherwise. The
 * under image shows the card beneath, or a redeal or no-redeal marker when there is none, and an
 * empty talon shows only that marker. drawComponent sets the images before the position because
 * setImages creates a new under RugCard that computePosition then places.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

public class GTalon extends GComponent {
	protected RugCard top;
	protected RugCard under;
	protected boolean atrCovered;
	protected Card cardTop;
	protected Card cardUnder;
  protected int x;
  protected int y;
  protected int width;
  protected int height;
  protected boolean allowDND;

	public GTalon() {
		JSolObjects.gComponentTree.add(this);
		// When COVERED is true, the top is always drawn with the cover image, whatever the card's
		// face state.
		atrCovered=JSolObjects.solConfig.getPropertyBoolean("TALON", "COVERED");
    initGTalon();
	}
  private void initGTalon(){
    allowDND=JSolObjects.solConfig.getPropertyBoolean("TALON", "ALLOW_DND");
    top=JSolObjects.platformFactory.createRugCard();
		under = JSolObjects.platformFactory.createRugCard();
    computePosition();
  }
	public void drawComponent(Object canvas) {
		setImages();
    computePosition();
		if(under!=null) under.drawImage(canvas);
    top.setDarken(darken);
    top.drawImage(canvas);
	}

	protected void setImages() {
		cardTop=getComponent().getTopCard();
		cardUnder=getComponent().getCardUnder();
		if(cardTop!=null){
			// A new under RugCard is made on each call; it gets its position only from the
			// computePosition that follows.
			under = JSolObjects.platformFactory.createRugCard();
			if (cardUnder==null){
			  // With one card left, the slot beneath shows whether the talon can still be redealt.
			  if(JSolObjects.talon.canRedeal()) under.setImage(getImageRedeal());
			  else under.setImage(getImageNoRedeal());
			}
			else under.setImage(cardUnder.getImage());
			if(atrCovered)top.setImage(getImageCover());
			else top.setImage(cardTop.getImage());
		}
		else {
			// Empty talon: under is dropped and the top shows the redeal or no-redeal marker.
			under=null;
			if(JSolObjects.talon.canRedeal()) top.setImage(getImageRedeal());
      else top.setImage(getImageNoRedeal());
		}
	}

	public void computePosition() {
    int atrOffsetX=JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_X");
		int atrOffsetY=JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_Y");
    Point origin=getOrigin();
    int atrX=origin.x;
    int atrY=origin.y;
		// Card size is measured from the cover image.
		RugCard image =  JSolObjects.platformFactory.createRugCard(getImageCover());
		width=image.getWidth();
		height=image.getHeight();
		int offsetX=atrOffsetX*width/100;
		int offsetY=atrOffsetY*height/100;
		x=offsetX+(offsetX+width)*atrX;
		y=offsetY+(offsetY+height)*atrY;
		// Both may be absent: under is null whenever the talon is empty.
		if (top!=null) top.setPos(x,y);
		if (under!=null) under.setPos(x,y);

	}

  public boolean checkPoint(int eventX, int eventY) {
    if (eventX >=x && eventX<= x+width && eventY>=y && eventY<=y+height) return true;
		return false;
  }

  public boolean checkBase(int eventX, int eventY) {
    return checkPoint(eventX, eventY);
  }

  public Component getComponent() {
    return JSolObjects.talon;
  }

  public Point getLocation() {
    return new Point(x, y);
  }

  public RugCard[] getDnDImages(int eventX, int eventY) {
    if (!allowDND) return null;
    if (getComponent().getSize() == 0) return null;
    if (!checkPoint(eventX, eventY)) return null;
    // A face-down top card cannot be dragged; the drag image always uses the card face, even when
    // COVERED draws the cover.
    if (getComponent().getTopCard().isFaceDown()) return null;
    RugCard[] dndImages = JSolObjects.platformFactory.createRugCard(1);
    dndImages[0] = JSolObjects.platformFactory.createRugCard(getComponent().getTopCard().getImage());
    dndImages[0].setPos(getLocation());
    return dndImages;
  }
	private ImageBase getImageCover(){
	  return JSolObjects.cardFactory.getCovers()[getIndexBack()];
	}
	private ImageBase getImageRedeal(){
		return JSolObjects.cardFactory.getOtherImages()[0];
	}

  private ImageBase getImageNoRedeal(){
	  return JSolObjects.cardFactory.getOtherImages()[5];
  }
}
