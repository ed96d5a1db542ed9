package net.mivevex.toolset.consolegui;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/**
 * 
 * Hace una redireccion de la entrada y salida estandar y de error de cualquier aplicacion sobre una ventana.
 * 
 * <BR><BR>Para ello se escriben dos hilos (uno de entrada y otro de salida) sobre las entradas y salidas estandar y se asignan nuevas
 * que seran dirigidas a una ventana JFrame (con un JTextArea y un JTextField)
 * que hara de entrada de teclado y de salida estandar.
 * Para la salida de errores se utilizara otro panel que, con dos negros y dos rojos predefinidos
 * aparecera s. Esta ventana sera modificable y se podra ocultar o mostrar.
 * 
 * <BR><BR>Para utilizar este mecanismo sobre una aplicacion solo sera necesario 
 * realizar
 * un llamada a la funcion redirectStandardIO(). Para deshacer la redireccion se utilizara
 * reset().
 * 
 * <BR><BR>Esto tambien es utilizable con Java Applet. Se llamara a la función 
 * <B><CODE>redirectStandardIO()</CODE></B> 
 * en el <I>init()</I> y a la función <CODE><B>showGConsole()</B></CODE> en el 
 * <I>start()</I> de JApplet (o Applet) o donde se quiera sacar la consola.
 * En el final de la Applet se pondria <CODE><B>reset()</B></CODE> y ya se podria salir
 * de la aplicacion sin problemas.
 * 
 *   
 * @see GSysin
 * @see GSysout
 * @see GUISysout
 * @see GUISysout2
 * @see GConsoleException
 * @see GConsoleParms
 */


public class GConsole {
	
	/**
	 * Also passed to GSysout as its type, which then chooses appendOut or appendErr.
	 */
	public static final int TYPE_OUT = 0;
	public static final int TYPE_ERR = 1;
	
	/**
	 * Set once out and err are replaced. While it is true every redirectStandardIO call throws,
	 * and only reset() clears it.
	 */
	private static boolean redirected = false;
	private static GConsoleParms parms;
	private static final ResourceBundle bundle;	
	
	static {
		// Loaded with the default locale, not GConsoleParms.locale, so only the window texts
		// follow that setting.
		bundle = ResourceBundle.getBundle("net.mivevex.toolset.consolegui.message", Locale.getDefault());
	}
	
	
	// Guardamos las entradas y salidas para poder salvarlas
	private static PrintStream origOut, origErr;
	private static InputStream origIn;
	
	private static GSysout newSysout = null;
	private static GSysout newSyserr = null;
	
	
	
	private GConsole() {
	}
	
	/**
	 * Llamada a la redireccion con los parametros por defecto. 
	 * Se llamara a esta desde el main de nuestra aplicacion o desde el Init de una Applet, o de una JApplet. 
	 * Permite la redireccion de las E/S de cualquier programa a una ventana propia, sin tener que saber nada mas. 
	 * Si todo va bien copiara todas las entradas y salidas hacia la ventana, en otro caso enviara una <B>
	 * GConsoleException</B> indicando el error producido. Si se llama por segunda vez, producira el mismo error. 
	 * Para poder hacer una nueva redireccion hay que hacer <B>reset()</B>
	 * @exception GConsoleException Activa un error si ha sido redireccionada ya.
	 */
	public static void redirectStandardIO() throws GConsoleException {
		if (redirected) throw new GConsoleException(bundle.getString("redirected"));
		parms = new GConsoleParms();
		parms.gui =  new GUISysout(parms);
		redirect(parms);
	}

	/**
	 * Parámetros a utilizar en la redirección. 
	 * Se llamara a esta desde el main de nuestra aplicacion o desde el Init de una Applet, o de una JApplet. 
	 * Permite la redireccion de las E/S de cualquier programa a una ventana propia, sin tener que saber nada mas. 
	 * Si todo va bien copiara todas las entradas y salidas hacia la ventana, en otro caso enviara una <B>GConsoleException</B>
	 * indicando el error producido. Si se llama por segunda vez, producira el mismo error. Para poder hacer una nueva redireccion 
	 * hay que hacer <B>reset()</B>
	 * @param parms2
	 * @exception GConsoleException Activa un error si ha sido redireccionada ya o ha habido algun error en la apertura de ficheros.
	 */
	public static void redirectStandardIO(GConsoleParms parms2) throws GConsoleException {
		if (redirected) throw new GConsoleException(bundle.getString("redirected"));
		parms = parms2;
		// A gui given by the caller is kept as it is. Otherwise the window type follows
		// onlyOutAndErr, because GUISysout2 has no input pipe.
		if (parms.gui == null) {
			if (parms.onlyOutAndErr) parms.gui = new GUISysout2(parms);
			else parms.gui = new GUISysout(parms);
		}
		redirect(parms);
	}

	/**
	 * Deja la redireccion de entrada y salida estandar como se encontraban inicialmente. Tambien oculta la ventana de la consola.
	 */
	public static void reset() {
		// There is nothing to restore before a redirection, so calling this again is harmless.
		if (!redirected) return;
		System.setOut(origOut);		
		System.setErr(origErr);
		System.setIn(origIn);
		// The streams are restored first, so anything written while the window hides goes to the
		// original console.
		parms.gui.hideGUI();
		// Closes the optional copy files that each GSysout opened.
		if (newSysout != null) newSysout.reset();
		if (newSyserr != null) newSyserr.reset();
		// Cleared last, which allows a new redirection afterwards.
		redirected = false;
	}

	private static void redirect(GConsoleParms parms) throws GConsoleException {
		
		// The originals must be saved before any replacement so that reset() can put them back.
		origOut = System.out;
		origErr = System.err;
		origIn = System.in;
		newSysout = new GSysout(TYPE_OUT, parms.gui, parms.fileOut);
		System.setOut(newSysout);
		newSyserr = new GSysout(TYPE_ERR, parms.gui, parms.fileErr);
		System.setErr(newSyserr);
		redirected = true;	// Ya hay que deshacerlo con reset(), aunque falle la entrada
		// Skipped when onlyOutAndErr is true, which leaves the original System.in in place.
		if (!parms.onlyOutAndErr) System.setIn(new GSysin(parms.gui));
		
		// Runs after System.setOut, so the banner goes to the window and to fileOut, not to the
		// original console.
		initialMessage();
	}

	/**
	 * Uses the parms of the last redirection; the window is only shown, not rebuilt.
	 */
	public static void showGConsole() {
		if (parms.gui != null) parms.gui.showGUI();
	}
	
	/**
	 * Devuelve el objeto JFrame del GUI por si se quisiera modificar.
	 * @return Referencia a la ventana de Java.
	 */
	public static JFrame getGUI() {
		return (JFrame) parms.gui;
	}
	
	/**
	 * Indica (a la salida estandar) que se ha hecho la redireccion correctamente
	 *
	 */
	private static void initialMessage() {
		if (parms.initMsg) {
			System.out.println("GConsole" + getVersion() + bundle.getString("por") + " Pedro Ejemplo");
			System.out.println(bundle.getString("inimensaje"));
		}
	}
	
	/**
	 * Version de esta clase
	 * @return
	 */
	private static String getVersion() {
		return " 1.0.0 (06/Junio/2003) ";
	}
	
}
