/*
 * Abstract pile view that draws the model's top card over the card beneath it and hit-tests a
 * single card-sized rectangle. Each drawComponent call reads the top and under cards from the
 * Component model, picks a face or cover image for each, and then lays them out at x, y.
 * Subclasses supply the empty and cover images, and their initGComponent must create the top
 * RugCard, because setImages calls it without a null check. The pile can start a drag only when
 * its top card is face up.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

abstract public class GPile extends GComponent {
	protected RugCard top;
	protected RugCard under;
	protected Card cardTop;
	protected Card cardUnder;
  
  protected int x;
  protected int y;
  protected Component component;
  protected int width;
  protected int height;

	
  /**
   * The component is assigned before initGComponent runs, so a subclass initializer can already
   * read the model.
   */
  public GPile(Component component) {
		JSolObjects.gComponentTree.add(this);
    this.component=component;
		initGComponent();
	}

  abstract protected void initGComponent();
  abstract protected ImageBase getImageEmpty();
  abstract protected ImageBase getImageCover();

  /**
   * Images are refreshed before positions are computed, and under is drawn first so the top card
   * covers it; darkening applies only to the top card.
   */
  public void drawComponent(Object canvas) {
    setImages();
    computePosition();
		if(under!=null) under.drawImage(canvas);
    top.setDarken(darken);
    top.drawImage(canvas);
	}

	public boolean checkPoint(int eventX, int eventY) {
    // Bounds are inclusive on all four sides, so a point exactly x+width or y+height still counts
    // as a hit.
    if (eventX >=x && eventX<= x+width && eventY>=y && eventY<=y+height) return true;
		return false;
	}

	public boolean checkBase(int eventX, int eventY) {
    return checkPoint(eventX, eventY);
	}

  /**
   * Returns a one-element array with a fresh image of the top card at the pile position; an empty
   * pile, a face-down top card or a miss all give null.
   */
  public RugCard[] getDnDImages(int eventX, int eventY) {
    Card c=component.getTopCard();
    if (c!=null) {
      if (c.isFaceDown()) return null;
      if (checkPoint(eventX, eventY)) {
        RugCard[] images = JSolObjects.platformFactory.createRugCard(1);
        images[0]=JSolObjects.platformFactory.createRugCard(c.getImage());
        images[0].setPos(x,y);
        return images;
      }
    }
    return null;
  }

  public Component getComponent() {
    return component;
  }

	public Point getLocation() {
		return new Point(x, y);
	}
	
  protected void setImages() {
		cardTop=component.getTopCard();
		cardUnder=component.getCardUnder();
		ImageBase imageCardTop=null;
		if (cardTop!=null) {
			if (cardTop.isFaceDown()) imageCardTop=getImageCover();
			else imageCardTop=cardTop.getImage();
		}
		ImageBase imageCardUnder=null;
		if (cardUnder!=null) {
			if (cardUnder.isFaceDown()) imageCardUnder=getImageCover();
			else imageCardUnder=cardUnder.getImage();
		}
		
		// An empty pile drops under and shows the empty-slot image on top. A pile of one card
		// shows the empty-slot image underneath, so the slot stays visible while that card is
		// dragged away. The under RugCard is created on first need and reused after that.
		if(cardTop==null){
			under=null;
			top.setImage(getImageEmpty());
		}
		else{
			if (cardUnder==null){
				if (under==null) under=JSolObjects.platformFactory.createRugCard(getImageEmpty());
				else under.setImage(getImageEmpty());
			}
			else {
				if (under==null)  under=JSolObjects.platformFactory.createRugCard(imageCardUnder);
				else under.setImage(imageCardUnder);
			}
			top.setImage(imageCardTop);
		}
	}
}
