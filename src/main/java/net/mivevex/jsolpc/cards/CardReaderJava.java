package net.mivevex.jsolpc.cards;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import net.mivevex.jsolcommon.cards.Card;
import net.mivevex.jsolcommon.cards.CardReader;
import net.mivevex.jsolcommon.cards.Rank;
import net.mivevex.jsolcommon.cards.Suit;
import net.mivevex.jsolcommon.cards.SuitColor;
import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolpc.ui.ImageJSE;

/** Lee las definiciones de las cartas de un fichero XML e inicializa
 * los datos de las cartas que contiene el juego. <br>
 * <p>El fichero XML contendrá los siguientes elementos
 *
 *     <Figures numCards="" numRanks="" numSuits="" numSuitColors=""
 *              numCovers="" numOthers="" cardsetSize="" numImageSet=""/>
 *     <Rank name="" id=""/>
 *     ...
 *     <SuitColor name="" id=""/>
 *     ...
 *     <Suit name="" id="" color=""/>
 *     ...
 *     <Card id="" rank="" suit=""/>
 *     ...
 *     <Image imagesetid="" cardid="" picture="" />
 *     ...
 *     <Imagesetname imagesetid="" name="" />
 *     ...
 *     <Cover image="" />
 *     ...
 *     <Other image="" />
 *     ...
 *
 */
public class CardReaderJava implements CardReader {

    // Ruta desde la que se leera el fichero de definiciones
    private final String pathXML = "/res/xml/";
    // Apartir desde que ruta estan las imagenes
    private final String pathImages ="/res/images/";
    // Con qué conjunto de imagenes trabajamos
    private int imageSetId;
    // El nombre del fichero de definiciones
    protected String filename;
    // Array con los rangos (A a K)
    protected Rank[] ranks = null;
    // Array con los palos (spades, hearts,...)
    protected Suit[] suits = null;
    // Array con los colores (red, black,...)
    protected SuitColor[] suitColors = null;
    // Array con todas las cartas
    protected Card[] cards = null;
    // Array con todos los reversos de cartas
    protected ImageBase[] covers = null;
    // Array con otras imagenes
    protected ImageBase[] others = null;
    // Path donde se encuentran las imagenes
    protected String pathName = null;
    // Array con las imagenes de las cartas
    protected ImageBase[] images = null;
    // Array con nombres de juegos de cartas
    protected String[] imageSetNames = null;


    // Los contadores de cada elemento
    int numCards, numRanks, numSuits, numSuitColors, numCovers, numOthers, numImageSet;
    /**
     * Fill positions for each array. They advance per element and are never reset, so the full
     * file is parsed only once per reader, in the constructor.
     */
    int idxRank = 0;
    int idxSuit = 0;
    int idxSuitColor = 0;
    int idxCard = 0;
    int idxCover = 0;
    int idxOther = 0;
    int idxImageSet = 0;
    String cardsetSize;

    /**
     * Lee las definiciones de las cartas del fichero.
     * @param filename fichero donde se definen las cartas
     * @param imageSetId definición de las imagenes a usar
     */
    public CardReaderJava(String filename, int imageSetId) {
        // Parses the whole file here. A parse error is printed and leaves the arrays filled only
        // as far as parsing got.
        this.filename = filename;
        this.imageSetId = imageSetId;
        readCards();
    }

    // Sólo lee las imagenes, prescindiendo de los demás datos
    public void readImages(int imageSetId) {
        // Reuses the images array sized at construction and overwrites entries by cardid. Entries
        // the new set does not define keep their previous images.
        this.imageSetId = imageSetId;
        readImagesOnly();
    }

    /** Obtiene el número de cartas del juego.
    * @return número de cartas del juego
    */
    public int getNumCards() {
        return numCards;
    }
    
    /** Lee la definición de los rangos de las cartas del fichero xml.
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, que es donde se leen las definiciones.
     * @return array de rangos
     */
    public Rank[] getRanks() {
        return ranks;
    }

    /** Lee la definición de los palos de las cartas del fichero xml.
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, que es donde se leen las definiciones.
     * @return array de palos
     */
    public Suit[] getSuits() {
        return suits;
    }

    /** Lee la definición de los colores de las cartas del fichero xml.
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, que es donde se leen las definiciones.
     * @return array de colores
     */
    public SuitColor[] getSuitColors() {
        return suitColors;
    }

