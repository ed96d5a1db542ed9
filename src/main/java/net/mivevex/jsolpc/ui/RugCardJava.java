/*
 * Draws one card image at its own position on the Graphics the rug passes in, scaled by the
 * inherited scale factor, with an optional dark overlay.
 */
package net.mivevex.jsolpc.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

/**
 * Carta pintada sobre el Graphics de la mesa de juego.
 */
public class RugCardJava extends RugCard {

    private ImageBase image;
    private Point pos = new Point();
    private boolean darken = false;

    public RugCardJava() {
    }

    public RugCardJava(ImageBase image) {
        this.image = image;
    }

    public void drawImage(Object canvas) {
        if (image == null) {
            return;
        }
        Graphics g = (Graphics) canvas;
        // The image is stretched to the scaled size, not drawn at its natural size.
        g.drawImage((BufferedImage) image.getImage(), pos.x, pos.y, getWidth(), getHeight(), null);
        if (darken) {
            // Oscurece la carta sobre la que se puede soltar
            g.setColor(new Color(0, 0, 0, 90));
            g.fillRect(pos.x, pos.y, getWidth(), getHeight());
        }
    }

    public void setPos(Point pos) {
        // Copies the point, so later changes to the caller's Point don't move the card.
        this.pos = new Point(pos.x, pos.y);
    }

    public void setPos(int x, int y) {
        pos = new Point(x, y);
    }

    public Point getPos() {
        return pos;
    }

    public void setImage(ImageBase imgBase) {
        image = imgBase;
    }

    public int getWidth() {
        // Natural width times scale, truncated: 100 pixels at scale 0.75 gives 75.
        return (int) (((BufferedImage) image.getImage()).getWidth() * scale);
    }

    public int getHeight() {
        return (int) (((BufferedImage) image.getImage()).getHeight() * scale);
    }

    public ImageBase getImage() {
        return image;
    }

    public void setDarken(boolean darken) {
        this.darken = darken;
    }
}
