/*
 * Handles desktop start-up and card scaling. appInitDependant creates the platform services held
 * in JSolObjects and registers a bundled font. startGame then loads a game's configuration, mover
 * map and card set, sizes the cards, and builds and starts the game. computeScale fits the cards
 * to the rug area the view reports, and the field scale keeps the last factor so deltaScale and
 * rescale can adjust or reapply it. appInitDependant has to run first, because startGame reads the
 * games reader and preferences it creates.
 */
package net.mivevex.jsolpc.base;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.concurrent.Semaphore;

import net.mivevex.jsolcommon.base.JSolBuilder;
import net.mivevex.jsolcommon.base.JSolObjects;
import net.mivevex.jsolcommon.base.JSolPrefs;
import net.mivevex.jsolcommon.base.Starter;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.util.DeviceContext;
import net.mivevex.jsolcommon.util.Point;
import net.mivevex.jsolpc.cards.CardFactoryJava;
import net.mivevex.jsolpc.cards.CardReaderJava;
import net.mivevex.jsolpc.cards.ScaleCardsTask;
import net.mivevex.jsolpc.configuration.GamesReaderJava;
import net.mivevex.jsolpc.coreJava.JSol;
import net.mivevex.jsolpc.util.DeviceContextJava;
import net.mivevex.jsolpc.util.I18nJava;
import net.mivevex.jsolpc.util.PlatformFactoryJava;

public class StarterJava extends Starter {

    double scale;

    /**
     * Configuration resources handed to GamesReaderJava: the default settings, one file per game
     * family, and the mover maps.
     */
    protected static String[] files = {
                "jsol_config_default",
                "family_bakersdozen",
                "family_bcastle",
                "family_busyaces",
                "family_canfield",
                "family_faeriequeen",
                "family_fan",
                "family_fortythieves",
                "family_freecell",
                "family_golf",
                "family_gypsy",
                "family_klondike",
                "family_montana",
                "family_numeric",
                "family_pairing",
                "family_spider",
                "family_terrace",
                "family_twenty",
                "family_yukon",
                "mover_maps"
    };

    public void appInitDependant() {
        // El path del xml de properties debe ser cargado antes de
        // crear JSolPrefs
        JSolPrefs.pathXML = JSol.getWorkDir() + "/JSolProperties.xml";

        JSolObjects.jsolPrefs = new JSolPrefs();
        JSolObjects.gamesReader = new GamesReaderJava(null, files);
        JSolObjects.deviceContext = new DeviceContextJava();
        JSolObjects.i18n = new I18nJava();
        JSolObjects.platformFactory = new PlatformFactoryJava();
        JSolObjects.statsManager = new StatsManagerJava();
        InputStream in = StarterJava.class.getResourceAsStream (
                "/res/images/graphics/digital-7 (mono).ttf");
            GraphicsEnvironment ge;
        // A missing font resource or a failed load is caught and only printed, so start-up goes on
        // without the font.
        try {
            ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            Font font = Font.createFont(Font.TRUETYPE_FONT, in);
            in.close();
            System.out.println("Nombre de font: " + font.getName());
            if (!ge.registerFont(font))
                System.out.println("Error al registrar font: ");
        } catch (Exception e) {
            System.out.println("Error al registrar font: ");
            e.printStackTrace();
        }
    }

