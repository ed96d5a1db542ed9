/*
 * A folder of short tracks is built once: a WAV and an AU tone, an MP3 copied from a resource, and
 * a text file. Each test then drives a PlayerGUI through its named buttons and a real file
 * chooser. A Recorder customizer logs every status change together with the message field's text.
 * The tests compare that log with the expected sequence: status 0 when a track starts, 1 on pause,
 * 2 when a track stops or ends, and 3 for a file that was opened but not played. Playback runs on
 * other threads, so the tests wait by polling or with fixed sleeps.
 */
package net.mivevex.toolset.compactplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The player driven by its buttons and its file chooser, playing through the BasicPlayer replacement
 * (on a machine without sound card, with the null device of stubs/alsa: see the README).
 */
class PlayerGUITest {

    /**
     * Being static, this temporary directory is created once and shared by all tests.
     */
    @TempDir
    static Path dir;
    static File music;
    /**
     * These are the names of the non-text files in listFiles order, and the tests expect the
     * player to go through the tracks in this same order.
     */
    static List<String> tracks = new ArrayList<>();

    /** Each status shown, as "status file name". */
    static class Recorder extends DefaultPlayerCustomizer {
        /**
         * Statuses can be added from threads other than the test thread that reads the log, so the
         * list is synchronized.
         */
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        JTextField message;
        /**
         * The field is kept so that statusChanged can log the file name shown in the message
         * field.
         */
        public boolean initMessage(JTextField jt) { message = jt; return super.initMessage(jt); }
        public void statusChanged(int status) { super.statusChanged(status); seen.add(status + " " + message.getText()); }
        public void actionClose() {}
    }

    Recorder rec = new Recorder();
    JFrame frame;
    PlayerGUI gui;

    @BeforeAll
    static void makeMusic() throws Exception {
        music = Files.createDirectory(dir.resolve("music")).toFile();
        tone(new File(music, "a.wav"), AudioFileFormat.Type.WAVE);
        tone(new File(music, "b.au"), AudioFileFormat.Type.AU);
        try (InputStream in = PlayerGUITest.class.getResourceAsStream("tone.mp3")) {
            Files.copy(in, new File(music, "c.mp3").toPath());
        }
        Files.write(music.toPath().resolve("notes.txt"), "not sound".getBytes());
        for (File f : music.listFiles()) if (!f.getName().endsWith(".txt")) tracks.add(f.getName());
    }

    static void tone(File f, AudioFileFormat.Type type) throws Exception {
        // The samples are little-endian, so only the high byte of each sample is set, with an
        // amplitude of 40.
        byte[] pcm = new byte[3200]; // 0.2 s at 8 kHz, 16 bits
        for (int i = 0; i < pcm.length; i += 2) pcm[i + 1] = (byte) (40 * Math.sin(i / 5.0));
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        // The frame length is given as pcm.length / 2 because one mono 16-bit frame takes two
        // bytes, giving 1600 frames.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2), type, f);
    }

    void start() throws Exception {
        // invokeAndWait makes sure that gui is assigned before any test touches it.
        SwingUtilities.invokeAndWait(() -> { frame = new JFrame(); gui = new PlayerGUI(rec, frame); });
    }

