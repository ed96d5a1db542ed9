package net.mivevex.jsolcommon.cards;

/**Game cards displayed in an inverted tree.
* Card 0 is ALWAYS root node.
*/
public class CardTree  {

    /**Value of node returned to indicate that node exists and has no childs.
    */
    public static final int EXISTANDNOCHILDS=0;
    
    /**Value of node returned to indicate that node exits and and has childs.
    */
    public static final int EXISTANDHASCHILDS=1;

    /**Value of node returned to indicate that node(no childs, neither parents) not exits.
    */
    public static final int NOTEXIST=-1;

    /**
     * Square storage of which only the lower triangle col<=row is used; row r holds r+1 cards.
     */
    protected Card cards[][];
    protected int size;
    protected int rows[],cols[];
    /**
     * Maps (row,col) to a position numbered row by row; rows and cols hold the inverse mapping.
     */
    protected int[][] indexes;//de cols,rows s'obte la posicio.
    
    /**
     * -1 marks the cached count as not yet computed; setCardTree resets it.
     */
    protected int maxNumCards=-1;

    public class TreeNode{
        public Card node;
        public Card left,right;

        public TreeNode(){
            node=null;
            left=null;
            right=null;
        }
    }

    /**Creates an empty tree.
    *@param size Tree size.
    */
    public CardTree(int size) {
        cards= new Card[size][size];
        this.size=size;
        computePositions();
    }

    private void computePositions(){
        // The count is triangular: size 4 gives 1+2+3+4 = 10 positions.
        rows=new int[maxNumCards()];
        cols=new int[maxNumCards()];
        indexes=new int[size][size];
        int p=0;
        for(int i=0;i<size;i++){
            for(int j=0;j<=i;j++){
               // Example for size 3: positions 0..5 are (0,0),(1,0),(1,1),(2,0),(2,1),(2,2).
               indexes[i][j]=p;
               rows[p]=i;
               cols[p++]=j;
            }
        }
    }
    
    public boolean add(Card c, int row, int col){
        // Cells outside the lower triangle are rejected; an occupied cell is overwritten.
        if(row<0 || row>size-1 || col<0 || col>size-1 || col>row) return false;
        cards[row][col]=c;
        return true;
    }
    
    /**Add card to a position.
     *@param pos Position counting by rows.
     */
    public boolean add(Card c, int pos){
        // pos must be in 0..maxNumCards()-1.
        if(pos<0 || pos>=maxNumCards()) return false;
        cards[rows[pos]][cols[pos]]=c;
        return true;
    }
     
    /**Get card from given row and col.
    */
    public Card get(int row, int col){
        if(row<0 || row>size-1 || col<0 || col>size-1 || col>row) return null;
        return cards[row][col];
    }

    /**Get card from given position.
     *@param pos Position counting by rows.
     */
    public Card get(int pos){
        if(pos<0 || pos>=maxNumCards()) return null;
        return cards[rows[pos]][cols[pos]];
    }

    public Card remove(int row, int col){
        if(row<0 || row>size-1 || col<0 || col>size-1 || col>row) return null;
        Card c = cards[row][col];
        cards[row][col]=null;
        return c;
    }
    
    
    /**
     *@param pos Position counting by rows.
     */
    public Card remove(int pos){
        if(pos<0 || pos>=maxNumCards()) return null;
        Card c = cards[rows[pos]][cols[pos]];
        cards[rows[pos]][cols[pos]]=null;
        return c;
    }

    /**Number of cards placed in the tree.
    */
    public int numCards(){
        int numCards=0;
        for(int i=0;i<size;i++){
          for(int j=0;j<=i;j++) if(cards[i][j]!=null) numCards++;
        }
        return numCards;
    }
    
    public int maxNumCards(){
        if(maxNumCards>=0) return maxNumCards;
        int max=0;
        for(int i=0;i<size;i++) max+=i+1;
        maxNumCards=max;
        return max;
    }

