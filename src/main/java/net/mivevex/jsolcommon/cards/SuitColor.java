/*
 * Names a color that suits share; equality compares only the numeric id.
 */
package net.mivevex.jsolcommon.cards;

public class SuitColor {
    protected String suitColorName;
    protected int suitColorId;

    /**
     * The number becomes the id that equals compares.
     */
    public SuitColor(String name, int number){
        suitColorName=name;
        suitColorId=number;
    }

    public String toString() {return suitColorName;}

    public int getSuitColorId() {
        return suitColorId;
    }
    @Override
    public boolean equals(Object o){
        if(o instanceof SuitColor) {
            SuitColor s=(SuitColor)o;
            if(getSuitColorId()==s.getSuitColorId()) return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines 5, the name's hash (0 when null) and the id, multiplying by 89 before each
        // addition.
        int hash = 5;
        hash = 89 * hash + (this.suitColorName != null ? this.suitColorName.hashCode() : 0);
        hash = 89 * hash + this.suitColorId;
        return hash;
    }
}
