/*
 * Names a card rank with a numeric id that alone decides equality, which CardFactory.nextRank and
 * Deck.extractCard rely on when matching ranks.
 */
package net.mivevex.jsolcommon.cards;

public class Rank {
    protected String rankName;
    protected int rankId;
    
    public Rank(String name, int id){
        rankName=name;
        rankId=id;
    }
    
    public int getRankId() {
        return rankId;
    }

    public String toString() {return rankName;}

    @Override
     public boolean equals(Object o){
        if(o instanceof Rank) {
            Rank s=(Rank)o;
            if(getRankId()==s.getRankId()) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines 7, the name's hash (0 when null) and the id, multiplying by 79 before each
        // addition.
        int hash = 7;
        hash = 79 * hash + (this.rankName != null ? this.rankName.hashCode() : 0);
        hash = 79 * hash + this.rankId;
        return hash;
    }
    
}
