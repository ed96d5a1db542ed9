package net.mivevex.jsolcommon.cards;

import net.mivevex.jsolcommon.ui.ImageBase;

/**
 * Supplies the arrays a CardFactory adopts when it is built. Card i in getCards must have id i+1
 * so that index lookups line up.
 */
public interface CardReader{

    public int getNumCards();

    public Rank[] getRanks();

    public Suit[] getSuits();

    public SuitColor[] getSuitColors();

    public Card[] getCards();

    public ImageBase[] getCovers();

    public ImageBase[] getOthers();

    public ImageBase[] getImages();

    /**Obté el conjunt d'arxius d'imatges que hi ha al directori de imatges.
    *@return Conjunt d'imatges.
    */
    public String[] getImagesetNames();

    /**Llegeix les imatges del joc segons configuració.
     *@param imageScale Valor pel qual cal escalar les imatges.
     */
    public void readImages(final int imageScale);
}
