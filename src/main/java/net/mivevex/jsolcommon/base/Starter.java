package net.mivevex.jsolcommon.base;

/**
 * Clase que arranca varios juegos de solitario.
 *
 */
public abstract class Starter {

  /**
   * The AppController is created before appInitDependant, so subclasses can use it there.
   */
  public void appInit() {
    JSolObjects.appController = new AppController();
    appInitDependant();
  }

  public abstract void appInitDependant();

  public abstract void startGame(String game, boolean newGame);

  /**
   * Instancia la clase creadora configurada en solConfig (INI_CLASS).
   * @return La clase creadora, o null si no se pudo instanciar.
   */
  public JSolBuilder buildSolitaire(boolean newSeed) {
    // Leo SolBuilderClass
    String atrIniClass =
        JSolObjects.solConfig.getPropertyString("SOLITAIRE", "INI_CLASS");
    // Stays null if INI_CLASS cannot be loaded or instantiated; the error is only printed.
    JSolBuilder builder = null;
    try {
      Class<JSolBuilder> builderClass = (Class<JSolBuilder>) Class.forName(atrIniClass);
      builder = builderClass.newInstance();
    } catch (Exception e) {
      System.err.println("Error al instanciar " + atrIniClass);
      e.printStackTrace();
    }

    return builder;
  }


  //@TODO Si hay más, hacerlos invividuales
  public void setCardset(int cardsetId) {
    // Reloads the card images for the given cardset; cardFactory must already exist.
    JSolObjects.cardFactory.getCardReader().readImages(cardsetId);
  }


  public abstract void computeScale();

  public abstract void deltaScale(double delta);

  public abstract void rescale();


  public abstract void createHelpManager(String family);
}