    public void startGame(final String game, final boolean newSeed) {
        // The configuration must be loaded first, because the mover map name, the card set and
        // computeScale all read it.
        JSolObjects.solConfig = JSolObjects.gamesReader.getSolitaireConfig(game);
        JSolObjects.moverMap = JSolObjects.gamesReader.getMoverMap (
                JSolObjects.solConfig.getPropertyString("SOLITAIRE", "MOVER_MAP"));
        
        // setup cardFactory with user preference
        String cardSet = JSolObjects.solConfig.getPropertyString("SOLITAIRE", "CARDSET");
        // The card set file comes from the game configuration, while the image set index is the
        // user's preference.
        int imageSetID = JSolObjects.jsolPrefs.getPropertyInt("CARDSET_IDX");
        CardReaderJava reader = new CardReaderJava(cardSet + ".xml", imageSetID);
        JSolObjects.cardFactory = new CardFactoryJava("cards", reader);
        // Calculo factor de escala basado en el numero de cartas
        // del solitario y el tamaño de la ventana
        computeScale();

        // When buildSolitaire returns null, the builder step is skipped, but events are still
        // unlocked and the view is still notified.
        JSolBuilder builder = buildSolitaire(newSeed);
        if (builder != null)
            builder.buildSolitarire(newSeed);
        // Enable event handling
        JSolObjects.rug.setEventLock(false);
        // Create the semaphore
        JSolObjects.semaphore = new Semaphore(1, true);
        // Add listeners
        JSolObjects.actionManager.addMoverListener(JSolObjects.appController, "*");

        JSolObjects.startNewGame = false;

        // Inicializo panel
        JSolObjects.appView.gameStarted();
    }


    public void computeScale() {

        int wide, high;

        // Portrait screens, and layouts with no landscape width, use WIDTH and HIGH; otherwise the
        // landscape pair WIDTH2 and HIGH2 is used.
        if (JSolObjects.deviceContext.getScreenOrientation() == DeviceContext.SCREEN_PORTRAIT ||
                JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH2") == 0) {
            wide = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH");
            high = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "HIGH");
        } else {
            wide = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "WIDTH2");
            high = JSolObjects.solConfig.getPropertyInt("SOLITAIRE", "HIGH2");
        }
        System.out.println(" wide / high: " + wide + " " + high);

        // Las imagenes sin escalar: la escala es siempre sobre ellas
        BufferedImage image = 
                (BufferedImage) JSolObjects.cardFactory.getCardReader().getImages()[0].getImage();

        int cardWidth = (int) (image.getWidth() * RugCard.getScale());
        int cardHigh = (int) (image.getHeight() * RugCard.getScale());
        Point rugSize = JSolObjects.appView.getRugSize();

        double scaleWidth, scaleHeight;
        // Como el aspecto de las cartas es fijo, el calculo es sencillo
        // Dejo un margen horizontal de 50
        scaleWidth = rugSize.x / (wide * cardWidth * 1.1 + 50.0);

        scaleHeight = rugSize.y / (high * cardHigh * 1.1);

        scale = scaleWidth;
        if (scaleHeight < scaleWidth)
            scale = scaleHeight;

        // Las cartas no pasan de su tamaño; si la ventana crece, lo recuperan
        if (scale > 1.0)
            scale = 1.0;
        ScaleCardsTask task = new ScaleCardsTask(scale);
        task.execute();
        System.out.println("Escala: " + scale);

        // Recalculo las medidas de la mesa de juego
        image = 
                (BufferedImage) JSolObjects.cardFactory.getCard(0).getImage().getImage();

        cardWidth = (int) (image.getWidth() * RugCard.getScale());
        cardHigh = (int) (image.getHeight() * RugCard.getScale());
        double panelWidth, panelHeight;

        // The same formula as above, applied to the card factory's card 0 and clamped so the panel
        // is never larger than the rug; 7 columns of 71-pixel cards give 596.7.
        panelWidth = wide * 1.1 * cardWidth + 50.0;
        panelHeight = high * 1.1 * cardHigh;
        // No pueden ser mayores que el tamaño de la ventana
        if (panelWidth > rugSize.x)
            panelWidth = rugSize.x;
        if (panelHeight > rugSize.y)
            panelHeight = rugSize.y;

        JSolObjects.appView.setScale(panelWidth, panelHeight);
    }

    @Override
    public void deltaScale(double value) {

        // Unlike computeScale, this applies no 1.0 limit, and the next computeScale call replaces
        // the value.
        scale += value;
        System.out.println("Scale: " + scale);
        // ScaleCardsTask uses the current scale
        ScaleCardsTask task = new ScaleCardsTask(scale);
        task.execute();
    }

    @Override
    public void rescale() {
        // ScaleCardsTask uses the current scale
        ScaleCardsTask task = new ScaleCardsTask(scale);
        task.execute();
    }

    public void createHelpManager(String family) {
        new HelpManagerJava(family);
    }
}
