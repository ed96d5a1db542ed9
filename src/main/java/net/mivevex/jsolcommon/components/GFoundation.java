/*
 * Draws a foundation pile. On each draw it refreshes the pile images, recomputes the position,
 * then paints the under card with the top card over it. The position follows the shared grid
 * formula, using the FOUNDATION settings and the foundation's number. The top card is darkened
 * whenever the foundation is complete; otherwise it follows the hover flag. Dragging out is
 * refused unless the foundation group is retournable, and the pile drag logic handles the rest.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

/**
 * GFoundation is the basic representation of a Foundation
 *
 */
public class GFoundation extends GPile {

	/**
	 * GFoundation 
	 * @param component Foundation
	 */
	public GFoundation(Component component) {
		super(component);
	}

	@Override
	public void drawComponent(Object canvas) {
        // Images are set before positioning, and computePosition then moves both cards. Under is
        // drawn first so that top covers it.
        setImages();
        computePosition();
        if (under != null) {
        	under.drawImage(canvas);
        }
        // A complete foundation stays darkened whatever the hover state is.
        if (((Foundation)component).isComplete()) {
        	top.setDarken( true);
        }
        else {
        	top.setDarken(darken);
        }
        // top is not null-checked here; initGComponent creates it.
        top.drawImage(canvas); 		
	}
	@Override
	protected void initGComponent() {
		this.top = JSolObjects.platformFactory.createRugCard();
		this.under = JSolObjects.platformFactory.createRugCard();
		computePosition();
	}


	@Override
	public RugCard[] getDnDImages(int eventX, int eventY) {
		// Returning null rejects the drag before any hit test runs.
		if (!JSolObjects.groupFundation.isRetournable()) {
			return null;
		}
		return super.getDnDImages(eventX, eventY);
	}
	

	@Override
	public void computePosition() {

		// Solitaire
		int atrOffsetX = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"OFFSET_X");
		int atrOffsetY = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"OFFSET_Y");
		// Orientation
		Point origin = getOrigin();
		int atrX = origin.x;
		int atrY = origin.y;
		int atrDistanceX = JSolObjects.solConfig.getPropertyInt("FOUNDATION",
				"DISTANCE_X");
		int atrDistanceY = JSolObjects.solConfig.getPropertyInt("FOUNDATION",
				"DISTANCE_Y");
		int atrByRow = getByRow();

		// The component must be a Foundation, or this cast throws ClassCastException.
		int nFoundation = ((Foundation)component).getNumFoundation();

		// Foundation size
		RugCard image = JSolObjects.platformFactory.createRugCard(getImageEmpty());
		width = image.getWidth();
		height = image.getHeight();

		int offsetX = (atrOffsetX * width / 100);
		int offsetY = (atrOffsetY * height / 100);

		int iniX = offsetX + (offsetX+width) * atrX;
		int iniY = offsetY + (offsetY+height) * atrY;

		int distanceX = (atrDistanceX * width / 100);
		int distanceY = (atrDistanceY * height / 100);
		switch (getOrientation()) {
		case XConstants.HORIZONTAL:
			x = iniX + (width + distanceX) * nFoundation ;
			y = iniY;
			break;
		case XConstants.VERTICAL:
			x = iniX;
			y = iniY + (height + distanceY) * nFoundation;
			break;
		case XConstants.MATRIX:
			// With 4 per row, foundation 5 goes to row 1, column 1. Its x is iniX + (width +
			// distanceX) and its y is iniY + (height + distanceY).
			int rowMat = nFoundation / atrByRow;
			int colMat = nFoundation % atrByRow;
			x = iniX + (width + distanceX) * colMat;
			y = iniY + (height + distanceY) * rowMat;
			break;
		// An unknown orientation keeps the previous x and y.
		default:
			break;
		}
		if (top != null) {
			top.setPos(x, y);
		}
		if (under != null) {
			under.setPos(x, y);
		}
	}
	@Override
	protected ImageBase getImageEmpty() {
		// default images[2]
		int idx = 2;
		// A missing CARDSET_IDX counts as "0". Only the value "3" switches to image 6.
		if (JSolObjects.jsolPrefs.getProperty("CARDSET_IDX", "0").equals("3"))  {
			// cardset 3 uses images[6]
			idx = 6;
		}
		return JSolObjects.cardFactory.getOtherImages()[idx];
	}

	@Override
	protected ImageBase getImageCover() {
		return JSolObjects.cardFactory.getCovers()[ getIndexBack() ];
	}
}
