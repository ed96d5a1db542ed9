package net.mivevex.jsolcommon.cards;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

/**Contains a list of cards (that could be in a deck, in discarded pile, etc.).
*/
public class CardList extends Observable implements Iterable<Card>{

    /**Ordered ascending.
    */
    public static final int SORT_ASCENDING = 0;

    /**Ordered descending.
    */
    public static final int SORT_DESCENDING = 1;

    /**
     * Every change made through add, remove, clear, addAll, rearrange and sort notifies observers
     * with a CardListEvent. swap and setFlat do not.
     */
    protected ArrayList<Card> cards;

    /**Cartes ocultes i destapades tambe. */
    public class CardsFlat {
        /**Posicio es el descartat o l'ordre de la carta.
        * array[id carta][estat carta].
        */
        public ArrayList<Integer> cardIds;
        /**
         * Parallel to cardIds: entry i is the face-down state of the card whose id is cardIds[i].
         */
        public boolean[] cardStates;
    }

    public CardList(int n) {
        cards = new ArrayList<Card>(n);
    }

    public CardList() {
        cards = new ArrayList<Card>();
    }

    public CardList(CardList cl) {
        // A new backing list, but the Card objects are shared with the source list.
        cards = new ArrayList<Card>(cl.getCards());
    }

    public CardList(List<Card> l) {
        cards = new ArrayList<Card>(l);
    }

    public boolean add(Card c){
        cards.add(c);
        setChanged();
        // The event index is the new card's position, which is always the last one.
        notifyObservers(new CardListEvent(CardListEvent.CARDLIST_ADD,cards.size()-1));
        return true;
    }

    public boolean add(int i, Card c){
        // i equal to size appends. Any other out-of-range index returns false and sends no event.
        if(i>=0 && i<=cards.size()){
            cards.add(i, c);
            setChanged();
            notifyObservers(new CardListEvent(CardListEvent.CARDLIST_ADD,i));
            return true;
        }
        return false;
    }

    /**Adds a card list to this card list.
    */
    public boolean addAll(CardList cl){
        // Cards go in one at a time, so observers get one ADD event per card.
        ListIterator<Card> i=cl.getIterator();
        while(i.hasNext()) add(i.next());
        return true;
    }
 
    public Card remove(int i){
        if(i>=0 && i<cards.size()){
            Card c = cards.remove(i);
            setChanged();
            notifyObservers(new CardListEvent(CardListEvent.CARDLIST_REMOVE,i));
            return c;
        }
        return null;
    }

    public Card remove(Card c){
        // Matching uses Card.equals, so the first card with the same id is removed whatever its
        // face state.
        int i=cards.indexOf(c);
        Card removedcard=null;
        if(i>=0){
          removedcard=cards.remove(i);
          setChanged();
          notifyObservers(new CardListEvent(CardListEvent.CARDLIST_REMOVE,i));
        }
        return removedcard;
    }
    
    /**
     * Removes from the front one card at a time, so observers receive one REMOVE event at index 0
     * per card.
     */
    public void clear(){while(!cards.isEmpty()) remove(0);}

    public int indexOf(Card c){
        return cards.indexOf(c);
    }

    public boolean contains(Card c){
        return cards.contains(c);
    }

    public Card get(int i){
        if(i>=0 && i<cards.size()) return cards.get(i);
            else return null;
    }
        
    public int size(){ return cards.size(); }

    public ListIterator<Card> getIterator(){
        return cards.listIterator();
    }

    /**
     * Returns the suit shared by every card, or null if the suits differ or the list is empty.
     */
    public Suit getSuit() {
        Suit suit=null;
        Card c;
        Iterator<Card> i=cards.iterator();
        while(i.hasNext()){
            c=i.next();
            if(suit==null) suit=c.getSuit();
            else if(!c.getSuit().equals(suit)) return null;
        }
        return suit;
    }
    
    /**
     * Returns the rank shared by every card, or null if the ranks differ or the list is empty.
     */
    public Rank getRank() {
        Rank rank=null;
        Card c;
        Iterator<Card> i=cards.iterator();
        while(i.hasNext()){
            c=i.next();
            if(rank==null) rank=c.getRank();
            else if(!c.getRank().equals(rank)) return null;
        }
        return rank;
    }

