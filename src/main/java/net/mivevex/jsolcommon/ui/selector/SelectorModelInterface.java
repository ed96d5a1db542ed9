/*
 * Contract for the game selector's data: a min/max level pair that can be read and set, and the
 * games as a tree of nodes or a flat list.
 */
package net.mivevex.jsolcommon.ui.selector;

import java.util.List;

import net.mivevex.jsolcommon.configuration.SolGame;
import net.mivevex.jsolcommon.configuration.SolNode;

public interface SelectorModelInterface {
  public void initialize();
  public int getLevelMin();
  public int getLevelMax();
  public void setLevels(int min, int max);
  public List<SolNode> getNodes();
  public List<SolGame> getNodesFlat();
}
