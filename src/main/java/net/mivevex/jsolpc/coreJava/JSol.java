/*
 * Starts the program and serves as its main window. main prepares the work folder and runs the
 * starter's appInit. It then builds the frame, which registers itself as JSolObjects.appView and
 * its RugJava as JSolObjects.rug, and hands the chosen game to appController.startGame. Menu items
 * and the close button only forward to appController. The dialog methods, gameStarted, setScale
 * and getRugSize are the view side that the rest of the program reaches through
 * JSolObjects.appView. The status line is rewritten whenever the game counter notifies this frame,
 * and once a second from a timer.
 */
package net.mivevex.jsolpc.coreJava;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

import net.mivevex.jsolcommon.base.AppViewInterface;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.SolGame;
import net.mivevex.jsolcommon.ui.selector.SelectorModel;
import net.mivevex.jsolcommon.util.Point;
import net.mivevex.jsolpc.base.StarterJava;
import net.mivevex.jsolpc.ui.RugJava;
import net.mivevex.jsolpc.ui.selector.SelectorTableModel;
import net.mivevex.jsolpc.ui.stats.MyTableCellRenderer;
import net.mivevex.jsolpc.ui.stats.StatsTableModel;

/**
 * Arranque de JSol: la ventana principal con la mesa de juego, sus menus,
 * sus dialogos y la linea de estado.
 */
public class JSol extends JFrame implements AppViewInterface, Observer {

    /**
     * Dark green panel that fills the window's centre; a GridBagLayout with one unconstrained
     * child keeps the rug at its preferred size, centred in the space left.
     */
    private final JPanel table = new JPanel(new GridBagLayout());
    private final RugJava rug = new RugJava();
    /**
     * Starts as a space, not empty, so the label has a text height and the bottom line keeps its
     * room before the first update.
     */
    private final JLabel status = new JLabel(" ");
    private final JMenu cardsMenu;

