/*
 * Checks the help shown for games in two ways. The first deals Klondike and reads the rug's tool
 * tip at points over the talon, a column and a bare corner, comparing it with the help manager's
 * text for that part. The second starts JSol and, for every family the games reader lists, loads
 * its help file and asks for the help of each part in TAGS that the game's configuration contains,
 * collecting every gap into one string that must end empty.
 */
package net.mivevex.jsolpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.InputStream;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.configuration.SolFamily;
import net.mivevex.jsolcommon.configuration.SolitaireConfig;
import net.mivevex.jsolcommon.util.Point;
import net.mivevex.jsolpc.base.HelpManagerJava;

/** The table's tool tip shows the help of the part under the pointer; every part of every game has its help. */
public class HelpTest {

    /**
     * Element names looked up in each game's configuration; a part counts only when existElement
     * finds it there.
     */
    private static final String[] TAGS =
        {"SOLITAIRE", "TALON", "WASTE", "FOUNDATION", "CELL", "COLUMN", "RESERVE", "PYRAMID"};

    @Test
    public void toolTipShowsTheHelpOfThePartUnderThePointer() throws Exception {
        JSolDriver.deal("Klondike", "Klondike", 1);
        JComponent rug = (JComponent) JSolObjects.rug;
        String onTalon = rug.getToolTipText(at(rug, JSolDriver.top(JSolObjects.talon)));
        assertEquals(JSolObjects.helpManager.getHelp("Klondike", "TALON"), onTalon);
        assertTrue(onTalon.startsWith("<html>Talon:"), onTalon);
        String onColumn = rug.getToolTipText(at(rug, JSolDriver.top(JSolObjects.groupColumn.getComponent(3))));
        assertTrue(onColumn.contains("Columns:"), onColumn);
        // Five pixels in from the bottom right corner is taken as open table, so the game's own
        // help shows.
        String onTable = rug.getToolTipText(at(rug, new Point(rug.getWidth() - 5, rug.getHeight() - 5)));
        assertTrue(onTable.startsWith("<html>Klondike:"), onTable);
        // A game without an entry gets the noHelp text
        assertEquals(JSolObjects.i18n.getHelpText("noHelp"),
                JSolObjects.helpManager.getHelpOnlyText("No Such Game", "TALON"));
    }

    @Test
    public void everyPartOfEveryGameHasItsHelp() throws Exception {
        JSolDriver.start();
        String noHelp = JSolObjects.i18n.getHelpText("noHelp");
        // The text i18n returns for an unknown key; a help text containing it means one of its
        // keys was not found.
        String missingKey = JSolObjects.i18n.getHelpText("no.such.key");
        StringBuilder missing = new StringBuilder();
        int parts = 0;
        for (SolFamily f : JSolObjects.gamesReader.getSolFamilies()) {
            HelpManagerJava help = new HelpManagerJava(f.family);
            InputStream in = help.getInputStream(f.family);
            // A family with no help file is reported once and its tags are skipped.
            if (in == null) {
                missing.append("no file res/help/" + f.family + ".xml for " + f.name + "\n");
                continue;
            }
            in.close();
            SolitaireConfig config = JSolObjects.gamesReader.getSolitaireConfig(f.name);
            for (String tag : TAGS) {
                if (config.existElement(tag)) {
                    String text = help.getHelpOnlyText(f.name, tag);
                    parts++;
                    if (text.equals(noHelp) || text.contains(missingKey)) {
                        missing.append(f.family + "/" + f.name + "-" + tag + ": " + text + "\n");
                    }
                }
            }
        }
        // the deal's own help manager back in place
        JSolDriver.deal(JSolObjects.family, JSolObjects.game, 0);
        assertEquals("", missing.toString());
        // A nonzero count keeps the test from passing when no part was checked at all.
        assertNotEquals(0, parts);
    }

    /**
     * A pointer move at p with no buttons and no clicks, the event whose position getToolTipText
     * reads.
     */
    private static MouseEvent at(JComponent rug, Point p) {
        return new MouseEvent(rug, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p.x, p.y, 0, false);
    }
}
