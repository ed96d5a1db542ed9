package net.mivevex.jsolcommon.components;

import java.util.ArrayList;

import net.mivevex.jsolcommon.base.EndGame;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

/**
 * Grupo de tipo foundation o lo que es lo mismo, un array de baraja desplegadas.
 * Sus funciones basicas son las de Foundation.
 * Ademas auna las propiedades de todos los Foundation.
 */
public class GroupFoundation implements Group, EndGame {

	protected ArrayList<Foundation> foundations;
	protected int numFoundations;
	protected GTextLabel textLabel = null;	// Indica la carta tipo de los foundations del grupo.
	protected boolean retournable;				// ¿Las cartas que salen son volteables?
	protected int baseCard; 								// Carta base de los foundations.
	
	public GroupFoundation() {
		
		JSolObjects.groupFundation = this;

		// This group takes the end-game role only when none is set yet. A Reserve built later with
		// END_GAME replaces it.
		if (JSolObjects.endGame == null) {
			JSolObjects.endGame = this;
		}
		
		this.retournable = JSolObjects.solConfig.getPropertyBoolean("FOUNDATION", "RETOURNABLE");
		
		this.foundations = new ArrayList<Foundation>();
		this.numFoundations = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "NUM_FOUNDATIONS");
		// Valor por defecto: numero de barajas por el numero de palos.
		if (this.numFoundations == -1) {
			this.numFoundations = JSolObjects.deck.getNumDecks() * JSolObjects.cardFactory.getNumSuits();
		}
		for (int i = 0; i < this.numFoundations; i++) {
			Foundation f = (Foundation) this.createComponent(i);
			this.foundations.add(f);
			// Si se requiere etiqueta para indicar la base del foundation.
			if (JSolObjects.solConfig.getPropertyBoolean("FOUNDATION", "RANK_LABEL")) {
				// One rank label is created per foundation, and its reference is not kept here.
				new GRankLabel(f);
			}
		}

	}

	/**
	 * Crea un foundation.
	 */
	@Override
	public Component createComponent(int num) {
		String componentName = JSolObjects.solConfig.getPropertyString("FOUNDATION", "FOUNDATION_CLASS");
		Foundation foundation = null;
		// Creo el foundation a partir del nombre de clase que reflectivamente
		// conoce.
		try {
			Class<Foundation> foundationClass = (Class<Foundation>) Class.forName(componentName);
			foundation = foundationClass.newInstance();
			foundation.initFoundation(num);
		} catch (Exception e) {
			System.err.println("Error al instanciar " + componentName);
			e.printStackTrace();
		}
		return foundation;
	}

	/**
	 * Devuelve el numero de componentes del grupo.
	 */
	@Override
	public int getNumComponents() {
		// This is the list size, which equals numFoundations because one entry is added per index.
		return this.foundations.size();
	}

	/**
	 * Devuelve el componente que ocupa la posicion indicada.
	 */
	@Override
	public Component getComponent(int i) {
		return this.foundations.get(i);
	}

	/**
	 * Verifica si la carta la puede facilmente anadir a una pila perteneciente
	 * al grupo y devuelve la pila.
	 */
	@Override
	public Component checkCard(Card c) {
		for (Foundation f : this.foundations) {
			if (f.checkAddCard(c))
				return f;
		}
		return null;
	}

	/**
	 * Devuelve el numero de componentes vacios.
	 */
	@Override
	public int emptyComponents() {
		int freeComponents = 0;
		for (Foundation foundation : this.foundations) {
			if (foundation.getSize() == 0)
				freeComponents++;
		}
		return freeComponents;
	}
	
	/**
	 * Se indica si se debe terminar el juego o no.
	 * Para que termine, todos los foundations tienen que estar completos.
	 */
	@Override
	public boolean checkEndGame() {
		// With no foundations at all, the game counts as finished.
		for (Foundation f : foundations) {
			if (!f.isComplete())
				return false;
		}
		return true;
	}

	// =====================================================================
	// =====================================================================
	// =====================================================================
	// MIEMBROS PROPIOS DE LA CLASE
	// =====================================================================
	// =====================================================================
	// =====================================================================

	public void setBaseCard(int base) {
		// The label is updated only if a GTextLabel has registered itself through setTextLabel.
		baseCard = base;
		if (textLabel != null)
			this.textLabel.setText(getTextLabel(baseCard));
	}

	/**
	 * Devuelve la carta de base del foundation.
	 */
	public int getBaseCard() {
		return this.baseCard;
	}

	public void setTextLabel(GTextLabel label) {
		textLabel = label;
	}

	public GTextLabel getTextLabel() {
		return textLabel;
	}

	/**
	 * Indica si se pueden coger y poner las cartas del foundation.
	 */
	public boolean isRetournable() {
		return retournable;
	}

	/**
	 * Establece si se pueden coger y poner las cartas del foundation.
	 */
	public void setRetournable(boolean retournable) {
		this.retournable = retournable;
	}

	/**
	 * base is a zero-based rank: -1 shows "?", 0 shows A, 10 to 12 show J, Q and K, and any other
	 * value shows base + 1, so 6 shows "7".
	 */
	private String getTextLabel(int base) {

		String text;

		switch (base) {
		case -1: text = "?"; break;
		case 0: text = "A";break;
		case 10: text = "J"; break;
		case 11: text = "Q"; break;
		case 12: text = "K"; break;
		default: text = String.valueOf(base + 1); break;
		}

		return text;
	}
}
