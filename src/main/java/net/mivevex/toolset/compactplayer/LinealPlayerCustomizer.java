package net.mivevex.toolset.compactplayer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Single-row layout: buttons along y = 3 and a horizontal volume slider. There are no close or
 * minimise buttons, no status lights and no scrolling message. The frame's size, decoration and
 * close behaviour are left as they are.
 */
public class LinealPlayerCustomizer implements PlayerCustomizer{

	/**
	 * Panel principal del reproductor.
	 */
	private JPanel mainPanel;
	/**
	 * Marco del reproductor.
	 */
	private JFrame frame;
	// Localizacion de los componentes
	Point[] locations;
  /**
   * Iconos para los distintos componentes
   */
  ImageIcon[] icons;
  /**
   * Iconos presionados para los distintos <tt>JButton</tt>
   */
	ImageIcon[] pressedIcons;
	// Estados de la eyuda gráfica de estado
  ImageIcon[] rIconsOn;
  ImageIcon[] rIconsOff;
  /**
   * Path para localizar los iconos del reproductor
   */
	String path = "/net/mivevex/toolset/compactplayer/resources/";
	String defaultLocation = "";

	/**
	 * <p>Constructor que crea un <tt>LinealPlayerCustomizer</tt> con los parámetros
	 * por defecto del reproductor.</p>
	 */
	public LinealPlayerCustomizer() {
  	defaultIcons();
  	defaultLocations();
  	defaultIconsStatus();
	}
	
	/**
	 * <p>Constructor que crea un <tt>LinealPlayerCustomizer</tt> con la ruta donde
	 * colocar por defecto los archivos a reproducir.</p>
	 * 
	 * @param defaultLocation ruta por defecto de los archivos
	 */
	public LinealPlayerCustomizer(String defaultLocation) {
		this.defaultLocation = defaultLocation;
  	defaultIcons();
  	defaultLocations();
  	defaultIconsStatus();
	}

	/**
	 * <p>Iconos por defecto para los componentes del reproductor.</p>
	 */
  private void defaultIcons(){
  	icons = new ImageIcon[PlayerParms.NUM_WIDGETS];
  	pressedIcons = new ImageIcon[PlayerParms.NUM_WIDGETS];
    icons[0] = new ImageIcon(getClass().getResource(path + "play.png"));
    icons[1] = new ImageIcon(getClass().getResource(path + "stop.png"));
    icons[2] = new ImageIcon(getClass().getResource(path + "pause.png"));
    icons[3] = new ImageIcon(getClass().getResource(path + "open.png"));
    icons[4] = new ImageIcon(getClass().getResource(path + "next.png"));
    icons[5] = new ImageIcon(getClass().getResource(path + "prev.png"));
    icons[6] = new ImageIcon(getClass().getResource(path + "close2.png"));
    icons[7] = new ImageIcon(getClass().getResource(path + "mini.png"));
    icons[8] = new ImageIcon(getClass().getResource(path + "thumb.png"));
    icons[9] = null;
    pressedIcons[0] = new ImageIcon(getClass().getResource(path + "play_press.png"));
    pressedIcons[1] = new ImageIcon(getClass().getResource(path + "stop_press.png"));
    pressedIcons[2] = new ImageIcon(getClass().getResource(path + "pause_press.png"));
    pressedIcons[3] = new ImageIcon(getClass().getResource(path + "open_press.png"));
    pressedIcons[4] = new ImageIcon(getClass().getResource(path + "next_press.png"));
    pressedIcons[5] = new ImageIcon(getClass().getResource(path + "prev_press.png"));
    pressedIcons[6] = new ImageIcon(getClass().getResource(path + "close2_press.png"));
    pressedIcons[7] = new ImageIcon(getClass().getResource(path + "mini_press.png"));
    pressedIcons[8] = null;
    pressedIcons[9] = null;
  }
  
  /**
   * <p>Localizaciones por defecto de los componentes.</p>
   */
  private void defaultLocations(){
  	// Only indices 0 to 9 are set. Close and mini have no location, and initButton rejects them
  	// before reading one.
  	locations = new Point[PlayerParms.NUM_WIDGETS];
    locations[0] = new Point(100,3 ); // play
    locations[1] = new Point(160,3); // stop
    locations[2] = new Point(130,3 ); // pause
    locations[3] = new Point(290,3);  // open
    locations[4] = new Point(63,3);  // next
    locations[5] = new Point(3,3);    // prev
    locations[6] = null;  // close
    locations[7] = null;  // mini
    // The track spans x 190 to 290 and ends where open begins.
    locations[8] = new Point(190,11);    // thumb
    // The display is 27 px wide, so it ends at x 60, just before next at 63.
    locations[9] = new Point(33,3);  // display
  }
  
