/*
 * Opens a browser frame on a temporary page and drives it on the event thread: it follows a link,
 * steps back and forward through the history and returns to the bundled help index. Each step
 * waits until the viewer shows the expected page and text.
 */
package com.talriro.browser;

import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JozillaTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void showsAPageFollowsALinkAndMovesThroughTheHistory() throws Exception {
    final URL second = BrowserTestSupport.writePage(dir.getRoot(), "second.html", "second page");
    final URL first = BrowserTestSupport.writePage(dir.getRoot(), "first.html",
        "first page <a href=\"second.html\">next</a>");
    // A one-element array lets the lambda that runs on the event thread hand the new frame back to
    // this thread.
    final Jozilla[] joz = new Jozilla[1];
    SwingUtilities.invokeAndWait(() -> joz[0] = new Jozilla("test", first, false));
    try {
      final JEditorPane viewer = BrowserTestSupport.find(joz[0].getContentPane(), JEditorPane.class, null);
      assertTrue(BrowserTestSupport.waitForPage(viewer, first, "first page"));

      // Firing an ACTIVATED hyperlink event on the viewer acts as a click on the link to the
      // second page.
      SwingUtilities.invokeAndWait(() -> viewer.fireHyperlinkUpdate(
          new HyperlinkEvent(viewer, HyperlinkEvent.EventType.ACTIVATED, second)));
      assertTrue(BrowserTestSupport.waitForPage(viewer, second, "second page"));

      final JButton back = BrowserTestSupport.find(joz[0].getContentPane(), JButton.class, "Back");
      // Back returns to the first page and Forward then returns to the second, so the history
      // holds both pages in order.
      SwingUtilities.invokeAndWait(back::doClick);
      assertTrue(BrowserTestSupport.waitForPage(viewer, first, "first page"));

      final JButton forward = BrowserTestSupport.find(joz[0].getContentPane(), JButton.class, "Forward");
      SwingUtilities.invokeAndWait(forward::doClick);
      assertTrue(BrowserTestSupport.waitForPage(viewer, second, "second page"));

      // The Contents button loads the help index found as a class resource next to Jozilla, which
      // holds the text About Jozilla.
      final JButton home = BrowserTestSupport.find(joz[0].getContentPane(), JButton.class, "Contents");
      SwingUtilities.invokeAndWait(home::doClick);
      assertTrue(BrowserTestSupport.waitForPage(viewer, Jozilla.class.getResource("doc/index.html"),
          "About Jozilla"));
    }
    finally {
      // Disposing in finally closes the frame even when an assertion fails.
      SwingUtilities.invokeAndWait(joz[0]::dispose);
    }
  }
}
