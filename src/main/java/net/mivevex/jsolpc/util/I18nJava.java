/*
 * Loads a messages bundle and a help bundle for either the default locale or a given language, and
 * serves key lookups from them.
 */
package net.mivevex.jsolpc.util;

import java.util.Locale;
import java.util.ResourceBundle;

import net.mivevex.jsolcommon.util.I18n;

public class I18nJava implements I18n {

	private final ResourceBundle bundle;
	private final ResourceBundle bundleHelp;
	/**
	 * Stays empty when the default-locale constructor is used; getLanguage then falls back to the
	 * user.language system property.
	 */
	String language = "";

	public I18nJava() {
		bundle = ResourceBundle.getBundle("res.config.messages", Locale.getDefault());
		bundleHelp = ResourceBundle.getBundle("res.help.help", Locale.getDefault());
	}

	public I18nJava(String language) {
		this.language = language;
		bundle = ResourceBundle.getBundle("res.config.messages", new Locale(language));
		bundleHelp = ResourceBundle.getBundle("res.help.help", new Locale(language));
	}

	public String getLanguage() {
		if (language.length() > 0) {
			return language;
		} else {
			return System.getProperty("user.language");
		}
	}

	/**
	 * Integer keys are not supported; a fixed error text is returned without any lookup.
	 */
	public String getString(int value) {
		return "Error - Usa un string como argumento";
	}

	public String getString(String value) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key; unlike
		// getHelpText, no fallback is applied.
		return bundle.getString(value);
	}

	public String getHelpText(String key) {
		String value = "***** no hay texto *****";
		// A missing help key is logged with its stack trace and the placeholder text is returned
		// instead.
		try {
			value = bundleHelp.getString(key);
		} catch (Exception e) {
			System.out.println("Error en getHelpText, key: " + key);
			e.printStackTrace();
		}
		return value;
	}
}
