/*
 * Builds one solitaire game from the loaded configuration and stores every piece it makes in the
 * static fields of JSolObjects. buildSolitarire resets the per-game managers and creates a new
 * component tree, then the deck, and then each kind of pile in a fixed order. The waste,
 * foundation and cell steps take their cards from that deck, so createDeck must run before them,
 * and their order decides which cards each pile gets. Each create method loads the class named in
 * the configuration by reflection and returns or stores null if it cannot be instantiated,
 * printing the error. A pile whose element is absent from the configuration is left null.
 */
package net.mivevex.jsolcommon.base;

import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.Deck;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.Foundation;
import net.mivevex.jsolcommon.components.GComponentTree;
import net.mivevex.jsolcommon.components.GCounterLabel;
import net.mivevex.jsolcommon.components.GTextLabel;
import net.mivevex.jsolcommon.components.GroupCell;
import net.mivevex.jsolcommon.components.GroupColumn;
import net.mivevex.jsolcommon.components.GroupFoundation;
import net.mivevex.jsolcommon.components.Pyramid;
import net.mivevex.jsolcommon.components.Reserve;
import net.mivevex.jsolcommon.components.Talon;
import net.mivevex.jsolcommon.components.Waste;
import net.mivevex.jsolcommon.components.movers.MoverControl;
import net.mivevex.jsolcommon.configuration.XConstants;

/**
 * Clase que crea las partes de un solitario a partir del fichero de
 * configuracion.
 *
 */
public class JSolBuilder {

  /**
   * Cards are dealt in call order: the waste takes the deck's next cards first, then the
   * foundation base, then the cells. Reordering these calls changes every deal made from a given
   * seed.
   */
  public void buildSolitarire(boolean newSeed) {

    JSolObjects.actionManager = new ActionManager();
    JSolObjects.endGame = null;
    createCounterManager();
    // Reads JSolObjects.family, so the starter and the family must be set before a build.
    JSolObjects.starter.createHelpManager(JSolObjects.family);
    createMoverControl();

    JSolObjects.gComponentTree = new GComponentTree();

    createDeck(newSeed);
    buildWaste();
    buildFoundation();
    buildCell();
    buildColumn();
    buildReserve();
    buildPyramid();
    buildTalon();
  }

