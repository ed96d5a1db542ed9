/*
 * Swing panel that drives a `BasicPlayer` through four states (READY, PLAYING, PAUSED, STOPPED)
 * over a list of audio files. The customizer supplies the widgets while the panel is built. Button
 * names route clicks to actions, the slider sets gain, a playlist selection picks a track, and a
 * double click on the display shows the playlist window. All navigation shares `playList` and the
 * `current` index. `setTrack` must load the file at `current` into the player before
 * `startPlayback`. End-of-media events from the player advance to the next track.
 */
package net.mivevex.toolset.compactplayer;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import net.mivevex.toolset.compactplayer.javazoom.BasicPlayer;
import net.mivevex.toolset.compactplayer.javazoom.BasicPlayerListener;

public class PlayerGUI extends javax.swing.JPanel implements BasicPlayerListener {

    /**
     * Printed once by the constructor.
     */
    private final String version="1.2 (13/Abril/2015)";
    /**
     * Gates diagnostic printing; `PlayListReader` reads it too.
     */
    public static boolean verbose=false;
    private final PlayerCustomizer builder;
    private final JFrame frame;
    private JLabel jlDisplay;
    private JTextField jlMsg;
    private JSlider jsGain;
    private final BasicPlayer player;
    /**
     * Holds one of the `PlayerParms` state codes. Each action switches on it and does nothing in
     * states it does not list.
     */
    private int status;
    private File selectedFile;
    /**
     * Index into `playList` of the loaded track, or -1 before any. `selectNextTrack` moves -1 to
     * 0, the first track.
     */
    private int current;
    private ArrayList playList;
    private JFrame playListFrame;
    private JList jPlayList; 
    

    /**
     * Kept false while `setPlayList` rebuilds the list model, so selection events fired then do
     * not start playback.
     */
    boolean notifyEvents=false;
    /**
     * Last index selected by the code or the user. A selection event equal to it is ignored, so
     * the code's own selections do not restart a track.
     */
    int lastIndex=-1;

    public PlayerGUI(PlayerCustomizer builder,JFrame frame) {
        
        super();
        System.out.println("Compact MP3 Player. Versión " + version );
        
        // READY with `current` at -1 makes the first play pick track 0.
        this.status=PlayerParms.READY;
        current=-1;
        this.selectedFile=null;
        this.frame=frame;        
        this.builder=builder;
        
        player=new BasicPlayer(this);                
        initComponents();
        
        // The list must exist before `checkLocation` fills it from the customizer's default
        // location. The playlist view is loaded only if the customizer accepted a playlist window.
        playList=new ArrayList();
        checkLocation(builder.getDefaultLocation());
        if (playListFrame!=null) setPlayList(playList);
        
    }

    /**
     * Builds one widget per id from 0 to `NUM_WIDGETS`-1. Ids without a case of their own (0 to 7)
     * become buttons, and each listener is attached only when the customizer supplied that widget.
     */
    private void initComponents() {    
        
        builder.initMainPanel(this,frame);
        
        for (int i=0;i<PlayerParms.NUM_WIDGETS;i++) {
            JButton jbutton;
            switch(i) {
                case PlayerParms.VOL: 
                    jsGain=builder.initVolume();
                    if (jsGain!=null) { 
                        jsGain.addChangeListener(new javax.swing.event.ChangeListener() {                            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                                jsGainStateChanged(evt);
                            }
                        });
                    } else jsGain=null;
                    break;
                
                case PlayerParms.DISPLAY:
                    jlDisplay=new JLabel();
                    if (!builder.initDisplay(jlDisplay)) jlDisplay=null;
                    if (jlDisplay!=null)
                        jlDisplay.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(java.awt.event.MouseEvent evt) {
                            jlDisplayMouseClicked(evt);
                          }
                        });
                    break;
                
                case PlayerParms.MESSAGE:
                    jlMsg=new JTextField();
                    if (!builder.initMessage(jlMsg)) jlMsg=null;
                    break;
                    
                // The status panel goes to the customizer alone; the panel keeps no reference to
                // it.
                case PlayerParms.PANEL:
                    JPanel jPanel=new JPanel();                    
                    boolean ok=builder.initStatus(jPanel);
                    break;                                      
                
                case PlayerParms.PLAYLISTPANEL:
                   playListFrame=new JFrame();
                   jPlayList= new JList();
                   ok=builder.initPlayListPanel(playListFrame,jPlayList);
                   // A refused playlist window becomes null, which disables the display's double
                   // click and the calls to `setPlayList`.
                   if (!ok) playListFrame=null;
                   
