/*
 * Base for loaders whose readFile fills soliMap, families and moverMaps, after which createNodes
 * builds one node per family run plus a flat list of every game. The constructor reads every file
 * first and only then builds the nodes, so the data must be complete when readFile returns. Each
 * SolGame takes its decks, detail, skill, variant and alternative name from the "SOLITAIRE"
 * component of that game's configuration. The defaults map is not assigned in this class, yet
 * SolitaireConfig looks up each component in it.
 */
package net.mivevex.jsolcommon.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class GamesReaderBase {
	/**
	 * Game name mapped to component tag (such as "SOLITAIRE") mapped to that component's
	 * properties.
	 */
	protected HashMap<String, HashMap<String, ComponentProps>> soliMap;
	protected HashMap<String, ComponentProps> defaults;
	protected ArrayList<SolFamily> families;
	protected List<SolNode> nodes;
	protected List<SolGame> nodesFlat;
	protected HashMap<String, MoverMap> moverMaps;


	
	public GamesReaderBase(int[] filesInt, String[] filesString) {
		super();
		// readFile runs from the constructor, before a subclass's own field initializers and
		// constructor body have run.
		init(filesInt, filesString);
	}

	private void init (int[] filesInt, String[] filesString) {
		soliMap=new HashMap<String, HashMap<String, ComponentProps>>();
		families = new ArrayList<SolFamily>();
		moverMaps = new HashMap<String, MoverMap>();
		// With no names given, files are identified by integer index and fileName is null;
		// otherwise each name is read with index 0.
		if (filesString == null) {
			for (int i=0; i<filesInt.length; i++) {
				readFile(filesInt[i], null);
			}
		} else {
			for (String file:filesString) {
				readFile(0, file);				
			}
		}
		createNodes();
	}

	protected abstract void readFile (int fileIndex, String fileName);

	
	public void createNodes() {
		nodes = new ArrayList<SolNode>();
		nodesFlat = new ArrayList<SolGame>();
		SolNode node=null;
		// Nodes follow consecutive runs: a new node starts whenever the family differs from the
		// one before it, so the input A,A,B,A gives three nodes A, B, A.
		for (SolFamily family:families) {
			if (node==null) {
				node = new SolNode(family.family);
			} else if (!node.family.equals(family.family)){
				nodes.add(node);
				node = new SolNode(family.family);
			}
			// If the game has no entry in soliMap, getSolitaireConfig returns null.
			SolitaireConfig config = getSolitaireConfig(family.name);
			SolGame game = new SolGame();
			game.family=family.family;
			game.game=family.name;
			game.decks = config.getPropertyInt("SOLITAIRE", "DECKS");
			game.detail = config.getPropertyString("SOLITAIRE", "DETAIL");
			game.skill = config.getPropertyInt("SOLITAIRE", "SKILL");
			game.variant = config.getPropertyInt("SOLITAIRE", "VARIANT");
			game.altName = config.getPropertyString("SOLITAIRE", "ALTNAME");
			node.childs.add(game);
			nodesFlat.add(game);
		}
		// Adds the last node, which the loop itself never adds; skipped when families is empty.
		if (node != null) nodes.add(node);
	}

	public SolitaireConfig getSolitaireConfig (String name) {
		HashMap<String, ComponentProps> map=soliMap.get(name);
		if (map!= null) {
			return new SolitaireConfig (name, map, defaults);
		}
		return null;
	}


	public ArrayList<SolFamily> getSolFamilies () {
		return families;
	}

	public MoverMap getMoverMap (String name) {
		return moverMaps.get(name);
	}

	public ArrayList<String> getFamilies () {
		ArrayList<String> famStr = new ArrayList<String>();
		String last = null;
		for (SolFamily f:families) {
			// Only adjacent repeats are removed before sorting, so A,B,A gives [A, A, B].
			if (!f.family.equals(last)) {
				last = f.family;
				famStr.add(last);
			}
		}
		Collections.sort(famStr);
		return famStr;
	}

	public ArrayList<String> getSolNames (String family) {
		ArrayList<String> solNames = new ArrayList<String>();
		for (SolFamily f:families) {
			if (f.family.equals(family)) solNames.add(f.name);
		}
		Collections.sort(solNames);
		return solNames;
	}

	/**
	 * Counts games with a configuration map, which need not match the number of entries in
	 * families.
	 */
	public int getNumSol() {
		return soliMap.size();
	}

	public List<SolNode> getNodes() {
		return nodes;
	}
	
	public List<SolGame> getNodesFlat() {
		// Sorts the stored list in place by SolGame's current static order, so every holder of
		// this list sees the new order.
		Collections.sort(nodesFlat);
		return nodesFlat;
	}

}
