/*
 * Properties subclass that reads configuration values as strings, integers, booleans or named
 * constants from XConstants, falling back to a separate defaults table for keys it lacks.
 */
package net.mivevex.jsolcommon.configuration;

import java.util.Properties;

public class ComponentProps extends Properties {

	private static final long serialVersionUID = 829470508076426117L;

	public void setDefaults (Properties defaultProps) {
		defaults=defaultProps;
	}

	public int getPropertyInt (String key) {
		int result=0;
		try {
			String value=getProperty(key);
			// A missing key and unparseable text both yield 0, so a stored "0" looks the same as
			// an absent value.
			if (value != null) result = Integer.parseInt(value);
		} catch  (NumberFormatException e) {
			result=0;
		}
		return result;
	}
	
	public boolean getPropertyBoolean (String key) {
		boolean result=false;
		String value=this.getProperty(key);
		if (value != null){
			// Case-sensitive: only the exact text "TRUE" gives true, so "true" or "yes" give
			// false.
			if (value.equals("TRUE")) result=true;
		}
		return result;
	}
	
	public int getPropertyConstant (String key) {
		String value=getProperty(key);
		return XConstants.getConstant(value);
	}

	protected int getPropertyIntOrConstant (String key) {
		String value=getProperty(key);
		int result;
		try {
			// parseInt also throws NumberFormatException on null, so a missing key falls through
			// to getConstant(null), which returns 0.
			result = Integer.parseInt(value);
		}
		catch  (NumberFormatException e) {
			result=XConstants.getConstant(value);
		}
		return result;
	}

}
