/*
 * Hooks through which the player panel gets or styles each widget, hears every announced status
 * change, and asks for the default location and the close action. For the display, message and
 * playlist hooks, returning false makes the panel drop that widget.
 */
package net.mivevex.toolset.compactplayer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

public interface PlayerCustomizer {
    public JButton initButton(int id);
    public JSlider initVolume();
    public boolean initStatus(JPanel panel);
    public boolean initDisplay(JLabel label);
    public boolean initMessage(JTextField jt);
    public boolean initMainPanel(JPanel panel,JFrame frame);
    public boolean initPlayListPanel(JFrame frame,JList jl);
    public void statusChanged(int newStatus);
    public String getDefaultLocation();       
    public void actionClose();
}
