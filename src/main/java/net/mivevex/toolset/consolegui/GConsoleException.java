package net.mivevex.toolset.consolegui;

/**
 * Thrown on a repeated redirection without reset(), or when stdin cannot connect to the window
 * pipe.
 */
public class GConsoleException extends Exception {

	/**
	 * Constructor por defecto.
	 */
	public GConsoleException() {
	}

	/**
	 * @param msg
	 */
	public GConsoleException(String msg) {
		super(msg);
	}

}
