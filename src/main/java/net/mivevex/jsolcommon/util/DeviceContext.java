/*
 * Platform services for reading screen orientation, as SCREEN_PORTRAIT or SCREEN_LANDSCAPE, and
 * for showing short messages.
 */
package net.mivevex.jsolcommon.util;

public interface DeviceContext {

  public static int SCREEN_PORTRAIT = 1;
  public static int SCREEN_LANDSCAPE = 2;

  public abstract int getScreenOrientation();
  public abstract void sendToastMessage(String message);

}
