/*
 * Checks CSV field encoding. Mode 0 quotes every value; mode 1 quotes only values holding the
 * given separator or a double quote. Inner quotes are doubled, and null stays null.
 */
package com.talriro.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CamStringDecoratorTest {

  /**
   * Local names for the two int quoting modes.
   */
  private static final int ALWAYS = 0;
  private static final int WHEN_NEEDED = 1;

  @Test
  public void quotesAlwaysOrOnlyForTheSeparatorAndQuotes() {
    assertEquals("\"abc\"", CamStringDecorator.encodeCSV("abc", ALWAYS, ';'));
    assertEquals("abc", CamStringDecorator.encodeCSV("abc", WHEN_NEEDED, ';'));
    assertEquals("\"a;b\"", CamStringDecorator.encodeCSV("a;b", WHEN_NEEDED, ';'));
    // only the chosen separator forces quotes
    assertEquals("a,b", CamStringDecorator.encodeCSV("a,b", WHEN_NEEDED, ';'));
    // Each inner quote is doubled and the whole value wrapped, so say "hi" becomes "say ""hi""".
    assertEquals("\"say \"\"hi\"\"\"", CamStringDecorator.encodeCSV("say \"hi\"", WHEN_NEEDED, ','));
    assertNull(CamStringDecorator.encodeCSV(null, ALWAYS, ';'));
  }
}