    /**Node parents from a given node.
    *@param row Node row.
    *@param col Node column.
    *@return Parents, or null if there is no card at the node.
    */
    public TreeNode getParents(int row, int col){
        // Parents are the cells up-left (row-1,col-1) and directly above (row-1,col). Row 0 has
        // none, and in a row's last column the cell above lies outside the triangle that add
        // fills.
        Card c = get(row,col);
        if(c==null) return null;
        TreeNode node=new TreeNode();
        node.node=c;
        if(row==0) return node;
        if(col>0) node.left=cards[row-1][col-1];
        if(col<size) node.right=cards[row-1][col];
        return node;
    }
    
     /**Node parents from a given node.
     *@param pos Node position counting by rows.
     */
     public TreeNode getParents(int pos){
        return getParents(rows[pos],cols[pos]);
    }
    
    /**Node childs from a given node.
    *@param row Node row.
    *@param col Node column.
    *@return Childs, or null if there is no card at the node.
    */
    public TreeNode getChilds(int row, int col){
        // Children are (row+1,col) and (row+1,col+1), and the bottom row has none. Example:
        // position 1 at (1,0) has children at positions 3 and 4.
        Card c = get(row,col);
        if(c==null) return null;
        TreeNode node=new TreeNode();
        node.node=c;
        if(row==size-1) return node;
        if(col<size) node.left=cards[row+1][col];
        if(col<size-1) node.right=cards[row+1][col+1];
        return node;
    }

    /**Node childs from a given node.
     *@param pos Node position counting by rows.
     */
     public TreeNode getChilds(int pos){
        return getChilds(rows[pos],cols[pos]);
    }
     
     /**Gets index of first child of this card.
      *@param pos Position of	card counting by rows.
      *@return Child position or -1 if no childs.
      */
     public int getIndexChildLeft(int pos) {
        // Reads the field directly; it is already filled because computePositions calls
        // maxNumCards().
        if(pos<0 || pos>=maxNumCards) return -1;
        int row=rows[pos],col=cols[pos];
        int leftRow=row+1,leftCol=col;
        if(leftRow>=size) return -1;
        // Example for size 3: position 2 at (1,1) has its left child at position 4.
        return indexes[leftRow][leftCol];
    }

     /**Gets index of second child of this card.
      *@param pos Position of	card counting by rows.
      *@return Child position or -1 if no childs.
      */
    public int getIndexChildRight(int pos) {
        if(pos<0 || pos>=maxNumCards) return -1;
        int row=rows[pos],col=cols[pos];
        int rightRow=row+1,rightCol=col+1;
        if(rightRow>=size) return -1;
        return indexes[rightRow][rightCol];
    }

    /**Indicates if node exists, and has childs.
    *@param row Node row.
    *@param col Node column.
    *@return One of the constants EXIST...   
    */
    public int existAndHasChilds(int row, int col){
        // The answer depends on the child cells holding cards, not on whether those cells exist.
        TreeNode n=getChilds(row, col);
        if(n==null) return NOTEXIST;
        else{
            if(n.left==null && n.right==null) return EXISTANDNOCHILDS;
            else return EXISTANDHASCHILDS;
        }
    }

    /**Indicates if node exists, and has childs.
     *@param pos position of	card counting by rows.
     *@return One of the constants EXIST...
     */
    public int existAndHasChilds(int pos){
        // No bounds check: a pos out of range throws ArrayIndexOutOfBoundsException.
        return existAndHasChilds(rows[pos],cols[pos]);
    }
    
    /**Gets row of a card.
     *@param pos Card position counting by rows.    
     */
    public int getRow(int pos) {
        // An out-of-range pos reports 0, the same value as the root's row.
        if(pos<0 || pos>=maxNumCards()) return 0;
        return rows[pos];
    }
    
    /**Gets column of a card.
     *@param pos Card position counting by rows.
     */
    public int getCol(int pos) {
        if(pos<0 || pos>=maxNumCards()) return 0;
        return cols[pos];
    }

    /**Gets all cards in a 2d array.
    */
    public Card[][] getCards(){
        // Returns the internal array; writing to it changes the tree directly.
        return cards;
    }

    /**Returns size of card tree.
    */
    public int getSize() {
        return size;
    }

    public void setCardTree(Card[][] cards, int size){
        // The array is adopted as given and must be at least size by size. The cache is cleared so
        // that positions are recomputed for the new size.
        this.cards=cards;
        this.size=size;
        maxNumCards=-1;
        computePositions();
    }
}
