/*
 * Immutable pair of a family name and one game name in that family.
 */
package net.mivevex.jsolcommon.configuration;

public class SolFamily {
	public final String family;
	public final String name;
	
	public SolFamily (String f, String n) {
		family=f;
		name=n;
	}
}
