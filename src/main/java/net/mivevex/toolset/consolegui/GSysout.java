package net.mivevex.toolset.consolegui;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * 
 * 
 * <BR><BR>Implementamos la version de salida estandar y salida estandar de error, que escriben directamente la JFrame que tengamos en GUI. Para crearla hay que suministrarle el tipo, tambien podemos ponerle un fichero donde escribir (puede ser nulo no asigna nada).
 * Un JFrame que implementara <B>StdandardIOGUI</B> con sus métodos <CODE>appendOut()</CODE> y 
 * <CODE>appendErr()</CODE> para el out y el err con los String.
 * 
 * <BR><BR><B>Como funcionarian los ficheros</B>: En el constructor se le introducira el propio objeto JFrame a que escriba sobre el JTextCompound.
 * En el caso del <I>print/println</I> se van escribiendo al fichero (si se indica, y directamente lo que se manda al JFrame.
 * 
 * @see GConsole
 * @see GSysin
 * @see GUISysout
 * @see GConsoleException
 * @see GConsoleParms
 */
public class GSysout extends PrintStream implements Runnable {
	/**
	 * Always "\n", not the platform line separator, so the window and the file get the same line
	 * endings.
	 */
	private static final String CRET = "\n";	// Nos valemos de esto para poder utilizar un writer para el fichero de salida	

	private int type;
	private StandardIOGUI gui;
	/**
	 * Synchronized because writers on any thread add to it while the event thread removes from it.
	 */
	private List text = Collections.synchronizedList(new ArrayList());	// Lo llenan los hilos que escriben y lo vacia el de eventos
	private FileWriter of = null;	// Fichero a utilizar. Si no se le da es nulo

	/**
	 * Nuestra version del PrintStream para entrada y salida estandar.
	 * @param type Es la salida de out o la de err
	 * @param gui El JFrame además de StandardIOGUI implementado a utilizar.
	 * @param file El fichero a utilizar. Puede ser nulo.
	 * @see PrintStream
	 */
	public GSysout(int type, StandardIOGUI gui, File file) {
		// The overridden print, println and write methods below never use this wrapped stream;
		// they all go through printString.
		super(System.out);
		
		this.type = type;
		this.gui = gui;

		// Lo abrimos para escritura
		try {
			// If the file cannot be opened, the error is printed and output goes only to the
			// window.
			if(file != null) of = new FileWriter(file);			
		} catch (Exception e) {
			e.printStackTrace(System.err);
			of = null;
		}

	}

	/**
	 * Envia a la GUI los mensajes pendientes (se ejecuta en el hilo de eventos de Swing).
	 */
	public void run() {
		// One task is queued per string, but each run drains everything pending, so later runs may
		// find the list empty. Order is kept because items are always taken from the front.
		while(text.size() > 0) {
			String msg = (String) text.remove(0);
			switch(type) {
				case GConsole.TYPE_OUT: { gui.appendOut(msg);  break; }
				case GConsole.TYPE_ERR: { gui.appendErr(msg);  break; }				
			}
		}
		
	}

	/**
	 * Truco para cerrar el fichero.
	 *
	 */
	public void reset() {
		try{
			if(of != null) of.close();
		} catch (Exception e) {
			System.out.println("Error al cerrar fichero: " + e);
		}
	}
		
	/**
	 * @param s
	 */
	public void printString(String s) {
		// Hay que escribirlo al fichero si esta va con el fichero
		try {
			if(of != null) {
				of.write(s, 0, s.length());
				of.flush();
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		
		text.add(s);
		// Swing components are only touched on the event thread; this call returns at once without
		// waiting.
		SwingUtilities.invokeLater(this);
	}

	/**
	 * @see java.io.PrintStream#print(boolean)
	 */
	public void print(boolean b) {
		printString(String.valueOf(b));
	}

	/**
	 * @see java.io.PrintStream#print(char)
	 */
	public void print(char c) {
		printString(String.valueOf(c));
	}

	/**
	 * @see java.io.PrintStream#print(char[])
	 */
	public void print(char[] c) {
		printString(String.valueOf(c));
	}

	/**
	 * @see java.io.PrintStream#print(double)
	 */
	public void print(double d) {
		printString(String.valueOf(d));
	}

	/**
	 * @see java.io.PrintStream#print(float)
	 */
	public void print(float f) {
		printString(String.valueOf(f));
	}

	/**
	 * @see java.io.PrintStream#print(int)
	 */
	public void print(int i) {
		printString(String.valueOf(i));
	}

	/**
	 * @see java.io.PrintStream#print(long)
	 */
	public void print(long l) {
		printString(String.valueOf(l));
	}

	/**
	 * @see java.io.PrintStream#print(java.lang.Object)
	 */
	public void print(Object obj) {
		printString(String.valueOf(obj));
	}

	/**
	 * @see java.io.PrintStream#print(java.lang.String)
	 */
	public void print(String s) {
		printString(s);
	}

	/**
	 * @see java.io.PrintStream#println()
	 */
	public void println() {
		printString(CRET);
	}

	/**
	 * @see java.io.PrintStream#println(boolean)
	 */
	public void println(boolean b) {
		printString(String.valueOf(b) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(char)
	 */
	public void println(char c) {
		printString(String.valueOf(c) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(char[])
	 */
	public void println(char[] c) {
		printString(String.valueOf(c) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(double)
	 */
	public void println(double d) {
		printString(String.valueOf(d) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(float)
	 */
	public void println(float f) {
		printString(String.valueOf(f) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(int)
	 */
	public void println(int i) {
		printString(String.valueOf(i) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(long)
	 */
	public void println(long l) {
		printString(String.valueOf(l) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(java.lang.Object)
	 */
	public void println(Object o) {
		printString(String.valueOf(o) + CRET);
	}

	/**
	 * @see java.io.PrintStream#println(java.lang.String)
	 */
	public void println(String s) {
		printString(s + CRET);
	}

	/**
	 * @see java.io.PrintStream#write(byte[], int, int)
	 */
	public void write(byte[] buf, int off, int len) {
		// The bytes are decoded with the platform default charset.
		printString(new String(buf, off, len));
	}

	/**
	 * @see java.io.PrintStream#write(int)
	 */
	public void write(int b) {
		// Each byte becomes the char of the same unsigned value; for example, -23 (0xE9) becomes
		// char 233.
		printString(String.valueOf((char) (b & 0xFF)));
	}

}
