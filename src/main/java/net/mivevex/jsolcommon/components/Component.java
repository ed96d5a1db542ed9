package net.mivevex.jsolcommon.components;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardList;
import net.mivevex.jsolcommon.components.movers.Mover;

/** Clase base de los componentes del juego. */
public abstract class Component
{	
	// Mover usado para mover las cartas del componente
	protected Mover mover=null;
	
	/** Crear el mover del componente. */
	public Mover createMover() {
		// MOVER_CLASS must name a class with a public no-argument constructor that is assignable
		// to Mover. Any failure is printed, and null is returned.
		String moverName=JSolObjects.solConfig.getPropertyString(getName(), "MOVER_CLASS");
		mover=null;
		try{
	        // The cast is unchecked. A class that is not a Mover fails on the assignment below,
	        // inside the try, and so ends as null.
	        @SuppressWarnings("unchecked")
			Class<Mover> moverClass=(Class<Mover>)Class.forName(moverName);
	        mover=moverClass.newInstance();
		}catch(Exception e){
			System.err.println("Error al instanciar "+moverName);
			e.printStackTrace();
		}
		return mover;
	}

	/** Obtiene las cartas a arrastrar del drag and drop. */
	public abstract Card[] extractDnDCards();

	@SuppressWarnings("javadoc")
	public abstract int getId();
	
	/** Obteniendo el mover del componente. */
	public Mover getMover() {
		// The mover is created lazily. If creation failed, the null result causes another attempt
		// on the next call.
		if(mover!=null) return mover;
		mover=createMover();
		return mover;
	}
	
	// Métodos de las cartas del componente
	
	/** Obtener nombre del componente. */
	public abstract String getName();
	
	/** Obtiene el tamaño (número de cartas) del componente.
	 * @return Tamaño del componente.
	 */
	public abstract int getSize();
	
	/** Obtiene la carta de arriba. */
	public abstract Card getTopCard();

	/** Obtiene la siguiente carta de abajo. */
	public abstract Card getCardUnder();

	/** Extraer la carta de arriba. */
	public abstract Card extractTopCard();

	/** Añade una carta al final de nuestro componente.
	 * Si no se puede no colocar y devolver false (no añadirla). */
	public abstract boolean addCard(Card c);

	/** Comprobar si se puede añadir una carta.
	 * Si se puede añadir con el método addCard. */
	public abstract boolean checkAddCard(Card c);

	/** Forzar la carta al final de nuestro componente.*/
	public abstract void forceCard(Card c);

	/** Restaurar las cartas dragged al componente. */
	public abstract void returnDnDCards(Card[] c);
	
	// Contenedor gráfico
	
	/** Obtiene el componente gráfico.
     * @return El componente gráfico.
     */
	public abstract GComponent getGComponent();

    /** Obtiene la puntuación del componente.
     * @return La puntuación del componente.
     */
	public int getPoints() {
		// Points are read from the configuration on every call, keyed by the component name.
		return JSolObjects.solConfig.getPropertyInt(getName(),"POINTS");
	}

    /** Obtener la lista de cartas del componente.
     * @return Lista de cartas del componente.
     */
	public abstract CardList getCards();

    /** Fijar la lista de cartas del componente.
     * @param cards La lista de cartas del componente.
     */
	public abstract void setCards(CardList cards);
	
	// Número de componente
	
	/** Obtener número de componente.
	 * @return Número de componente del grupo.
     */
	public abstract int getNumComponent();
}
