/*
 * Holds the application's shared objects as public static fields, forming one global registry that
 * the rest of the program reads and writes directly. JSolBuilder replaces the managers, the deck
 * and the pile fields each time it builds a game, and sets a pile's field to null when its element
 * is missing from the configuration or its class fails to load. Code that reads these fields must
 * therefore allow for null and for values replaced between games.
 */
package net.mivevex.jsolcommon.base;

import java.util.concurrent.Semaphore;

import net.mivevex.jsolcommon.cards.CardFactory;
import net.mivevex.jsolcommon.cards.Deck;
import net.mivevex.jsolcommon.components.GComponentTree;
import net.mivevex.jsolcommon.components.GroupCell;
import net.mivevex.jsolcommon.components.GroupColumn;
import net.mivevex.jsolcommon.components.GroupFoundation;
import net.mivevex.jsolcommon.components.Pyramid;
import net.mivevex.jsolcommon.components.Reserve;
import net.mivevex.jsolcommon.components.Talon;
import net.mivevex.jsolcommon.components.Waste;
import net.mivevex.jsolcommon.components.movers.MoverControl;
import net.mivevex.jsolcommon.configuration.GamesReaderBase;
import net.mivevex.jsolcommon.configuration.MoverMap;
import net.mivevex.jsolcommon.configuration.SolitaireConfig;
import net.mivevex.jsolcommon.ui.Rug;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.I18n;
import net.mivevex.jsolcommon.util.PlatformFactory;

/**
 * Clase que contiene las referencias estaticas a los objetos de la aplicacion.
 *
 */
public class JSolObjects {

  // Application
  public static AppController appController;
  public static AppViewInterface appView;
  /**
   * A new instance is created at each build, so references held from an earlier game point to an
   * outdated manager.
   */
  public static ActionManager actionManager;
  /**
   * Null if the configured counter class could not be instantiated.
   */
  public static CounterManager counter;
  public static DeviceContext deviceContext;
  /**
   * Reset to null at the start of every build.
   */
  public static EndGame endGame;
  public static HelpManager helpManager;
  public static I18n i18n;
  /**
   * Null if the configured mover class could not be instantiated.
   */
  public static MoverControl moverControl;
  public static PlatformFactory platformFactory;
  public static Starter starter;
  public static StatsManager statsManager;

  // Game Objects
  public static GComponentTree gComponentTree;
  public static Rug rug;
  public static Semaphore semaphore;
  // File objects
  public static CardFactory cardFactory;
  public static GamesReaderBase gamesReader;
  public static JSolPrefs jsolPrefs;
  /**
   * Must be loaded before a build, because every class name, count and flag used by JSolBuilder is
   * read from it.
   */
  public static SolitaireConfig solConfig;
  public static MoverMap moverMap;

  // Components
  public static Deck deck;
  /**
   * Null when the configuration has no CELL element; the same holds for the other pile fields
   * below.
   */
  public static GroupCell groupCell;
  public static GroupColumn groupColumn;
  public static GroupFoundation groupFundation;
  public static Pyramid pyramid;
  public static Reserve reserve;
  public static Talon talon;
  public static Waste waste;

  // Strings de control
  public static String game;
  public static String family;
  public static boolean startNewGame;

  // Seed externa para la baraja; se consume al crearla
  public static long externalSeed;

}
