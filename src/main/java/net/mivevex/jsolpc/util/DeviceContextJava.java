/*
 * Supplies desktop behaviour for DeviceContext: orientation comes from the SOLITAIRE
 * ORIENTATION_PREFERRED setting once a game exists, and toast messages become information dialogs.
 */
package net.mivevex.jsolpc.util;

import javax.swing.JOptionPane;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.XConstants;
import net.mivevex.jsolcommon.util.DeviceContext;

public class DeviceContextJava implements DeviceContext {

	public int getScreenOrientation() {
		// Until a game is set the configuration is not read and portrait is returned.
		if (JSolObjects.game!= null) {
			int orientationPreferred = JSolObjects.solConfig.getPropertyConstant("SOLITAIRE", "ORIENTATION_PREFERRED");
			if (orientationPreferred == XConstants.PORTRAIT) {
				return SCREEN_PORTRAIT;
			} else {
				return SCREEN_LANDSCAPE;
			}
		} else {
			return SCREEN_PORTRAIT;
		}
	}

	public void sendToastMessage(String msg) {

		// showMessageDialog blocks the caller until the dialog is closed.
		JOptionPane.showMessageDialog(null, msg, "Aviso", JOptionPane.INFORMATION_MESSAGE);
	}
}