    @AfterEach
    void close() throws Exception {
        // A test that never calls start leaves gui null, and then there is nothing to close.
        if (gui == null) return;
        click("stop");
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * The button is found by component name among the player's direct children; if no name
     * matches, nothing happens.
     */
    void click(String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : gui.getComponents())
                if (name.equals(c.getName())) ((AbstractButton) c).doClick();
        });
    }

    /** Open, then choose the files in the chooser, as a user does. */
    void open(File... files) throws Exception {
        // invokeLater is needed here because the click shows a modal chooser that blocks until
        // this thread approves it, so invokeAndWait would deadlock.
        SwingUtilities.invokeLater(() -> {
            for (Component c : gui.getComponents())
                if ("open".equals(c.getName())) ((AbstractButton) c).doClick();
        });
        waitFor(() -> chooser() != null);
        JFileChooser chooser = chooser();
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFiles(files); chooser.approveSelection(); });
        // The pause gives the player time to load the chosen files and start.
        Thread.sleep(300);
    }

    /**
     * The first showing JDialog is taken to be the chooser, whose content pane's first component
     * is the JFileChooser.
     */
    static JFileChooser chooser() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing()) return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
        return null;
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // The wait makes at most 150 polls 100 ms apart, which is the 15 s named in the failure
        // message.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean(), "waited 15 s");
    }

    String last() {
        return rec.seen.get(rec.seen.size() - 1);
    }

    @Test
    void playsTheOpenedFolderTrackAfterTrackToItsEnd() throws Exception {
        start();
        open(music);
        // The first log entry is skipped, and three tracks, each with a start and an end, make six
        // more entries, seven in all. The sleep afterwards lets any extra status show up.
        waitFor(() -> rec.seen.size() >= 7);
        Thread.sleep(1500);
        List<String> expected = new ArrayList<>();
        for (String t : tracks) expected.addAll(Arrays.asList("0 " + t, "2 " + t));
        assertEquals(expected, rec.seen.subList(1, rec.seen.size()));
    }

    @Test
    void pauseHoldsTheTrackAndStopEndsThePlayList() throws Exception {
        start();
        open(music);
        assertEquals("0 " + tracks.get(0), last());
        click("pause");
        gui.updateMediaState("PAUSED"); // only the end of a track moves on to the next
        Thread.sleep(1500); // past the track's end
        assertEquals("1 " + tracks.get(0), last());
        click("play");
        // After resuming, the paused track runs to its end and the second track starts.
        waitFor(() -> last().equals("0 " + tracks.get(1)));
        click("stop");
        Thread.sleep(1500);
        // Stop is expected to end the current track with status 2 and not move on to the next one.
        assertEquals("2 " + tracks.get(1), last());
        open(new File(music, "notes.txt")); // refused: the list stays
        click("play");
        assertEquals("0 " + tracks.get(1), last());
    }

    @Test
    void aTrackChosenInThePlayListPlaysFromTheStartAndWhilePaused() throws Exception {
        rec.defaultLocation = music.getPath();
        start();
        // The play list is private, so reflection reads it.
        java.lang.reflect.Field field = PlayerGUI.class.getDeclaredField("jPlayList");
        field.setAccessible(true);
        JList<?> list = (JList<?>) field.get(gui);
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        // The assertion follows the selection at once, so starting the chosen track must log its
        // status on the event thread.
        assertEquals("0 " + tracks.get(1), last());
        click("pause");
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
        // Selecting another track while paused logs the pause, then a stop of the old track, then
        // the new track's start.
        assertEquals(Arrays.asList("1 " + tracks.get(1), "2 " + tracks.get(1), "0 " + tracks.get(0)),
                rec.seen.subList(rec.seen.size() - 3, rec.seen.size()));
    }

    @Test
    void playsAnM3uListWithRelativeAndAbsolutePaths() throws Exception {
        File list = new File(dir.toFile(), "list.m3u");
        // The relative entry only resolves against the list's own folder, and both entries name
        // the same file, so c.mp3 plays twice.
        Files.write(list.toPath(), ("#EXTM3U\nmusic/c.mp3\n" + new File(music, "c.mp3").getAbsolutePath() + "\n").getBytes());
        start();
        open(list);
        waitFor(() -> rec.seen.size() >= 5);
        Thread.sleep(1500);
        assertEquals(Arrays.asList("0 c.mp3", "2 c.mp3", "0 c.mp3", "2 c.mp3"), rec.seen.subList(1, rec.seen.size()));
    }

    @Test
    void refusesFilesItCannotPlay() throws Exception {
        File bad = new File(dir.toFile(), "bad.wav");
        Files.write(bad.toPath(), "not sound either".getBytes());
        start();
        open(new File(music, "notes.txt"));
        assertTrue(rec.seen.isEmpty());
        open(bad);
        Thread.sleep(500);
        // bad.wav passes the chooser by its extension but holds text, so only status 3 is logged.
        assertEquals(1, rec.seen.size()); // opened, never played
        assertTrue(last().startsWith("3 "));
    }

    @Test
    void chooserShowsFoldersAudioFilesAndPlayLists() {
        // Names are accepted by extension alone, in any case, and the folder is accepted too.
        AudioFileFilter filter = new AudioFileFilter();
        for (String name : new String[] { "a.wav", "B.MP3", "c.au", "d.aif", "list.m3u" })
            assertTrue(filter.accept(new File(name)), name);
        assertTrue(filter.accept(music));
        assertFalse(filter.accept(new File(music, "notes.txt")));
    }
}
