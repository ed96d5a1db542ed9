/*
 * The Swing panel the solitaire is played on. Mouse events become Points handed to one
 * TouchManager. Presses and clicks are dropped while the event lock is on, but drags and releases
 * still go through, so a drag already under way can finish. Painting lays down the game's
 * components first, then the dragged cards, then the card in flight on top.
 */
package net.mivevex.jsolpc.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.GComponent;
import net.mivevex.jsolcommon.ui.Rug;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.ui.TouchManager;
import net.mivevex.jsolcommon.util.Point;

/**
 * La mesa de juego: pinta los componentes del solitario, las cartas
 * arrastradas y la carta en vuelo, y pasa los eventos del raton al
 * TouchManager.
 */
public class RugJava extends JPanel implements Rug {

    /**
     * Both are volatile, so values set from another thread are seen by the event and paint thread.
     */
    private volatile boolean eventLock = false;
    private volatile RugCard imageMoving = null;
    private final TouchManager touchManager = new TouchManager();

    public RugJava() {
        setBackground(new Color(0, 110, 40));
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (!eventLock) {
                    touchManager.actionDown(new Point(e.getX(), e.getY()));
                }
            }

            public void mouseDragged(MouseEvent e) {
                touchManager.actionMove(new Point(e.getX(), e.getY()));
            }

            public void mouseReleased(MouseEvent e) {
                touchManager.actionUp(new Point(e.getX(), e.getY()));
            }

            public void mouseClicked(MouseEvent e) {
                if (!eventLock) {
                    touchManager.actionClick(new Point(e.getX(), e.getY()), e.getClickCount());
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        // Setting any tooltip text registers the panel with Swing's tooltip manager, which then
        // calls getToolTipText(MouseEvent) for each pointer position.
        setToolTipText("");
    }

    // La ayuda de la parte bajo el puntero, o la del solitario fuera de ellas
    @Override
    public String getToolTipText(MouseEvent e) {
        if (JSolObjects.helpManager == null) {
            return null;
        }
        GComponent gComponent = touchManager.getGComponent(new Point(e.getX(), e.getY()));
        // With no component under the pointer, the help for the whole solitaire, key SOLITAIRE, is
        // requested.
        return JSolObjects.helpManager.getHelp(JSolObjects.game,
                gComponent == null ? "SOLITAIRE" : gComponent.getComponent().getName());
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (JSolObjects.gComponentTree == null) {
            return;
        }
        // Draws from an array copy of the tree, so a change to the tree during painting doesn't
        // disturb the loop.
        for (GComponent gComponent : JSolObjects.gComponentTree.toArray(new GComponent[0])) {
            gComponent.drawComponent(g);
        }
        RugCard[] dnd = touchManager.getImageDND();
        if (dnd != null) {
            for (RugCard image : dnd) {
                if (image != null) {
                    image.drawImage(g);
                }
            }
        }
        // Read once into a local, so the null check and the drawing use the same card even if
        // setImageMoving runs meanwhile.
        RugCard moving = imageMoving;
        if (moving != null) {
            moving.drawImage(g);
        }
    }

    public void setEventLock(boolean lock) {
        eventLock = lock;
    }

    public boolean isEventLocked() {
        return eventLock;
    }

    public void rugRefresh() {
        repaint();
    }

    public void setImageMoving(RugCard image) {
        imageMoving = image;
    }
}
