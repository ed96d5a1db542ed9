/*
 * Positions a cell pile on the board grid and keeps both of its card images at that spot.
 * computePosition sizes everything from the empty-cell image, then turns the configured grid
 * coordinates, percentage offsets and spacing into pixel x and y. It finally moves the top and
 * under cards there.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

/**
 * GCell is the basic representation of a Cell
 *
 */
public class GCell extends GPile {

	/**
	 * GCell
	 * @param component Cell
	 */
	public GCell(Component component) {
		super(component);
	}

	@Override
	protected void initGComponent() {
		// Both cards must exist before computePosition runs, so that its setPos calls reach them.
		this.top = JSolObjects.platformFactory.createRugCard();
		this.under = JSolObjects.platformFactory.createRugCard();
		computePosition();
	}

	@Override
	public void computePosition() {

		String name = "CELL";
		// Solitaire
		int atrOffsetX = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_X");
		int atrOffsetY = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_Y");
		// Orientation
		Point origin = getOrigin();
		int atrX = origin.x;
		int atrY = origin.y;
		int atrDistanceX = JSolObjects.solConfig.getPropertyInt(name, "DISTANCE_X");
		int atrDistanceY = JSolObjects.solConfig.getPropertyInt(name, "DISTANCE_Y");
		int atrByRow = getByRow();

		// The component must be a Cell; any other type throws ClassCastException here.
		int nCell = ((Cell) component).getNumCell();

		// Cell size
		RugCard image = JSolObjects.platformFactory.createRugCard(getImageEmpty());
		width = image.getWidth();
		height = image.getHeight();

		// Offsets are percentages of the card size, with truncation: OFFSET_X 10 and width 80 give
		// offsetX 8.
		int offsetX = (atrOffsetX * width / 100);
		int offsetY = (atrOffsetY * height / 100);

		// Each grid slot is one card plus one offset wide: with offsetX 8, width 80 and atrX 2,
		// iniX is 8 + 88 * 2 = 184.
		int iniX = offsetX + (offsetX+width) * atrX;
		int iniY = offsetY + (offsetY+height) * atrY;

		int distanceX = (atrDistanceX * width / 100);
		int distanceY = (atrDistanceY * height / 100);
		switch (getOrientation()) {
		case XConstants.HORIZONTAL:
			x = iniX + (width + distanceX) * nCell ;
			y = iniY;
			break;
		case XConstants.VERTICAL:
			x = iniX;
			y = iniY + (height + distanceY) * nCell;
			break;
		case XConstants.MATRIX:
			// MATRIX wraps cells into rows of atrByRow: with 4 per row, nCell 5 lands in row 1,
			// column 1. A BY_ROW of 0 throws ArithmeticException.
			int rowMat = nCell / atrByRow;
			int colMat = nCell % atrByRow;
			x = iniX + (width + distanceX) * colMat;
			y = iniY + (height + distanceY) * rowMat;
			break;
		// An unknown orientation leaves x and y at their previous values.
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
		// default images[7]
		return JSolObjects.cardFactory.getOtherImages()[7];
	}

	@Override
	protected ImageBase getImageCover() {
		return JSolObjects.cardFactory.getCovers()[ getIndexBack() ];
	}
}