  /**
   *  Instancia la clase que controla los movimientos.
   */
  protected void createMoverControl() {
    // The configured name must be a fully qualified class with an accessible no-argument
    // constructor.
    String moverControlName =
        JSolObjects.solConfig.getPropertyString("SOLITAIRE", "MOVERCONTROL_CLASS");
    try {
      Class<MoverControl> MoverControlClass =
          (Class<MoverControl>) Class.forName(moverControlName);
      // A missing class, a failing constructor or a class that is not a MoverControl all end in
      // the catch block, because the erased cast is only checked when the result is assigned to
      // the field.
      JSolObjects.moverControl = MoverControlClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + moverControlName);
      e.printStackTrace();
      JSolObjects.moverControl = null;
    }
  }

  /**
   * Instancia la clase que controla los contadores.
   */
  protected void createCounterManager() {
    String counterName = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "COUNTER_CLASS");
    try {
      Class<CounterManager> CounterManagerClass =
          (Class<CounterManager>) Class.forName(counterName);
      // Like the mover control, any failure leaves JSolObjects.counter null rather than stopping
      // the build.
      JSolObjects.counter = CounterManagerClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + counterName);
      e.printStackTrace();
      JSolObjects.counter = null;
    }
  }

  /**
   * Crea la Baraja (JSolObjects.deck).
   * Si hay una seed en JSolObjects.externalSeed
   *   crea la baraja con esa seed.
   * Si hay una seed en JSolObjects.deck y no newSeed
   *   crea la baraja con esa seed.
   * Si no
   *   crea la baraja con una seed generada
   */
  protected void createDeck(boolean newSeed) {
    int atrNumDecks = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "DECKS");
    // Default seed in the range 0 to 9999998. It is kept only when neither branch below replaces
    // it.
    long seed = (long) (Math.random() * 9999999.);

    // An external seed takes priority and is reset to 0 so that it applies to a single deck. Zero
    // or a negative value means there is no external seed.
    if (JSolObjects.externalSeed > 0) {
      seed = JSolObjects.externalSeed;
      JSolObjects.externalSeed = 0;
    } else if (!newSeed && JSolObjects.deck != null) {
      // With newSeed false, the previous deck's seed is reused, so the new deck is built from the
      // same seed as the last game.
      seed = JSolObjects.deck.getSeed();
    }

    //@TODO si externalSeed puedo hacer un randomizeDeck.

    JSolObjects.deck = new Deck(JSolObjects.cardFactory, seed, atrNumDecks);
  }

  /**
   * The field is cleared first so that a configuration without WASTE does not keep the previous
   * game's waste.
   */
  protected void buildWaste() {
    // Si hay WASTE en xml crea el objeto
    JSolObjects.waste = null;
    if (JSolObjects.solConfig.existElement("WASTE")) {
      JSolObjects.waste = createWaste();

      // Crea un GCounterLabel para el WASTE
      if (JSolObjects.solConfig.getPropertyConstant("WASTE", "COUNTER_LABEL") != XConstants.NONE) {
        new GCounterLabel(JSolObjects.waste);
      }

      // Extracción de cartas
      int nCards = JSolObjects.solConfig.getPropertyInt("WASTE", "EXTRACT_NCARDS");
      // Zero or a negative count deals nothing. For example, 3 moves the deck's next three cards
      // onto the waste, one call per card.
      if (nCards > 0) {
        for (int i = 0; i < nCards; i++) {
          JSolObjects.waste.forceCard(JSolObjects.deck.extractNextCard());
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  public Waste createWaste() {
    // WASTE_CLASS names the concrete Waste subclass to instantiate.
    String componentName = JSolObjects.solConfig.getPropertyString("WASTE", "WASTE_CLASS");
    try {
      Class<Waste> wasteClass = (Class<Waste>) Class.forName(componentName);
      return wasteClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }


  protected void buildFoundation() {
    // Si hay FOUNDATION en xml crea el objeto
    JSolObjects.groupFundation = null;
    if (JSolObjects.solConfig.existElement("FOUNDATION")) {
      // Stores null if the group class cannot be created, the same as when FOUNDATION is absent.
      JSolObjects.groupFundation = createGroupFoundation();
    }
  }

  @SuppressWarnings("unchecked")
  public GroupFoundation createGroupFoundation() {
    String componentName = JSolObjects.solConfig.getPropertyString("FOUNDATION", "GROUP_CLASS");
    try {
      Class<GroupFoundation> groupClass = (Class<GroupFoundation>) Class.forName(componentName);
      GroupFoundation groupFoundation =  groupClass.newInstance();

      // Donde pondremos la base instanciada
      GTextLabel textLabel = null;

      // Crea un GTextLabel para el Grupo FOUNDATION
      if (JSolObjects.solConfig.getPropertyBoolean("FOUNDATION", "TEXTLABEL")) {
        textLabel = new GTextLabel("?"); // @TODO Translation
      }

      // Extracción de base
      if (JSolObjects.solConfig.getPropertyBoolean("FOUNDATION", "EXTRACT_BASE")) {
        extractBase(textLabel);
      }

      return groupFoundation;
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Extracción de base
   */
  protected void extractBase(GTextLabel textLabel) {
    int nCards = JSolObjects.solConfig.getPropertyInt("FOUNDATION", "EXTRACT_NCARDS");

    // ANY_RANK branch: foundation i receives the deck's next card, and that card's rank becomes
    // the foundation's base. For example, if the first card drawn is a 7, foundation 0 gets base
    // rank 7.
    if (JSolObjects.solConfig.getPropertyIntOrConstant("FOUNDATION", "EXTRACT_RANK") == XConstants.ANY_RANK) {
      for (int i = 0; i < nCards; i++) {
        Card c = JSolObjects.deck.extractNextCard();
        Foundation f = (Foundation) JSolObjects.groupFundation.getComponent(i);
        f.setBaseRank(c.getRank());
        // @TODO pasar el textLabel también ???
        f.addCard(c);
      }

    } else {
      // Fixed-rank branch: each foundation gets the next card of the configured rank, searched by
      // position in the deck rather than taken from the top.
      Rank r = JSolObjects.cardFactory.getRank(
          JSolObjects.solConfig.getPropertyIntOrConstant("FOUNDATION", "EXTRACT_RANK"));

      // i is kept across foundations, so each search resumes where the previous one stopped.
      // Removing the found card shifts the later cards down by one. For example, with matching
      // cards at positions 3 and 10, the first search stops at 3, and after removal the second
      // match sits at 9. The deck must hold at least nCards cards of that rank.
      int i = 0;
      for (int j = 0; j < nCards; j++) {
        Card c = JSolObjects.deck.getCard(i);
        while (c.getRank() != r) {
          i++;
          c = JSolObjects.deck.getCard(i);
        }
        JSolObjects.deck.removeCard(c);
        Component f = JSolObjects.groupFundation.getComponent(j);
        f.addCard(c);
      }
    }
  }


  /**
   * The field is cleared first so that a configuration without CELL does not keep the previous
   * game's cells.
   */
  protected void buildCell() {
    // Si hay CELL en xml crea el objeto
    JSolObjects.groupCell = null;
    if (JSolObjects.solConfig.existElement("CELL")) {
      JSolObjects.groupCell = createGroupCell();

      // Cartas dentro del Grupo CELL
      if (JSolObjects.solConfig.getPropertyBoolean("CELL", "CELL_FILLED")) {
        // COVERED decides whether the cards dealt into cells lie face down.
        boolean covered =
            JSolObjects.solConfig.getPropertyBoolean("CELL", "COVERED");

        // Each cell in turn receives NUM_CARDS cards before the next cell gets any. For example, 4
        // cells with NUM_CARDS 2 take 8 cards, and cell 0 gets the first two.
        for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
          for (int j = 0; j < JSolObjects.solConfig.getPropertyInt("CELL", "NUM_CARDS"); j++) {
            Card c = JSolObjects.deck.extractNextCard();
            // A null card is skipped, so once the deck runs out the remaining cells are left short
            // instead of failing.
            if (c != null) {
              c.setFaceDown(covered);
              JSolObjects.groupCell.getComponent(i).forceCard(c);
            }
          }
        }
      }

      // Crea un GCounterLabel para el Grupo CELL
      if (JSolObjects.solConfig.getPropertyConstant("CELL", "COUNTER_LABEL") != XConstants.NONE) {
        // One counter label is created for each cell, not one for the whole group.
        for (int i = 0; i < JSolObjects.groupCell.getNumComponents(); i++) {
          new GCounterLabel(JSolObjects.groupCell.getComponent(i));
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  public GroupCell createGroupCell() {
    // GROUP_CLASS names the concrete GroupCell subclass to instantiate.
    String componentName = JSolObjects.solConfig.getPropertyString("CELL", "GROUP_CLASS");
    try {
      Class<GroupCell> groupClass = (Class<GroupCell>) Class.forName(componentName);
      return groupClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }


  /**
   * Only creates the column group; no cards are dealt to columns in this step.
   */
  protected void buildColumn() {
    // Si hay COLUMN en xml crea el objeto
    JSolObjects.groupColumn = null;
    if (JSolObjects.solConfig.existElement("COLUMN")) {
      JSolObjects.groupColumn = createGroupColumn();
    }
  }

  @SuppressWarnings("unchecked")
  public GroupColumn createGroupColumn() {
    String componentName = JSolObjects.solConfig.getPropertyString("COLUMN", "GROUP_CLASS");
    try {
      Class<GroupColumn> groupClass = (Class<GroupColumn>) Class.forName(componentName);
      return groupClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }


  /**
   * The field is cleared first so that a configuration without RESERVE does not keep the previous
   * game's reserve.
   */
  protected void buildReserve() {
    JSolObjects.reserve = null;
    if (JSolObjects.solConfig.existElement("RESERVE")) {
      JSolObjects.reserve = createReserve();

      // Crea un GCounterLabel para el RESERVE
      if (JSolObjects.solConfig.getPropertyConstant("RESERVE", "COUNTER_LABEL") != XConstants.NONE) {
        // The label is created only when COUNTER_LABEL is anything other than NONE.
        new GCounterLabel(JSolObjects.reserve);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public Reserve createReserve() {
    String componentName = JSolObjects.solConfig.getPropertyString("RESERVE", "RESERVE_CLASS");
    try {
      Class<Reserve> reserveClass = (Class<Reserve>) Class.forName(componentName);
      return reserveClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }


  /**
   * Only creates the pyramid; no cards are dealt to it in this step.
   */
  protected void buildPyramid() {
    // Si hay PYRAMID en xml crea el objeto
    JSolObjects.pyramid = null;
    if (JSolObjects.solConfig.existElement("PYRAMID")) {
      JSolObjects.pyramid = createPyramid();
    }
  }

  @SuppressWarnings("unchecked")
  public Pyramid createPyramid() {
    String componentName = JSolObjects.solConfig.getPropertyString("PYRAMID", "PYRAMID_CLASS");
    try {
      Class<Pyramid> pyramidClass = (Class<Pyramid>) Class.forName(componentName);
      return pyramidClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }


  /**
   * Built last, after the waste, foundation and cells have taken their cards from the deck.
   */
  protected void buildTalon() {
    // Si hay TALON en xml crea el objeto
    JSolObjects.talon = null;
    if (JSolObjects.solConfig.existElement("TALON")) {
      JSolObjects.talon = createTalon();

      // Crea un GCounterLabel para el TALON
      if (JSolObjects.solConfig.getPropertyConstant("TALON", "COUNTER_LABEL")
          != XConstants.NONE) {
        new GCounterLabel(JSolObjects.talon);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public Talon createTalon() {
    // TALON_CLASS names the concrete Talon subclass to instantiate.
    String componentName = JSolObjects.solConfig.getPropertyString("TALON", "TALON_CLASS");
    try {
      Class<Talon> talonClass = (Class<Talon>) Class.forName(componentName);
      return talonClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + componentName);
      e.printStackTrace();
      return null;
    }
  }
}
