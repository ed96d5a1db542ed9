package net.mivevex.jsolcommon.cards;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.ui.ImageBase;

/**Card represents an individual card. */
public class Card implements Comparable<Object>, Cloneable{
    protected int cardId;
    protected Rank rank=null;
    protected Suit suit=null;
    protected boolean faceDown=false;

     public Card(int id, Rank r, Suit s, boolean fd) {
         cardId=id;
         rank=r;
         suit=s;
         faceDown=fd;
     }

    /**
     * Orders by id only; passing anything but a Card throws ClassCastException.
     */
    public int compareTo(Object o){
        Card c=(Card)o;
        if(getId() < c.getId()) return -1;
        else if (getId()==c.getId()) return 0;
        else return 1;
    }
    
    /**Clones this card.
     */
    public Card copyCard(){
        Card c=null;
        // Card implements Cloneable, so the catch is not expected to run; the copy is shallow and
        // shares rank and suit with the original.
        try{c=(Card)clone();}catch(CloneNotSupportedException e){};
        return c;
    }

    /**Verifies if two cards are equal, that is, with same identifier. State of
     * face up-down doesn't matter.
     * @param o Other card.
     */
    public boolean equals(Object o){
        if(o instanceof Card){
            boolean equal=false;
            Card c=(Card)o;
            if(getId()==c.getId()) equal=true;
            return equal;
        }
        else return false;
    }

    public SuitColor getColor(){
        return suit.getSuitColor();
    }

    /**Gets identifier.
     * The identifier links to a CardFactory card.
     */
    public int getId(){
        return cardId;
    }

    public ImageBase getImage(){
        // Ids are one-based while the image array is zero-based: card id 1 uses image 0.
        return JSolObjects.cardFactory.getImage(cardId-1);
    }

    public Rank getRank(){
        return rank;
    }

      public Suit getSuit(){
        return suit;
    }

    /**Reimplemented method to be consistent with equals methods.
     */
             @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash +this.cardId;
        hash = 59 * hash + (this.rank != null ? this.rank.hashCode() : 0);
        hash = 59 * hash + (this.suit != null ? this.suit.hashCode() : 0);
        return hash;
    }

    /**Characterizes card state: covered or uncovered.
     */
    public boolean isFaceDown(){
        return faceDown;
    }

    public void setFaceDown(boolean fd) {
        faceDown = fd;
    }

    public String toString(){
        // A face-down card prints without suit or rank.
        if(faceDown) return "Card-("+cardId+")-covered";
        else return "Card-("+cardId+")-"+suit.toString()+"-"+rank.toString();
    }
}
