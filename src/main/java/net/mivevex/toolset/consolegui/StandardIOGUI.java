package net.mivevex.toolset.consolegui;

import java.io.PipedOutputStream;

/**
 * 
 * <BR><BR>Tendra los métodos necesarios para escribir los distintos Strings que se generen. Esta es utilizada por
 * los ficheros <B>GSysin y GSysout</B> y es implementado por <B>GUISysout</B> y <B>GUISysout2</B>.
 * 
 * @see GUISysout
 * @see GUISysout2
 * @see GConsole
 *  
 */
public interface StandardIOGUI {
	
	void showGUI();
	void hideGUI();
	/**
	 * May return null when the window has no input field, as GUISysout2 does.
	 */
	PipedOutputStream getPipe();
	void appendOut(String data);
	void appendErr(String data);

}
