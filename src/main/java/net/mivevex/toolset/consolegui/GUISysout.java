/*
 * Builds the console window that GConsole pairs with GSysout and GSysin: GSysout queues printed
 * text and, on the Swing event thread, calls appendOut or appendErr to add it to the out or err
 * area, while each line typed in the input field is written into a PipedOutputStream that GSysin
 * reads as System.in. The constructor loads the labels, builds the components, applies colors,
 * fonts, look and feel and bounds from GConsoleParms, and creates the pipe. Buttons clear, hide or
 * save the text of the selected tab.
 */
package net.mivevex.toolset.consolegui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PipedOutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Ventana de consola con entrada, salida estándar y salida de error.
 * @see GConsole
 * @see GSysin
 * @see GSysout
 * @see GConsoleException
 * @see GConsoleParms
 */
public class GUISysout extends JFrame implements StandardIOGUI {

	/** Pipe de las entrada de nuestra aplicación. */
	private PipedOutputStream pipe;

	/**
	 * Loaded from parms.locale, or the default locale when that is null; initComponents and the
	 * handlers take every label and echo message from it.
	 */
	ResourceBundle bundle;
	GConsoleParms parms;

	private JPanel jPanel3;
	private JPanel jPanel2;
	private JPanel jPanel1;
	private JButton jbFileOutput;
	private JScrollPane jScrollPane4;
	private JScrollPane jScrollPane2;
	private JTextField textIn;
	private JButton jbClean;
	private JTabbedPane jTabed;
	private JTextArea err;
	private JCheckBox jcbShowIf;
	private JButton jbHide;
	private JTextArea out;
	private JLabel jLabel1;

