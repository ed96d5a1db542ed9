package net.mivevex.jsolcommon.cards;

import net.mivevex.jsolcommon.ui.ImageBase;

/**Contains factory methods that produce all cards for a particular card set. */
abstract public class CardFactory{
    
    /**
     * Holds the most recently constructed factory; each new instance replaces it, and
     * CardList.setFlat reads it.
     */
    protected static CardFactory factory=null;
    
    /**List with all the cards created. */
    protected Card[] cards =null;
    /**List with card faces. */
    protected ImageBase[] images=null;
    /**List with the covered or verso of all cards. */
    protected ImageBase[] covers=null;
    protected ImageBase[] others=null;
    
    /**Card set name. */
    protected String name=null;
   
    /**Object to read cards. */
    protected CardReader cardReader=null;

    public CardFactory(String name, CardReader cardReader){
        factory = this;
        this.name=name;
        this.cardReader=cardReader;
        // Arrays are taken from the reader by reference. The reader's card order fixes the ids:
        // the card at index i has id i+1, which getCard(int), nextCard and prevCard rely on.
        cards=cardReader.getCards();
        covers=cardReader.getCovers();
        others=cardReader.getOthers();
        images=cardReader.getImages();
    }
    
    public CardReader getCardReader(){
        return this.cardReader;
    }

    /**Returns the last created instance of card factory.
    */
    public static CardFactory getCardFactory() {return factory;}

    public Card[] getAllCards() {return cards;}

    /**Gets card with given identifier.
    * @param id Card identifier.
    */
    public Card getCard(int id) {
        // The argument is an array index, not a card id: id n is at index n-1. Out-of-range values
        // give null.
        if(id>=0 && id<cards.length) return cards[id];
            else return null;
    }

    /**Gets card with given rank and suit.
    * @param suit Suit.
    * @param rank Rank.
    */
    public Card getCard(Suit suit, Rank rank){
        for(Card c : cards){
            // Linear search; the first card matching both suit and rank wins, null if none.
            if(c.getSuit().equals(suit) && c.getRank().equals(rank)) return c;
        }
        return null;
    }

    public ImageBase[] getCovers() {return covers;}

    /**Gets number of (individual) cards of card set.
    */
    public int getNumCards() {return cards.length;}

    public int getNumRanks() {
        return cardReader.getRanks().length;
    }

     public int getNumSuits() {
        return cardReader.getSuits().length;
    }

    /**Returns array with the other images of the card set.
    */
    public ImageBase[] getOtherImages() {return others;}

    /**Gets an array with all ranks of card set.
    */
    public Rank[] getRanks() {
        return cardReader.getRanks();
    }

    /**
     * No bounds check: an index outside the rank array throws ArrayIndexOutOfBoundsException.
     */
    public Rank getRank(int i) {
        Rank[] r=cardReader.getRanks();
        return r[i];
    }

    public Suit getSuit(int i) {
        Suit[] s=cardReader.getSuits();
        return s[i];
    }

    /**Returns an array with the colors possessed by suits. */
    public SuitColor[] getSuitColors() {
        return cardReader.getSuitColors();
    }

    public Suit[] getSuits() {
        return cardReader.getSuits();
    }
    
    /**Gets next card in list respect the given.
     * If card is the last in list then returns null.
     */
    public Card nextCard(Card c){
        // A null card starts the walk at the first card.
        if(c==null) return cards[0];
        // ids are one-based: the index of the next card is this card's id
        int cId=c.getId();
        // Example: card id 3 is at index 2, so its successor is at index 3; the last card's id
        // equals the length and yields null.
        if(cId>=0 && cId<cards.length) return getCard(cId);
            else return null;
    }

    /**
     * A null rank yields the first rank, and a rank not in the set yields null. The last rank
     * wraps to the first only when cyclic.
     */
    public Rank nextRank(Rank r, boolean cyclic){
        Rank[] ranks = cardReader.getRanks();
        if(r==null) return ranks[0];
        for(int i=0;i<ranks.length;i++){
            if(ranks[i].equals(r)){
                i++;
                if(i==ranks.length){
                    if(cyclic) return ranks[0];
                    else return null;
                }else return ranks[i];
            }
        }
        return null;
    }

    /**
     * Mirrors nextRank: the first rank wraps to the last only when cyclic. A null rank also yields
     * the first rank.
     */
    public Rank prevRank(Rank r, boolean cyclic){
        Rank[] ranks = cardReader.getRanks();
        if(r==null) return ranks[0];
        for(int i=ranks.length-1;i>=0;i--){
            if(ranks[i].equals(r)){
                if(i==0){
                    if(cyclic) return ranks[ranks.length-1];
                    else return null;
                }else{
                    i--;
                    return ranks[i];
                }
            }
        }
        return null;
    }

    /**
     * Same rules as nextRank, applied to suits.
     */
    public Suit nextSuit(Suit s, boolean cyclic){
        Suit[] suits = cardReader.getSuits();
        if(s==null) return suits[0];
        for(int i=0;i<suits.length;i++){
            if(suits[i].equals(s)){
                i++;
                if(i==suits.length){
                    if(cyclic) return suits[0];
                    else return null;
                }else return suits[i];
            }
        }
        return null;
    }

    /**Gets previous card in list respect the given.
     * If card is the first in list then returns null.
     */
    public Card prevCard(Card c){
        // A null card starts the backward walk at the last card.
        if(c==null) return cards[cards.length-1];
        // ids are one-based: the index of the previous card is this card's id less two
        int cId=c.getId()-2;
        // Example: id 2 gives index 0; id 1 gives -1 and so null.
        if(cId>=0 && cId<cards.length) return getCard(cId);
            else return null;
    }

    public String toString() {return name;}
    
    /**
     * Zero-based index with no bounds check; Card.getImage passes id-1.
     */
    public ImageBase getImage(int id){
        return images[id];
    }

    /**Set the scale of all the images of the deck, that is, the size of the cards.
    */
    public abstract int setImageScale(double scale);

    /**Get array with all available imagesets.
    */
    public String[] getImagesetNames(){
        return cardReader.getImagesetNames();
    }

}