  /**
   * <p>Iconos por defecto para el mostrador de estado del reproductor.</p>
   */
  private void defaultIconsStatus(){
  	rIconsOn  = new ImageIcon[3];
  	rIconsOff = new ImageIcon[3];
    rIconsOn[0] = new ImageIcon(getClass().getResource(path + "play_l2.png"));
    rIconsOn[2] = new ImageIcon(getClass().getResource(path + "pause_l2.png"));
    rIconsOn[1] = new ImageIcon(getClass().getResource(path + "stop_l2.png"));
    rIconsOff[0] = new ImageIcon(getClass().getResource(path + "play_l.png"));
    rIconsOff[2] = new ImageIcon(getClass().getResource(path + "pause_l.png"));
    rIconsOff[1] = new ImageIcon(getClass().getResource(path + "stop_l.png"));
  }
  
  /**
   * <p>Crea y pone el <tt>JButton</tt> para el componente con el índice 
   * indicado.</p>
   * @param jbutton botón que será actualizado
   * @param index índice del componente
   * @return true si el componente está contemplado, false en caso contrario
   */
  public boolean initButton(JButton jbutton, int index) {
  	// These have no location in this layout, so they are reported as unsupported.
  	if (index==PlayerParms.MINI || index == PlayerParms.CLOSE)
  		return false;
  	
  	jbutton.setIcon(icons[index]);
    jbutton.setBorder(null);
    jbutton.setBorderPainted(false);
    jbutton.setContentAreaFilled(false);
    jbutton.setFocusPainted(false);
    jbutton.setMargin(new Insets(0,0,0,0));
    if (pressedIcons[index]!=null){
    	jbutton.setPressedIcon(pressedIcons[index]);
    }
    jbutton.setBorder(null);
    jbutton.setName(PlayerParms.names[index]);
    jbutton.setToolTipText(PlayerParms.names[index]);
    final int width   = icons[index].getIconWidth();
    final int high    = icons[index].getIconHeight();
    // Paints only the icon, at the top left and at the icon's size. A look-and-feel change calls
    // updateUI and would put back the default UI.
    jbutton.setUI(new BasicButtonUI(){
    	public void paint(Graphics q, JComponent c){
    		paintIcon(q,c,(new Rectangle(0,0,width,high)));
    	}
    });
    mainPanel.add(jbutton);
    jbutton.setBounds(locations[index].x, locations[index].y, icons[index].getIconWidth(), icons[index].getIconHeight());
    return true;
  }
  
  public JButton initButton(int index){
  	if (index==PlayerParms.MINI || index == PlayerParms.CLOSE)
  		return null;

  	// Overriding updateUI keeps the icon-only painting across look-and-feel changes.
  	class MyButton extends JButton {
    	public void updateUI(){
    		setUI(new BasicButtonUI(){
    			public void paint(Graphics q, JComponent c){
    				// Paints to the button's current size, not a fixed icon size.
    				paintIcon(q,c,(new Rectangle(0,0,c.getWidth(),c.getHeight())));
    			}
    		});
    	}
  	}
  	MyButton b = new MyButton();
    b.setIcon(icons[index]);
    b.setBorderPainted(false);
    b.setContentAreaFilled(false);
    b.setFocusPainted(false);
    b.setMargin(new Insets(0,0,0,0));
    if (pressedIcons[index]!=null){
    	b.setPressedIcon(pressedIcons[index]);
    }
    b.setBorder(null);
    b.setName(PlayerParms.names[index]);
    b.setToolTipText(PlayerParms.names[index]);
    b.updateUI();
    mainPanel.add(b);
    b.setBounds(locations[index].x, locations[index].y, icons[index].getIconWidth(), icons[index].getIconHeight());

    return b;
  }