    /** Devuelve un array con las especificaciones de todas las cartas
     * renderizadas en el fichero xml.
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, que es donde se leen las definiciones.
     * @return array de especificaciones de cartas
     */
    public Card[] getCards() {
        return cards;
    }

    /** Devuelve un array de ImageBase con todos los reversos de cartas
     * renderizadas en el fichero xml.
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, que es donde se leen las definiciones.
     * @return array de imagenes de reverso de cartas
     */
    @Override
    public ImageBase[] getCovers() {
        // Returns a shallow copy, so callers can replace entries without changing this reader's
        // array.
        return covers.clone();
    }
    
    /** Devuelve un array con las otras imagenes definidas en
     * el fichero xml.
     *
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, donde se leen las definiciones.
     * @return array de otras imagenes
     */
    @Override
    public ImageBase[] getOthers() {
        // Shallow copy, as in getCovers.
        return others.clone();
    }

    /** Devuelve un array con las imagenes de las cartas a usar.
     *
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, donde se leen las definiciones.
     * @return array de imagenes de cartas
     */
    @Override
    public ImageBase[] getImages() {
        // Shallow copy; CardFactoryJava replaces entries in it while scaling.
        return images.clone();
    }

    /** Devuelve un array con los nombres de los conjutos de imagenes
     * del fichero xml.
     * Este método no debe ser llamado hasta que se haya ejecutado
     * <code>readCards</code>, donde se leen las definiciones.
     * @return array con los nombres de los juegos de cartas
     */
    public String[] getImagesetNames() {
        return imageSetNames;
    }

