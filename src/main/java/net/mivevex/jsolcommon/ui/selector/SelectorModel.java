/*
 * Serves the game selector's data from global objects: the level range is read from and written to
 * preferences under SEL_MIN and SEL_MAX, and the game tree comes from the games reader.
 */
package net.mivevex.jsolcommon.ui.selector;

import java.util.Collections;
import java.util.List;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.SolGame;
import net.mivevex.jsolcommon.configuration.SolNode;

public class SelectorModel implements SelectorModelInterface {

  static SelectorModel model;

  public static SelectorModelInterface getModel() {
    return model;
  }

  @Override
  public void initialize() {

  }



  @Override
  public int getLevelMin() {
    return JSolObjects.jsolPrefs.getPropertyInt("SEL_MIN");
  }

  @Override
  public int getLevelMax() {
    return JSolObjects.jsolPrefs.getPropertyInt("SEL_MAX");
  }

  @Override
  public void setLevels(int min, int max) {
    JSolObjects.jsolPrefs.setPropertyInt("SEL_MIN", min);
    JSolObjects.jsolPrefs.setPropertyInt("SEL_MAX", max);
  }

  @Override
  public List<SolNode> getNodes() {
    return JSolObjects.gamesReader.getNodes();
  }

  @Override
  public List<SolGame> getNodesFlat() {
    List<SolGame> games = JSolObjects.gamesReader.getNodesFlat();
    // Sets the static SolGame ordering to family, which affects every later natural-order
    // comparison of games, then sorts the reader's list in place; the null comparator means
    // natural ordering.
    SolGame.setOrderBy(SolGame.ORDER_FAMILY);
    Collections.sort(games, null);
    return games;
  }
}
