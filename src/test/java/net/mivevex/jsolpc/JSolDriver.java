package net.mivevex.jsolpc;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.components.Component;
import net.mivevex.jsolcommon.components.movers.Mover;
import net.mivevex.jsolcommon.util.Point;
import net.mivevex.jsolpc.coreJava.JSol;

/**
 * Drives JSol as a user does: starts the program once (its work folder in a temporary home),
 * deals games, and presses, drags and clicks the mouse on the table.
 */
public class JSolDriver {

    /**
     * The flag is static, so JSol starts once per JVM however many tests ask. start is
     * synchronized for this flag.
     */
    private static boolean started = false;
    /** The game JSol opened on. */
    public static String startedOn;

    /** Starts JSol once per test run, with the work folder in a temporary home. */
    public static synchronized void start() throws Exception {
        if (!started) {
            // This is set before main, so the work folder goes in a fresh temporary directory, not
            // the real home.
            System.setProperty("user.home", Files.createTempDirectory("jsolhome").toString());
            JSol.main(new String[0]);
            // The game is taken before any deal changes it.
            startedOn = JSolObjects.game;
            started = true;
        }
        waitIdle();
    }

    /** Deals a game of a family with a fixed seed (0 = random), as Select game does. */
    public static void deal(final String family, final String game, long seed) throws Exception {
        start();
        // The seed is in place before startGame, which runs later on the window's thread.
        JSolObjects.externalSeed = seed;
        // Family, game and the deal change together on the window's thread, so no event sees them
        // half set.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JSolObjects.family = family;
                JSolObjects.game = game;
                JSolObjects.appController.startGame(true);
            }
        });
        waitIdle();
    }

    /** Waits until no mover runs and the window has handled its events. */
    public static void waitIdle() throws Exception {
        // Four quiet checks in a row, at least 200 ms, are required. A busy check sets the count
        // back to 0.
        int quiet = 0;
        for (int i = 0; quiet < 4; i++) {
            // About 600 rounds of 50 ms, some 30 seconds, pass before giving up.
            if (i > 600) {
                throw new IllegalStateException("the moves do not end");
            }
            Thread.sleep(50);
            // An empty task on the window's thread returns only after the events queued before it.
            SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
            // The table is busy while the semaphore has no permit left or any Mover thread is
            // alive.
            boolean busy = JSolObjects.semaphore != null && JSolObjects.semaphore.availablePermits() == 0;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                busy |= t instanceof Mover && t.isAlive();
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** A point on the top card of a pile (or on its empty place). */
    public static Point top(Component c) {
        Point p = c.getGComponent().getLocation();
        // The point is 10 pixels inside the pile's top left corner.
        return new Point(p.x + 10, p.y + 10);
    }

    /**
     * Clicks (1) or double clicks (2) a pile's top card. As a person's, a second click comes once
     * the first one's moves have ended (sent at once, both movers could see the game won).
     */
    public static void click(Component c, int count) throws Exception {
        Point p = top(c);
        for (int i = 1; i <= count; i++) {
            // The click count is i, so the second round is the double click's second click.
            mouse(MouseEvent.MOUSE_PRESSED, p, i);
            mouse(MouseEvent.MOUSE_RELEASED, p, i);
            mouse(MouseEvent.MOUSE_CLICKED, p, i);
            waitIdle();
        }
    }

    /** Drags from a point to the place of a pile and drops there. */
    public static void drag(Point from, Component to) throws Exception {
        drag(from, top(to));
    }

    /** Drags from a point to another point of the table and drops there. */
    public static void drag(Point from, Point target) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, from, 1);
        // A 3 pixel step first starts the drag next to the pressed point. The next event jumps to
        // the target.
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(from.x + 3, from.y + 3), 1);
        mouse(MouseEvent.MOUSE_DRAGGED, target, 1);
        mouse(MouseEvent.MOUSE_RELEASED, target, 1);
        waitIdle();
    }

    /** Drags a pile's top card to another pile. */
    public static void drag(Component from, Component to) throws Exception {
        drag(top(from), to);
    }

    /** Runs an action on the window's thread (a menu's action) and waits for its moves. */
    public static void onWindow(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
        waitIdle();
    }

    /**
     * Answers the next dialog the window shows (a JOptionPane) with an option
     * (JOptionPane.OK_OPTION, YES_OPTION, ...), from another thread, since the dialog stops
     * the one that shows it. The returned thread ends after the answer; its name is then
     * the dialog's message.
     */
    public static Thread answerDialog(int option) {
        return answerDialog(option, null);
    }

    /** Answers the next dialog, a table, after using its table. */
    public static Thread answerDialog(final int option, final Consumer<JTable> use) {
        Thread answer = new Thread() {
            public void run() {
                // The thread looks 400 times, 50 ms apart, about 20 seconds. With no dialog it
                // ends with its default name and answers nothing.
                for (int i = 0; i < 400; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            // The dialog's first content component is taken as its JOptionPane.
                            final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                            // The thread is named before the answer, so a caller who joins reads
                            // the message.
                            setName(String.valueOf(pane.getMessage()));
                            // As a person, who doesn't answer before what follows the dialog is on its way
                            try { Thread.sleep(300); } catch (InterruptedException e) { return; }
                            // The table and the pane are touched only on the window's thread.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    if (use != null) {
                                        // With a use given, the message must be a scroll pane
                                        // around the table.
                                        use.accept((JTable) ((JScrollPane) pane.getMessage()).getViewport().getView());
                                    }
                                    // Setting the value closes the dialog with that option.
                                    pane.setValue(option);
                                }
                            });
                            return;
                        }
                    }
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        };
        answer.start();
        return answer;
    }

    private static void mouse(final int id, final Point p, final int count) throws Exception {
        final JComponent rug = (JComponent) JSolObjects.rug;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Press, release and drag carry the left button's mask; the click event carries
                // none.
                int mask = id == MouseEvent.MOUSE_CLICKED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
                // The event goes straight to the table component, so no real pointer or focus is
                // involved.
                rug.dispatchEvent(new MouseEvent(rug, id, System.currentTimeMillis(), mask,
                        p.x, p.y, count, false, MouseEvent.BUTTON1));
            }
        });
    }
}
