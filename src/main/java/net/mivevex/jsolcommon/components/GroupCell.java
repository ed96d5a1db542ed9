package net.mivevex.jsolcommon.components;

import java.util.ArrayList;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;

/**
 * Grupo de tipo celda o lo que es lo mismo, una baraja desplegada libre de cartas.
 * Sus funciones basicas son las de Cell.
 */
public class GroupCell implements Group {

	protected ArrayList<Cell> cells;
	int numCells;
	
	public GroupCell() {
		// The global is set first, so it already points to this group while the cells are being
		// created.
		JSolObjects.groupCell = this;
		this.cells = new ArrayList<Cell>();
		this.numCells = JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CELLS");
		for (int i = 0; i < this.numCells; i++) {
			cells.add((Cell) createComponent(i));
		}
 	}

	/**
	 * TODO: PONER COMO UTILES Y QUE CUALQUIER COMPONENTE LAS UTILICE, CREACION, CHECKEAR CARTA, ETC
	 * PUEDEN IR A COMPONENT O CREAR UNA CLASE GROUP UTILES ?
	 */
	@Override
	public final Component createComponent(int num) {
		// Any failure is printed and returns null, and the constructor adds whatever comes back to
		// the list.
		String componentName = JSolObjects.solConfig.getPropertyString("CELL", "CELL_CLASS");
		Cell cell = null;
		// Creo un componente a partir del nombre de clase que reflexivamente
		// conoce.
		try {
			// CELL_CLASS must name a Cell with a public no-argument constructor. A class of
			// another type fails at the assignment inside the try and is reported like any other
			// error.
			Class<Cell> cellClass = (Class<Cell>) Class.forName(componentName);
			cell = cellClass.newInstance();
			cell.initCell(num);
		} catch (Exception e) {
			System.err.println("Error al instanciar " + componentName);
			e.printStackTrace();
		}
		return cell;
	}

	/**
	 * Devuelve el numero de celdas.
	 */
	@Override
	public int getNumComponents() {
		return this.numCells;
	}

	/**
	 * Devuelve la celda que ocupa la posicion.
	 */
	@Override
	public Component getComponent(int i) {
		return this.cells.get(i);
	}

	/**
	 * Verifica si la carta se le puede facilmente anadir a una celda.
	 */
	@Override
	public Component checkCard(Card c) {
		for (Cell cell : this.cells) {
			// Cells are tried in index order, and the first one that accepts the card wins.
			if (cell.checkAddCard(c))
				return cell;
		}
		return null;
	}

	/**
	 * Devuelve el numero de celdas que estan libres.
	 */
	@Override
	public int emptyComponents() {
		int freeCells = 0;
		for (Cell cell : this.cells) {
			if (cell.getSize() == 0)
				freeCells++;
		}
		return freeCells;
	}

}
