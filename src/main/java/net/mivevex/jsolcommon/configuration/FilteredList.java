/*
 * List of games that can be counted and indexed as if it held only the games whose skill lies in
 * the inclusive range min..max, without building a copy.
 */
package net.mivevex.jsolcommon.configuration;

import java.util.ArrayList;

public class FilteredList extends ArrayList<SolGame> {

	private static final long serialVersionUID = 1L;
	
	public int sizeFiltered(int min, int max){
		int size=0;
		for (SolGame element:this) {
			if ((element.skill>=min) && (element.skill<=max)) size++;
		}
		return size;
	}
	
	public SolGame getFiltered (int index, int min, int max){
		int count=0;
		for (SolGame element:this) {
			if ((element.skill>=min) && (element.skill<=max)) {
				// index counts matching games only; for example, with skills [1,3,2] and range
				// 2..3, index 1 returns the third element, and any index at or beyond sizeFiltered
				// gives null.
				if (count==index) return element;
				count++;
			}
		}
		return null;
	}
	
}
