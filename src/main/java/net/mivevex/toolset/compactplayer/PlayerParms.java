/*
 * Shared constants: widget ids 0 to 12, whose positions in `names` give button names; player state
 * codes; and the lower-case extension lists used to filter files.
 */
package net.mivevex.toolset.compactplayer;

public class PlayerParms {
      private PlayerParms()
      {}
      /**
       * Ids 0 to 7 become buttons, named by the same position in `names`.
       */
      public static final int PLAY=0;
      public static final int STOP=1;
      public static final int PAUSE=2;
      public static final int OPEN=3;
      public static final int NEXT=4;
      public static final int PREV=5; 
      public static final int CLOSE=6; 
      public static final int MINI=7; 
      public static final int VOL=8; 
      public static final int DISPLAY=9; 
      public static final int PANEL=10; 
      public static final int MESSAGE=11; 
      public static final int PLAYLISTPANEL=12; 
      
      /**
       * State codes form a separate set from widget ids; the two are never compared with each
       * other.
       */
      public static final int PAUSED=1;
      public static final int PLAYING=0;
      public static final int STOPPED=2;
      public static final int READY=3;
      
      public static final String[] names= { "play", "stop", "pause","open","next","prev", "close", "minimize","volume","display","panel","message","playListPanel" };
      /**
       * Follows the length of `names`, so 13 widgets are built.
       */
      public static int NUM_WIDGETS=names.length;
      /**
       * Suffixes have no dot and are compared with lower-cased file names.
       */
      public static final String[] audioFiles={"aif","wav","au","mp3"};
      public static final String[] playLists={"m3u"};
}
