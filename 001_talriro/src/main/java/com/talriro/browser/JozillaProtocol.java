/*
 * Turns one input line per call into a reply and keeps a state number between calls. The first
 * call replies READY whatever the input. In state 2 the lines OPEN, CLOSE and EXIT are commands,
 * and OPEN moves to state 4, where the next line becomes the tag returned by getTag and the reply
 * is OPEN_URL.
 */
package com.talriro.browser;

import org.apache.log4j.Logger;

/**
 * JozillaProtocol implemented as a simple state automata.
 */

public class JozillaProtocol implements IJozillaProtocol {

  private static Logger log4j = Logger.getLogger(JozillaProtocol.class);

  private int state = 0;
  private String tag = "ERROR: NO CLASS IDENT !!!";


  public String processInput( final String theInput ) {

    String theOutput = "";
    log4j.info("Server state: " + state);
    if (state == 0) {
      theOutput = "READY";
      state = 2;
    }
    else if (state == 2) {

      // An empty line repeats the command prompt, and unknown text is reported; the state stays 2
      // in both cases.
      if (theInput.length() == 0) {
        theOutput = "Waiting for commands [ OPEN <url> | CLOSE | EXIT ] ... ";
        state = 2;
      }
      else if (theInput.equals("OPEN")) {
        theOutput = "command OPEN received, waiting 4 URL ... ";
        state = 4;
      }
      else if (theInput.equals("CLOSE")) {
        theOutput = "CLOSE";
        state = 2;
      }
      else if (theInput.equals("EXIT")) {
        theOutput = "EXIT";
        state = 2;
      }
      else {
        theOutput = "ERROR: unknown command <" + theInput + "> received ... ";
      }

    }
    else if (state == 4) {
      this.tag = theInput;
      theOutput = "OPEN_URL";
      state = 2;
    }

    return theOutput;

  }


  public String getTag() {
    return tag;
  }

}
