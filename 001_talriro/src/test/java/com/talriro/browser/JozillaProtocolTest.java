/*
 * Drives one protocol object through a full exchange and checks its reply to each input: null
 * input, an empty line, OPEN, the URL sent after it, CLOSE, an unknown command and EXIT.
 */
package com.talriro.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JozillaProtocolTest {

  @Test
  public void answersEachCommandOfTheProtocol() {
    final JozillaProtocol jp = new JozillaProtocol();
    assertEquals("READY", jp.processInput(null));
    assertTrue(jp.processInput("").startsWith("Waiting for commands"));
    assertTrue(jp.processInput("OPEN").startsWith("command OPEN received"));
    // The line sent after OPEN is answered with OPEN_URL and kept, so getTag then returns it.
    assertEquals("OPEN_URL", jp.processInput("file:/tmp/page.html"));
    assertEquals("file:/tmp/page.html", jp.getTag());
    assertEquals("CLOSE", jp.processInput("CLOSE"));
    assertEquals("ERROR: unknown command <HELLO> received ... ", jp.processInput("HELLO"));
    assertEquals("EXIT", jp.processInput("EXIT"));
  }
}
