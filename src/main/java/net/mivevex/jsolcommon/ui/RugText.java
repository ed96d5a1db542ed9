/*
 * Text item on the rug whose position, content and font size are stored here and drawn by a
 * platform subclass.
 */
package net.mivevex.jsolcommon.ui;

public abstract class RugText {

  protected String text = null;
  protected int x = 0;
  protected int y = 0;
  /**
   * Stays 0 until setFontSize is called.
   */
  protected int fontSize;

  public RugText(String text) {
    this.text = text;
  }

  public abstract void draw(Object canvas);

  public void setPos(int x, int y) {
    this.x = x; this.y = y;
  }

  public String getText() {
    return text;
  }

  public void setText(String t) {
    text = t;
  }

  public void setFontSize(int size) {
    fontSize = size;
  }
}
