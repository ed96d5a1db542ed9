package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;

/**
 * GComponent is the main Graphic representation class.
 * It contains method for drawing and access to the basic
 * Component.
 *
 */
public abstract class GComponent {


	/** darken flag to visualize the card under the cursor */
	boolean darken = false;
	/** darken index (initial value) */
	int darkenIndex = 0;

	/**
	 * Draw the component depending on the component
	 * @param canvas Platform dependant object where to draw the cards
	 */
	public abstract void drawComponent(Object canvas);
	/**
	 * Check event position depending on the component
	 * @param eventX x position of the event
	 * @param eventY y position of the event
	 * @return event position is inside the region of the card/s
	 */
	public abstract boolean checkPoint(int eventX, int eventY);
	/**
	 * Check event position to be inside the component region.
	 * @param eventX x position of the event
	 * @param eventY y position of the event
	 * @return Event position is inside the region of the card/s
	 */
	public abstract boolean checkBase(int eventX, int eventY);
	/**
	 * Return array of moveable cards. Depends on the selected position
	 * and the component.
	 * @param eventX x position of the event
	 * @param eventY y position of the event
	 * @return Array of cards
	 */
	public abstract RugCard[] getDnDImages(int eventX, int eventY);
	/**
	 * Return the basic component behind the graphic representation
	 * @return Basic Component
	 */
	public abstract Component getComponent();
	/**
	 * Get the location of the component (extrem available position, for drop n drag)
	 * @return Location of available position
	 */
	public abstract Point getLocation();
	/**
	 * Compute position for the graphic representation
	 */
	public abstract void computePosition();
	


	/**
	 * Origin point regarding screen orientation
	 * @return Top left position where to start the Component
	 */
	public Point getOrigin() {
		// These are grid steps, not pixels; computePosition in the subclasses scales them by card
		// size plus offset.
		int atrX;
		int atrY;
		// two architecture
		if ( JSolObjects.deviceContext.getScreenOrientation() != DeviceContext.SCREEN_PORTRAIT
				&&  JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
						"WIDTH2") != 0) {
			// The "2" keys apply only when the screen is not portrait and SOLITAIRE WIDTH2 is
			// nonzero. getOrientation and getByRow test the same condition, so they must change
			// together. getComponent() must not return null here; GCounterLabel overrides this
			// method.
			atrX = JSolObjects.solConfig.getPropertyInt(getComponent().getName(), "X2");
			atrY = JSolObjects.solConfig.getPropertyInt(getComponent().getName(), "Y2");
		}
		else {
			atrX = JSolObjects.solConfig.getPropertyInt(getComponent().getName(), "X");
			atrY = JSolObjects.solConfig.getPropertyInt(getComponent().getName(), "Y");
		}
		return new Point(atrX, atrY);
	}

	/**
	 * Orientation of the component regarding screen orientation
	 * @return Orientation for this component
	 */
	public int getOrientation() {
		int orientation;
		// two architecture
		if ( JSolObjects.deviceContext.getScreenOrientation() != DeviceContext.SCREEN_PORTRAIT
				&&
				JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
						"WIDTH2") != 0) {

			orientation = JSolObjects.solConfig.getPropertyConstant(getComponent().getName(),
					"ORIENTATION2");
		}
		else {
			orientation = JSolObjects.solConfig.getPropertyConstant(getComponent().getName(),
					"ORIENTATION");
		}
		return orientation;
	}
	
	/**
	 * Number of components by row regarding screen orientation
	 * @return By row value
	 */
	public int getByRow() {
		int byRow;
		// two architecture
		if ( JSolObjects.deviceContext.getScreenOrientation() != DeviceContext.SCREEN_PORTRAIT
				&&  JSolObjects.solConfig.getPropertyInt("SOLITAIRE",
						"WIDTH2") != 0 ) {

			byRow =  JSolObjects.solConfig.getPropertyInt(getComponent().getName(),
					"BY_ROW2");
			// A zero BY_ROW2 falls back to BY_ROW, so the landscape key is needed only when the
			// value differs.
			if (byRow == 0) {
				// One architecture
				byRow =  JSolObjects.solConfig.getPropertyInt(getComponent().getName(),
						"BY_ROW");
			}
		}
		else {
			// One architecture
			byRow =  JSolObjects.solConfig.getPropertyInt(getComponent().getName(),
					"BY_ROW");
		}
		return byRow;
	}


	/**
	 * Get the index of the cover to use.
	 * @return Index of the cover.
	 */
	protected int getIndexBack() {
		// The value must lie within the covers array, since the drawing classes index getCovers()
		// with it directly.
		return JSolObjects.jsolPrefs.getPropertyInt("BACK_IDX");
	}

	/**
	 * Set darken flag
	 * @param darken Darken Flag
	 */
    public void setDarken(boolean darken) {
        // Only stores the flag; the change shows on the next drawComponent.
        this.darken = darken;
    }


}
