/*
 * Creates the desktop Swing implementations, RugCardJava and RugTextJava, for the platform-neutral
 * RugCard and RugText types that shared code asks for.
 */
package net.mivevex.jsolpc.util;

import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.ui.RugText;
import net.mivevex.jsolcommon.util.PlatformFactory;
import net.mivevex.jsolpc.ui.RugCardJava;
import net.mivevex.jsolpc.ui.RugTextJava;

public class PlatformFactoryJava implements PlatformFactory {

	public RugCard createRugCard() {
		return new RugCardJava();
	}

	public RugCard createRugCard(ImageBase image) {
		return new RugCardJava(image);
	}

	/**
	 * Allocates only the array; every slot starts null and must be filled by the caller.
	 */
	public RugCard[] createRugCard(int size) {
		return new RugCardJava[size];
	}

	public RugText createRugText(String text) {
		return new RugTextJava(text);
	}
}
