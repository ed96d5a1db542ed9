/*
 * Creates platform implementations of rug cards and rug text; ImageMover gets its moving card
 * through createRugCard(ImageBase), and createRugCard(int) gives a RugCard array of that length.
 */
package net.mivevex.jsolcommon.util;

import net.mivevex.jsolcommon.ui.ImageBase;
import net.mivevex.jsolcommon.ui.RugCard;
import net.mivevex.jsolcommon.ui.RugText;

/*
 * All platform-specific classes must be accessible through here.
 */
public interface PlatformFactory {
    public abstract RugCard createRugCard();
    public abstract RugCard createRugCard(ImageBase imgBase);
    public abstract RugCard[] createRugCard(int arrayLength);
    public abstract RugText createRugText(String text);

}
