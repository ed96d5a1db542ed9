/*
 * Keeps user preferences and running totals in a Properties map saved as an XML file at the static
 * pathXML, which must be set before construction. The constructor writes default values when the
 * file is missing, then loads the file. Every setter writes the whole map back to the file at
 * once. The typed getters return 0, the epoch date or false when a key is missing or cannot be
 * parsed.
 */
package net.mivevex.jsolcommon.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;

public class JSolPrefs extends Properties {

  public JSolPrefs() {
    // Si no existe crea el fichero con valores por defecto
    File f = new File(pathXML);
    // Each default set by initProperties saves the map, so the file exists by the time loadFromXML
    // reads it.
    if (!f.exists()) {
      initProperties();
    }

    // Lee el fichero
    try {
      // If loading fails, the error is printed and the map keeps whatever it already holds.
      loadFromXML(new FileInputStream(f));
    } catch (Exception ex) {
      System.out.println("Error al leer properties de XML: " + pathXML);
      ex.printStackTrace();
    }
  }


  private void initProperties() {
    // A date of epoch 0 is the stored default for dates that have not been set.
    setPropertyDate("FIRST_DATE", new Date(0));
    setProperty("LAST_FAMILY", "");
    setProperty("LAST_GAME", "");
    setPropertyDate("LAST_DATE", new Date(0));
    setPropertyInt("TOTAL_GAME", 0);
    setPropertyInt("TOTAL_SUCCESS", 0);
    setPropertyInt("PARTIAL_PPG", 0);
    setPropertyInt("SEL_MIN", 1);
    setPropertyInt("SEL_MAX", 5);
    setPropertyInt("CARDSET_IDX", 0);
  }


  /**
   * Returns 0 both for a missing key and for a value that is not an integer.
   */
  public int getPropertyInt(String key) {
    int result = 0;
    try {
      String value = getProperty(key);
      if (value != null) {
        result = Integer.parseInt(value);
      }
    } catch (NumberFormatException e) {
      result = 0;
    }
    return result;
  }


  @Override
  public Object setProperty(String key, String value) {
    // Saving here means every write, including each default in initProperties, rewrites the file.
    Object r = super.setProperty(key, value);
    save();
    return r;
  }


  public void setPropertyInt(String key, int value) {
    setProperty(key, String.valueOf(value));
    save();
  }


  /**
   * A missing key counts as 0. For example, TOTAL_GAME "4" plus 1 is stored as "5".
   */
  public void addPropertyInt(String key, int value) {
    int previous = getPropertyInt(key);
    setProperty(key, String.valueOf(previous + value));
    save();
  }


  /**
   * Dates are stored as epoch milliseconds in text form, so a missing or bad value gives the
   * epoch.
   */
  public Date getPropertyDate(String key) {
    Long result = 0L;
    try {
      String value = getProperty(key);
      if (value != null) {
        result = Long.parseLong(value);
      }
    } catch (NumberFormatException e) {
      result = 0L;
    }
    return new Date(result);
  }


  public void setPropertyDate(String key, Date value) {
    setProperty(key, String.valueOf(value.getTime()));
    save();
  }


  /**
   * Only "true", in any letter case, gives true; any other value gives false.
   */
  public boolean getPropertyBoolean(String key) {
    boolean result = false;
    String value = getProperty(key);
    if (value != null) {
      if (value.equalsIgnoreCase("TRUE")) {
        result = true;
      }
    }
    return result;
  }


  public void setPropertyBoolean(String key, boolean value) {
    setProperty(key, String.valueOf(value));
    save();
  }

  public void save() {
    // Overwrites the file with the full map; a failure is only printed.
    try (FileOutputStream out = new FileOutputStream(pathXML)) {
      storeToXML(out, null);
    } catch (Exception ex) {
      System.out.println("Error al salvar properties en XML: " + pathXML);
      ex.printStackTrace();
    }
  }


  /**
   * Rewrites only the default keys; other keys stay as they are.
   */
  public void resetProperties() {
    initProperties();
  }

 /**
  * Atributos
  */
  public static String pathXML;

}
