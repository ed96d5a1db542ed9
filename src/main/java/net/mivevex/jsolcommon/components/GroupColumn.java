package net.mivevex.jsolcommon.components;

import java.util.ArrayList;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Grupo de tipo columna que es el componente principal de un solitario.
 * Sus funciones basicas son las de Column.
 */
public class GroupColumn implements Group {

	protected ArrayList<Column> columns;
	protected int numColumns;

	/**
	 * One segment of a LAYOUT entry: how many cards to deal and whether they go face down.
	 */
	public class ColLayout {
		public int nCards;
		public boolean covered;

		public ColLayout(int n, boolean c) {
			nCards = n;
			covered = c;
		}
	}

	/**
	 * Constructor.
	 */
	public GroupColumn() {
		JSolObjects.groupColumn = this;
		initGroupColumn();
	}

	/**
	 * Inicia las columnas.
	 */
	private void initGroupColumn() {

		this.columns = new ArrayList<Column>();
		this.numColumns = JSolObjects.solConfig.getPropertyInt("COLUMN", "NUM_COLS");

		// Crea las columnas.
		for (int i = 0; i < this.numColumns; i++) {
			// Each column is created and dealt before the next one, so the cards come out of the
			// deck in column order.
			this.columns.add((Column) createComponent(i));
			putCards(i); // Cartas iniciales.
		}

		// No quiero que todas las columnas escuchen a sus listeners.
		// Una queda como maestra, registrando eventos y las otras delegaran
		// en esta la recepcion del evento un rango.
		// TODO: Incluir criterio de filtrado de componentes que registra
		JSolObjects.actionManager.addMoverListener(getComponent(0).createMover(), "*");
	}

	/**
	 * Crea la columna con el numero dado.
	 */
	@Override
	public Component createComponent(int num) {
		
		String componentName = JSolObjects.solConfig.getPropertyString("COLUMN", "COLUMN_CLASS");
		Column column = null;
		
		// Creo la columna a partir del nombre de clase que reflectivamente
		// conoce.
		try {
			Class<Column> columnClass = (Class<Column>) Class.forName(componentName);
			column = columnClass.newInstance();
			column.initColumn(num);
		} catch (Exception e) {
			System.err.println("Error al instanciar " + componentName);
			e.printStackTrace();
		}
		
		return column;
	}

	/**
	 * Devuelve el numero de columnas.
	 */
	@Override
	public int getNumComponents() {
		return numColumns;
	}

	/**
	 * Devuelve la columna que se pide.
	 */
	@Override
	public Component getComponent(int i) {
		return this.columns.get(i);
	}

	/**
	 * Verifica si la carta se le puede facilmente anadir a una columana y la devuelve.
	 */
	@Override
	public Column checkCard(Card c) {

		for (Column col : columns) {
			if (col.checkAddCard(c))
				return col;
		}
		return null;
	}

	/**
	 * Devuelve el numero de columnas que estan libres.
	 */
	@Override
	public int emptyComponents() {
		int freeColumns = 0;
		for (Column column : columns) {
			if (column.getSize() == 0)
				freeColumns++;
		}
		return freeColumns;
	}

	// =====================================================================
	// =====================================================================
	// =====================================================================
	// MIEMBROS PROPIOS DE LA CLASE
	// =====================================================================
	// =====================================================================
	// =====================================================================

	/**
	 * Coloca las cartas de la columna dada.
	 */
	public void putCards(int nCol) {

		String layout = JSolObjects.solConfig.getPropertyString("COLUMN", "LAYOUT");

		// Any LAYOUT other than "*" overrides both INIT_NUM_CARD and COVER_MODE.
		if (!layout.equals("*")) {
			putCardsLayout(nCol, layout);
			return;
		}

		// Obtengo la configuracion de las columnas (number card y cover mode).
		int atrInitNumCard = JSolObjects.solConfig.getPropertyIntOrConstant("COLUMN", "INIT_NUM_CARD");
		int numCards;
		
		// 60: cada columna recibe tantas cartas como su indice mas una.
		if (atrInitNumCard == XConstants.KLONDIKE_STYLE) {
			// The loop runs from 0 to numCards inclusive, so a column gets numCards + 1 cards.
			// Column 3 in Klondike style gets 4 cards, and INIT_NUM_CARD 5 gives every column 5
			// cards.
			numCards = nCol;
		} else {
			numCards = atrInitNumCard - 1;
		}

		boolean isCovered = false;

		// 70 y 72 empiezan con la carta tapada; 72 y 73 van alternando.
		int atrCoverMode = JSolObjects.solConfig.getPropertyIntOrConstant("COLUMN", "COVER_MODE");
		if (atrCoverMode == XConstants.COVERED || atrCoverMode == XConstants.ALTERNATE_C) {
			isCovered = true;
		}
		// Extraigo las cartas, cubiertas o no como me pida la configuracion, y
		// las coloco en la columna.
		for (int j = 0; j <= numCards; j++) {
			Card c = JSolObjects.deck.extractNextCard();
			// When the deck runs out, the card is skipped, but the alternate toggle below still
			// flips.
			if (c != null) {
				c.setFaceDown(isCovered);
				// La ultima carta de la columna siempre destapada.
				if (j == numCards)
					c.setFaceDown(false);
				columns.get(nCol).forceCard(c);
			}
			if (atrCoverMode == XConstants.ALTERNATE_C
					|| atrCoverMode == XConstants.ALTERNATE_U) {
				isCovered = !isCovered;
			}
		}
	}

	/**
	 * Coloca las cartas de la columna segun el layout.
	 */
	private void putCardsLayout(int nCol, String layoutText) {
		ColLayout[] layout = convertLayout(nCol, layoutText);
		for (ColLayout colLayout : layout) {
			for (int i = 0; i < colLayout.nCards; i++) {
				Card c = JSolObjects.deck.extractNextCard();
				if (c != null) {
					c.setFaceDown(colLayout.covered);
					this.columns.get(nCol).forceCard(c);
				}
			}
		}
	}

	/**
	 * Convierte la cadena del layout (pej. 2C,4U) a un array de ColLayout.
	 */
	private ColLayout[] convertLayout(int nCol, String layout) {
		
		// Example: "2C,4U;=;1U" gives column 1 the same layout as column 0, 2 face down then 4
		// face up. The first entry must not be "=", and nCol must be within the entries, or the
		// indexing fails.
		String[] layoutCol = layout.split(";");
		int idx = nCol;
		while (layoutCol[idx].equals("="))
			idx--; // Igualamos.
		
		String[] layoutDetails = layoutCol[idx].split(",");

		ColLayout[] newLayout = new ColLayout[layoutDetails.length];
		int i = 0;
		for (String p : layoutDetails) {
			// The count is everything before the last character. Any letter other than C deals
			// face up.
			String letter = p.substring(p.length() - 1);
			boolean b = false;
			if (letter.equals("C"))
				b = true;
			if (letter.equals("U"))
				b = false;
			int n = Integer.parseInt(p.substring(0, p.length() - 1));
			newLayout[i++] = new ColLayout(n, b);
		}
		return newLayout;
	}
}
