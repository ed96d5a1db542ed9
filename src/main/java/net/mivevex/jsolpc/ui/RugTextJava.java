package net.mivevex.jsolpc.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import net.mivevex.jsolcommon.ui.RugText;

/**
 * Texto pintado sobre el Graphics de la mesa de juego.
 */
public class RugTextJava extends RugText {

    public RugTextJava(String text) {
        super(text);
    }

    public void draw(Object canvas) {
        Graphics g = (Graphics) canvas;
        // x and y are the start of the baseline, as drawString takes them.
        g.setColor(Color.WHITE);
        // A new Font each draw, sized by fontSize.
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, fontSize));
        g.drawString(text, x, y);
    }
}
