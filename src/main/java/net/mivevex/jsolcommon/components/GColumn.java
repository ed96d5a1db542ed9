package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

/**
 * GColumn is the basic representation of a Column
 *
 */
public class GColumn extends GComponent {
	/** Column */
	protected Column column;
	/** Width of a column */
	protected int width;
	/** Height of a column */
	protected int height;
	/** position X */
	protected int x;
	/** position Y */
	protected int y;
	/** RugCard representation of the column */
	protected RugCard[] images;
	/** Start index when drag n drop */
	protected int dndIndex = -1;

	/**
	 * GColumn
	 * @param column Column
	 */
	public GColumn(Column column) {
		this.column = column;
		JSolObjects.gComponentTree.add(this);
		initGColumn();

	}
	/**
	 * Initialize datas
	 */
	private void initGColumn() {
		computePosition();
	}

	@Override
	public void drawComponent(Object canvas) {
		// Recomputed on every draw so the layout follows configuration and screen orientation.
		// images is rebuilt each time, and later hit tests and drags read it.
		computePosition();
		if (column.getSize() == 0) {
			RugCard image = JSolObjects.platformFactory.createRugCard(getImageEmpty());
			image.setPos(getPosition(0));
			image.setDarken(darken);
			image.drawImage(canvas);
		} else {
			images = JSolObjects.platformFactory.createRugCard(column.getSize());
			for (int i = 0; i < images.length; i++) {
				images[i] = JSolObjects.platformFactory.createRugCard();
				Card c = column.getCard(i);
				if (c.isFaceDown()) {
					// Card back
					images[i].setImage(getImageCover());
				} else {
					// Card front
					images[i].setImage(c.getImage());
				}
				images[i].setPos(getPosition(i));
				// only if last card
				if (i == images.length - 1) {
					images[i].setDarken(darken);
				}
				images[i].drawImage(canvas);
			}

		}
	}

