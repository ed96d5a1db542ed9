package net.mivevex.toolset.consolegui;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;

/**
 * 
 * <BR><BR>Nuestra versión para la entrada estándar del sistema. Mediante un GSyin se podrá leer los datos que 
 * se ponen en el JTextField del la ventana de JConsole.
 * 
 * <BR><BR>La compativilidad con Java Applets hace que haya que crear un InputStream independientemente del que se utilice
 * en la entrada estandar.
 * 
 * <BR><BR>Para ello utilizaremos "piped streams": Estos reciben bytes de un <I>pipe</I> o "tubería". En nuestra consola hay 
 * que escribir los bytes del String en el pipe de la PipedOutputStream que existira en la GUI.
 * 
 * <BR><BR>Con esto no habra que cambiar la GUI (JFrame) cuando se cambie el tipo de Java utilizado, ya que el cambio
 * se realiza desde aqui. El PipedOutputStream lo facilita la clase GUI con el método <B>StandardIOGUI.getPipe()</B>.
 * 
 * @see GConsole
 * @see GSysout
 * @see GUISysout
 * @see GConsoleException
 * @see GConsoleParms
 * 
 * 
 */

public class GSysin extends InputStream {
	
	private StandardIOGUI gui;
	private PipedInputStream pipe = null;

	public GSysin(StandardIOGUI gui_p) throws GConsoleException {
		gui = gui_p;
		
		// Con la forma del PipedInputStream
		try {
			// Connects to the gui's output pipe. A null pipe, or one that is already connected,
			// fails here and is rethrown as GConsoleException, so one gui can feed only one
			// GSysin.
			pipe = new PipedInputStream(gui.getPipe());
		} catch (Exception e) {
			throw new GConsoleException(e.getMessage());
		}
	}

	/**
	 * @return
	 * @throws java.io.IOException
	 */
	public int read() throws java.io.IOException {
		
		if(pipe == null) noInputStream();
		// Blocks until the window's input field sends text through the pipe.
		return pipe.read();
		
	}
	
	public int available() throws IOException {
		if(pipe == null) noInputStream();
		return pipe.available();
	}

	public int read(byte[] b) throws IOException {
		if (pipe == null) noInputStream();
		return pipe.read(b);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (pipe == null) noInputStream();
		return pipe.read(b, off, len);
	}

	/**
	 * Envia una mensaje especial.
	 * @throws IOException
	 */
	private void noInputStream() throws IOException {
		throw new IOException("No Input Stream");
	}
	

}
