/*
 * Groups the games of one family under its name, in a list that can be filtered by skill.
 */
package net.mivevex.jsolcommon.configuration;

public class SolNode {
	public String family;
	public FilteredList childs;
	
	public SolNode (String f) {
		childs = new FilteredList();
		family=f;
	}
}
