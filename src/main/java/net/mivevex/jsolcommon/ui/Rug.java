package net.mivevex.jsolcommon.ui;

/**
 * La mesa de juego: pinta los componentes y recibe los eventos.
 */
public interface Rug {

  /**
   * In RugJava a lock drops presses and clicks; drags and releases still pass.
   */
  public abstract void setEventLock(boolean lock);
  public abstract boolean isEventLocked();
  public abstract void rugRefresh();
  public abstract void setImageMoving(RugCard image);

}
