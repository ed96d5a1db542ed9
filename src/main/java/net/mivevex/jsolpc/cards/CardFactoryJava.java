package net.mivevex.jsolpc.cards;

import java.awt.image.BufferedImage;

import net.mivevex.jsolcommon.cards.CardFactory;
import net.mivevex.jsolcommon.cards.CardReader;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolpc.ui.ImageJSE;

import org.imgscalr.Scalr;

/**
 * A CardFactory that can be created and then have images scaled.
 *
 */
public class CardFactoryJava extends CardFactory {
    /**
     * Target width in pixels for every image: image 0's width times the scale, truncated, so 71 px
     * at 0.84 gives 59. FIT_TO_WIDTH keeps each image's aspect ratio.
     */
    int width = 0;
    int imgCards = 0;
    int imgCovers = 0;
    int imgOthers = 0;

    // Needed for scaling
    ImageBase[] tempImages = null;
    ImageBase[] tempCovers = null;
    ImageBase[] tempOthers = null;

    public CardFactoryJava(String name, CardReader cardReader) {
        super(name, cardReader);
    }


    // Copia las imagenes (del cardReader) a los arrays temporales y
    // determina el ancho de las imagenes a partir del factor de escala.
    // Devuelve el numero total de imagenes a escalar
    public int setImageScale(double scale) {
        // Must run before nextImageScale, which reads these arrays and counters.
        tempCovers = cardReader.getCovers();
        tempOthers = cardReader.getOthers();
        tempImages = cardReader.getImages();
        width = ((BufferedImage)tempImages[0].getImage()).getWidth();
        System.out.println("width: " + width + " new width: " + (int)(width*scale));
        width = (int)(width * scale);
        // Reset counters
        imgCards = 0;
        imgCovers = 0;
        imgOthers = 0;

        return tempImages.length + tempCovers.length + tempOthers.length;
    }

    // Escala la siguiente imagen y devuelve true. Cuando no quedan
    // imagenes por escalar, no escala ninguna, publica las escaladas
    // y devuelve false
    public boolean nextImageScale() {
        // Scales one image per call, cards first, then covers, then others. The count from
        // setImageScale is how many calls return true.
        if (imgCards < tempImages.length) {
            BufferedImage bufImage = (BufferedImage)tempImages[imgCards].getImage();

            BufferedImage newImage = Scalr.resize(bufImage,
                    Scalr.Method.ULTRA_QUALITY,
                    Scalr.Mode.FIT_TO_WIDTH,
                    width);

            tempImages[imgCards++] = new ImageJSE (newImage);
            return true;
        } else if (imgCovers < tempCovers.length) {
            BufferedImage bufImage = (BufferedImage)tempCovers[imgCovers].getImage();

            BufferedImage newImage = Scalr.resize(bufImage,
                    Scalr.Method.ULTRA_QUALITY,
                    Scalr.Mode.FIT_TO_WIDTH,
                    width);

            tempCovers[imgCovers++] =  new ImageJSE(newImage);
            return true;
        } else if (imgOthers < tempOthers.length) {
            BufferedImage bufImage = (BufferedImage)tempOthers[imgOthers].getImage();

            BufferedImage newImage = Scalr.resize(bufImage,
                    Scalr.Method.ULTRA_QUALITY,
                    Scalr.Mode.FIT_TO_WIDTH,
                    width);

            tempOthers[imgOthers++] =  new ImageJSE(newImage);
            return true;
        } else {
            // The scaled sets are published together only here. Until then the factory keeps its
            // previous arrays.
            images = tempImages;
            covers = tempCovers;
            others = tempOthers;

            return false;
        }
    }

}
