/*
 * View of one game's configuration as component tags mapped to property sets, with typed getters
 * that return null, 0 or false when the tag is missing. On construction, each tag's properties are
 * linked to the defaults entry for the same tag, so keys the game lacks fall back to those values.
 */
package net.mivevex.jsolcommon.configuration;

import java.util.HashMap;
import java.util.Set;

public class SolitaireConfig {
	private String solname;
	private HashMap<String, ComponentProps> map;
	private HashMap<String, ComponentProps> defaults;
	
	public SolitaireConfig (String solname, HashMap<String, ComponentProps> map,
			HashMap<String, ComponentProps> defaults) {
		this.solname=solname;
		this.map=map;
		this.defaults=defaults;
		// Changes the ComponentProps objects held in map itself, so the link persists in the
		// shared map and is set again on each construction.
		setDefaults();
	}

	public boolean existElement (String element) {
		ComponentProps p=map.get(element);
		if (p != null) return true;
		return false;
	}
	
	public int size(String tag){
		ComponentProps p=map.get(tag);
		// Counts only the game's own keys, not keys inherited from defaults.
		if (p!=null) return p.size();
		return 0;
	}

	public int size(){
		return map.size();
	}
	
	protected void setDefaults () {
		Set<String> keys = map.keySet();
		for (String key:keys) {
			ComponentProps p=map.get(key);
			// A tag with no entry in defaults gets null, leaving its properties with no fallback.
			ComponentProps pd=defaults.get(key);
			p.setDefaults(pd);
		}
	}
	
	public String getPropertyString (String attrib, String key) {
		ComponentProps p=map.get(attrib);
		if (p!=null) return p.getProperty(key);
		return null;
	}
	
	public int getPropertyInt (String attrib, String key) {
		ComponentProps p=map.get(attrib);
		if (p!=null) return p.getPropertyInt(key);
		return 0;
	}
	
	public boolean getPropertyBoolean (String attrib, String key) {
		ComponentProps p=map.get(attrib);
		if (p!=null) return p.getPropertyBoolean(key);
		return false;
	}
	
	public int getPropertyConstant (String attrib, String key) {
		ComponentProps p=map.get(attrib);
		if (p!=null) return p.getPropertyConstant(key);
		return 0;
	}

	public int getPropertyIntOrConstant (String attrib, String key) {
		ComponentProps p=map.get(attrib);
		if (p!=null) return p.getPropertyIntOrConstant(key);
		return 0;
	}
	
	@Override
	public String toString () {
		// Name followed directly by the map's own text form.
		return solname+map;
	}
}
