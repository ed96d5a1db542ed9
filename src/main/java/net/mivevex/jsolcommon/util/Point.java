package net.mivevex.jsolcommon.util;

/**
 * Punto de la mesa de juego, en pixels.
 */
public class Point {

  /**
   * Public and mutable, so RugCardJava.setPos copies a point before keeping it.
   */
  public int x;
  public int y;

  public Point() {
    this(0, 0);
  }

  public Point(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }
}
