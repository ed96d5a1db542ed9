package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.cards.Card;

/**
 * Interface comun a todos los grupos de componentes
 * (GroupFoundation, GroupCell, GroupColum, etc.).
 */
public interface Group {

	/**
	 * Crea e inicializa un component.
	 */
	Component createComponent(int num);

	/**
	 * Devuelve el numero de componenetes almacenados en el grupo.
	 */
	int getNumComponents();
	
	/**
	 * Devuelve el componente que ocupa la posicion pasada.
	 */
	Component getComponent(int i);
	
	/**
	 * Verifica si la carta se le puede facilmente insertar
	 * a este grupo de componentes y lo devuelve.
	 */
	Component checkCard(Card c);
	
	/**
	 * Devuelve el numero de componentes que no contienen cartas.
	 */
	int emptyComponents();
}
