package net.mivevex.toolset;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;

/**
 * Simple SplashScreen with a title, an image and a progress bar
 *
 * The initial window is visible and you can call methods to advance
 * (it's thread-safe) or you can close the splash.
 * 
 */
public class SplashScreen extends JWindow {
	// Politicas de manejo de los iconos

	/** los iconos se eligen secuencialmente en la lista */
	public static final int ICON_POLICY_SEQUENTIAL=1;
	/** los iconos se eligen aleatoriamente con un Random cada vez en avance */
	public static final int ICON_POLICY_RANDOM=2;
	/** se elige uno aleatoriamente al principio de todo */
	public static final int ICON_POLICY_RANDOM_INITIAL=3;
	// Variables de subcomponentes
	private JProgressBar progress;
	/**
	 * Holds only the icons that loaded; failing paths are skipped, so it may be empty.
	 */
	private ArrayList listIcons;
	// Variables miembro
	private int iconPolicy;
	private JLabel label;
	/**
	 * Index of the last icon shown in sequential mode; starts at -1 so the first call yields index
	 * 0.
	 */
	private int current=-1;
	/**
	 * Index chosen for ICON_POLICY_RANDOM_INITIAL; -1 until first picked, then reused on every
	 * call.
	 */
	private int randomInitial=-1;

	public SplashScreen(String[] icons, String initText, int steps, int iconPolicy) {
		// Cursor de espera
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Guardo la politica
		this.iconPolicy=iconPolicy;
		if (this.iconPolicy<0 && this.iconPolicy>2) {
			this.iconPolicy=ICON_POLICY_SEQUENTIAL;
		}
		// Leo iconos
		loadIcons(icons);
		// Panel de contenido
		JPanel splash=new JPanel(new BorderLayout());
		// Icono
		label=new JLabel();
		if (listIcons.size()>0) {
			label.setIcon(getNextIcon());
		}
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		splash.add(label, BorderLayout.NORTH);
		// Barra de progreso
		progress=new JProgressBar(0,steps);
		progress.setStringPainted(true);
		splash.add(BorderLayout.SOUTH, progress);
		splash.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		// Texto informativo
		splash.add(BorderLayout.CENTER,new JLabel(initText,SwingConstants.CENTER));
		// Muestro en pantalla
		setContentPane(splash);
		// Centering comes after pack, since the window size is known only once the content is laid
		// out.
		Dimension screen=getToolkit().getScreenSize();
		pack();
		setLocation((screen.width-getSize().width)/2,(screen.height-getSize().height)/2);
		setVisible(true);
	}

	/** Devuelve el siguiente icono para la splash (en formato ImageIcon) segun la politica o null */
	private ImageIcon getNextIcon() {
		// Si no tengo o no me han dejado leer, null
		if (listIcons.isEmpty()) {
			return null;
		}
		// Tengo lista, segun la politica devuelvo uno
		if (iconPolicy==ICON_POLICY_SEQUENTIAL) {
			if (++current>=listIcons.size()) {
				current=0;
			}
			return (ImageIcon)listIcons.get(current);
		} else
		if (iconPolicy==ICON_POLICY_RANDOM) {
			int n=new Random().nextInt(listIcons.size());
			return (ImageIcon)listIcons.get(n);
		} else
		if (iconPolicy==ICON_POLICY_RANDOM_INITIAL) {
			// Si no he asignado nada, obtengo un random inicial, retengo y devuelvo
			if (randomInitial==-1) {
				randomInitial=new Random().nextInt(listIcons.size());
			}
			return (ImageIcon)listIcons.get(randomInitial);
			// Fin de las politicas
		}
		return null;
	}

	/** Crea la lista con los iconos */
	private void loadIcons(String[] icons) {
		// Coleccion de imagenes
		listIcons=new ArrayList();
		// Leer imagenes
		for (String icon : icons) {
			try {
				// A failure on one path is logged and that icon skipped, so the others still load.
				listIcons.add(new ImageIcon(SplashScreen.class.getResource(icon)));
			} catch(Exception e) {
				System.out.println("Error leyendo imagen: "+icon);
				e.printStackTrace();
			}
		}
		// Informo si no hay nada
		if (listIcons.isEmpty()) {
			System.out.println("No hay ninguna imagen para la splash screen");
		}
	}

	/** Metodo para que avance el estado. Accion, icono siguiente, paso splash. */
	public void advance(final String text) {
		// Meant for a worker thread: invokeAndWait blocks until the update has run on the event
		// thread, and cannot be called from the event thread itself.
		try {
			// Lo ejecuta el Thread de Eventos
			SwingUtilities.invokeAndWait(new Runnable() {

				public void run() {
					// Icono si hay lista
					label.setIcon(getNextIcon());
					// Barra
					progress.setValue(progress.getValue()+1);
					// Etiqueta
					progress.setString(text);
					// Repack so the window fits a new icon or a longer text.
					pack();
				}
			});
			// Cede el procesador a otros hilos
			Thread.yield();
		} catch(Exception e) {
			System.out.println("SplashScreen.advance error "+e);
		}
	}
}