    /**Sorts card list.
    *It make use of compareTo of Card class.
    *@param t Ordre ascendent o descendent.
    * @see Card, CardList
    */
    public void sort(int t){
        // Ascending by card id via Card.compareTo; descending is that order reversed. The event
        // index carries the sort constant, not a position.
        Collections.sort(cards);
        if(t==SORT_DESCENDING) Collections.reverse(cards);
        setChanged();
        notifyObservers(new CardListEvent(CardListEvent.CARDLIST_SORT,t));
    }

    /**Returns array with all cards.
    */
    public List<Card> getCards() {return cards.subList(0, cards.size());}

    /**Number of ocurrences of the given card.
    *@param c Given card.
    *@return Ocurrences.
    */
    public int numOcurrences(Card c){
         int ocurrences=0;
         Iterator<Card> i=cards.iterator();
         while(i.hasNext()){
             Card cp=i.next(); 
             // Counts cards with the same id, regardless of face state.
             if(c.equals(cp)) ocurrences++;
         }
        return ocurrences;
    }
    
    /**Prints all cards, for debbuging.
    *@param out Where to print.
    */
    public void printCardList(PrintStream out){
        out.println(toString());
    }
    
    @Override
    public String toString(){
            String result="";
            Iterator<Card> i=cards.iterator();
            while(i.hasNext()) result=result+"*"+i.next().toString();
            result=result+"*";
            return result;
    }
    
    /**Changes order of two cards in list. First card id is source, and second is target.
    */
    public void rearrange(int source,int target){
        if(source==target) return;
        // Example with [a,b,c,d,e]: source 3, target 1 gives [a,d,b,c,e]. Source 1, target 4 gives
        // [a,c,d,b,e], so a forward move lands at target-1.
        Card c=get(source);
        add(target,c);
        //s'ha afegit una carta al pos. target i cards es guarda en el seu lloc.
        //ara s'ha de borrar a la pos. source+1 si es > pos target, altrament a
        //la posicisio source si es < pos. target.
        if(source>target) remove(source+1);
            else remove(source);
    }

    /**Returns all cards that are between index1 and index2-1.
    */
    public List<Card> subList(int index1, int index2){
        // Returns a view backed by the list; changes made through it send no events.
        return cards.subList(index1, index2);
    }

    public Iterator<Card> iterator() {
        return cards.iterator();
    }

    public void swap(int i, int j)
    {
        // Sends no event; an index out of range throws IndexOutOfBoundsException.
        Collections.swap(cards, i, j);
    }
    
    /**Serialitza la llista de cards, per mantenir estats del joc
        (i no haver de transmetre objectes Card).
    * Les cartes son occultes o destapades
    * @return CardsFlat, en que s'ha donat un identificador numeric pero no
    * s'ha mantingut el RANG i PAL.
    */
    public CardsFlat getFlat(){
        CardsFlat cardsFlat=new CardsFlat();
        cardsFlat.cardIds =new ArrayList<Integer>();
        cardsFlat.cardStates =new boolean[cards.size()];
        int i=0;
        for(Card c : cards){
            // Stores zero-based ids (card id 5 becomes 4), which can be passed straight to
            // CardFactory.getCard(int).
            cardsFlat.cardIds.add(c.getId()-1);
            cardsFlat.cardStates[i++]=c.isFaceDown();
        }
        return cardsFlat;
    }

    /**Rebuild a CardList (deserialitation of card list).
    * @param cardIds Identifiers of the cards.
    * @param cardStates Face-down state of each card.
    */
    public void setFlat(ArrayList<Integer> cardIds, boolean[] cardStates) {
        // Replaces the backing list without notifying observers. cardStates needs at least as many
        // entries as cardIds.
        cards=new ArrayList<Card>(cardIds.size());
        Card card;
        Integer c;
        int i=0;
        for (Iterator<Integer> it = cardIds.iterator(); it.hasNext();) {
            c = it.next();
            //ara s'obte la card a partir de l'identifiador de la CardFactory.
            card=CardFactory.getCardFactory().getCard(c).copyCard();
            card.setFaceDown(cardStates[i++]);
            cards.add(card);
        }
    }
}
