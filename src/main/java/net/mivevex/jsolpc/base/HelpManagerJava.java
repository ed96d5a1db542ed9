/*
 * Supplies the desktop side of help: the help XML for a game family read from the classpath,
 * localized help strings, and help text rewrapped as HTML for Swing. In htmlWrap, split cuts the
 * text at spaces outside tags, computeLength measures each piece in pixels with the label font
 * captured by the constructor, and getWrapLenght sets the line width from the card size and the
 * layout width.
 */
package net.mivevex.jsolpc.base;

import java.awt.FontMetrics;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.JLabel;

import net.mivevex.jsolcommon.base.HelpManager;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolpc.ui.RugCardJava;

public class HelpManagerJava extends HelpManager {

    protected FontMetrics metrics;

    public HelpManagerJava(String family) {
        super(family);
        JLabel label = new JLabel();
        // A fresh JLabel supplies the default Swing label font, and every width measured here uses
        // it.
        metrics = label.getFontMetrics(label.getFont());
    }

    public InputStream getInputStream(String family) {
        String path = "/res/help/" + family + ".xml";
        return HelpManagerJava.class.getResourceAsStream(path);
    }

    public String getString(String key) {
        return JSolObjects.i18n.getHelpText(key);
    }

    // Devuelve un texto html con el texto en los tags <html></html>
    // con saltos ("<br>") cuando llega al ancho, que es de 3 o 4
    // cartas segun el ancho del solitario.
    // No saltamos en medio de palabras.
    protected String htmlWrap(String text) {
        String html = "<html>" + text + "</html>";
        int wrapLength = getWrapLenght();
        String lineSeparator = "<br>";

        String[] words = split(html);
        int lineLength = 0;
        StringBuffer buf = new StringBuffer(html.length());
        for (String word : words) {
            // A line already at or past the width is closed before the next word. A word that
            // would overflow moves down only when the room left is smaller than its overflow: at
            // width 300 with 250 used, an 80-pixel word stays (50 left, 30 over) and the line ends
            // at 330; with 280 used it breaks (20 left, 60 over).
            if ( lineLength >= wrapLength ) {
                buf.append(lineSeparator);
                lineLength = 0;
            } else if ( (lineLength + computeLength(word) > wrapLength) &&
                         (wrapLength - lineLength) < 
                            (lineLength + computeLength(word) - wrapLength)) {
                // La palabra no cabe en estra linea ya pero sin embargo no
                // hemos llegado al final de linea
                buf.append(lineSeparator);
                lineLength = 0;
            }
            lineLength += computeLength(word);
            buf.append(word + " ");
            // An explicit <br> in the text restarts the count.
            if ( word.indexOf("<br>") >= 0 ) {
                lineLength = 0;
            }
        }

        return buf.toString();
    }

    private int getWrapLenght() {
        String key = "WIDTH";
        RugCardJava rc = new RugCardJava (
                JSolObjects.cardFactory.getCard(0).getImage());
        if (JSolObjects.deviceContext.getScreenOrientation() == DeviceContext.SCREEN_LANDSCAPE &&
                JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH2") != 0)
            key = "WIDTH2";

        int lineWidth;
        // With 71-pixel cards, layouts up to 7 columns wide wrap at 213 pixels and wider ones at
        // 284.
        if (JSolObjects.solConfig.getPropertyInt("SOLITAIRE", key) <= 7)
            lineWidth = rc.getWidth() * 3;
        else
            lineWidth = rc.getWidth() * 4;
        return lineWidth;
    }

    private int computeLength(String word) {
        // Tags are removed so only visible text is measured; each piece adds one space width,
        // including the empty piece String.split leaves before a leading tag such as <html>.
        String[] tokens = word.split("<.+?>");

        int length = 0;
        for (String token: tokens) {
            length += metrics.stringWidth(token) + metrics.charWidth(' ');
        }
        return length;
    }

    private String[] split(String text) {
        ArrayList<String> words = new ArrayList<String>();
        boolean  isTag = false;
        int begin = 0;
        // Spaces inside a tag do not split, so <font size=2> stays whole; two spaces in a row give
        // an empty word.
        for (int i=0; i<text.length(); i++) {
            if ( text.charAt(i) == '<' ) {
                isTag = true;
            } else if ( text.charAt(i) == '>' ) {
                isTag = false;
            } else if ( !isTag && text.charAt(i) == ' ') {
                if (begin <= i) {
                    words.add(text.substring(begin, i));
                }
                begin = i + 1;
            }
        }
        if (begin <= text.length()) {
            words.add(text.substring(begin));
        }

        return words.toArray(new String[1]);
    }

    protected String getURLHelp() {
        return "http://www.cardgames.example/jsolwebhelp";
    }
}
