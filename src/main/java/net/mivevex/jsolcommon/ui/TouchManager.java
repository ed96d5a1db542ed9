/*
 * Turns pointer presses, moves, releases and clicks into drag-and-drop or click events on the game
 * components. actionDown picks the first component in JSolObjects.gComponentTree that offers drag
 * images. The first actionMove extracts the dragged cards from it, and every move shifts the
 * images by the pointer delta and darkens a target that would accept them. actionUp either returns
 * the cards to their source or dispatches a DND_ACTION to the source's mover and finalizes it when
 * consumed. Drag state lives in instance fields, so calls must come in down, move, up order.
 */
package net.mivevex.jsolcommon.ui;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.GComponent;
import net.mivevex.jsolcommon.components.movers.Mover;
import net.mivevex.jsolcommon.configuration.MoverElement;
import net.mivevex.jsolcommon.util.Point;

public class TouchManager {

  /**
   * Set by each constructor call, so it refers to the most recently created manager.
   */
  public static TouchManager touchManager;
  /**
   * startX/startY record where the press began; x/y hold the last pointer position and are the
   * base for each move's delta.
   */
  int startX, startY;
  int x, y;
  protected RugCard[] imageDND = null;
  protected Card[] cardDND;
  /**
   * dndStarted means a press landed on draggable images; dndCompleted means the cards were
   * extracted from the source, not that a drop happened.
   */
  boolean dndStarted = false;
  boolean dndCompleted = false;
  GComponent gComponentDND = null;
  GComponent gCompTarget = null;

  public TouchManager() {
    touchManager = this;
  }

  /**
   * Returns false when the press starts a drag and true otherwise; only the first component in
   * tree order that returns images is used, and the press position becomes the base for move
   * deltas.
   */
  public boolean actionDown(Point pos) {
    startX = pos.getX();
    startY = pos.getY();
    for (GComponent gComponent : JSolObjects.gComponentTree)
    {
      imageDND =  gComponent.getDnDImages(pos.getX(), pos.getY());
      if (imageDND != null)
      {
        dndStarted = true;
        dndCompleted = false;
        gComponentDND = gComponent;
        x = startX;
        y = startY;
        return false;
      }
    }
    return true;
  }

  public boolean actionMove(Point pos) {
    if (!dndStarted)
      return false;
    // Extraction waits for the first move, so a press and release with no move never takes cards
    // out of the source.
    if (!dndCompleted) {
      cardDND = gComponentDND.getComponent().extractDnDCards();
      dndCompleted = true;
    }
    int newX = pos.getX();
    int newY = pos.getY();

    // Verify if image is gone
    if (imageDND == null) {
      dndStarted = false;
      dndCompleted = false;
      JSolObjects.rug.rugRefresh();
      return true;
    }
    checkForValidMove(pos);
    for (RugCard image:imageDND) {
      if (image != null) {
        Point pp = image.getPos();
        // Each image keeps its offset from the pointer: an image at (40,60), with the pointer
        // going from (100,100) to (110,95), moves to (50,55).
        image.setPos(pp.x+newX-x, pp.y+newY-y);
      }
    }
    x = newX;
    y = newY;
    JSolObjects.rug.rugRefresh();
    return true;
  }
  
  /**
   * Always returns true. With cards extracted it drops them on the component under the pointer or
   * returns them to the source; otherwise it only clears the drag state.
   */
  public boolean actionUp(Point pos) { 
    // Process DnD action.
    if (dndCompleted) {
      SolEvent solEvent = null;
      boolean existTarget = false;
      GComponent gComponent = getGComponent(pos);
      // Is there an image target to accept it?
      if (gComponent != null) {
        solEvent = new SolEvent(gComponentDND, gComponent, cardDND);
        solEvent.actionType = SolEvent.DND_ACTION;
        existTarget = true;
      }
      if (!existTarget) {
        // illegal move: card return control
        gComponentDND.getComponent().returnDnDCards(cardDND);
        imageDND = null;
        dndStarted = false;
        dndCompleted = false;
        JSolObjects.rug.rugRefresh();
        return true;
      }
      // Move, not necessarily valid
      checkDarkenEnds();
      boolean eventConsumed = dispatchEventDND(solEvent);
      if (!eventConsumed) {
        // illegal move: return card to source component
        gComponentDND.getComponent().returnDnDCards(cardDND);
      }
      // Reset controller variables
      imageDND = null;
      dndStarted = false;
      dndCompleted = false;
      JSolObjects.rug.rugRefresh();
      // Finalization runs only after the drag state is reset and the rug refreshed, on the same
      // source mover that executed the drop.
      if (eventConsumed) {
        Mover mover = solEvent.getGSource().getComponent().getMover();
        mover.finalizeDragnDrop(solEvent);
      }
      return true;
    }
    // This is a click (or spurious dnd): if dnd, it has not been completed
    imageDND = null;
    dndStarted = false;
    return true;
  }