	@Override
	public boolean checkPoint(int eventX, int eventY) {
		if (column.getSize() == 0) {
			return checkBase(eventX, eventY);
		}
		// Scans from the top card down, so where cards overlap the one drawn last wins. As a side
		// effect it records the hit in dndIndex, which getDnDImages reads.
		for (int i = column.getSize()-1; i >= 0; i--) {
			Point p = getPosition(i);
			if (eventX >= p.x && eventX <= p.x + width
					&& eventY >= p.y && eventY <= p.y + height) {
				dndIndex = i;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean checkBase(int eventX, int eventY) {

		Point p1 = getPosition(0);
		Point p2 = getPosition(0);
		// Uses the length of images from the last draw, which can differ from the current column
		// size.
		if (images != null && column.getSize() > 0) {
			p2 = getPosition(images.length - 1);
		}

		if (eventX >= p1.x && eventX <= p2.x + width
				&& eventY >= p1.y && eventY <= p2.y + height) {
			return true;
		}

		return false;
	}

	@Override
	public RugCard[] getDnDImages(int eventX, int eventY) {
		if (column.getSize() == 0 ) {
			return null;
		}
		if (!checkPoint(eventX, eventY)) {
			return null;
		}
		if (!isDragable(dndIndex)) {
			return null;
		}
		// Relies on images from the last drawComponent and on dndIndex set by the checkPoint call
		// above. The result holds the same RugCard objects, so moving them also moves the drawn
		// cards.
		RugCard[] dndImages = JSolObjects.platformFactory.createRugCard(images.length - dndIndex);
		int dndI = 0;
		for (int i = dndIndex; i < images.length; i++) {
			dndImages[dndI] = images[i];
			dndImages[dndI++].setPos(getPosition(i));

		}
		return dndImages;
	}

	@Override
	public void computePosition() {

		int atrOffsetX = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"OFFSET_X");
		int atrOffsetY = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"OFFSET_Y");
		// Orientation
		Point origin = getOrigin();
		int atrX = origin.x;
		int atrY = origin.y;
		int atrDistanceX = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"DISTANCE_X");
		int atrDistanceY = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"DISTANCE_Y");
		int atrByRow = getByRow();
		int atrColOrientation = JSolObjects.solConfig.getPropertyConstant("COLUMN",
				"COL_ORIENTATION");
		int atrColLength = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"COL_LENGTH");
		int atrColWidth = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"COL_WIDTH");

		// Card size
		RugCard image = JSolObjects.platformFactory.createRugCard(getImageEmpty());
		width = image.getWidth();
		height = image.getHeight();

		int overlapX = (JSolObjects.solConfig.getPropertyInt("COLUMN",
				"OVERLAP_X") * width / 100);
		int overlapY = (JSolObjects.solConfig.getPropertyInt("COLUMN",
				"OVERLAP_Y") * height / 100);

		// Space kept for a full column in MATRIX layout. Height 100, OVERLAP_Y 20 and COL_LENGTH
		// 13 give 100 + 20*12 = 340.
		int colLenght = height + overlapY * (atrColLength - 1);
		int colWidht = width + overlapX * (atrColWidth - 1);

		int nColumn = column.getNumColumn();

		int offsetX = (atrOffsetX * width / 100);
		int offsetY = (atrOffsetY * height / 100);

		int iniX = offsetX + (offsetX + width) * atrX;
		int iniY = offsetY + (offsetY + height) * atrY;

		int distanceX = (atrDistanceX * width / 100);
		int distanceY = (atrDistanceY * height / 100);
		switch (getOrientation()) {
		case XConstants.HORIZONTAL:
			x = iniX + (width + distanceX) * nColumn;
			y = iniY;
			break;
		case XConstants.VERTICAL:
			x = iniX;
			y = iniY + (height + distanceY) * nColumn;
			break;
		case XConstants.MATRIX:
			// BY_ROW must be nonzero here or the division throws ArithmeticException.
			int rowMat = nColumn / atrByRow;
			int colMat = nColumn % atrByRow;
			switch (atrColOrientation) {
			case XConstants.HORIZONTAL:
				x = iniX + (colWidht + distanceX) * colMat;
				y = iniY + (height + distanceY) * rowMat;
				break;
			case XConstants.VERTICAL:
				x = iniX + (width + distanceX) * colMat;
				y = iniY + (distanceY + colLenght) * rowMat;		
				break;
			default:
				break;
			}
			break;
		// Unknown orientations leave x and y at their previous values.
		default:
			break;
		}
	}
		
	
	/**
	 * Position of a given index
	 * @param index Card index
	 * @return Position of the card
	 */
	public Point getPosition(int index) {
		Point p = new Point();
		int overlapX = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"OVERLAP_X") * width / 100;
		int overlapY = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"OVERLAP_Y") * height / 100;
		int specialOverlapX = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"OVER_UNC_X") * width / 100;
		int specialOverlapY = JSolObjects.solConfig.getPropertyInt("COLUMN",
				"OVER_UNC_Y") * height / 100;		

		switch (JSolObjects.solConfig.getPropertyConstant("COLUMN",
				"COL_ORIENTATION") ) {
		case XConstants.HORIZONTAL:
			p.y = y;
			int totalOverlapX = 0;
			// Each card before index shifts the position. Face-down cards add OVERLAP_X and
			// face-up ones add OVER_UNC_X. A null card adds nothing here.
			for (int i = 1; i <= index; i++) {
				Card c =  column.getCard(i-1);
				if (c != null) {
					if (c.isFaceDown()) {
						totalOverlapX += overlapX;
					}
					else {
						totalOverlapX += specialOverlapX;
					}
				}
			}
			p.x = x + totalOverlapX;								
			break;
		case XConstants.VERTICAL:
			p.x = x;
			int totalOverlap = 0;
			// Same walk vertically, but here a null card adds OVER_UNC_Y. Example: height 100,
			// OVERLAP_Y 10, OVER_UNC_Y 25, and two face-down cards then one face-up card before
			// index 3 give y + 10 + 10 + 25.
			for (int i = 1; i <= index; i++) {
				Card c =  column.getCard(i-1);
				if (c != null) {
					if (c.isFaceDown()) {
						totalOverlap += overlapY;
					}
					else {
						totalOverlap += specialOverlapY;
					}
				}
				else {
					totalOverlap += specialOverlapY;
				}
			}
			p.y = y + totalOverlap;
			break;
		default:
			break;
		}
		return p;
	}
	/**
	 * Check whether the card at index starts a valid sequence
	 * of the column.
	 * @param index Index for which the isDragable flag must be checked
	 * @return Is Card at index in a valid sequence
	 */
	public boolean isDragable(int index) {
		return column.validSequence(index);		
	}

	@Override
	public Component getComponent() {
		return column;
	}

	@Override
	public Point getLocation() {
		// Position just past the last card, where a dropped card goes. An empty column is treated
		// like one of size one, giving getPosition(1).
		int index = column.getSize() -1;
		if (index < 0) {
			index = 0;
		}
		return getPosition(index+1);
	}
	/**
	 * Index of the movable card in the column
	 * @return Index
	 */
	public int getDndIndex() {
		return dndIndex;
	}
	/**
	 * Set the index of the movable card in the column
	 * @param index Index
	 */
	public void setDndIndex(int index) {
		dndIndex = index;
	}

	/**
	 * Get the base for the column
	 * @return ImageBase for empty column
	 */
	private ImageBase getImageEmpty() {
		// default images[8]
		return JSolObjects.cardFactory.getOtherImages()[8];

	}
	/**
	 * Get the image for the cover card
	 * @return ImageBase for cover card
	 */
	private ImageBase getImageCover() {
		return JSolObjects.cardFactory.getCovers()[ getIndexBack() ];
	}
}
