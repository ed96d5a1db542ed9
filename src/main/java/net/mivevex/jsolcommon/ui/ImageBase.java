/*
 * Wraps a platform image; getImage returns it as Object, which callers must cast.
 */
package net.mivevex.jsolcommon.ui;

public abstract interface ImageBase {
    public abstract Object getImage();
}
