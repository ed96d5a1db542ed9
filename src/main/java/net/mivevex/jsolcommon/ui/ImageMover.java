/*
 * Animates an image sliding from source to target on the rug, and blocks the calling thread until
 * it ends. move() wraps the image in a platform RugCard and registers it as the rug's moving
 * image. It then repeatedly places the card, refreshes the rug and sleeps 10 ms; afterwards it
 * clears the moving image and refreshes once more.
 */
package net.mivevex.jsolcommon.ui;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.util.Point;

public class ImageMover {

  protected ImageBase image;
  protected Point source;
  protected Point target;
  protected float currentX;
  protected float currentY;

  public ImageMover(ImageBase image, Point source, Point target) {
    this.image = image;
    this.source = source;
    this.target = target;
  }

  @SuppressWarnings({"empty-statement", "SleepWhileInLoop"})
  public void move() {
RugCard rImage = JSolObjects.platformFactory.createRugCard(image);
    JSolObjects.rug.setImageMoving(rImage);
    // Start point
    currentX = source.x;
    currentY = source.y;
    // Increase coordinates
    float step = 5F;
    float dxi,dyi;
    // dxi/dyi keep the full initial distance, and each frame moves 5% of it, so a move takes about
    // 20 frames whatever the distance.
    float dx = dxi = target.x - currentX;
    float dy = dyi = target.y - currentY;
    float dxOld = 999999F;
    float dyOld = 999999F;
    // The loop runs while either distance is still shrinking; the huge starting old values make
    // sure the first frame is always drawn.
    while ((Math.abs(dx) < Math.abs(dxOld)) || (Math.abs(dy) < Math.abs(dyOld))) {
      // Set the image's coordinates
      rImage.setPos((int)currentX, (int)currentY);
      // Refresh view
      JSolObjects.rug.rugRefresh();
      // Pause
      try { Thread.sleep (10); }
      catch (Exception ex) {};
      // New coordinates
      if (Math.abs(dx) > 0F) currentX +=  step * dxi / 100F;
      if (Math.abs(dy) > 0F) currentY +=  step * dyi / 100F;
      dxOld = dx;
      dyOld = dy;
      dx = target.x - currentX;
      dy = target.y - currentY;
      // A remaining distance of 5 pixels or less counts as arrived: from (0,0) to (100,0) the last
      // frame is drawn at 95, then dx stays 0 and the loop ends.
      if (Math.abs(dx) <=  step) dx = 0F;
      if (Math.abs(dy) <=  step) dy = 0F;
    }
    // Erase image from moving state
    JSolObjects.rug.setImageMoving(null);
    JSolObjects.rug.rugRefresh();
  }
}