                   if (playListFrame!=null) jPlayList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                      public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                       playListValueChanged(evt);
                      }
                   });  
                    
                    break;
            default: 
                jbutton=builder.initButton(i);
                if (jbutton!=null) {
                  // The name is the key `buttonActionPerformed` matches on. For example, id 4 gets
                  // "next".
                  jbutton.setName(PlayerParms.names[i]);                    
                  jbutton.addActionListener(new java.awt.event.ActionListener() {
                     public void actionPerformed(java.awt.event.ActionEvent evt) {
                      buttonActionPerformed(evt);
                    }
                  });
                }
             break;                
            }
        }
      }

    /**
     * Slider value divided by 100 gives the gain, so 75 becomes 0.75. The range depends on the
     * slider the customizer built.
     */
    private void jsGainStateChanged(ChangeEvent evt) {
         JSlider source=(JSlider) evt.getSource();
         double gain = ((double) source.getValue()) / 100.0d;
         if (verbose) System.out.println("gain " + gain);
         player.setGain(gain);         
    }

    /**
     * Dispatches on the name given in `initComponents`; a name with no match does nothing.
     */
    private void buttonActionPerformed(ActionEvent evt) {
        java.awt.Component c=(java.awt.Component) evt.getSource();
        if (c.getName().equals("play")) actionPlay();
        if (c.getName().equals("stop")) actionStop();
        if (c.getName().equals("pause")) actionPause();
        if (c.getName().equals("open")) actionOpen();
        if (c.getName().equals("next")) actionNext();
        if (c.getName().equals("prev")) actionPrevius();
        if (c.getName().equals("close")) builder.actionClose();
        if (c.getName().equals("minimize")) actionMini();
        
        
    }
    
    private void actionMini() {
      if (verbose) System.out.println("Pulsado mini");
      frame.setExtendedState(JFrame.ICONIFIED);
    }

    /**
     * Works only while PLAYING. It stops, waits one second, announces STOPPED, then steps back. At
     * the first track playback stays stopped.
     */
    private void actionPrevius() {
       if (verbose) System.out.println("Pulsado prev");
       switch(status) {
        case PlayerParms.PLAYING:
           player.stopPlayback();
           espera(1000);
           newStatus(PlayerParms.STOPPED);
           
           if (selectPrevTrack()) {
              player.startPlayback();
              setVolume();
              newStatus(PlayerParms.PLAYING);
           }
        break;                  
      }    
    }

    /**
     * Same as the previous-track action but moves forward. At the last track playback stays
     * stopped.
     */
    private void actionNext() {
        if (verbose) System.out.println("Pulsado next");
        switch(status) {
         case PlayerParms.PLAYING:
           player.stopPlayback();
           espera(1000);
           newStatus(PlayerParms.STOPPED);
           
           if (selectNextTrack()) {
              player.startPlayback();
              setVolume();
              newStatus(PlayerParms.PLAYING);
           }
        break;                  
      }
    }

    private void actionOpen() {
        if (verbose) System.out.println("Pulsado open");                
        JFileChooser chooser=new JFileChooser();
        // The dialog opens at the last chosen item, or at the customizer's default location.
        if (selectedFile!=null) {
            chooser.setSelectedFile(selectedFile);
        } else chooser.setSelectedFile(new File(builder.getDefaultLocation()));
        
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setMultiSelectionEnabled(true);
        chooser.setFileFilter(new AudioFileFilter());                
        
        int returnVal=chooser.showOpenDialog(this);
        if (returnVal==JFileChooser.APPROVE_OPTION) {
          File[] files=chooser.getSelectedFiles();             
         
          if (files.length>0) {
            // The first chosen item is remembered for the next dialog and for `getSelectedFile`.
            selectedFile=files[0];
          }
          
          ArrayList kept=playList; // a refused choice leaves the list as it was
          playList=new ArrayList();
          // Each item is expanded: a folder adds its audio files and a playlist adds its tracks.
          for (File file:files) {
            checkLocation(file);
          }
          // A non-empty result stops any playback, then resets to index -1 and READY, so
          // `actionPlay` starts from the first new track.
          if (playList.size()>0) {
            if (playListFrame!=null)  setPlayList(playList);
            if (status==PlayerParms.PLAYING || status==PlayerParms.PAUSED ) {
              actionStop();
            } 
            current=-1;
            newStatus(PlayerParms.READY);
            actionPlay();
          }
          else playList=kept;
          
          
        }
        
    }
    
    /**
     * Only a playing track can be paused.
     */
    private void actionPause() {
       if (verbose) System.out.println("Pulsado pause");
       
        switch(status) {
        case PlayerParms.PLAYING:
          player.pausePlayback();
          newStatus(PlayerParms.PAUSED);
        break;                  
      }        
    }

    /**
     * Only PLAYING or PAUSED can be stopped; otherwise nothing happens.
     */
    private void actionStop() {
       if (verbose) System.out.println("Pulsado stop");
      switch(status) {
        case PlayerParms.PLAYING:
        case PlayerParms.PAUSED:
          player.stopPlayback();          
          newStatus(PlayerParms.STOPPED);
        break;                  
      }        
    }

    /**
     * PLAYING reloads and restarts the track at `current`, and PAUSED resumes. STOPPED loads
     * `current` again, while READY advances one track, which from -1 is the first.
     */
    private void actionPlay() {
        if (verbose) System.out.println("Pulsado play");        
      switch(status) {
        case PlayerParms.PLAYING:
           player.stopPlayback();
           espera(1000);
           if (setTrack()) {
              player.startPlayback();
              newStatus(PlayerParms.PLAYING);
              setVolume();
           }
        break;
        case PlayerParms.PAUSED:
          player.resumePlayback();
          newStatus(PlayerParms.PLAYING);
        break;
        case PlayerParms.STOPPED:
          if (setTrack()) {
              player.startPlayback();
              newStatus(PlayerParms.PLAYING);
              setVolume();
           }
        break;
        case PlayerParms.READY: 
            if (selectNextTrack()) {
              player.startPlayback();
              newStatus(PlayerParms.PLAYING);
              setVolume();
            }
          break;
      }        
    }


 

    /**
     * Blocks the calling thread for t milliseconds and swallows any exception, including an
     * interrupt.
     */
    public void espera(int t) {
   try {
      Thread.sleep(t);
   } catch (Exception e) {

   }
  }

    /**
     * Progress and raw media data from the player are ignored; only state changes are acted on.
     */
    @Override
    public void updateCursor(int cursor, int total) {
    }

    @Override
    public void updateMediaData(byte[] data) {
    }

    @Override
    public void updateMediaState(String state) {
        if (verbose) System.out.println("updateMediaState " + state); 
        if (!state.equals("EOM")) return; // only the end of a track moves on to the next
        // The status is set to READY here without telling the customizer. STOPPED is then
        // announced before the next track is tried, and after the last track playback ends in
        // STOPPED.
        status=PlayerParms.READY;
        espera(1000);        
        newStatus(PlayerParms.STOPPED);
        if (selectNextTrack()) {
          player.startPlayback();          
          setVolume();
          newStatus(PlayerParms.PLAYING);
        }
        
    }

    /**
     * A missing location adds nothing. A playlist file adds the tracks its reader returns, and a
     * supported audio file adds itself. A folder adds only its direct child files with supported
     * extensions, in the unspecified order `listFiles` gives, without entering subfolders or
     * expanding playlists found there.
     */
    private void checkLocation(File f) {
        if (f.exists()) 
        {            
            if (f.isFile()) 
            {    
                if (isPlayListSupported(f)) {        
                 PlayListReader reader=new PlayListReader(f);
                 playList.addAll(reader.read());                                               
                } else if (isAudioFileSupported(f)) {
                   playList.add(f);
                   if (verbose) System.out.println("Tengo fichero: " + f.getName());
                }
                
            }
            if (f.isDirectory()) 
            {
                if (verbose) System.out.println("es directorio");
                File[] files=f.listFiles();
                if (files==null) return; // a folder that can't be read adds nothing
                
                for (File file:files) {
                   if (file.isFile() && isAudioFileSupported(file)) {
                      playList.add(file);
                      if (verbose) System.out.println("Tengo fichero: " + file.getName());
                   }
                }
            }
        }
    }

    private void checkLocation(String location) {
        checkLocation(new File(location));        
    }

    /**
     * Fails at the last index. With 3 tracks and `current` at 2 it returns false; with an empty
     * list size-1 is -1, so -1 also fails.
     */
    private boolean selectNextTrack() {
        if (current==playList.size()-1 ) return false;
        current++;
        updateDisplay();
        return setTrack();
    }

    /**
     * Fails at the first track; otherwise it steps back and loads that track.
     */
    private boolean selectPrevTrack() {
      if (current==0 ) return false;
      current--;
      updateDisplay();
      return setTrack();
    }

    /**
     * Any failure to open the file is caught, printed and reported as false, so callers leave the
     * player unstarted.
     */
    private boolean setTrack() {
        if (current<0 || current > playList.size()) return false;
        try {
            player.setDataSource((File) playList.get(current));
            return true;            
        } catch(Exception e) {
            if (verbose) System.out.println("Error setTrack");
            e.printStackTrace();
        }
        return false;
    }
    
    private void updateDisplay() {
        if (jlDisplay!=null) {
          // The track number is 1-based and zero-padded below 10: `current` 4 shows "05", and 11
          // shows "12".
          String text=Integer.toString(current+1);
          if (current<9) text="0"+ Integer.toString(current+1);
          jlDisplay.setText(text);
          
          File f=(File) playList.get(current);
          jlDisplay.setToolTipText(f.getName());
          
          
        }
        if (jlMsg!=null) {
          File f=(File) playList.get(current);
          jlMsg.setText(f.getName());
          jlMsg.setCaretPosition(1);
        }
        
        if (playList!=null) {
            // `setPlayListIndex` records the index first, so the selection event this raises is
            // ignored and playback is not restarted.
            setPlayListIndex(current);
        }        
    }

    /**
     * The customizer hears status changes only through this method; places that assign `status`
     * directly are not reported.
     */
    private void newStatus(int newStatus) {
      if (verbose) System.out.println("Nuevo status: " + newStatus);    
      status=newStatus;
      builder.statusChanged(newStatus);
    }

    /**
     * Uses the same scaling as the slider handler and reapplies it after each track starts.
     */
    public void setVolume() {
        if (jsGain!=null) {
            double gain = ((double) jsGain.getValue()) / 100.0d;
            player.setGain(gain);
        }
    }
    
    /**
     * Lower-cases the name and matches its end against each listed suffix, so "Song.MP3" matches
     * "mp3".
     */
    public boolean isAudioFileSupported(File f) {
        String name=f.getName();
        for (String audioFile:PlayerParms.audioFiles) {
            if (name.toLowerCase().endsWith(audioFile)) return true;
        }
        return false;
    }
    
        public boolean isPlayListSupported(File f) {
        String name=f.getName();
        for (String playListExt:PlayerParms.playLists) {
            if (name.toLowerCase().endsWith(playListExt)) return true;
        }
        return false;
    }
    
    /**
     * Absolute path of the first item last chosen in the dialog, or the customizer's default
     * location.
     */
    public String getSelectedFile(){
        if (selectedFile!=null) return selectedFile.getAbsolutePath();
        return builder.getDefaultLocation();
    }
    
    /**
     * Acts only on user picks: events fired while the model is rebuilt, or equal to `lastIndex`,
     * are dropped.
     */
    private void playListValueChanged(javax.swing.event.ListSelectionEvent evt) {
        int index=jPlayList.getSelectedIndex();
        if (notifyEvents && lastIndex!=index) {   
          if (status==PlayerParms.PAUSED) actionStop(); // the chosen track plays, not the paused one
          if (status==PlayerParms.READY) status=PlayerParms.STOPPED; // play the chosen track, not the one after it
          // After the status adjustments above, `actionPlay` loads the chosen index from STOPPED,
          // or restarts with it from PLAYING.
          current=index;
          updateDisplay();
          actionPlay();
          lastIndex=index;
        }
    }
    
    /**
     * Replaces the list model with one entry per file name, in list order. `lastIndex` is reset so
     * the next user pick always counts.
     */
    public void setPlayList(ArrayList list) {
        notifyEvents=false;
        
        DefaultListModel playListData=new DefaultListModel();
        
        Iterator i=list.iterator();
        while (i.hasNext()) {
            File f=(File) i.next();
            playListData.addElement(f.getName());
        }
        jPlayList.setModel(playListData);
        
        notifyEvents=true;
        lastIndex=-1;
        
    }
    
    
    
    public void setPlayListIndex(int index) {
        // Set before selecting, so the event the selection fires matches and is ignored.
        lastIndex=index;
        jPlayList.setSelectedIndex(index);
        
    }
    


    /**
     * Needs a double click, a playlist window and at least one track.
     */
    private void jlDisplayMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2 && playListFrame!=null && playList.size()>0) {
           
           Point origin=this.getLocationOnScreen();
           
            // Show the playlist above the player, or below it if there is no room
            int y=origin.y-playListFrame.getHeight();
            // For example, with the player at y=100 and a 300-pixel list, y is -200, so the list
            // goes at 100 plus the frame height. Its left edge is aligned with the panel.
            if (y<0) y=origin.y+frame.getHeight();
            int x=origin.x;
            playListFrame.setBounds(x, y,playListFrame.getWidth(), playListFrame.getHeight());
            
            playListFrame.setVisible(true);
        }
    }
 
 
}
