package com.talriro.jfc.utility;

import com.talriro.input.InputLocalization;
import com.talriro.utility.Localization;

import java.util.Locale;

import javax.swing.UIManager;

/**
 * Provides the {@link com.talriro.utility.Localization} object for the
 * <code>com.talriro.jfc.utility</code> package.
 */
public class UtilityLocalization
{
    private static Localization localization = new Localization("jfc.utility", Locale.getDefault());

    /**
     * Set locale to system locale.
     */
    public static void setLocale()
    {
        setLocale(Locale.getDefault());
    }

    /**
     * Set locale to the given locale.
     *
     * @param locale New locale.
     */
    public static void setLocale(Locale locale)
    {
        localization = new Localization("jfc.utility", locale);
        // The input package is switched to the same locale so that both packages use one language.
        InputLocalization.setLocale(locale);

        try
        {
			// Reinstalling the current look and feel makes Swing reload its defaults for the new
			// locale.
			UIManager.setLookAndFeel(UIManager.getLookAndFeel());
		}
        catch (Exception exc)
        {
			exc.printStackTrace();
		}
    }

    /**
     * Get the current localization.
     *
     * @return Current localization.
     */
    public static Localization getLocalization()
    {
        return localization;
    }
}
