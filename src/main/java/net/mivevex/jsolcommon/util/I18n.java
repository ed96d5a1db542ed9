package net.mivevex.jsolcommon.util;

/**
 * Textos de la aplicacion en el idioma del usuario.
 */
public interface I18n {

  public abstract String getLanguage();
  public abstract String getString(int value);
  /**
   * Looked up by key, such as the "menu_" keys JSol passes.
   */
  public abstract String getString(String value);
  public abstract String getHelpText(String key);

}
