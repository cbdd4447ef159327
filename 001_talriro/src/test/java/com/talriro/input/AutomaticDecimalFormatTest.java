/*
 * Checks that the automatic decimal format writes only as many decimals as a value needs, using
 * the separator of the current input locale.
 */
package com.talriro.input;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class AutomaticDecimalFormatTest {

  /**
   * Puts the input locale back after each test so the US and German settings used here do not
   * reach other tests.
   */
  @After
  public void restoreLocale() {
    InputLocalization.setLocale(Locale.getDefault());
  }

  @Test
  public void writesOnlyTheDecimalsTheValueNeedsInTheInputLocale() {
    InputLocalization.setLocale(Locale.US);
    AutomaticDecimalFormat adf = AutomaticDecimalFormat.getFormatInstance();
    assertEquals("5", adf.formatDouble(5.0));
    assertEquals("5.25", adf.formatDouble(5.25));
    assertEquals("-0.1", adf.formatDouble(-0.1));
    // 1234567.125 is exact in binary, so all three decimals come out and no grouping separator is
    // added.
    assertEquals("1234567.125", adf.formatDouble(1234567.125));

    InputLocalization.setLocale(Locale.GERMANY);
    // A new instance is fetched after the switch to the German locale, and it writes a comma.
    assertEquals("5,25", AutomaticDecimalFormat.getFormatInstance().formatDouble(5.25));
  }
}
