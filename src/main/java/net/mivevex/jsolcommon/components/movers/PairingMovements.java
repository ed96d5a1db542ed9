package net.mivevex.jsolcommon.components.movers;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.SolEvent;
import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.GPyramid;
import net.mivevex.jsolcommon.ui.ImageMover;
import net.mivevex.jsolcommon.util.Point;

/**
 * Class that implements a set of operations to be performed in pairs.
 */
public class PairingMovements {

    /**
     * Event associated with the operation.
     */
    protected SolEvent event;
    /**
     * Element to manage the discard corresponding to the operation.
     */
    protected Component discard;

    /**
     * Constructor for the event and the component corresponding to the discard that is where
     * the paired cards are transferred.
     * @param event  - class containing the information related to the action.
     * @param component  - Component associated with the discarding action.
     */
    public PairingMovements(SolEvent event, Component component) {
        // All paired cards are placed on the discard component. Undo and redo take them off it
        // again.
        this.event = event;
        discard = component;
    }

    /**
     * Method that performs the pairing of a pyramid card and one from another
     * component whose ranks add up to thirteen.
     * @return true if you could do the pile. false if you could not do the pile.
     */
    public boolean doPyramidPile() {
        // The dragged pyramid card is paired with the target's top card. The pyramid slot is
        // recorded on the event so undo and redo can return the card to the same place.
        Card cOrigin = event.getCards()[0];
        event.pyramidIndexSource = JSolObjects.pyramid.getDnDIndex();
        Card cTarget = event.getGTarget().getComponent().getTopCard();
        // Ranks must add up to exactly 13, for example rankIds 6 and 7. An empty target has no top
        // card, so the pair fails.
        if (cTarget != null && cOrigin.getRank().getRankId() + cTarget.getRank().getRankId() == 13) {
            //elimina las cartas de sus componentes
            discard.forceCard(cOrigin);
            event.getGTarget().getComponent().extractTopCard();
            discard.forceCard(cTarget);
            return true;
        }
        return false;
    }

    /**
     * Method checks whether it is possible to pair a pyramid card and one from another
     * component whose ranks add up to thirteen.
     * @return true if you could do the pile. false if you could not do the pile.
     */
    //DEVUELVE TRUE SI ES POSIBLE
    public boolean checkPyramidPile() {
        Card cOrigin = event.getCards()[0];
        // Even the check writes the pyramid slot to the event, so the do and undo methods called
        // afterwards see the same index.
        event.pyramidIndexSource = JSolObjects.pyramid.getDnDIndex();
        Card cTarget = event.getGTarget().getComponent().getTopCard();
        if (cTarget != null && cOrigin.getRank().getRankId() + cTarget.getRank().getRankId() == 13) {
            return true;
        }
        return false;
    }

