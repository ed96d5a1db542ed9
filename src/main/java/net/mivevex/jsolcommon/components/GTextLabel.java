package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.ui.RugText;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;

/**
 * Componente grafico no relacionado con ninguna pila que se pinta a si mismo
 * mediante el texto requerido. Se entiende que se crea un unico componente
 * GTextLabel y es referenciado desde GroupFoundation.
 * 
 * TODO: Realmente no es un GComponent porque no tiene getLocation(). Podra
 * utilizarse el propio origen ya que no tiene asociada carta?
 */
public class GTextLabel extends GComponent {

	protected RugText rugText;

	/**
	 * The text must exist before computePosition runs, because that method writes the position
	 * into rugText.
	 */
	public GTextLabel(String text) {

		// Lo incluyo en el arbol de componentes (registro listener en draw)
		JSolObjects.gComponentTree.add(this);

		// Lo registro en group fundation
		JSolObjects.groupFundation.setTextLabel(this);

		// Texto propiamente dicho
		this.rugText = JSolObjects.platformFactory.createRugText(text);
		this.rugText.setFontSize(36);

		// Calculo su posicion en pantalla
		computePosition();
	}

	/**
	 * Lo puede llamar GTreeComponent cuando toque o directamente el Dibujador
	 * o el que mande cuando se ha redimensionado la pantalla.
	 */
	@Override
	public void drawComponent(Object canvas) {
		// Recalcula la posicion
		computePosition();
		// Lo pinta
		this.rugText.draw(canvas);
	}

	@Override
	public final void computePosition() {
		// Obtengo margenes X e Y.
		int atrOffsetX = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_X");
		int atrOffsetY = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "OFFSET_Y");
		// The label has no card of its own, so it borrows the size of card 1 from the card
		// factory. This keeps its grid step the same as the piles that use that card size.
		RugCard image = JSolObjects.platformFactory.createRugCard(JSolObjects.cardFactory.getCard(1).getImage());
		int width = image.getWidth();
		int height  = image.getHeight();
		// Obtengo el origen del componente
		Point origin = getOrigin();
		int atrX = origin.x;
		int atrY = origin.y;
		// Calculo offsetX, offsetY.
		int offsetX = atrOffsetX * width / 100;
		int offsetY = atrOffsetY * height / 100;
		// Posicion.
		int iniX = offsetX + ((offsetX + width) * atrX);
		int iniY = offsetY + ((offsetY + height) * atrY);
		// Obtencion de las X e Y definitivas.
		int x = iniX - width / 2 - 20;
		int y = iniY + height / 2;
		this.rugText.setPos(x, y);
	}

	/*
	 * Implementaciones dummy a los metodos abstractos de la clase padre
	 * porque la funcionalidad de esta clase es acotada.
	 */
	
	@Override
	public Component getComponent() {
		// The label never takes hits or drags: checkPoint and checkBase always return false, and
		// these getters return null.
		return null;
	}

	@Override
	public Point getLocation() {
		return null;
	}
	
	@Override
	public RugCard[] getDnDImages(int x, int y) {
		return null;
	}

	@Override
	public boolean checkPoint(int x, int y) {
		return false;
	}

	/**
	 * EL playGround me pide este check base pero en mi caso
	 * no me interesa nada.
	 */
	@Override
	public boolean checkBase(int x, int y) {
		return false;
	}

	/**
	 * TODO: REVISAR, DUPLICADO.
	 */
	@Override
	public Point getOrigin() {

		// The origin is read from the FOUNDATION keys, so the label shares the foundation group's
		// grid cell.
		int atrX;
		int atrY;

		// Orientacion distinta de 1 y con configuracion alternativa: usa X2/Y2.
		if (JSolObjects.deviceContext.getScreenOrientation() != DeviceContext.SCREEN_PORTRAIT
				&& JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH2") != 0) {
			atrX = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "X2");
			atrY = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "Y2");
		} else {
			atrX = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "X");
			atrY = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "Y");
		}

		return new Point(atrX, atrY);
	}

	// =================================================================
	// =================================================================
	// =================================================================
	// MIEMBROS PROPIOS DE LA CLASE.
	// =================================================================
	// =================================================================
	// =================================================================

	public String getText() {
		return this.rugText.getText();
	}

	/**
	 * Any change of text also recomputes the position.
	 */
	public void setText(String text) {
		// Cambio el texto y recalculo posicion
		this.rugText.setText(text);
		computePosition();
	}
}
