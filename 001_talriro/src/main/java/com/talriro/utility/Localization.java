package com.talriro.utility;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

/**
 * Reads the localized texts of one resource bundle.
 * <p>
 * The bundle name "jfc.utility" is read as <code>com/talriro/jfc/utility.properties</code>
 * (plus its locale variants). Each accessor reads its own entry by a fixed prefix, so the
 * same key can stand for different texts:
 * <pre>
 *   getLabel           label.&lt;key&gt;
 *   getMenuLabel       menu.&lt;key&gt;
 *   getMessage         msg.&lt;key&gt;   (also getFormattedMessage, a MessageFormat pattern)
 *   getTip             tip.&lt;key&gt;
 *   getMnemonic        mne.&lt;key&gt;   (first character)
 *   getAccelerators    acc.&lt;key&gt;   (KeyStroke texts, separated by ',')
 * </pre>
 * A missing entry gives the key itself, never an empty string.
 */
public class Localization
{
	private static final String BUNDLE_PREFIX = "com.talriro.";

	private Locale locale;
	private ResourceBundle bundle = null;

	/**
	 * @param bundleName bundle name below "com.talriro.", e.g. "jfc.utility"
	 * @param aLocale locale of the texts
	 */
	public Localization(String bundleName, Locale aLocale)
	{
		locale = aLocale;
		try
		{
			// getBundle falls back from the locale to its parent locales and then to the default
			// locale.
			bundle = ResourceBundle.getBundle(BUNDLE_PREFIX + bundleName, aLocale);
		}
		catch (MissingResourceException e)
		{
			// Without a bundle every lookup gives its key.
			bundle = null;
		}
	}

	public Locale getLocale()
	{
		return locale;
	}

	public String getLabel(String key)
	{
		return getString("label.", key);
	}

	public String getMenuLabel(String key)
	{
		return getString("menu.", key);
	}

	public String getMessage(String key)
	{
		return getString("msg.", key);
	}

	public String getFormattedMessage(String key, Object[] args)
	{
		// The text is a MessageFormat pattern, so a literal apostrophe must be written twice in
		// the bundle.
		return new MessageFormat(getMessage(key), locale).format(args);
	}

	public String getTip(String key)
	{
		return getString("tip.", key);
	}

	public char getMnemonic(String key)
	{
		// A missing entry gives the key, so the mnemonic is then the key's first character. An
		// empty key or entry throws StringIndexOutOfBoundsException.
		return getString("mne.", key).charAt(0);
	}

	/**
	 * @return the key strokes of the entry, or only defaultKS when there is no valid one
	 */
	public KeyStroke[] getAccelerators(String key, KeyStroke defaultKS)
	{
		String text = getString("acc.", key);
		StringTokenizer st = new StringTokenizer(text, ",");
		KeyStroke[] kss = new KeyStroke[st.countTokens()];
		for(int i = 0; i < kss.length; i++)
		{
			// One invalid token rejects the whole list, so "ctrl C, bogus" gives only defaultKS.
			kss[i] = KeyStroke.getKeyStroke(st.nextToken().trim());
			if(kss[i] == null)
			{
				return new KeyStroke[] { defaultKS };
			}
		}
		// An entry made only of commas has no tokens and also gives defaultKS.
		return kss.length > 0 ? kss : new KeyStroke[] { defaultKS };
	}

	private String getString(String prefix, String key)
	{
		if(bundle != null)
		{
			try
			{
				// Prefix and key are joined directly, so "label." and "save" read the entry
				// label.save.
				return bundle.getString(prefix + key);
			}
			catch (MissingResourceException e)
			{
				// falls back to the key
			}
		}
		return key;
	}
}
