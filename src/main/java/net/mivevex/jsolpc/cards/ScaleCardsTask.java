package net.mivevex.jsolpc.cards;

import net.mivevex.jsolcommon.base.JSolObjects;

/**
 * Escala las imagenes de las cartas al factor de escala pedido
 * y repinta la mesa de juego.
 */
public class ScaleCardsTask {

    private final double scale;

    public ScaleCardsTask(double scale) {
        this.scale = scale;
    }

    public void execute() {
        CardFactoryJava factory = (CardFactoryJava) JSolObjects.cardFactory;
        factory.setImageScale(scale);
        // The loop body is empty because each call does the work; it ends when nextImageScale
        // returns false.
        while (factory.nextImageScale()) {
            // Escala una imagen cada vez
        }
        if (JSolObjects.rug != null) {
            JSolObjects.rug.rugRefresh();
        }
    }
}
