package net.mivevex.jsolcommon.base;

import java.io.InputStream;
import java.util.Properties;

import net.mivevex.jsolcommon.util.DeviceContext;

/**
 * This class controls the help for solitaire families and games.
 *
 */
public abstract class HelpManager 
{
	protected Properties help = null;
	
	/**
	 * Get the input stream to read the help file.
	 */
	public abstract InputStream getInputStream(String family);
	
	/**
	 * Get a string for a key.
	 */
	public abstract String getString(String key);
	/**
	 * Wrap a text as HTML.
	 */
	protected abstract String htmlWrap(String text);
	
	/**
	 * Constructor of the class.
	 */
	public HelpManager(String family)
	{
		// getInputStream is called from this constructor, before subclass fields are set, so it
		// must not rely on them.
		JSolObjects.helpManager = this;
		
		setFamily(family);
	}
	
	/**
	 * Set the family for help.
	 */
	private void setFamily(String family)
	{
		try
		{
			InputStream in = getInputStream(family);
			help = new Properties();
			// If getInputStream throws, help stays null and getHelpOnlyText returns null; if
			// loading fails, help is empty and gives "noHelp".
			help.loadFromXML(in);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
		
	/**
	 * Get a help text (without HTML wrap) for a solitaire the specified element
	 */
	public String getHelpOnlyText(String solName, String element)
	{
		String text = "";

		if (help == null)
			return null;

		// The value is a ';' list: "#" marks literal text, other tokens are keys passed to
		// getString, and parts are joined with spaces, e.g. "#Move;k" gives "Move " plus
		// getString("k").
		String keyText = help.getProperty(solName + "-" + element);
		if (keyText != null)
		{
			String tokens[] = keyText.split(";");
			for (String token: tokens)
			{
				if (token.startsWith("#"))
				{
					if (text.length() > 0) text += " "; 
					text += token.substring(1);
				}
				else
				{
					if (text.length() > 0) text += " ";
					text += getString(token);
				}
			}
		}

		if (text.contains("$$position$$"))
		{
			int Orientation = JSolObjects.deviceContext
					.getScreenOrientation();
			String position;
			if (Orientation == DeviceContext.SCREEN_PORTRAIT) {
				position = getString("PosPortrait");
			} else {
				position = getString("PosLandscape");
			}
			text = text.replace("$$position$$", position);
		}
		text = text.replace("$$family$$", JSolObjects.family);
		text = text.replace("$$game$$", JSolObjects.game);
		text = text.replace("$$game2$$",
				getNameWithoutSpaces(JSolObjects.game));
		text = text.replace("$$urlhelp$$", getURLHelp());
		// Joining with spaces turns a token ending in "." followed by one starting with "," into
		// ". ,"; this merges them.
		text = text.replace(". ,", ",");
		// Placeholders are replaced first, so only a text that is still empty falls back to
		// noHelp.
		if (text.length() == 0)
			text = getString("noHelp");
		
		return text;
	}

	/**
	 * Get a help text (wrapped as HTML) for a solitaire with the specified element.
	 */
	public String getHelp(String solName, String element)
	{
		// htmlWrap gets null when the help file never loaded.
		return htmlWrap(getHelpOnlyText(solName,element));
	}

	/**
	 * Get name for the URL help.
	 */
	private String getNameWithoutSpaces(String name)
	{
		return name.replaceAll(" ", "");
	}
	
	/**
	 * Get URL help.
	 */
	protected abstract String getURLHelp();
}
