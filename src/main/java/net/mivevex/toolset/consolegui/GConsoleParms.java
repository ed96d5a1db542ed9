package net.mivevex.toolset.consolegui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.util.Locale;

/**
 * 
 * Con esta clase se pueden indicar parametros para la redireccion de la entrada y salida estándar. Estos son:
 * 
 * <BR>top: Superior. En píxeles.
 * <BR>right: Derecha. En píxeles.
 * <BR>width: Ancho. En píxeles
 * <BR>high: Alto: En píxeles.
 * <BR>locale: Localidad.
 * <BR>fileOut: Fichero donde se escribe todas las salidas estandar.
 * <BR>fileErr: Fichero donde escribe todas las salidas de error.
 * <BR>onlyOutAndErr: Solo redirige la salida estándar y la de error. 
 * <BR>colorBackgroundOut: Color del fondo de out.
 * <BR>colorForegroundOut: Color del texto del out.
 * <BR>colorBackgroundErr: Color del fondo de error.
 * <BR>colorForegroundErr: Color de texto de error.
 * <BR>fontSysout: Fuente para salida estándar.
 * <BR>fontSyserr: Fuente para salida de error.
 * <BR>showIfMessages: Mostrar la ventaba si hay mensajes.
 * <BR>gui: JFrame a utilizar con nuestro estándar. Utilizar siempre os descritos.
 * <BR>lookAndFeelClassName: Nombre de clase de Look and Feel. Poner esto para arracnar 
 * <BR>crontroles.
 * <BR>initMsg Enviar el mensaje de inicio a la redireccion o no.
 * 
 * <BR><CODE>top</CODE>. Parámetro superior de la ventana, el origen 0 esta es la esquina superior izquierda.
 * <BR><CODE>right</CODE>. Parámetro derecho de la ventana. Depende también del tamaño de esta, su origen 0 es la esquina superior izquierda.
 * <BR><CODE>width</CODE>. Anchura de la ventana.
 * <BR><CODE>high</CODE>. Altura de la ventana.
 * <BR>locale: Localidad a la que pertenecera nuestro programa.
 * <BR>fileOut: Fichero donde escribir la salida estándar.
 * <BR>fileErr: Fichero donde escribir la salida de error.
 * <BR>onlyOutAndErr: Si está a true solo redirecciona al sistema de la ventana la salida estándar y la de error. Por defecto está a false.
 * <BR>colorBackgroundOut: Color del Panel de la salida estándar.
 * <BR>colorForegorundOut; Color del texto de la salida estándar.
 * <BR>colorBackgroundErr: Color del Panel de la salida de error.
 * <BR>colorForegorundErr; Color del texto de la salida de error.
 * <BR>fontSysout: Fuente de la saluda estándar.
 * <BR>fontSyserr: Fuente de la salida de error.
 * <BR>showIfMessages: Aparecer solo la ventana de la consola si hay algún mensaje.
 * <BR>gui: Objeto que contendrá la GUI.
 * <BR><CODE>lookAndFeelClassName</CODE>. Contiene el nombre de clase que contiene el Look and Feel que se quiere utilizar. Como puede ser
 * <BR><B>javax.swing.plaf.windows.WindowsLookAndFeel.</B>
 * <BR>initMsg Si está a true (por defecto) se imprime un mensaje de inicio a la hora de hacer la redirección. si está a false, no aparece.
 * 
 *  @see GConsole
 */

public class GConsoleParms {
	
	/**
	 * right is used as the x coordinate and top as the y coordinate of the window's top-left
	 * corner; width and high give its size.
	 */
	public int top, right, width, high;
	public Locale locale;
	public File fileOut, fileErr;
	/**
	 * When true, System.in is left untouched and, if gui is null, a GUISysout2 is built.
	 */
	public boolean onlyOutAndErr;
	
	public Color colorBackgroundOut, colorForegroundOut;
	public Color colorBackgroundErr, colorForegroundErr;
	public Font fontSysout, fontSyserr;
	public boolean showIfMessages;
	/**
	 * If null, GConsole builds the window from these parameters. A gui set here is used as given.
	 */
	public StandardIOGUI gui;
	/**
	 * Applied through UIManager, so it changes the look and feel of the whole application, not
	 * only the console.
	 */
	public String lookAndFeelClassName;
	public boolean initMsg;

	public GConsoleParms() {
		super();
		setParms();
	}
	
	private void setParms() {
		top = 5;
		right = 5;
		// getScreenSize throws HeadlessException when there is no display, so these defaults need
		// a graphical environment.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Half the screen in each direction; for example, a 1920x1080 screen gives 960 by 540.
		width = d.width/2;
		high = d.height/2;
		// null means the window texts use the default locale.
		locale = null;
		// null files mean no copy on disk. A given file is overwritten by FileWriter, not appended
		// to.
		fileOut = null;
		fileErr = null;
		onlyOutAndErr = false;
		colorBackgroundOut = new Color(0, 0, 0);
		colorForegroundOut = new Color(0, 255, 0);
		colorBackgroundErr = new Color(0, 0, 0);
		colorForegroundErr = new Color(255, 0, 0);
		fontSysout = new Font("Courier New", Font.PLAIN, 12);
		fontSyserr = new Font("Courier New", Font.BOLD, 12);
		showIfMessages = false;
		gui = null;
		lookAndFeelClassName = null;
		initMsg = true;
	}
	
}
