package com.talriro.browser;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;

/**
 * Finds the parts of a Jozilla window and writes the pages the browser tests show.
 */
final class BrowserTestSupport {

  private BrowserTestSupport() {
  }

  /** Writes an html page with the given body into a new file of the given directory. */
  static URL writePage( final File dir, final String name, final String body ) throws IOException {
    final File f = new File(dir, name);
    Files.write(f.toPath(), ("<html><body>" + body + "</body></html>").getBytes("UTF-8"));
    return f.toURI().toURL();
  }

  /** The first component of the given type below the container, or null. */
  static <C extends Component> C find( final Container c, final Class<C> type, final String text ) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)
          && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        final C found = find((Container) child, type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Waits until the viewer shows the given URL and its text contains the given words. */
  static boolean waitForPage( final JEditorPane viewer, final URL url, final String words )
      throws Exception {
    // 100 tries of 50 ms each wait about 5 seconds at most.
    for (int i = 0; i < 100; i++) {
      final String[] text = new String[1];
      // The editor pane is read on the event dispatch thread.
      javax.swing.SwingUtilities.invokeAndWait(() -> text[0] = viewer.getText());
      // The URL alone is not enough, since the page text may still be loading after the page is
      // set.
      if (url.equals(viewer.getPage()) && text[0].contains(words)) {
        return true;
      }
      Thread.sleep(50);
    }
    return false;
  }
}