    /**
     * Method to undo the pairing of a pyramid card and one from another
     * component whose ranks add up to thirteen.
     */
    public void undoPyramidPile() {
        //elimina la última carta del componente origen "de vuelta"
        Card cOrigin = discard.extractTopCard();
        // The last card forced onto the discard was the target's card, so it is taken off first
        // and returned to the target.
        if (cOrigin != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = discard.getGComponent().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = event.getGTarget().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cOrigin.getImage(), source, target).move();
            //mete la carta al componente destino
            event.getGTarget().getComponent().forceCard(cOrigin);
        }
        // The second card off the discard is the pyramid card. It goes back to the slot recorded
        // in pyramidIndexSource.
        Card cTarget = discard.extractTopCard();
        if (cTarget != null) {
            // The animation goes to the recorded slot's position, not to the pyramid component's
            // own location.
            GPyramid gpyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
            //determina el punto remoto desde el que debe moverse la carta
            Point source = discard.getGComponent().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = gpyramid.getPosition(event.pyramidIndexSource);
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cTarget.getImage(), source, target).move();
            //mete la carta al componente destino
            JSolObjects.pyramid.addCard(cTarget, event.pyramidIndexSource);
        }
    }

    /**
     * Method that redoes the pairing of a pyramid card and one from another
     * component whose ranks add up to thirteen.
     */
    public void redoPyramidPile() {
        //selecciona la carta de la pirámide
        Card cOrigin = JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
        // Redo repeats the original order, pyramid card first and target card last, so a later
        // undo finds the discard in the same state.
        if (cOrigin != null) {
            //obtiene el componente gráfico de la pirámide
            GPyramid gpyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
            //determina el punto remoto desde el que debe moverse la carta
            Point source = gpyramid.getPosition(event.pyramidIndexSource);
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = discard.getGComponent().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cOrigin.getImage(), source, target).move();
            //mete la carta al componente destino
            discard.forceCard(cOrigin);
        }
        //extrae la última carta del componente de la tabla, ya que este no es el pile
        Card cTarget = event.getGTarget().getComponent().extractTopCard();
        if (cTarget != null) {
            //indica el punto inicial
            Point source = event.getGTarget().getLocation();
            //indica el punto final
            Point target = discard.getGComponent().getLocation();
            //mueve la imagen
            new ImageMover(cTarget.getImage(), source, target).move();
            //mete la carta objetivo en el discard
            discard.forceCard(cTarget);
        }
    }

    /**
     * Method that performs the pairing of a card from another component and one
     * from the pyramid whose ranks add up to thirteen.
     * @return true if you could do the pile. false if you could not do the pile.
     */
    public boolean doPilePyramid() {
        //selecciona la carta con la que se desea emparejar
        Card cOrigin = event.getCards()[0];
        //obtiene el componente gráfico de la pirámide
        GPyramid gPyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
        //obtiene el índice de la carta de la pyramid
        event.pyramidIndexSource = gPyramid.getDnDIndex();
        //obtiene la carta
        Card cTarget = JSolObjects.pyramid.getCard(event.pyramidIndexSource);
        // Here the pyramid card is the target, read from the slot under the drop. The same 13 rule
        // applies.
        if (cOrigin.getRank().getRankId() + cTarget.getRank().getRankId() == 13) {
            //elimina las cartas de sus componentes
            discard.forceCard(cOrigin);
            // The dragged card is forced onto the discard before the pyramid card. The pyramid
            // card ends up last, which is why undoPilePyramid takes it off first.
            JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
            discard.forceCard(cTarget);
            return true;
        }
        return false;
    }

    /**
     * Method checks whether it is possible to pair a card from another component and one
     * from the pyramid whose ranks add up to thirteen.
     * @return true if you could do the pile. false if you could not do the pile.
     */
    //DEVUELVE TRUE SI ES POSIBLE
    public boolean checkPilePyramid() {
        Card cOrigin = event.getCards()[0];
        GPyramid gPyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
        // The check also records the slot, as checkPyramidPile does, for the later undo and redo.
        event.pyramidIndexSource = gPyramid.getDnDIndex();
        Card cTarget = JSolObjects.pyramid.getCard(event.pyramidIndexSource);
        if (cOrigin.getRank().getRankId() + cTarget.getRank().getRankId() == 13) {
            return true;
        }
        return false;
    }

    /**
     * Method undoes the pairing of a card from another component and one
     * from the pyramid whose ranks add up to thirteen.
     */
    public void undoPilePyramid() {
        //elimina la última carta del componente origen "de vuelta"
        Card cOrigin = discard.extractTopCard();
        // The last card forced onto the discard is the pyramid card. It goes back to its recorded
        // slot.
        if (cOrigin != null) {
            //obtiene el componente gráfico de la pirámide
            GPyramid gpyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
            //determina el punto remoto desde el que debe moverse la carta
            Point source = discard.getGComponent().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = gpyramid.getPosition(event.pyramidIndexSource);
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cOrigin.getImage(), source, target).move();
            //mete la carta al componente destino
            JSolObjects.pyramid.addCard(cOrigin, event.pyramidIndexSource);
        }
        // The remaining card belongs to the source and is returned there.
        Card cTarget = discard.extractTopCard();
        if (cTarget != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = discard.getGComponent().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = event.getGSource().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cTarget.getImage(), source, target).move();
            //mete la carta al componente destino
            event.getGSource().getComponent().forceCard(cTarget);
        }
    }

    /**
     * Method that redoes the pairing of a card from another component and one
     * from the pyramid whose ranks add up to thirteen.
     */
    public void redoPilePyramid() {
        //EVENT.SOURCE ES AQUÍ EN ESTE CASO event.getGSource
        //selecciona la última carta del componente
        Card cOrigin = event.getGSource().getComponent().extractTopCard();
        // Redo keeps the original order, source card first and pyramid card last, matching what
        // undo expects.
        if (cOrigin != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = event.getGSource().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = discard.getGComponent().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cOrigin.getImage(), source, target).move();
            //mete la carta al componente destino
            discard.forceCard(cOrigin);
        }

        //selecciona la carta de la pirámide
        Card cTarget = JSolObjects.pyramid.extractCard(event.pyramidIndexSource);
        if (cTarget != null) {
            //obtiene el componente gráfico de la pirámide
            GPyramid gpyramid = (GPyramid) JSolObjects.pyramid.getGComponent();
            //determina el punto remoto desde el que debe moverse la carta
            Point source = gpyramid.getPosition(event.pyramidIndexSource);
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = discard.getGComponent().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cTarget.getImage(), source, target).move();
            //mete la carta al componente destino
            discard.forceCard(cTarget);
        }
    }

    /**
     * Method that performs the pairing of two cards from components
     * whose ranks add up to thirteen.
     * @return true if you could do the pile. false if you could not do the pile.
     */
    public boolean doPilePile() {
        //selecciona la carta con la que se desea emparejar
        Card cOrigin = event.getCards()[0];
        //no se puede hacer nada si se está apuntando así mismo
        if (event.getGSource() == event.getGTarget()) {
            // Dropping a pile onto itself is refused before any card is touched.
            return false;
        }
        //selecciona la última carta del componente
        Card cTarget = event.getGTarget().getComponent().getTopCard();
        // Both cards are required. An empty target or a missing dragged card fails the pairing.
        if (cOrigin != null && cTarget != null) {
            if (cOrigin.getRank().getRankId() + cTarget.getRank().getRankId() == 13) {
                //elimina las cartas de sus componentes
                discard.forceCard(cOrigin);
                // The target's card leaves its component and is forced onto the discard last, so
                // undoPilePile takes it off first.
                event.getGTarget().getComponent().extractTopCard();
                discard.forceCard(cTarget);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Method checks if two cards from components can be paired,
     * because their ranks add up to thirteen.
     * @return true if you could do the pile. false if you could not do the pile.
     */
    //DEVUELVE TRUE SI ES POSIBLE
    public boolean checkPilePile() {
        //selecciona la carta con la que se desea emparejar
        Card cOrigin = event.getCards()[0];
        //no se puede hacer nada si se está apuntando así mismo
        if (event.getGSource() == event.getGTarget()) {
            // The same self-target and 13-sum rules as doPilePile, without changing anything.
            return false;
        }
        //selecciona la última carta del componente
        Card cTarget = event.getGTarget().getComponent().getTopCard();
        if (cOrigin != null && cTarget != null) {
            if (cOrigin.getRank().getRankId() + cTarget.getRank().getRankId() == 13) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Method that undoes the pairing of two cards from components
     * whose ranks add up to thirteen.
     */
    public void undoPilePile() {
        //elimina la última carta del componente origen "de vuelta"
        Card cOrigin = discard.extractTopCard();
        // The discard's last card is the target's, so it goes back to the target first.
        if (cOrigin != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = discard.getGComponent().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = event.getGTarget().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cOrigin.getImage(), source, target).move();
            //mete la carta al componente destino
            event.getGTarget().getComponent().forceCard(cOrigin);
        }
        // The second card belongs to the source and is returned there.
        Card cTarget = discard.extractTopCard();
        if (cTarget != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = discard.getGComponent().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = event.getGSource().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cTarget.getImage(), source, target).move();
            //mete la carta al componente destino
            event.getGSource().getComponent().forceCard(cTarget);
        }
    }

    /**
     * Method that redoes the pairing of two cards from components
     * whose ranks add up to thirteen.
     */
    public void redoPilePile() {
        //selecciona la última carta del componente
        Card cOrigin = event.getGSource().getComponent().extractTopCard();
        // Redo takes the source card first and the target card second, rebuilding the discard in
        // the order undo expects.
        if (cOrigin != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = event.getGSource().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = discard.getGComponent().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cOrigin.getImage(), source, target).move();
            //mete la carta al componente destino
            discard.forceCard(cOrigin);
        }

        //selecciona la última carta del componente
        Card cTarget = event.getGTarget().getComponent().extractTopCard();
        if (cTarget != null) {
            //determina el punto remoto desde el que debe moverse la carta
            Point source = event.getGTarget().getLocation();
            //determina el punto remoto hasta el que debe moverse a carta
            Point target = discard.getGComponent().getLocation();
            //mueve la figura de la carta desde el componente origen al destino
            new ImageMover(cTarget.getImage(), source, target).move();
            //mete la carta al componente destino
            discard.forceCard(cTarget);
        }
    }
}
