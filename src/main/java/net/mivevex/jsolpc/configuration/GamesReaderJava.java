package net.mivevex.jsolpc.configuration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import net.mivevex.jsolcommon.configuration.ComponentProps;
import net.mivevex.jsolcommon.configuration.GamesReaderBase;
import net.mivevex.jsolcommon.configuration.MoverElement;
import net.mivevex.jsolcommon.configuration.MoverMap;
import net.mivevex.jsolcommon.configuration.SolFamily;

/** Lee las definiciones de los solitarios de los ficheros XML de
 * <code>/res/config/</code>, como CardReaderJava lee el de las cartas. <br>
 * <p>Los ficheros contendran los siguientes elementos
 *
 *     jsol_config_default: los valores por defecto de cada TAG
 *     <defaults>
 *       <SOLITAIRE KEY="VALUE" ... />  (un elemento por TAG)
 *     </defaults>
 *
 *     family_*: los juegos de una familia
 *     <family name="">
 *       <game name="">
 *         <SOLITAIRE KEY="VALUE" ... />  (un elemento por TAG)
 *       </game>
 *     </family>
 *
 *     mover_maps: los mapas de movimientos; los del mapa <code>base</code>,
 *     definido antes, siguen a los propios del mapa
 *     <maps>
 *       <map name="" base="">
 *         <move type="" source="" target="" condition="" do="" undo=""
 *               redo="" check="" />
 *       </map>
 *     </maps>
 *
 * <p>El nombre de cada juego es tambien su SOLITAIRE NAME.
 */
public class GamesReaderJava extends GamesReaderBase {

    // Ruta desde la que se leen los ficheros
    private final String pathXML = "/res/config/";
    // Los movimientos de cada mapa, para los mapas que lo tomen como base
    private HashMap<String, ArrayList<MoverElement>> rows;

    public GamesReaderJava(int[] filesInt, String[] filesString) {
        super(filesInt, filesString);
    }

    protected void readFile(int fileIndex, String fileName) {
        // Created on the first file only, so defaults and map moves carry over to later files. A
        // map's base must be read earlier, in this file or an earlier one.
        if (defaults == null) {
            defaults = new HashMap<String, ComponentProps>();
            rows = new HashMap<String, ArrayList<MoverElement>>();
        }
        // For example, fileName "mover_maps" reads "/res/config/mover_maps.xml" from the
        // classpath.
        try (InputStream in = GamesReaderJava.class.getResourceAsStream(
                    pathXML + fileName + ".xml")) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // External entities are off, so only the file's own content is parsed.
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader parser = factory.createXMLStreamReader(in);
            String family = null;
            // TAG elements read before any <game> go into defaults.
            HashMap<String, ComponentProps> game = defaults;
            MoverMap map = null;
            String base = null;
            while (parser.hasNext()) {
                int event = parser.next();
                // Checked before the START_ELEMENT filter below. Otherwise the closing </map>
                // would be skipped and the base's moves never added.
                if (event == XMLStreamConstants.END_ELEMENT
                        && parser.getLocalName().equals("map") && base != null) {
                    // Los movimientos del mapa base siguen a los del mapa
                    for (MoverElement element : rows.get(base)) {
                        // The base's moves are also added to rows, so a map that names this one as
                        // base inherits them too.
                        map.addElement(element);
                        rows.get(map.getName()).add(element);
                    }
                }
                if (event != XMLStreamConstants.START_ELEMENT) {
                    continue;
                }
                String name = parser.getLocalName();
                // These containers carry no data of their own.
                if (name.equals("defaults") || name.equals("maps")) {
                    continue;
                } else if (name.equals("family")) {
                    family = attribute(parser, "name");
                } else if (name.equals("game")) {
                    // family is the last <family> name seen, or null outside any.
                    String gameName = attribute(parser, "name");
                    game = new HashMap<String, ComponentProps>();
                    soliMap.put(gameName, game);
                    families.add(new SolFamily(family, gameName));
                } else if (name.equals("map")) {
                    // An empty or missing base becomes null, so the map inherits nothing.
                    base = attribute(parser, "base");
                    map = new MoverMap(attribute(parser, "name"), base);
                    moverMaps.put(map.getName(), map);
                    rows.put(map.getName(), new ArrayList<MoverElement>());
                } else if (name.equals("move")) {
                    MoverElement element = new MoverElement(attribute(parser, "type"),
                            attribute(parser, "source"), attribute(parser, "target"),
                            attribute(parser, "condition"), attribute(parser, "do"),
                            attribute(parser, "undo"), attribute(parser, "redo"),
                            attribute(parser, "check"));
                    map.addElement(element);
                    rows.get(map.getName()).add(element);
                } else {
                    // Any other element is a TAG. Its attributes replace an earlier entry of the
                    // same name in the current game.
                    game.put(name, properties(parser));
                }
                // Only games, not defaults. A SOLITAIRE with no NAME takes the name from the
                // SolFamily added for the current game.
                if (name.equals("SOLITAIRE") && game != defaults
                        && game.get(name).getProperty("NAME") == null) {
                    game.get(name).setProperty("NAME", families.get(families.size() - 1).name);
                }
            }
            parser.close();
        } catch (Exception e) {
            System.out.println("GamesReaderJava. Error leyendo " + fileName);
            e.printStackTrace();
        }
    }

    // Atributos de un elemento como propiedades
    private ComponentProps properties(XMLStreamReader parser) {
        ComponentProps props = new ComponentProps();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            // Every attribute is kept, empty values included, unlike attribute().
            props.setProperty(parser.getAttributeLocalName(i), parser.getAttributeValue(i));
        }
        return props;
    }

    // Valor de un atributo, null si no esta o esta vacio
    private String attribute(XMLStreamReader parser, String name) {
        // A null namespace matches the attribute by local name alone.
        String value = parser.getAttributeValue(null, name);
        if (value == null || value.length() == 0) {
            return null;
        }
        return value;
    }
}