  /**
   * <p>Crea y pone el botón de ajuste del volumen.</p>
   * @return <tt>JSlider</tt> que representa la ganancia de audio
   */
  public JSlider initVolume(){
  	final ImageIcon thumb = icons[8]; // Imagen para el thumb
  	// Overriding updateUI keeps the image thumb across look-and-feel changes.
  	JSlider jsGain =new JSlider(){
      public void updateUI(){
        setUI(new BasicSliderUI(new JSlider()){
          public void paintThumb(Graphics g) {
          	g.drawImage(thumb.getImage(),thumbRect.x,thumbRect.y, null);
          }
          public Dimension getThumbSize() {
            return new Dimension(thumb.getIconWidth(),thumb.getIconHeight());
          }
          public void paintFocus(Graphics g) {
          }
        });
      }
    };
  	jsGain.setOrientation(JSlider.HORIZONTAL);	
		jsGain.updateUI();
    jsGain.setMinimum(0);
    jsGain.setMaximum(100);
    jsGain.setValue(40);
    jsGain.setOpaque(false);
    mainPanel.add(jsGain);
    // A 100x15 strip from x 190 to 290.
    jsGain.setBounds(locations[8].x, locations[8].y, 100, 15);
    return jsGain;
  }

  /**
   * <p>Este reproductor no muestra etiquetas de estado.</p>
   * @param jpanel panel con las etiquetas de estado
   * @return false
   */
  public boolean initStatus(JPanel jpanel){
    // false marks status lights as unsupported in this layout.
    return false;
  }
  
  /**
   * <p>Prepara la etiqueta que muestra los números en el reproductor.
   * @param jlDisplay etiqueta que muestra números
   * @return true
   */
  public boolean initDisplay(javax.swing.JLabel jlDisplay){
    jlDisplay.setBackground(new Color(0, 0, 0));
    jlDisplay.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN, 20));
    jlDisplay.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jlDisplay.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
    jlDisplay.setForeground(new Color(0, 255, 255));
    jlDisplay.setText("00");
    jlDisplay.setOpaque(true);
    mainPanel.add(jlDisplay);
    jlDisplay.setBounds(locations[9].x, locations[9].y, 27, 27);
    return true;
  }

  /**
   * <p>Este reproductor no muestra la etiqueta con el nombre del archivo.</p>
   * @param jlMsg etiqueta donde se mostraría el nombre
   * @return false
   */
  public boolean initMessage(final javax.swing.JTextField jlMsg){
    return false;
  }

  /**
   * <p>Prepara el panel principal del reproductor. Establece su layout y
   * borde.</p>
   * @param mainPanel panel principal
   * @param frame marco principal
   * @return true
   */
  public boolean initMainPanel(JPanel mainPanel, JFrame frame){
    // Null layout: components are placed only by the fixed locations above.
    mainPanel.setLayout(null);
    mainPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
    // The other init methods use these, so this method must be called first.
    this.mainPanel = mainPanel;
    this.frame     = frame;
    return true;
  }

  /**
   * <p>Prepara el marco que contendrá la lista de reproducción. Establece su
   * título, fondo, localización y tamaño.</p>
   * @param playListFrame marco que contendrá la lista
   * @param list lista de reproducción
   * @return true
   */
	public boolean initPlayListPanel(javax.swing.JFrame playListFrame,
                                   javax.swing.JList  list){
                                     
    playListFrame.setTitle("Play List");
    playListFrame.setResizable(false);
    javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane();

    list.setBackground(new Color(0, 0, 0));
    list.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
    list.setForeground(new Color(0, 255, 255));
    list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

    jScrollPane1.setViewportView(list);
    playListFrame.getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

    int width=220;
    int heigth=150;
    int x=0;
    int y=0;

    // Prueba para hacer que la lista me aparezca por delante
    String javaVersion = System.getProperty("java.version");
    // Lexical string comparison: "1.4.2" is below "1.5.0", while "1.6.0" and "17" are above it.
    // setAlwaysOnTop needs 1.5 or later.
    if (javaVersion.compareTo("1.5.0")>=0){
    	// Como puedo mostrarlo al estar  Java >= 1.5.0
    	playListFrame.setAlwaysOnTop(true);
    	// pack() uses the preferred size, so this keeps the 220x150 size through pack().
    	playListFrame.setPreferredSize(new Dimension(width,heigth));
    }
    
    playListFrame.setBounds(x, y, width, heigth);

    // On older runtimes this resizes the frame to the list's preferred size.
    playListFrame.pack();
    return true;
	}
  
  /**
   * <p>Este reproductor no muestra el estado.</p>
   * @param newStatus nuevo estado
   */
  public void statusChanged(int newStatus){
		return;
  }
  
  public String getDefaultLocation(){return defaultLocation;}

  public void actionClose(){}
  
}
