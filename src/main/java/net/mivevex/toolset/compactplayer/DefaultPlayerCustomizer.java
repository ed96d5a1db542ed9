package net.mivevex.toolset.compactplayer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Compact layout: a 140x90 undecorated window centred on the screen. Components sit at fixed pixel
 * positions in a null layout, and the window is moved by dragging the panel.
 */
public class DefaultPlayerCustomizer implements PlayerCustomizer{

	/**
	 * Panel principal del reproductor.
	 */
	JPanel mainPanel;
	/**
	 * Marco del reproductor.
	 */
	JFrame frame;
	// Etiquetas del panel de estado del reproductor
  private javax.swing.JLabel jlPlay;
  private javax.swing.JLabel jlPause;
  private javax.swing.JLabel jlStop;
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
	 * <p>Constructor que crea un <tt>DefaultPlayerCustomizer</tt> con los parámetros
	 * por defecto del reproductor.</p>
	 */
	public DefaultPlayerCustomizer() {
  	// Every init method reads these arrays, so they must be filled before any of them is called.
  	defaultIcons();
  	defaultLocations();
  	defaultIconsStatus();
	}
	
	/**
	 * <p>Constructor que crea un <tt>DefaultPlayerCustomizer</tt> con la ruta donde
	 * colocar por defecto los archivos a reproducir.</p>
	 * 
	 * @param defaultLocation ruta por defecto de los archivos
	 */
	public DefaultPlayerCustomizer(String defaultLocation) {
		this.defaultLocation = defaultLocation;
  	defaultIcons();
  	defaultLocations();
  	defaultIconsStatus();
	}

	/**
	 * <p>Iconos por defecto para los componentes del reproductor.</p>
	 */
  private void defaultIcons(){
  	// Indexed by widget index. Display (9) has no icon, so initButton must not be called with 9.
  	// The thumb (8) has no pressed icon.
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
  	// Index 10 is written below, so NUM_WIDGETS must be at least 11.
  	locations = new Point[PlayerParms.NUM_WIDGETS];
    locations[0] = new Point(75,17 ); // play
    locations[1] = new Point(115,17); // stop
    locations[2] = new Point(95,17 ); // pause
    locations[3] = new Point(75,47);  // open
    locations[4] = new Point(85,31);  // next
    locations[5] = new Point(105,31); // prev
    locations[6] = new Point(125,3);  // close
    locations[7] = new Point(110,3);  // mini
    locations[8] = new Point(5,5);    // thumb
    locations[9] = new Point(25,20); // display
    // The status strip sits 12 px above the display, at (25, 8).
    locations[10] = new Point(locations[9].x, locations[9].y-12); // status
  }
  