    public JSol() {
        super("JSol");
        // Published before the menus are built. menu() and item() read JSolObjects.i18n, so the
        // frame can only be built after starter.appInit(), the order main keeps.
        JSolObjects.appView = this;
        JSolObjects.rug = rug;
        table.setBackground(new Color(0, 90, 30));
        table.add(rug);
        getContentPane().add(table, BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);

        JMenuBar bar = new JMenuBar();
        JMenu game = menu(bar, "menu_game");
        item(game, "menu_new", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuNew(); } });
        item(game, "menu_restart", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuRestart(); } });
        item(game, "menu_random", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuRandom(); } });
        item(game, "menu_select", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuSelect(); } });
        item(game, "menu_stats", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuStats(); } });
        item(game, "menu_exit", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuExit(); } });
        JMenu edit = menu(bar, "menu_edit");
        item(edit, "menu_undo", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuUndo(); } });
        item(edit, "menu_redo", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuRedo(); } });
        item(edit, "menu_autocomplete", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.appController.menuAutocomplete(); } });
        cardsMenu = menu(bar, "menu_cards");
        JMenu help = menu(bar, "menu_help");
        item(help, "menu_about", new ActionListener() {
            public void actionPerformed(ActionEvent e) { aboutDialog(); } });
        setJMenuBar(bar);

        // The close button does nothing by itself: closing is routed to menuExit, and the window
        // goes away only when exitApp or endedAppDialog is called.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                JSolObjects.appController.menuExit();
            }
        });
        table.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Resizes can arrive before any cards are loaded, as when the frame is first laid
                // out; the scale is recomputed only once a card factory exists.
                if (JSolObjects.cardFactory != null) {
                    JSolObjects.starter.computeScale();
                }
            }
        });
        // El tiempo de la partida avanza aunque no haya movimientos
        new Timer(1000, new ActionListener() {
            // Swing's Timer fires on the event thread, so this can set the label directly; it is
            // the same call the counter's notifications make.
            public void actionPerformed(ActionEvent e) { update(null, null); } }).start();
        setSize(1000, 740);
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) throws Exception {
        // Creates .jsol and its stats folder under the user's home when they are missing; an
        // existing folder is left as it is.
        new File(getWorkDir(), "stats").mkdirs();
        JSolObjects.starter = new StarterJava();
        JSolObjects.starter.appInit();
        JSol jsol = new JSol();
        jsol.setVisible(true);
        jsol.validate();
        // La ultima partida jugada, o Klondike la primera vez
        JSolObjects.family = JSolObjects.jsolPrefs.getProperty("LAST_FAMILY");
        JSolObjects.game = JSolObjects.jsolPrefs.getProperty("LAST_GAME");
        // Falls back to Klondike when no game was saved or the saved name has no configuration in
        // the games reader; LAST_FAMILY by itself is not checked.
        if (JSolObjects.game == null
                || JSolObjects.gamesReader.getSolitaireConfig(JSolObjects.game) == null) {
            JSolObjects.family = "Klondike";
            JSolObjects.game = "Klondike";
        }
        JSolObjects.appController.startGame(true);
    }

    /**
     * Carpeta de trabajo: preferencias y estadisticas.
     */
    public static String getWorkDir() {
        return System.getProperty("user.home") + File.separator + ".jsol";
    }

    private JMenu menu(JMenuBar bar, String key) {
        JMenu menu = new JMenu(JSolObjects.i18n.getString(key));
        bar.add(menu);
        return menu;
    }

    private JMenuItem item(JMenu menu, String text, ActionListener action) {
        // Texts starting with menu_ are translation keys; any other text, such as a card set's
        // name or a numbered back, is shown as given.
        JMenuItem item = new JMenuItem(text.startsWith("menu_") ? JSolObjects.i18n.getString(text) : text);
        item.addActionListener(action);
        menu.add(item);
        return item;
    }

    // Los juegos de imagenes y los reversos del juego de cartas, y el zoom
    private void fillCardsMenu() {
        // gameStarted calls this for every new game, so the old entries go first; otherwise each
        // game would append another copy of the menu.
        cardsMenu.removeAll();
        String[] names = JSolObjects.cardFactory.getImagesetNames();
        for (int i = 0; i < names.length; i++) {
            final int id = i;
            item(cardsMenu, names[i], new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JSolObjects.jsolPrefs.setPropertyInt("CARDSET_IDX", id);
                    JSolObjects.starter.setCardset(id);
                    JSolObjects.starter.rescale();
                }
            });
        }
        cardsMenu.addSeparator();
        for (int i = 0; i < JSolObjects.cardFactory.getCovers().length; i++) {
            final int id = i;
            // Backs are numbered from 1 on screen while BACK_IDX stores the index from 0: the
            // third item stores 2.
            item(cardsMenu, JSolObjects.i18n.getString("menu_back") + " " + (i + 1), new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JSolObjects.jsolPrefs.setPropertyInt("BACK_IDX", id);
                    // A new back needs no rescale: only BACK_IDX is stored and the rug repainted.
                    JSolObjects.rug.rugRefresh();
                }
            });
        }
        cardsMenu.addSeparator();
        item(cardsMenu, "menu_zoom_in", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.starter.deltaScale(0.1); } });
        item(cardsMenu, "menu_zoom_out", new ActionListener() {
            public void actionPerformed(ActionEvent e) { JSolObjects.starter.deltaScale(-0.1); } });
    }

    public void selectGameDialog() {
        JTable games = new JTable(new SelectorTableModel(new SelectorModel()));
        games.setPreferredScrollableViewportSize(new Dimension(520, 300));
        int option = JOptionPane.showConfirmDialog(this, new JScrollPane(games),
                JSolObjects.i18n.getString("menu_select"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        // Read after the modal dialog closes. The value is -1 when no row was selected, and then
        // OK starts nothing. Column 0 holds the family and column 1 the game.
        int row = games.getSelectedRow();
        if (option == JOptionPane.OK_OPTION && row >= 0) {
            JSolObjects.family = (String) games.getValueAt(row, 0);
            JSolObjects.game = (String) games.getValueAt(row, 1);
            JSolObjects.appController.startGame(true);
        }
    }

    public void aboutDialog() {
        JOptionPane.showMessageDialog(this, JSolObjects.i18n.getString("about_text"),
                JSolObjects.i18n.getString("menu_about"), JOptionPane.INFORMATION_MESSAGE);
    }

    public boolean cancelGameDialog() {
        // True only for Yes; No and closing the dialog both give false.
        return JOptionPane.showConfirmDialog(this, JSolObjects.i18n.getString("cancel_game"),
                getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void exitApp() {
        System.exit(0);
    }

    public void endedGameDialog() {
        JOptionPane.showMessageDialog(this, JSolObjects.i18n.getString("game_won") + " "
                + statusText(), getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

    public void endedAppDialog() {
        // Only disposes the frame; unlike exitApp it does not end the Java process.
        dispose();
    }

    public void statsDialog() {
        JTable stats = new JTable(new StatsTableModel());
        for (int i = 0; i < stats.getColumnCount(); i++) {
            stats.getColumnModel().getColumn(i).setCellRenderer(new MyTableCellRenderer(i));
        }
        stats.setAutoCreateRowSorter(true);
        stats.setPreferredScrollableViewportSize(new Dimension(760, 300));
        JOptionPane.showMessageDialog(this, new JScrollPane(stats),
                JSolObjects.i18n.getString("menu_stats"), JOptionPane.PLAIN_MESSAGE);
    }

    public void setScale(double width, double height) {
        // The rug's preferred size is its scaled size truncated to whole pixels, so 812.7 becomes
        // 812; revalidate lets the GridBagLayout recentre it.
        rug.setPreferredSize(new Dimension((int) width, (int) height));
        table.revalidate();
        rug.repaint();
    }

    public void gameStarted() {
        setTitle("JSol - " + JSolObjects.game);
        // Registers on the counter of the game just started; Observable ignores an observer it
        // already holds, so restarts on the same counter add no duplicates.
        JSolObjects.counter.addObserver(this);
        fillCardsMenu();
        update(null, null);
    }

    public Point getRugSize() {
        // The table panel's size, the space the rug may take, rather than the rug's own size.
        return new Point(table.getWidth(), table.getHeight());
    }

    // Linea de estado: movimientos, tiempo y puntos de la partida
    public void update(Observable o, Object arg) {
        // The counter is null until a game starts, and the timer can tick before that.
        if (JSolObjects.counter != null) {
            status.setText(statusText());
        }
    }

    private String statusText() {
        return JSolObjects.i18n.getString("status_moves") + " " + JSolObjects.counter.getNumMoves()
                + "   " + JSolObjects.i18n.getString("status_time") + " "
                + JSolObjects.counter.getElapsedTime() + "   "
                + JSolObjects.i18n.getString("status_points") + " "
                + JSolObjects.counter.getSPPGString();
    }
}
