package net.mivevex.toolset.compactplayer.javazoom;

/**
 * This interface allows to retrieve notification raised from the BasicPlayer.
 */
public interface BasicPlayerListener
{
    public abstract void updateMediaData(byte[] data);

    /**
     * Call when the Player changes the state.
     */
    public abstract void updateMediaState(String state);
    /**
     * Called with the current position and the total it is measured against.
     */
    public abstract void updateCursor(int pos, int total);
}