    // Volcado del xml a estructuras internas
    private void readCards() {
        // Elements are handled wherever they appear, but in document order Figures must come
        // first, since it sizes every array. SuitColor must come before Suit, and Rank and Suit
        // before Card. External entities are not resolved.
        try (InputStream xml = CardReaderJava.class.getResourceAsStream(pathXML + filename)) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader parser = factory.createXMLStreamReader(xml);
            while (parser.hasNext()) {
                int event = parser.next();

                if (event == XMLStreamConstants.START_ELEMENT) {

                    String name = parser.getLocalName();

                    // Any exception from a handler, such as an index past a declared count, ends
                    // parsing in the catch below.
                    if (name.equals("Figures")) figures(parser);
                    if (name.equals("Rank")) rank(parser);
                    if (name.equals("Suit")) suit(parser);
                    if (name.equals("SuitColor")) suitColor(parser);
                    if (name.equals("Card")) card(parser);
                    if (name.equals("Cover")) cover(parser);
                    if (name.equals("Other")) other(parser);
                    if (name.equals("Image")) image(parser);
                    if (name.equals("Imagesetname")) imageSetName(parser);

                }
            }
        } catch (Exception e) {
            System.out.println("CardReaderJava. Error en getXml");
            e.printStackTrace();
        }
    }

    private void readImagesOnly() {
        try (InputStream xml = CardReaderJava.class.getResourceAsStream(pathXML + filename)) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader parser = factory.createXMLStreamReader(xml);
            while (parser.hasNext()) {
                int event = parser.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    String name = parser.getLocalName();
                    if (name.equals("Image")) image(parser);
                }
            }
        } catch (Exception e) {
            System.out.println("CardReaderJava. Error en getXml");
            e.printStackTrace();
        }
    }

    // <Figures numCards="" numRanks="" numSuits="" numSuitColors="" ...>
    protected void figures(XMLStreamReader parser) {
        // A missing or non-numeric count becomes 0, and the first element of that kind then
        // overflows its empty array.
        numCards = getInt(parser.getAttributeValue(null, "numCards"));
        numRanks = getInt(parser.getAttributeValue(null, "numRanks"));
        numSuits = getInt(parser.getAttributeValue(null, "numSuits"));
        numSuitColors = getInt(parser.getAttributeValue(null, "numSuitColors"));
        numCovers = getInt(parser.getAttributeValue(null, "numCovers"));
        numOthers = getInt(parser.getAttributeValue(null, "numOthers"));
        cardsetSize = parser.getAttributeValue(null, "cardsetSize");
        if ( cardsetSize == null ) {
            cardsetSize = "RegularCards";
        }
        numImageSet = getInt(parser.getAttributeValue(null, "numImageSet"));
    }

    // <Rank name="" id=""/>
    protected void rank(XMLStreamReader parser) {
        if (ranks == null) {
            ranks = new Rank[numRanks];
        }
        // Stored in document order; the id attribute does not choose the slot.
        ranks[idxRank++] = new Rank(
                parser.getAttributeValue(null, "name"),
                getInt(parser.getAttributeValue(null, "id")));
    }

    // <Suit name="" id="" color=""/>
    protected void suit(XMLStreamReader parser) {
        if (suits == null) {
            suits = new Suit[numSuits];
        }
        // color is a 1-based position in suitColors in document order, not a SuitColor id, so
        // color="2" takes the second SuitColor element read.
        suits[idxSuit++] = new Suit(
                parser.getAttributeValue(null, "name"),
                getInt(parser.getAttributeValue(null, "id")),
                suitColors[
                        getInt(parser.getAttributeValue(null, "color")) - 1
                ]);
    }

    // <SuitColor name="" id=""/>
    protected void suitColor(XMLStreamReader parser) {
        if (suitColors == null) {
            suitColors = new SuitColor[numSuitColors];
        }
        suitColors[idxSuitColor++] = new SuitColor(
                parser.getAttributeValue(null, "name"),
                getInt(parser.getAttributeValue(null, "id")));
    }

    // <Card id="" rank="" suit="" />
    protected void card(XMLStreamReader parser) {
        if (cards == null) {
            cards = new Card[numCards];
        }
        // rank and suit are 1-based positions in document order, like a Suit's color. The card's
        // slot is its document order, not its id.
        cards[idxCard++] = new Card(
                getInt(parser.getAttributeValue(null, "id")),
                ranks[getInt(parser.getAttributeValue(null, "rank")) - 1],
                suits[getInt(parser.getAttributeValue(null, "suit")) - 1],
                false);
    }

    // <Image imagesetid="" cardid="" picture="" />
    protected void image(XMLStreamReader parser) {
        // Only images of the selected set are kept. cardid is 1-based and chooses the slot, so
        // Image elements may come in any order, but it must lie in 1..numCards.
        if ( imageSetId == getInt(parser.getAttributeValue(null, "imagesetid")) ){
            if (images == null) {
                images = new ImageJSE[numCards];
            }
            int idx = getInt(parser.getAttributeValue(null, "cardid")) - 1;
            images[idx] = getImage(parser.getAttributeValue(null, "picture"));
        }
    }

    // <Imagesetname imagesetid="" name="" />
    protected void imageSetName(XMLStreamReader parser) {
        if (imageSetNames == null ) {
            imageSetNames = new String[numImageSet];
        }
        // Los nombres empiezan de 0, a diferencia de las cartas
        int idx = getInt(parser.getAttributeValue(null, "imagesetid"));
        // imagesetid must be within 0..numImageSet-1.
        imageSetNames[idx] = parser.getAttributeValue(null, "name");
    }

    // <Cover image=""/>
    protected void cover(XMLStreamReader parser) {
        if (covers == null) {
            covers = new ImageJSE[numCovers];
        }
        // Filled in document order. More Cover elements than numCovers throws and stops parsing.
        covers[idxCover++] = getImage(parser.getAttributeValue(null, "image"));
    }

    // <Other image=""/>
    protected void other(XMLStreamReader parser) {
        if (others == null) {
            others = new ImageJSE[numOthers];
        }
        others[idxOther++] = getImage(parser.getAttributeValue(null, "image"));
    }

    // Convierte un String a un int (0 si no es valido)
    protected int getInt(String string) {
        // Integer.parseInt also rejects null, so a missing attribute gives 0 as well.
        int result;
        try {
            result = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            result = 0;
        }
        return result;
    }

    // Obtiene un objeto de la clase ImageJSE a partir del
    // nombre del fichero que contiene la imagen
    protected ImageJSE getImage(String imageName) {
        // Class resource paths starting with '/' are resolved from the classpath root.
        String pathToImage = pathImages + imageName;

        ImageJSE image = null;

        try (InputStream input = CardReaderJava.class.getResourceAsStream(pathToImage)) {
            // A missing image ends the whole process with status 1. A read error is only printed
            // and leaves a null entry.
            if (input == null) {
                System.out.println("Error. Falta imagen: " + pathToImage);
                System.exit(1);
            }
            image = new ImageJSE(ImageIO.read(input));
        } catch (IOException e) {
            System.out.println("Error leyendo imagen: " + pathToImage);
            e.printStackTrace();
        }

        return image;
    }

}
