/*
 * Immutable message that CardList passes to its observers, pairing one of the event kinds below
 * with an int.
 */
package net.mivevex.jsolcommon.cards;

public class CardListEvent{
    
    public static final int CARDLIST_SORT=0;
    public static final int CARDLIST_ADD=1;
    public static final int CARDLIST_REMOVE=2;
    public static final int CARDLIST_REPLACE=3;
    
    private final int event;
    /**
     * Position added or removed, or the SORT_ order constant for sort events.
     */
    private final int index;
    
    public CardListEvent(int event, int index){
        this.event=event;
        this.index=index;
    }
    
    public int getEvent(){
        return event;
    }
    
    public int getIndex(){
        return index;
    }
    
}
