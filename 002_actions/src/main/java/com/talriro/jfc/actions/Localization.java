package com.talriro.jfc.actions;

import java.util.Locale;

/**
 * Utility class to return a valid localization
 * 
 */
public class Localization {
  /** Localization reference. */
  private static com.talriro.utility.Localization localization = new com.talriro.utility.Localization("jfc.actions", Locale.getDefault());

  /**
   * Set the locale.
   *
   * @param locale The locale to set.
   */
  public static void setLocale(Locale locale) {
    // Replaces the shared instance instead of mutating it, so references fetched earlier keep the
    // old locale.
    localization = new com.talriro.utility.Localization("jfc.actions", locale);
  }
  /**
   * Return the localization.
   *
   * @return The localization.
   */
  public static com.talriro.utility.Localization getLocalization() {
    // Returns whichever instance was set last; it starts with the JVM default locale at class
    // load.
    return localization;
  }
}/*Localization*/
