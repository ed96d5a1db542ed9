/*
 * Platform-neutral card image on the rug that platforms implement for drawing, positioning, sizing
 * and darkening; one scale factor is shared by every card.
 */
package net.mivevex.jsolcommon.ui;

import net.mivevex.jsolcommon.util.Point;

public abstract class RugCard {

    /**
     * Static, so setScale and deltaScale change it for all cards at once; deltaScale adds without
     * any bound.
     */
    protected static double scale = 1d;

    public abstract void drawImage(Object canvas);
    public abstract void setPos(Point pos);
    public abstract void setPos(int x, int y);
    public abstract Point getPos();

    public abstract void setImage(ImageBase imgBase);
    public abstract int getWidth();
    public abstract int getHeight();
    public abstract ImageBase getImage();

    public abstract void setDarken(boolean darken);

    public static void setScale(double newScale) { scale = newScale; }
    public static double getScale() { return scale; }
    public static void deltaScale(double delta) { scale += delta; }
}