	/**
	 * <p>Creates a JFrame with the JConsole type layout</p> 
	 */
	public GUISysout(GConsoleParms parms_p) {
		super();
		parms = parms_p;

		Locale locale = parms.locale;
		if(locale == null) locale = Locale.getDefault();
		bundle = ResourceBundle.getBundle("net.mivevex.toolset.consolegui.message", locale);		
		
		// Has to run after parms and bundle are set, because it reads colors, fonts and label
		// texts from both.
		initComponents();

		// Lo seleccionamos por parámetros
		jcbShowIf.setSelected(parms.showIfMessages);

		out.setEditable(false);
		err.setEditable(false);

		// Stays unconnected until GSysin wraps it in a PipedInputStream; pipeData is its only
		// writer.
		pipe = new PipedOutputStream();

		// Vamos a mirar si tenemos que fijar el Look and Feel
		if (parms.lookAndFeelClassName != null) {
			try {
			    // The look and feel is global to Swing, so it also applies to windows created
			    // afterwards; updateComponentTreeUI restyles the components already built and pack
			    // recomputes their sizes, which setBounds below then overrides. A failure only
			    // prints its message and keeps the current look.
			    UIManager.setLookAndFeel(parms.lookAndFeelClassName);
			    SwingUtilities.updateComponentTreeUI(this);
			    pack();
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}

		// Las posiciones en pantalla
		setBounds(parms.right, parms.top, parms.width, parms.high);
	}

	public void showGUI() {
		setVisibleInEDT(this, true);
	}
	
	public void hideGUI() {
		setVisibleInEDT(this, false);
	}

	/**
	 * Muestra u oculta la ventana en el hilo de eventos de Swing, como se escribe su texto, y espera a que lo haga.
	 */
	static void setVisibleInEDT(final JFrame frame, final boolean visible) {
		// invokeAndWait throws an Error when called from the event dispatch thread, so on that
		// thread visibility is set directly; from any other thread the call blocks until Swing has
		// applied it, so GConsole.reset returns with the window already hidden.
		if (SwingUtilities.isEventDispatchThread()) {
			frame.setVisible(visible);
			return;
		}
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame.setVisible(visible);
				}
			});
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * GSysin connects its PipedInputStream to this stream, so bytes written by pipeData are what
	 * System.in yields.
	 */
	public PipedOutputStream getPipe() {
		return pipe;
	}
	
	/**
	 * Runs on the event thread from GSysout.run. A hidden window appears only when the
	 * show-if-messages box is checked; a visible one switches to tab 0 so the new text is seen,
	 * and moving the caret to the document end scrolls to it.
	 */
	public void appendOut(String msg) {
		if (!isVisible() && jcbShowIf.isSelected()) setVisible(true);
		if (isVisible() && jTabed.getSelectedIndex()!=0) jTabed.setSelectedIndex(0);
		out.append(msg);
		out.setCaretPosition(out.getDocument().getLength());		
	}

	/**
	 * Same steps as appendOut, for the error area on tab 1.
	 */
	public void appendErr(String msg) {
		if (!isVisible() && jcbShowIf.isSelected()) setVisible(true);
		if (isVisible() && jTabed.getSelectedIndex()!=1) jTabed.setSelectedIndex(1);
		err.append(msg);
		err.setCaretPosition(err.getDocument().getLength());		
	}

	/**
	 * Escribe el texto, terminado en salto de linea, en el pipe de entrada.
	 */
	public void pipeData(String text_p) {
		// Hay que transformarlo a byte para que no se quede bloqueado.		
		try {
			// For input "ab" the pipe receives three bytes, 'a', 'b' and a newline, in the
			// platform default charset; the newline lets a line-based reader of System.in return
			// the entry.
			byte[] txt = (text_p + "\n").getBytes();	// Con la codificacion con que se lee la entrada
			for (int i = 0; i < txt.length; i++) {
				pipe.write(txt[i]);
			}
			pipe.flush();
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jTabed = new JTabbedPane();
		jPanel2 = new JPanel();
		jScrollPane4 = new JScrollPane();
		out = new JTextArea();
		jPanel3 = new JPanel();
		jLabel1 = new JLabel();
		textIn = new JTextField();
		jScrollPane2 = new JScrollPane();
		err = new JTextArea();
		jPanel1 = new JPanel();
		jbClean = new JButton();
		jbHide = new JButton();
		jbFileOutput = new JButton();
		jcbShowIf = new JCheckBox();
		// Closing only hides the frame; exitForm adds nothing to that.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setTitle(bundle.getString("Title"));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		jPanel2.setLayout(new BorderLayout());

		out.setBackground(parms.colorBackgroundOut);
		out.setFont(parms.fontSysout);
		out.setForeground(parms.colorForegroundOut);
		jScrollPane4.setViewportView(out);

		jPanel2.add(jScrollPane4, BorderLayout.CENTER);

		jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));

		jLabel1.setText(bundle.getString("input"));
		jLabel1.setAlignmentX(5.0f);
		jPanel3.add(jLabel1);

		textIn.setColumns(25);
		textIn.setFont(new Font("Courier New", Font.PLAIN, 12));

		textIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				textInActionPerformed(evt);
			}
		});

		jPanel3.add(textIn);

		jPanel2.add(jPanel3, BorderLayout.SOUTH);

		// Tab order fixes the indices the other methods test: 0 is this in/out panel, 1 is the
		// error area.
		jTabed.addTab("in / out", jPanel2);

		err.setBackground(parms.colorBackgroundErr);
		err.setFont(parms.fontSyserr);
		err.setForeground(parms.colorForegroundErr);
		jScrollPane2.setViewportView(err);

		jTabed.addTab("err", jScrollPane2);

		getContentPane().add(jTabed, BorderLayout.CENTER);

		jbClean.setText(bundle.getString("Limpiar"));

		jbClean.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jbCleanActionPerformed(evt);
			}
		});

		jPanel1.add(jbClean);

		jbHide.setText(bundle.getString("Ocultar"));

		jbHide.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jbHideActionPerformed(evt);
			}
		});

		jPanel1.add(jbHide);

		jbFileOutput.setText(bundle.getString("Salida_a_fichero"));

		jbFileOutput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jbFileOutputActionPerformed(evt);
			}
		});

		jPanel1.add(jbFileOutput);

		jcbShowIf.setText(bundle.getString("Mostrar_si_hay_mensajes"));

		jPanel1.add(jcbShowIf);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);

		pack();
	}

	private void textInActionPerformed(ActionEvent evt) {
		String item = textIn.getText();
		// The entry is echoed through System.out, which after redirection lands in the out area,
		// then sent to the pipe; clearing the field readies it for the next line.
		System.out.println(bundle.getString("Data_from_input:_>>") + item + "<<");
		
		pipeData(item);

		textIn.setText("");		
	}

	private void jbFileOutputActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();

		int returnVal = fc.showOpenDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// The chosen file is overwritten with the text of the selected tab; try-with-resources
			// closes the writer even when writing fails, and any failure is only printed.
			try (FileWriter os = new FileWriter(fc.getSelectedFile())) {
				File file = fc.getSelectedFile();
				System.out.println(bundle.getString("File_output:_") + file.getName());

				String text = null;
				if (jTabed.getSelectedIndex() == 0) text = out.getText();
				if (jTabed.getSelectedIndex() == 1) text = err.getText();

				os.write(text, 0, text.length());
				os.flush();

			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
			
		} else {
			System.out.println(bundle.getString("Cancelo"));
		}		 

	}

	private void jbHideActionPerformed(ActionEvent evt) {
		setVisible(false);
	}

	private void jbCleanActionPerformed(ActionEvent evt) {
		// Only the area of the selected tab is cleared.
		if (jTabed.getSelectedIndex() == 0) out.setText("");
		if (jTabed.getSelectedIndex() == 1) err.setText("");		
	}

	/** Al cerrar la ventana solo se oculta; la aplicacion sigue. */
	private void exitForm(WindowEvent evt) {
	}

}