  public boolean actionClick(Point pos, int clickCount) {
    GComponent gComponent = getGComponent(pos);
    if (gComponent != null)
      return dispatchEventClick(gComponent, clickCount);
    return false;
  }

  public GComponent getGComponent(Point pos) {
    for (GComponent gComponent : JSolObjects.gComponentTree) {
      if (gComponent.checkPoint(pos.x, pos.y)) 
        return gComponent;
    }
    return null;
  }

  /**
   * Each click gets a freshly created mover, unlike drops, which reuse the component's existing
   * mover; any count other than 1 yields LONG_CLICK.
   */
  public boolean dispatchEventClick(GComponent gSource, int clickCount) {
    SolEvent solEvent;
    // 1 = single click, 3 = double click
    if (clickCount == 1)
      solEvent = new SolEvent(gSource, SolEvent.CLICK_ACTION);
    else solEvent = new SolEvent(gSource, SolEvent.LONG_CLICK);

    Mover mover = gSource.getComponent().createMover();
    mover.setEvent(solEvent);
    mover.start();
    
    return true;
  }

  protected boolean dispatchEventDND(SolEvent solEvent) {
    Mover mover = solEvent.getGSource().getComponent().getMover();
    return mover.executeDragnDrop(solEvent);
  }

  /**
   * Images are exposed only once cards are extracted, so a pending drag before its first move
   * returns null.
   */
  public RugCard[] getImageDND() {
    if (dndCompleted)
      return imageDND;
    return null;
  }

  public boolean isDNDStarted() {
    return dndStarted;
  }

  /**
   * Acts only when the component under the pointer changes: the old target loses its darkening,
   * and the new one is remembered even if its check fails, so it is not checked again while the
   * pointer stays over it.
   */
  protected void checkForValidMove(Point pos) {
    GComponent gCompCurrent = getGComponent(pos);
    if (gCompCurrent == gCompTarget) return;
    // If the position has changed, remove darken
    if (gCompTarget != null) {
      gCompTarget.setDarken(false);
      gCompTarget = null;
    }
    if (gCompCurrent != null) {
      // Darken images to show that we can drop it there
      gCompTarget = gCompCurrent;
      if (performCheckMove(gComponentDND, gCompTarget)) {
        gCompTarget.setDarken(true);
      }
    }
  }

  protected void checkDarkenEnds() {
    if (gCompTarget != null) {
      gCompTarget.setDarken(false);
      gCompTarget = null;
    }
  }

  /**
   * Walks the mover map's DND_ACTION entries for these source and target ids. The first entry that
   * allows the mover and whose beginDND succeeds decides: its own check method, or else the
   * target's checkAddCard on the first dragged card. No match yields false.
   */
  protected boolean performCheckMove(GComponent source, GComponent target) {
    SolEvent event = new SolEvent(source, target, cardDND);
    Mover mover = event.getGSource().getComponent().getMover();
    mover.setEvent(event);
    for (MoverElement element = JSolObjects.moverMap.findElement(SolEvent.DND_ACTION, event.getGSource().getComponent().getId(), event.getGTarget().getComponent().getId());
         element != null;element = JSolObjects.moverMap.nextElement(SolEvent.DND_ACTION, event.getGSource().getComponent().getId(), event.getGTarget().getComponent().getId()))
    {
      if (element.isAllowed(mover)) {
        if (JSolObjects.moverControl.beginDND(event)) {
          if (element.existMethodCheck())
            return element.invokeCheck(mover);
          else return target.getComponent().checkAddCard(event.getCards()[0]);
        }
      }
    }
    return false;
  }
}
