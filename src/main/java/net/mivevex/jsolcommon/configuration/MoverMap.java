/*
 * Named, ordered list of MoverElements searched by type, source and optional target, keeping a
 * cursor so a caller can fetch each later match in list order.
 */
package net.mivevex.jsolcommon.configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoverMap {
	
	private final String name;
	private final String base;
	private final List<MoverElement> elements;
	/**
	 * Shared cursor: findElement creates it and nextElement continues from it, so findElement must
	 * come first and a new search restarts any search in progress.
	 */
	private Iterator<MoverElement> iterator;
	
	public MoverMap (String name, String base) {
		this.name=name;
		this.base=base;
		elements= new ArrayList<MoverElement>();
	}
	
	public void addElement (MoverElement element) {
		elements.add(element);
	}
	
	public String getName() {
		return name;
	}
	
	public MoverElement findElement (int type, int source, int target) {
		iterator=elements.iterator();
		return nextElement(type, source, target);
	}
	
	public MoverElement nextElement (int type, int source, int target) {
		while (iterator.hasNext()) {
			MoverElement element=iterator.next();
			// A negative target acts as a wildcard, matching on type and source only.
			if (target<0) {
				if ((element.type==type) && (element.source==source)) return element;
			} else {
				if ((element.type==type) && (element.source==source) && (element.target==target)) return element;
			}
		}
		return null;
	}
}
