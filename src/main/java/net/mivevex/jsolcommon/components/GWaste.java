package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.Point;

public class GWaste extends GPile {

	public GWaste(Component component) {
		super(component);
	}

	/**
	 * TODO: ¿Podrá ser arrays?
	 */
	@Override
	protected void initGComponent() {
		// Como minimo dos graficos: una carta que es el hueco
		// y otra la carta que se despliega en si.
		this.top = JSolObjects.platformFactory.createRugCard();	// Carta superior.
		// Both images are placed on the same spot, with under drawn beneath top.
		this.under = JSolObjects.platformFactory.createRugCard();	// Carta inferior.
		computePosition();
	}
	
	@Override
	public void computePosition() {
		
		// Obtengo margenes X e Y.
		int atrOffsetX = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_X");
		int atrOffsetY = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_Y");
		
		// Obtengo el origen del GComponent.
		Point origin = getOrigin();
		int atrX = origin.x;
		int atrY = origin.y;

		// Obtengo las dimensiones de la carta.
		// TODO: ¿Puede no coincidir con la carta del waste?
		RugCard image = JSolObjects.platformFactory.createRugCard(getImageEmpty());
		// The pile size comes from the empty-slot image and is stored in width and height.
		this.width = image.getWidth();
		this.height  = image.getHeight();
		
		// Calculo offsetX, offsetY.
		int offsetX = atrOffsetX * this.width / 100;
		int offsetY = atrOffsetY * this.height / 100;
		
		// Posicion absoluta.
		this.x = offsetX + ((offsetX + this.width) * atrX);
		this.y = offsetY + ((offsetY + this.height) * atrY);
		
		// Seteo las posiciones.
		if (this.top != null)
			this.top.setPos(this.x, this.y);
		if (this.under != null)
			this.under.setPos(this.x, this.y);
	}

	/*
	 * Devuelve la carta que se pinta cuando la pila no tiene cartas.
	 */
	@Override
	protected ImageBase getImageEmpty() {
		return JSolObjects.cardFactory.getOtherImages()[4];
	}

	/*
	 * Devuelve el dorso que se pinta para las cartas tapadas.
	 */
	@Override
	protected ImageBase getImageCover() {
		return JSolObjects.cardFactory.getCovers()[getIndexBack()];
	}
}
