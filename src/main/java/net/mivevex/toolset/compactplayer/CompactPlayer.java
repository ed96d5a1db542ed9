/*
 * Builds an empty frame, has PlayerGUI fill it using the default customizer, then shows it.
 */
package net.mivevex.toolset.compactplayer;

import javax.swing.JFrame;

public class CompactPlayer{

  public static void main(String[] args) {
    JFrame f = new JFrame();
    new PlayerGUI(new DefaultPlayerCustomizer(),f);
    f.setVisible(true);
  }
}
