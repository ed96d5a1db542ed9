package net.mivevex.jsolcommon.cards;

import java.util.Random;

/**Contains a deck: card list and methods to get cards.
*/
public class Deck {

    /**
     * The same seed applied to the same starting order always gives the same deck.
     */
    protected long seed;

    /**Number of decks.*/
    protected int numDecks;
    
    protected CardList dinDeck;

    public Deck(CardFactory factory, long seed){
        this(factory,seed,1);
    }
    
    public Deck(CardFactory factory, long seed, int numDecks){
        this.seed = seed;
        this.numDecks = numDecks;
        // The capacity covers one deck; the list grows when more decks are added.
        dinDeck = new CardList(factory.getNumCards());
        Card[] cards=factory.getAllCards();
        // Copies keep face-state changes away from the factory's own cards.
        for(int j=0;j<numDecks;j++) for (Card card : cards) dinDeck.add(card.copyCard());
        ShuffleFisherYates(seed);
    }

    /**
     * Adopts the list as given, without shuffling or copying.
     */
    public Deck(CardList dinDeck, long seed, int numDecks){
        this.dinDeck=dinDeck;
        this.seed = seed;
        this.numDecks = numDecks;
    }

    /**Shuffles deck
    */
    public void shuffle() {
        // Shuffles the current order again with the same seed, so the result depends on the order
        // the cards are in now.
        ShuffleFisherYates(seed);
    }

    private void ShuffleFisherYates(long seed){
        Random random;
        random = new Random(seed);
        for (int i = dinDeck.size()-1; i > 0; i--)
        {
            // j is drawn from 0..i inclusive, so a card may stay in place.
            dinDeck.swap(i,random.nextInt(i+1));
        }
    }

    /**Removes and returns first card in deck.
    *@return Next card, or null if the deck is empty.
    */
    public Card extractNextCard(){
        int numCards=dinDeck.size();
        if(numCards==0) return null;
        return dinDeck.remove(0);
    }

    public Card getNextcard(){
        if(dinDeck.size()==0) return null;
        return dinDeck.get(0);
    }

    public Card getCard(int i){
        // CardList.get also returns null for i equal to size or negative.
        if(dinDeck.size()<i) return null;
        return dinDeck.get(i);
    }

    /**Number of decks.
    *@return Number of decks.
    */
    public int getNumDecks(){
        return numDecks;
    }

    public void returnCard(Card c) {
        dinDeck.add(c);
    }
           
    public void returnCard(Card c, int i) {
        dinDeck.add(i,c);
    }

    public boolean removeCard(Card c){
        if(dinDeck.contains(c)){
            dinDeck.remove(c);
            return true;
        }
        return false;
    }

    public int deckSize(){
        return dinDeck.size();
    }

    /**Extracts card from deck matching the given ranks and suit. If it has muiltiple
     * cards only returns the first.
     *@param r Given rank.
     *@param s Given suit.
     *@return Card.
     */
    public Card extractCard(Rank r, Suit s){
        Card c;
        for(int i=0;i<dinDeck.size();i++){
            c = dinDeck.get(i);
            // Matches by rank and suit, so with several decks the first match in deck order is
            // taken.
            if(c.getRank().equals(r) && c.getSuit().equals(s)){
                dinDeck.remove(i);
                return c;
            }
        }
        return null;
    }

    /**Returns shuffle key.
    *@return Shuffle key.
    */
    public long getSeed(){
        return seed;
    }
    
    public CardList getCards(){ return dinDeck; }

}
