package net.mivevex.jsolcommon.components;

import java.util.ArrayList;

/**
 * GComponentTree is a sub-type of ArrayList with a method
 * for getting GComponent reference
 *
 */
public class GComponentTree extends ArrayList<GComponent> {

	private static final long serialVersionUID = -5073800829731725252L;

	/**
	 * Get a GComponent reference. The Component have the given
	 * type and number.
	 * For example get a GColumn for Component type C_COLUMN and number 0.
	 * @param componentId Type of componet
	 * @param numComponent Number of the component.
	 * @return GComponent having Component type and number.
	 */
	public GComponent getGcomponent(int componentId, int numComponent) {
		// Linear scan returning the first match, or null when none matches. Entries whose
		// getComponent is null, such as counter labels, are skipped.
		for (GComponent gComp : this) {
			Component comp = gComp.getComponent();
			if (comp != null &&
					gComp.getComponent().getId() == componentId && 
					gComp.getComponent().getNumComponent() == numComponent) {
				return gComp;
			}
		}	
		return null;
	}

}
