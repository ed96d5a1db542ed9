/*
 * Names a card suit, optionally with the SuitColor that Card.getColor returns; two suits are equal
 * when their ids match, whatever their names or colors.
 */
package net.mivevex.jsolcommon.cards;

public class Suit {
    protected String suitName;
    protected int suitId;
    protected SuitColor suitColor;
    
    public Suit(String name, int id){
        // Leaves the color null, so Card.getColor on such a suit returns null.
        this(name,id,null);
    }

    public Suit(String name, int id, SuitColor color){
        suitName=name;
        suitId=id;
        suitColor=color;
    }
    
    public String toString() {return suitName;}

    public int getSuitId() {
        return suitId;
    }

     public SuitColor getSuitColor(){return suitColor;}


    @Override
    public boolean equals(Object o){
        if(o instanceof Suit) {
            Suit s=(Suit)o;
            if(getSuitId()==s.getSuitId()) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Built from the id alone, in line with equals.
        hash = 67 * hash + this.suitId;
        return hash;
    }
}
