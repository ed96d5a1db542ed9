/*
 * Draws a text counter beside a talon, waste, cell or reserve pile. It shows the parent's card
 * count or, for a talon configured that way, its redeal count. getOrigin reads the parent's grid
 * coordinates and, for a cell, shifts them by the cell number. computePosition converts these to
 * pixels from a card's size and puts the text on the side named by COUNTER_LABEL. The label takes
 * no input: both hit tests return false, and getComponent and getLocation return null.
 */
package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.ui.RugText;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;

/**
 * GCounterLabel is the representation of a CounterLabel
 *
 */
public class GCounterLabel extends GComponent {
	/** Parent container */
	Component parent;
	/** Text to display on the card */ 
	protected RugText rugText;
	/** Flag to display card counter or redeals */
	int counterValue = 0;

	/**
	 * CounterLabel
	 * @param parent Card container
	 */
	public GCounterLabel(Component parent) {
		this.parent = parent;
		// Because getComponent returns null, getGcomponent in the component tree never returns
		// this label.
		JSolObjects.gComponentTree.add(this);
		rugText = JSolObjects.platformFactory.createRugText("0");
		rugText.setFontSize(12);
		// Only a talon reads COUNTER_VALUE; other parents keep counterValue 0 and always show
		// their card count.
		if (parent.getId() == Talon.TALON_ID) {
		// Counter value
			counterValue = JSolObjects.solConfig.getPropertyConstant("TALON", "COUNTER_VALUE");
		}
		computePosition();
	}

	@Override
	public void drawComponent(Object canvas) {
		if (parent.getId() == Talon.TALON_ID) {
			// If a talon's counterValue is neither CARDS nor REDEALS, neither branch runs and the
			// text stays as it was, initially "0".
			if (counterValue == XConstants.CARDS) {
				setText(String.valueOf(parent.getSize()));
			}
			if (counterValue == XConstants.REDEALS) {
				setText(JSolObjects.i18n.getString("redeals") + JSolObjects.talon.getNumRedeal());
			}
		}
		else {
			setText(String.valueOf(parent.getSize()));
		}
		rugText.draw(canvas);
	}

	@Override
	public boolean checkPoint(int x, int y) {
		return false;
	}

	@Override
	public boolean checkBase(int x, int y) {
		return false;
	}

	@Override
	public RugCard[] getDnDImages(int x, int y) {
		return null;
	}

	@Override
	public Component getComponent() {
		return null;
	}

	@Override
	public Point getLocation() {
		return null;
	}

	@Override
	public void computePosition() {
		int atrOffsetX = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"OFFSET_X");
		int atrOffsetY = JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
				"OFFSET_Y");
		// The text is laid out from the size of card 1's image, not from the parent's own base
		// image.
		RugCard image = JSolObjects.platformFactory.createRugCard(JSolObjects.cardFactory.getCard(1).getImage());
		int width = image.getWidth();
		int height = image.getHeight();
		// Orientation
		Point origin = getOrigin();
		int atrX = origin.x;
		int atrY = origin.y;

		int offsetX = (atrOffsetX * width / 100);
		int offsetY = (atrOffsetY * height / 100);

		// pile size		
		int iniX = offsetX + (offsetX+width) * atrX;
		int iniY = offsetY + (offsetY+height) * atrY;
		// A parent type outside the four handled gives an empty section name.
		String compParent = getParentComp();
		
		int position = JSolObjects.solConfig.getPropertyConstant(compParent, "COUNTER_LABEL");
		int x = 0;
		int y = 0;
		// Twelve matches the font size set in the constructor and is used as the text height.
		int letterHigh = 12;
		
		switch (position) {
		case XConstants.RIGHT:
			// RIGHT puts the text one offset past the card's right edge: iniX 8, width 80 and
			// offsetX 8 give x 96. y sits 12 above the card bottom.
			x = iniX + width + offsetX;
			y = iniY + height - letterHigh;
			break;
		case XConstants.LEFT:
			x = iniX - offsetX - letterHigh;
			y = iniY + height - letterHigh;
			break;
		case XConstants.BELLOW:
			x = iniX;
			y = iniY + height + letterHigh;
			break;
		case XConstants.ABOVE:
			x = iniX + width / 2;
			y = iniY - 3;
			break;
		// An unknown position leaves the text at 0, 0.
		default:
			break;
		}
		rugText.setPos(x, y);
	}
	
	@Override 
	public Point getOrigin() {
		int atrX;
		int atrY;
		String compParent = getParentComp();
		// 2 architecture
		if ( JSolObjects.deviceContext.getScreenOrientation() != DeviceContext.SCREEN_PORTRAIT
				&&  JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
						"WIDTH2") != 0) {
			atrX = JSolObjects.solConfig.getPropertyInt(compParent, "X2");
			atrY = JSolObjects.solConfig.getPropertyInt(compParent, "Y2");
		}
		else {
			atrX = JSolObjects.solConfig.getPropertyInt(compParent, "X");
			atrY = JSolObjects.solConfig.getPropertyInt(compParent, "Y");
		}
		// The CELL section holds the first cell's coordinates, and each cell moves by whole grid
		// slots. For example, MATRIX with 4 per row and nCell 6 adds 2 columns and 1 row.
		if (compParent.equals("CELL")) {
			int nCell = parent.getNumComponent();
			// Orientation and row length come from the cell's own graphic component, read through
			// the cell group.
			switch (JSolObjects.groupCell.getComponent(nCell).getGComponent().getOrientation()) {
			case XConstants.HORIZONTAL:
				atrX = atrX + nCell;
				break;
			case XConstants.VERTICAL:
				atrY = atrY + nCell;
				break;
			case XConstants.MATRIX:
				int atrByRow = JSolObjects.groupCell.getComponent(nCell).getGComponent().getByRow();
				int rowMat = nCell / atrByRow;					
				int colMat = nCell % atrByRow;
				atrX = atrX + colMat;
				atrY = atrY + rowMat;
				break;
			}
		}
		return new Point(atrX, atrY);
	}
	/**
	 * Get parent component configuration  name
	 * @return Configuration name
	 */
	private String getParentComp() {

		String compParent = "";
		switch (parent.getId()) {
		case Talon.TALON_ID:
			compParent = "TALON";
			break;
		case Waste.WASTE_ID:
			compParent = "WASTE";
			break;
		case Cell.CELL_ID:
			compParent = "CELL";
			break;
		case Reserve.RESERVE_ID:
			compParent = "RESERVE";
			break;
		}
		return compParent;
	}
	/**
	 * Set the text to display
	 * @param text Text to  display
	 */
	public void setText(String text) {
		rugText.setText(text);
		// Every text change recomputes the position, so each draw refreshes the layout from the
		// current settings and screen orientation.
		computePosition();
	}
}
