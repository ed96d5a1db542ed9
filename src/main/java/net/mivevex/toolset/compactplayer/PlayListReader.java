/*
 * Reads a playlist file into a list of `File` objects. `read` handles only names ending in .M3U,
 * in any case, and returns null for a null file or any other extension. `readM3U` skips lines
 * starting with #, resolves relative paths against the playlist's folder, and keeps only entries
 * that exist and end in .MP3.
 */
package net.mivevex.toolset.compactplayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public class PlayListReader {
    private final java.io.File file;
    
    public PlayListReader(java.io.File f) {
        file=f;
        
    }

    public ArrayList read() {        
    
        if (file==null) {
            return null;
        }
        
        // The check is case-insensitive, so "mix.m3u" and "MIX.M3U" both pass.
        if (file.getName().toUpperCase().endsWith(".M3U")) {
            return readM3U();
        }
        
        return null;
    }
    
    protected ArrayList readM3U() {
        
        if (PlayerGUI.verbose) System.out.println("Leyendo M3U");
        
        ArrayList playList=new ArrayList();
        try (BufferedReader reader=new BufferedReader(new FileReader(file))) {
          String line;
          String path=file.getParent();
          if (PlayerGUI.verbose) System.out.println("path:" + path);
          line=reader.readLine();
          while (line!=null) {
            if (!line.startsWith("#")) {
             // A relative entry is joined to the playlist's parent folder. For example, "a.mp3"
             // inside /music/list.m3u becomes /music/a.mp3.
             if (!new File(line).isAbsolute()) line=path+"/"+line;
             if (PlayerGUI.verbose) System.out.println("file M3U: " + line);
             File f=new File(line);
             if (f.exists() && f.getName().toUpperCase().endsWith(".MP3")) playList.add(f);
            }
            line=reader.readLine();
          }
        } catch (Exception e) {
            System.out.println(e);
        }
        return playList;
    }
    
}
