/*
 * Replacement (stubs/) of javazoom's BasicPlayer, the player class that the author kept in his own package.
 * Written from PlayerGUI's calls only. It really plays through javax.sound.sampled; mp3 comes from mp3spi
 * (on the classpath). The listener gets updateCursor and updateMediaData while playing, and
 * updateMediaState("EOM") once at the natural end of a track, from the playing thread (never on stop or
 * pause); startPlayback may be called from inside that callback.
 */
package net.mivevex.toolset.compactplayer.javazoom;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class BasicPlayer
{
    private final BasicPlayerListener listener;
    private File source;
    private Playback playback;
    private double gain = 1.0;

    public BasicPlayer(BasicPlayerListener listener)
    {
        this.listener = listener;
    }

    /**
     * Chooses the track to play next; a file that Java Sound can't read is refused.
     */
    public void setDataSource(File file) throws UnsupportedAudioFileException, IOException
    {
        AudioSystem.getAudioFileFormat(file);
        source = file;
    }

    /**
     * Plays the data source from its start, stopping what was playing.
     * @throws IllegalStateException when the track can't be read or there is no audio line
     */
    public void startPlayback()
    {
        stopPlayback();
        synchronized (this) {
            if (source == null) return;
            try {
                playback = new Playback(source);
            } catch (Exception e) {
                System.err.println("BasicPlayer: can't play " + source + ": " + e.getMessage());
                throw new IllegalStateException("Can't play " + source, e);
            }
            applyGain();
            playback.start();
        }
    }

    /** Stops the track without telling the listener; it waits (outside the lock) for its thread. */
    public void stopPlayback()
    {
        Playback p;
        synchronized (this) {
            p = playback;
            playback = null;
        }
        if (p == null) return;
        p.finish();
        if (p != Thread.currentThread()) {
            try {
                p.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public synchronized void pausePlayback()
    {
        if (playback != null) playback.setPaused(true);
    }

    public synchronized void resumePlayback()
    {
        if (playback != null) playback.setPaused(false);
    }

    /**
     * @param gain from 0 (silence) to 1 (full level)
     */
    public synchronized void setGain(double gain)
    {
        this.gain = Math.max(0, Math.min(1, gain));
        applyGain();
    }

    private void applyGain()
    {
        if (playback == null || !playback.line.isControlSupported(FloatControl.Type.MASTER_GAIN)) return;
        FloatControl control = (FloatControl) playback.line.getControl(FloatControl.Type.MASTER_GAIN);
        float db = gain > 0 ? (float) (20 * Math.log10(gain)) : control.getMinimum();
        control.setValue(Math.max(control.getMinimum(), Math.min(control.getMaximum(), db)));
    }

    /** One track being played by its own thread. */
    private class Playback extends Thread
    {
        final AudioInputStream in;
        final SourceDataLine line;
        final int totalSeconds;
        private volatile boolean paused;
        private volatile boolean stopped;
        private long startMillis;
        private long pausedMillis;
        private long pausedSince;

        Playback(File file) throws UnsupportedAudioFileException, IOException, LineUnavailableException
        {
            super("BasicPlayer " + file.getName());
            AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(file);
            AudioInputStream raw = AudioSystem.getAudioInputStream(file);
            AudioFormat f = raw.getFormat();
            AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, f.getSampleRate(), 16,
                    f.getChannels(), f.getChannels() * 2, f.getSampleRate(), false);
            in = f.matches(pcm) ? raw : AudioSystem.getAudioInputStream(pcm, raw);
            Object micros = fileFormat.properties().get("duration");
            if (micros instanceof Long) totalSeconds = (int) ((Long) micros / 1000000);
            else if (raw.getFrameLength() > 0) totalSeconds = (int) (raw.getFrameLength() / f.getFrameRate());
            else totalSeconds = -1;
            try {
                line = AudioSystem.getSourceDataLine(pcm);
                line.open(pcm);
            } catch (IllegalArgumentException e) {
                in.close();
                throw new LineUnavailableException("no audio line: " + e.getMessage());
            }
        }

        synchronized void setPaused(boolean paused)
        {
            if (paused == this.paused) return;
            if (paused) pausedSince = System.currentTimeMillis();
            else pausedMillis += System.currentTimeMillis() - pausedSince;
            this.paused = paused;
            if (paused) line.stop();
            else line.start();
            notifyAll();
        }

        synchronized void finish()
        {
            stopped = true;
            line.stop();
            line.flush();
            notifyAll();
        }

        private long millis(long bytes)
        {
            return (long) (bytes / in.getFormat().getFrameSize() * 1000 / in.getFormat().getFrameRate());
        }

        private synchronized boolean waitWhilePaused() throws InterruptedException
        {
            while (paused && !stopped) wait();
            return !stopped;
        }

        /** Milliseconds of sound played so far by the clock, pauses left out. */
        private synchronized long playedMillis()
        {
            return (paused ? pausedSince : System.currentTimeMillis()) - startMillis - pausedMillis;
        }

        /**
         * A sound card takes the sound at the pace it plays it; a device that swallows it at once (the
         * null stand-in) is held here to the clock, so that a track lasts as long as it sounds.
         * Waits while paused too; false once stopped.
         */
        private synchronized boolean keepPace(long audioMillis, long lead) throws InterruptedException
        {
            while (!stopped) {
                long ahead = audioMillis - lead - playedMillis();
                if (paused) wait();
                else if (ahead > 0) wait(ahead);
                else break;
            }
            return !stopped;
        }

        public void run()
        {
            boolean ended = false;
            try {
                startMillis = System.currentTimeMillis();
                line.start();
                byte[] buffer = new byte[in.getFormat().getFrameSize() * 4096];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    for (int off = 0; off < n; ) {
                        if (!waitWhilePaused()) break;
                        off += line.write(buffer, off, n - off);
                    }
                    written += n;
                    if (!keepPace(millis(written), 250)) break;
                    byte[] data = new byte[n];
                    System.arraycopy(buffer, 0, data, 0, n);
                    listener.updateMediaData(data);
                    listener.updateCursor((int) (millis(written) / 1000), totalSeconds);
                }
                keepPace(millis(written), 0);
                while (waitWhilePaused()) {
                    line.drain(); // returns early on pause: then drain the rest after resume
                    if (!paused) break;
                }
                synchronized (BasicPlayer.this) {
                    ended = playback == this && !stopped;
                    if (ended) playback = null;
                }
            } catch (Exception e) {
                System.err.println("BasicPlayer: " + e);
            } finally {
                line.close();
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do with it
                }
            }
            if (ended) listener.updateMediaState("EOM");
        }
    }
}
