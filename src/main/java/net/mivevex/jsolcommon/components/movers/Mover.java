package net.mivevex.jsolcommon.components.movers;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.Group;
import net.mivevex.jsolcommon.configuration.MoverElement;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/**
 * This abstract class sets out the central structure responsible for carrying out the different actions
 * on components.
 */
public abstract class Mover extends Thread implements MoverListener {

    /**
     * Special variable to signal whether it is necessary to define listeners for
     * the movements that will be made between the components.
     */
    protected static boolean registerNeeded = true;
    /**
     * Event that defines the action.
     */
    protected SolEvent event;

    /**
     * Method that gives the responsibility of executing a thread. The method is asked to execute 
     * different actions depending on the event to be processed.
     */
    //PARA LAS ACCIONES DEL MOVER: EJECUTAR, DESHACER O REHACER
    @Override
    public void run() {
        try {
            // Each Mover is its own thread. The shared semaphore lets only one do, undo or redo
            // touch the components at a time.
            JSolObjects.semaphore.acquire();
        } catch (InterruptedException ex) {
            Logger.getLogger(Mover.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Events are locked while the components change and unlocked before the refresh, so the
        // redraw sees the final state.
        JSolObjects.rug.setEventLock(true);
        switch (event.actionType) {
            case SolEvent.ACTION_DO:
                executeDo();
                break;
            case SolEvent.ACTION_UNDO:
                executeUndo();
                break;
            case SolEvent.ACTION_REDO:
                executeRedo();
                break;
        }
        JSolObjects.rug.setEventLock(false);
        JSolObjects.rug.rugRefresh();
        JSolObjects.semaphore.release();
        // The end-game check runs after the permit is released, so gameEnded is called outside the
        // semaphore.
        if (JSolObjects.endGame.checkEndGame()) {
            JSolObjects.appController.gameEnded();
        }
    }

    //NUEVO MOVIMIENTO COMPLETO
    /**
     * Method executes a DragnDrop movement. It looks in the MoverMap for the movements that match
     * the source and target components; for the first one allowed and accepted by the movement
     * control, its transaction is executed and, if it has been successful, it is recorded as part
     * of the history of movements.
     * @param event  - information related to the DragnDrop: source, target and cards.
     * @return true it has been able to be executed correctly.
     */
    public boolean executeDragnDrop(SolEvent event) {
        MoverElement element;
        boolean result;
        // Candidates come from the mover map for this source and target pair. The first one that
        // is allowed and passes beginDND decides the result, even when that result is false.
        for (element = JSolObjects.moverMap.findElement(SolEvent.DND_ACTION, event.getGSource().getComponent().getId(), event.getGTarget().getComponent().getId());
                element != null; element = JSolObjects.moverMap.nextElement(SolEvent.DND_ACTION, event.getGSource().getComponent().getId(), event.getGTarget().getComponent().getId())) {
            // The event must be stored before isAllowed, because the element's checks read
            // this.event.
            this.event = event;
            if (element.isAllowed(this)) {
                //antes de invocar al método comprobación el control de movimientos
                if (JSolObjects.moverControl.beginDND(event)) {
                    result = element.invokeDo(this);
                    if (result) {
                        // The element is stored on the event so undo and redo can call the same
                        // element's methods later. Only successful moves enter the history.
                        event.moverElement = element;
                        JSolObjects.actionManager.add(event);
                        //antes de ceder el control al mover debe indicarse al control de movimiento
                        JSolObjects.moverControl.endDND(event);
                    }
                    return result;
                }
            }
        }
        return false;
    }

    //FUNCIÓN PRINCIPAL DEL MOVER
    /**
     * Method is the main function of the Mover. Method is in charge of directing the execution as 
     * according to the nature of the action.
     * @return true if the action has been executed.
     */
    public boolean executeDo() {
        boolean result;
        // Events without a target, such as auto moves, are looked up with target id -1.
        int target = -1;
        if (event.getGTarget() != null) {
            target = event.getGTarget().getComponent().getId();
        }
        MoverElement element;
        for (element = JSolObjects.moverMap.findElement(event.getEventType(),
                event.getGSource().getComponent().getId(),
                target);
                element != null;
                element = JSolObjects.moverMap.nextElement(event.getEventType(),
                event.getGSource().getComponent().getId(),
                target)) {
            // As in executeDragnDrop, the first element that is allowed and passes beginMove ends
            // the search.
            if (element.isAllowed(this)) {
                //antes de invocar al método comprobación el control de movimientos
                if (JSolObjects.moverControl.beginMove(event)) {
                    result = element.invokeDo(this);
                    // The element is attached to the event before the result is known.
                    event.moverElement = element;
                    if (result) {
                        JSolObjects.actionManager.add(event);
                        //antes de ceder el control al mover debe indicarse al control de movimiento
                        JSolObjects.moverControl.endMove(event);
                    }
                    return result;
                }
            }
        }
        return false;
    }

    /**
     * Method is in charge of directing the "undo" execution according to the nature of the action.
     */
    public void executeUndo() {
        // Undo does not check isAllowed, and it does not use the return value of beginMove.
        JSolObjects.moverControl.beginMove(event);
        event.moverElement.invokeUndo(this);
        JSolObjects.moverControl.endMove(event);
        // The action manager is told only after the undo and the end hook have run.
        JSolObjects.actionManager.endUndo(event);
    }

    /**
     * Method is in charge of directing the "redo" execution according to the nature of the action.
     */
    public void executeRedo() {
        // Redo follows the same sequence as undo, ending with endRedo.
        JSolObjects.moverControl.beginMove(event);
        event.moverElement.invokeRedo(this);
        JSolObjects.moverControl.endMove(event);
        JSolObjects.actionManager.endRedo(event);
    }

    /**
     * Method is in charge of registering the event information by assigning it to an internal 
     * variable Mover.
     * @param event  - information related to the action to be executed by the Mover object.
     */
    public void setEvent(SolEvent event) {
        this.event = event;
    }

    //GENÉRICOS
    /**
     * Method depending on whether it receives a true parameter or not does the following:
     * - Verifies origin and destination components. The source component must have cards in its seat.
     * - Moves the card of the source component to the destination component.
     * @return true  -  Changes have been made.
     */
    public boolean genericMove(boolean withTargetCheck) {
        //obtiene el componente origen inicial
        Component origin = event.getGSource().getComponent();
        //si no tiene elementos no puede hacerse nada
        if (origin.getSize() == 0) {
            // An empty source has no card to move, so the move fails without touching the target.
            return false;
        }
        //selecciona la última carta de la columna que responderá al movimiento
        Card c = origin.getTopCard();
        //si no hay carta está mal
        if (c == null) {
            return false;
        }
        //si está boca abajo no puede hacerse nada
        if (c.isFaceDown()) {
            return false;
        }
        //si además no es aceptada en el componente destino no se produce ningún cambio
        if (withTargetCheck) {
            // The acceptance check runs before extraction, so a rejected card never leaves the
            // source. With withTargetCheck false, the target's rules are skipped.
            if (!event.getGTarget().getComponent().checkAddCard(c)) {
                return false;
            }
        }
        //determina el punto remoto desde el que debe moverse la carta
        Point source = event.getGSource().getLocation();
        //determina el punto remoto hasta el que debe moverse a carta
        Point target = event.getGTarget().getLocation();
        //elimina la última carta del componente origen
        c = origin.extractTopCard();
        //mueve la figura de la carta desde el componente origen al destino
        new ImageMover(c.getImage(), source, target).move();
        //mete la carta al componente destino
        event.getGTarget().getComponent().forceCard(c);
        return true;
    }

    /**
     * Method executes genericMove without regard to target component verification.
     * @return true  -  Changes have been made.
     */
    public boolean genericMoveNoCheck() {
        // Moves the top card regardless of what the target would accept.
        return genericMove(false);
    }

    /**
     * Moves the top card of the source component to a target component that is within an object of 
     * type Group.
     * @return true  -  Changes have been made.
     */
    public boolean genericMoveToGroup(Group group) {
        //si no se le da grupo no tiene como calcular el destino

        if (group == null) {
            // Without a group there is no way to pick a destination, so nothing is moved.
            return false;
        }
        //obtiene el componente origen inicial
        Component cOrigin = event.getGSource().getComponent();
        //si no tiene elementos no puede hacerse nada
        if (cOrigin.getSize() == 0) {
            return false;
        }
        //selecciona la última carta de la columna que responderá al movimiento
        Card c = cOrigin.getTopCard();
        //si no hay carta está mal
        if (c == null) {
            return false;
        }
        //si está boca abajo no puede hacerse nada
        if (c.isFaceDown()) {
            return false;
        }
        //calcula el componente destino dentro del grupo. Si no es aceptado devolverá null
        Component comp = group.checkCard(c);
        //si del grupo no ha sido aceptada
        if (comp == null) {
            // The group returns null when none of its members accepts the card. The source is then
            // left as it was.
            return false;
        }
        //habiendo sido aceptada asigna su componente gráfico
        event.setGTarget(comp.getGComponent());
        //determina el punto remoto desde el que debe moverse la carta
        Point source = event.getGSource().getLocation();
        //determina el punto remoto hasta el que debe moverse a carta
        Point target = comp.getGComponent().getLocation();
        //elimina la última carta del componente origen
        c = cOrigin.extractTopCard();
        //mueve la figura de la carta desde el componente origen al destino
        new ImageMover(c.getImage(), source, target).move();
        //mete la carta al componente destino
        comp.forceCard(c);
        return true;
    }

    /**
     * Method implements a movement from any component to a foundation of the foundations group.
     * @return true  -  Changes have been made.
     */
    public boolean genericMoveToFoundations() {
        // Uses JSolObjects.groupFundation as the group of destinations.
        return genericMoveToGroup(JSolObjects.groupFundation);
    }

    // GENÉRICOS PARA DESHACER 
    /**
     * Method that does the basic "undo" action, moving a card from the target component to the
     * source component.
     */
    public void basicUndo() {
        //elimina la última carta del componente origen "de vuelta"
        Card c = event.getGTarget().getComponent().extractTopCard();
        //determina el punto remoto desde el que debe moverse la carta
        Point source = event.getGTarget().getLocation();
        //determina el punto remoto hasta el que debe moverse a carta
        Point target = event.getGSource().getLocation();
        //si no hay carta está mal
        if (c == null) {
            // When the target has no card, nothing is moved back. The locations are read but not
            // used.
            return;
        }
        //mueve la figura de la carta desde el componente origen al destino
        new ImageMover(c.getImage(), source, target).move();
        //meter la carta al componente destino
        event.getGSource().getComponent().forceCard(c);
    }

    //GENÉRICOS PARA HACER DE NUEVO 
    /**
     * Method that does the basic "redo" action, moving a card from the source component to the
     * target component.
     */
    public void basicRedo() {
        //selecciona la última carta de la columna que responderá al movimiento
        Card c = event.getGSource().getComponent().extractTopCard();
        //determina el punto remoto desde el que debe moverse la carta
        Point source = event.getGSource().getLocation();
        //determina el punto remoto hasta el que debe moverse a carta
        Point target = event.getGTarget().getLocation();
        //si no hay carta pasa a siguiente
        if (c == null) {
            // When the source has no card, redo does nothing.
            return;
        }
        //mueve la figura de la carta desde el componente origen al destino
        new ImageMover(c.getImage(), source, target).move();
        //mete la carta al componente destino
        event.getGTarget().getComponent().forceCard(c);
    }

//RELATIVO A LAS REGLAS DE JUEGO
    /**
     * Method is used to detect the end of the game.
     * @param event  - information related to the action to be executed by the Mover object.
     */
    public void finalizeDragnDrop(SolEvent event) {
        // The same end-game check as in run, for drag-and-drop flows.
        if (JSolObjects.endGame.checkEndGame()) {
            JSolObjects.appController.gameEnded();
        }
    }

    /**
     * Method that ends the "move" action.
     */
    @Override
    public void endMove(SolEvent event) {
    }

    /**
     * Method that ends the "undo move" action.
     */
    @Override
    public void endMoveUndo(SolEvent event) {
    }

    /**
     * Method that ends the "redo move" action.
     */
    @Override
    public void endMoveRedo(SolEvent event) {
    }

    //transacciones genéricas para que el usuario pueda ahorrarse programación
    public boolean completeDND() {
        // A generic single-card drop. The target first checks the card, then applies its own rules
        // again in addCard.
        Card[] c = event.getCards();
        if (c.length > 1) {
            // Dragged runs are refused. Only one card can be dropped this way.
            return false;
        }
        Component component = event.getGTarget().getComponent();
        if (component.checkAddCard(c[0])) {
            return component.addCard(c[0]);
        }
        return false;
    }

    /**
     * When a Mover is designed to perform the action, this must initialize the hearing mechanism.
     */
    //PARA INICIALIZAR EL MOVER COMO OYENTE DE OTROS MOVERS.
    public void initListener() {
    }
}
