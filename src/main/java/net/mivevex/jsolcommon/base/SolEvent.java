/*
 * Describes one game action — a click, drag and drop, long click, auto move or plain move — from a
 * source component to an optional target, with the cards involved. Each constructor fills only the
 * fields for its kind of event; the others keep their defaults: ACTION_DO, zero cards counted, a
 * counted move and pyramid indexes of -1. setGTarget allows the target to be assigned after
 * construction.
 */
package net.mivevex.jsolcommon.base;

import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.GComponent;
import net.mivevex.jsolcommon.configuration.MoverElement;

public class SolEvent {

  public boolean linked = false;
  public int actionType = ACTION_DO;
  public int numCards = 0;
  protected int eventType;
  protected GComponent gSource = null;
  protected GComponent gTarget = null;
  protected Card[] cards = null;
  /**
   * Both indexes stay -1 unless the nine-argument constructor sets them.
   */
  public int pyramidIndexSource = -1;
  public int pyramidIndexTarget = -1;
  public boolean countMove = true;
  public Object object = null;
  public MoverElement moverElement = null;

  // CLICK_ACTION
  public SolEvent(GComponent gComponent, int type) {
    // The event type comes from the caller; the target and the cards stay null.
    eventType = type;
    gSource = gComponent;
  }

  // DND_ACTION
  public SolEvent(GComponent source, GComponent target, Card[] c) {
    // Always DND_ACTION. numCards stays 0 whatever the length of c.
    eventType = DND_ACTION;
    gSource = source;
    gTarget = target;
    cards = c;
  }

  // AUTO_MOVE
  // LONG_CLICK
  // Move básico 1 carta
  public SolEvent(GComponent source, GComponent target, int type) {
    // The cards stay null, so this form carries no card list.
    gSource = source;
    gTarget = target;
    eventType = type;
  }

  // Constructor con todos los parámetros. Para UNDO REDO DO (managers)
  public SolEvent(boolean linked, int actionType, int numCards, int eventType,
                  GComponent gSource, GComponent gTarget, Card[] cards, int pyramidIndexSource,
                  int pyramidIndexTarget) {
    // countMove keeps its default of true in this form.
    this.linked = linked;
    this.actionType = actionType;
    this.numCards = numCards;
    this.eventType = eventType;
    this.gSource = gSource;
    this.gTarget = gTarget;
    this.cards = cards;
    this.pyramidIndexSource = pyramidIndexSource;
    this.pyramidIndexTarget = pyramidIndexTarget;
  }

  public SolEvent(boolean linked, int actionType, int numCards, int eventType,
                  GComponent gSource, GComponent gTarget, Card[] cards, boolean countMove) {
    // The pyramid indexes keep their default of -1 in this form.
    this.linked = linked;
    this.actionType = actionType;
    this.numCards = numCards;
    this.eventType = eventType;
    this.gSource = gSource;
    this.gTarget = gTarget;
    this.cards = cards;
    this.countMove = countMove;
  }

// @TODO poner todos a public y quitar get
  public GComponent getGSource() {
    return gSource;
  }

  public GComponent getGTarget() {
    return gTarget;
  }

  public Card[] getCards() {
    return cards;
  }

  public int getEventType() {
    return eventType;
  }


  /**
   * The only setter, so the target is the one part of an event's route that can change after
   * creation.
   */
  public void setGTarget(GComponent gTarget) {
    this.gTarget = gTarget;
  }


  @Override
  public String toString() {
    // gSource must not be null here, because its name is read without a check. The target and the
    // cards are optional.
    String event = "SolEvent: ";
    event = event + "\n linked:" + linked;
    event = event + "\n actionType:" + actionType;
    event = event + "\n numCards:" + numCards;
    event = event + "\n eventType:" + eventType;
    event = event + "\n gSource:" + gSource.getComponent().getName()
        + " / " + gSource.getComponent().getNumComponent();
    if (gTarget != null) {
      event = event + "\n gTarget:" + gTarget.getComponent().getName()
          + " / " + gTarget.getComponent().getNumComponent();
    }
    if (cards != null) {
      event = event + "\n cards:";
      for (Card c : cards) {
        event = event + "\n" + c.toString();
      }
    }
    return event;
  }


  // Tipos de evento
  public static final int CLICK_ACTION = 1;
  /**
   * Event types use 1 to 5 and action types use 10, 20 and 30, so the two kinds of value never
   * share a number.
   */
  public static final int DND_ACTION = 2;
  public static final int LONG_CLICK = 3;
  public static final int AUTO_MOVE = 4;
  public static final int MOVE = 5;

  // Tipos de accion
  public static final int ACTION_DO = 10;
  public static final int ACTION_UNDO = 20;
  public static final int ACTION_REDO = 30;

  public static final int SPIDER_13 = 40;

}