  /**
   * <p>Iconos por defecto para el mostrador de estado del reproductor.</p>
   */
  private void defaultIconsStatus(){
  	// Index 0 is play, 1 is stop and 2 is pause. statusChanged and initStatus rely on this order.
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
   * @return true
   */
  public boolean initButton(JButton jbutton, int index) {
  	jbutton.setIcon(icons[index]);
    jbutton.setBorder(null);
    jbutton.setBorderPainted(false);
    jbutton.setContentAreaFilled(false);
    jbutton.setFocusPainted(false);
    // Without a pressed icon, the button keeps showing its normal icon when pressed.
    if (pressedIcons[index]!=null){
    	jbutton.setPressedIcon(pressedIcons[index]);
    }
    jbutton.setBorder(null);
    jbutton.setName(PlayerParms.names[index]);
    jbutton.setToolTipText(PlayerParms.names[index]);
    // mainPanel is set in initMainPanel, which must run first. In the null layout these bounds
    // alone fix position and size, which come from the icon.
    mainPanel.add(jbutton);
    jbutton.setBounds(locations[index].x, locations[index].y, icons[index].getIconWidth(), icons[index].getIconHeight());
    return true;
  }

  /**
   * <p>Pone el botón de ajuste del volumen correcto.</p>
   * @param jsGain <tt>JSlider</tt> para representar la ganancia ed audio
   * @return true
   */
  public boolean initVolume(JSlider jsGain){
  	final ImageIcon thumb = icons[8]; // Imagen para el thumb
  	jsGain.setOrientation(JSlider.VERTICAL);	
		 // Draws the thumb image instead of the look-and-feel thumb and paints no focus ring.
		 // getThumbSize makes the track leave room for the image.
		 jsGain.setUI(new BasicSliderUI(jsGain){
		 public void paintThumb(Graphics g) {
  	 	g.drawImage(thumb.getImage(),thumbRect.x,thumbRect.y, null);
  	 }
  	 public Dimension getThumbSize() {
  	   return new Dimension(thumb.getIconWidth(),thumb.getIconHeight());
  	 }
  	 public void paintFocus(Graphics g) {
  	 }
  	});
    jsGain.setMinimum(0);
    jsGain.setMaximum(100);
    jsGain.setValue(40);
    jsGain.setOpaque(false);
    mainPanel.add(jsGain);
    // A 20x60 vertical strip at the thumb location (5, 5).
    jsGain.setBounds(locations[8].x, locations[8].y, 20, 60);
  	return true;
  }

  /**
   * <p>Pone las etiquetas que informan del estado.</p>
   * @param jpanel panel con las etiquetas de estado
   * @return true
   */
  public boolean initStatus(JPanel jpanel){
    // Null layout: three 10x10 cells at x 5, 15 and 25, in play, pause, stop order.
    jpanel.setLayout(null);
    jpanel.setBackground(new Color(0, 0, 0));
    jlPlay = new javax.swing.JLabel();
    jlPlay.setIcon(rIconsOff[0]);
    jpanel.add(jlPlay);
    jlPlay.setBounds(5, 0, 10, 10);
    jlPause = new javax.swing.JLabel();
    jlPause.setIcon(rIconsOff[2]);
    jpanel.add(jlPause);
    jlPause.setBounds(15, 0, 10, 10);
    jlStop = new javax.swing.JLabel();
    // Starts with the stop light on.
    jlStop.setIcon(rIconsOn[1]);
    jpanel.add(jlStop);
    jlStop.setBounds(25, 0, 10, 10);
    mainPanel.add(jpanel);
    // 46x11 at (25, 8), the same width as the display below it.
    jpanel.setBounds(locations[10].x, locations[10].y, 46, 11);
    return true;
  }
  
  /**
   * <p>Prepara la etiqueta que muestra los números en el reproductor.
   * @param jlDisplay etiqueta que muestra números
   * @return true
   */
  public boolean initDisplay(javax.swing.JLabel jlDisplay){
    jlDisplay.setBackground(new Color(0, 0, 0));
    jlDisplay.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN, 36));
    jlDisplay.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jlDisplay.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
    jlDisplay.setForeground(new Color(0, 255, 255));
    jlDisplay.setText("00");
    // A label is transparent by default, so the black background is painted only when it is
    // opaque.
    jlDisplay.setOpaque(true);
    mainPanel.add(jlDisplay);
    jlDisplay.setBounds(locations[9].x, locations[9].y, 46, 40);
    return true;
  }

  /**
   * <p>Prepara la etiqueta para mostrar el nombre del archivo. Esta etiqueta
   * además muestra un texto en movimiento.</p>
   * @param jlMsg etiqueta donde se mostrará el nombre
   * @return true
   */
  public boolean initMessage(final javax.swing.JTextField jlMsg){
    jlMsg.setBackground(new Color(0, 0, 0));
    jlMsg.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
    jlMsg.setForeground(new Color(0, 255, 255));
    jlMsg.setText("Compact MP3-Player - Marta Ruiz - 2004");
    jlMsg.setBorder(null);
    jlMsg.setEditable(false);
    jlMsg.setOpaque(true);
    mainPanel.add(jlMsg);
    jlMsg.setBounds(5, 65, 125, 14);
    // Scrolls the text by moving the caret to the end and back, 100 ms per step, forever. Each
    // call starts another such thread. None is a daemon, so the JVM ends only through System.exit.
    Thread t = new Thread(){
    public void run(){
    while (true){
      // The length is read again on every step, so a text change takes effect mid-sweep. Using <=
      // lets the caret reach the end.
      for (int i=0;i<=jlMsg.getText().length();i++){
        caret(i);
        espera();
      }
      for (int i=jlMsg.getText().length();i>=0;i--){
        caret(i);
        espera();
      }
    }  }
    // Mueve el cursor en el hilo de eventos de Swing, no en este
    void caret(final int i){
      // The bound is checked again on the event thread because the text may have shrunk since i
      // was taken. setCaretPosition rejects positions past the end.
      javax.swing.SwingUtilities.invokeLater(() -> { if (i<=jlMsg.getText().length()) jlMsg.setCaretPosition(i); });
    }
    void espera(){
      try{
        // Interruption is swallowed, so an interrupt does not stop the loop.
        sleep(100);
      }
      catch(Exception e){}
    }
    };
    t.start();
    return true;
  }

  /**
   * <p>Prepara el panel principal del reproductor. Establece su tamaño, layout y
   * fondo.</p>
   * @param mainPanel panel principal
   * @param frame marco principal
   * @return true
   */
  public boolean initMainPanel(JPanel mainPanel, JFrame frame){

    // Must happen before the frame is displayable, which is why the frame is not yet visible here.
    // Without a title bar, the drag handlers below move the window.
    frame.setUndecorated(true);
    frame.setTitle("Compact MP3 Player");
    frame.setResizable(false);
    frame.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        // Ends the whole JVM, including the scrolling-text thread.
        System.exit(0);
      }
    });
    
    frame.getContentPane().add(mainPanel , java.awt.BorderLayout.CENTER);
    mainPanel.setBounds(0, 0, 140, 90);
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int width  = 140;
    int height = 90;
    // Centres a 140x90 window. On a 1920x1080 screen that gives x = 960 - 70 = 890 and y = 540 -
    // 45 = 495.
    frame.setBounds( screenSize.width/2-width/2, screenSize.height/2-height/2, width, height);

    // The other init methods and the drag handlers use these, so this method must be called first.
    this.mainPanel = mainPanel;
    this.frame     = frame;

    mainPanel.setLayout(null);
    mainPanel.setBackground(new Color(200, 221, 255));
    mainPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
    mainPanel.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        playerMousePressed(evt);
      }
      public void mouseReleased(MouseEvent evt) {
        playerMouseReleased(evt);
      }
    });
    mainPanel.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent evt) {
        playerMouseDragged(evt);
      }
    });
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

    // pack() below replaces this size with the list's preferred size, so only the (0, 0) position
    // remains.
    int width=80;
    int heigth=150;
    int x=0;
    int y=0;

    playListFrame.setBounds(x, y, width, heigth);

    playListFrame.pack();
    return true;
  }
  
  /**
   * <p>Método para mostrar el estado del reproductor. Cambia el color de 
   * los iconos.</p>
   * @param newStatus nuevo estado
   */
  public void statusChanged(int newStatus){
  	// Only one light is on at a time, and unknown states change nothing. The labels come from
  	// initStatus, which must have run.
  	switch(newStatus){
  		case PlayerParms.PLAYING:
      	jlPlay.setIcon(rIconsOn[0]); 
      	jlPause.setIcon(rIconsOff[2]); 
      	jlStop.setIcon(rIconsOff[1]);
      	break;
  		case PlayerParms.PAUSED:
      	jlPlay.setIcon(rIconsOff[0]);	
      	jlPause.setIcon(rIconsOn[2]); 
      	jlStop.setIcon(rIconsOff[1]);
      	break;
  		case PlayerParms.STOPPED:
  		// READY looks the same as STOPPED.
  		case PlayerParms.READY:
      	jlPlay.setIcon(rIconsOff[0]); 
      	jlPause.setIcon(rIconsOff[2]); 
      	jlStop.setIcon(rIconsOn[1]);
      	break;
  	}
		return;
  }
  
  public String getDefaultLocation(){return defaultLocation;}

  public void actionClose(){System.exit(0);}
  
  /**
   * Point within the panel where the drag began. It is null while no button is held.
   */
  Point press=null;

  private void playerMouseReleased(java.awt.event.MouseEvent evt) {
    press=null;
  }
  private void playerMousePressed(java.awt.event.MouseEvent evt) {
    press=evt.getPoint();
  }
 
  private void playerMouseDragged(java.awt.event.MouseEvent evt) {
    java.awt.Point p=frame.getLocation();
    // The panel moves with the cursor, so the press point stays valid for the whole drag. A press
    // at (10,10) and a drag event at (15,12) shift the frame 5 right and 2 down. The drag relies
    // on a preceding press.
    frame.setLocation(p.x+(evt.getX()-press.x),p.y+(evt.getY()-press.y));
  }

	/**
	 * The two-argument form always returns true here, so this never returns null.
	 */
	public JButton initButton(int component) {
		JButton jbutton = new JButton();
		return initButton(jbutton, component) ? jbutton : null;
	}

	/**
	 * Same setup as initVolume(JSlider), applied to a new slider.
	 */
	public JSlider initVolume() {
		final JSlider jsGain = new JSlider();
  	final ImageIcon thumb = icons[8]; // Imagen para el thumb
  	jsGain.setOrientation(JSlider.VERTICAL);	
		 jsGain.setUI(new BasicSliderUI(jsGain){
		 public void paintThumb(Graphics g) {
  	 	g.drawImage(thumb.getImage(),thumbRect.x,thumbRect.y, null);
  	 }
  	 public Dimension getThumbSize() {
  	   return new Dimension(thumb.getIconWidth(),thumb.getIconHeight());
  	 }
  	 public void paintFocus(Graphics g) {
  	 }
  	});
    jsGain.setMinimum(0);
    jsGain.setMaximum(100);
    jsGain.setValue(40);
    jsGain.setOpaque(false);
    mainPanel.add(jsGain);
    jsGain.setBounds(locations[8].x, locations[8].y, 20, 60);
  	return jsGain;
	}
}
