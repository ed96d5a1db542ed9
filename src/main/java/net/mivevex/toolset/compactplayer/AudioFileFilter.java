/*
 * Lets the file chooser show folders, so the user can browse, and files whose names end in a dot
 * plus an extension listed in PlayerParms.
 */
package net.mivevex.toolset.compactplayer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of PlayerGUI's file chooser: folders, audio files and play lists.
 */
public class AudioFileFilter extends FileFilter {

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        // Lowercased before the suffix test, so SONG.MP3 is tested as song.mp3.
        String name=f.getName().toLowerCase();
        for (String ext:PlayerParms.audioFiles) {
            if (name.endsWith("."+ext)) return true;
        }
        for (String ext:PlayerParms.playLists) {
            if (name.endsWith("."+ext)) return true;
        }
        return false;
    }

    public String getDescription() {
        String text="Audio";
        for (String ext:PlayerParms.audioFiles) text+=" *."+ext;
        // With extensions mp3 and m3u the result reads "Audio *.mp3 *.m3u".
        for (String ext:PlayerParms.playLists) text+=" *."+ext;
        return text;
    }
}
