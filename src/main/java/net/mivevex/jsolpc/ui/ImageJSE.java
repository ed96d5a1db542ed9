package net.mivevex.jsolpc.ui;

import java.awt.image.BufferedImage;

import net.mivevex.jsolcommon.ui.ImageBase;

/**
 * Imagen de una carta (o reverso, o marca) sobre un BufferedImage.
 */
public class ImageJSE implements ImageBase {

    private final BufferedImage image;

    public ImageJSE(BufferedImage image) {
        this.image = image;
    }

    /**
     * Returns the BufferedImage as Object; RugCardJava casts it back.
     */
    public Object getImage() {
        return image;
    }
}
