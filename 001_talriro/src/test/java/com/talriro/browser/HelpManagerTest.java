/*
 * Tests that HelpManager, set up by a properties file written into a temporary folder, sends a
 * help identifier to one of three viewers: the in-process Jozilla frame, an external browser
 * command, or a PDF viewer command. For the two external cases a small shell script stands in for
 * the program and records the arguments it was started with in a file, which the test then reads.
 * Viewers and recorded files appear with a delay, so the test polls for them instead of checking
 * at once.
 */
package com.talriro.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpManagerTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /** Waits for a visible Jozilla that shows the given URL and the given words, and returns it. */
  static Jozilla waitForViewer( final URL url, final String words ) throws Exception {
    // Polls up to 200 times with 50 ms pauses, about ten seconds, and returns null if no matching
    // viewer shows up in that time.
    for (int i = 0; i < 200; i++) {
      for (Frame f : Frame.getFrames()) {
        // Frame.getFrames also returns disposed frames, so the visibility check keeps a viewer
        // closed by an earlier step from matching.
        if (f instanceof Jozilla && f.isVisible()) {
          final JEditorPane viewer = BrowserTestSupport.find(((Jozilla) f).getContentPane(), JEditorPane.class, null);
          // Both the URL and the words must match; a frame still loading or showing another page
          // is skipped and tried again on the next pass.
          if (url.equals(viewer.getPage()) && BrowserTestSupport.waitForPage(viewer, url, words)) {
            return (Jozilla) f;
          }
        }
      }
      Thread.sleep(50);
    }
    return null;
  }

  private File write( final String name, final String text ) throws Exception {
    final File f = new File(dir.getRoot(), name);
    // The texts written here are plain ASCII, so each character becomes one byte.
    Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
    return f;
  }

  /** A command that writes its arguments into the given file. */
  private String recorder( final File out ) throws Exception {
    // The script writes to a .tmp file and then moves it into place, so waitForContent, which only
    // waits for the file to exist, never reads a half-written file.
    final File script = write("record.sh", "#!/bin/sh\necho \"$@\" > " + out.getPath() + ".tmp\nmv "
        + out.getPath() + ".tmp " + out.getPath() + "\n");
    // Fails early if the script cannot be made executable, instead of timing out later while
    // waiting for its output.
    assertTrue(script.setExecutable(true));
    return script.getPath();
  }

  private static String waitForContent( final File f ) throws Exception {
    // If the file never appears within about ten seconds, the read below throws and the test
    // fails.
    for (int i = 0; i < 200 && !f.exists(); i++) {
      Thread.sleep(50);
    }
    // trim drops the newline that echo appends.
    return new String(Files.readAllBytes(f.toPath()), "UTF-8").trim();
  }

  @Test
  public void internalViewerShowsThePageMappedToTheIdentifier() throws Exception {
    final URL page = BrowserTestSupport.writePage(dir.getRoot(), "ckc_editor.html", "editor help");
    // help.url.base is the temporary folder's file URL, so the mapped name ckc_editor.html
    // resolves to the page written just above.
    final File props = write("help.properties", "a.b.DataCKC.editor=ckc_editor.html\nhelp.browser=any\n"
        + "help.url.base=" + dir.getRoot().toURI().toURL() + "\n");
    final HelpManager hm = new HelpManager(props.getPath());
    // The internal viewer is a Swing frame, so the calls that create it run on the event thread.
    SwingUtilities.invokeAndWait(() -> {
      hm.setUseExternalBrowser(false);
      hm.displayHelpFor("a.b.DataCKC.editor", null);
    });
    final Jozilla joz = waitForViewer(page, "editor help");
    assertNotNull(joz);
    // The first viewer is disposed so that the next search can only find the frame opened by the
    // second manager.
    SwingUtilities.invokeAndWait(() -> joz.dispose());

    // the internal viewer is also the default, without setUseExternalBrowser
    final HelpManager byDefault = new HelpManager(props.getPath());
    SwingUtilities.invokeAndWait(() -> byDefault.displayHelpFor("a.b.DataCKC.editor", null));
    final Jozilla second = waitForViewer(page, "editor help");
    assertNotNull(second);
    SwingUtilities.invokeAndWait(() -> second.dispose());
  }

  @Test
  public void externalBrowserOpensTheTemplateWithThePageUrl() throws Exception {
    final File args = new File(dir.getRoot(), "browser.args");
    final File input = new File(dir.getRoot(), "xindex.html");
    final File template = write("template.html", "<html>\n<targetfile>\n </targetfile>\n</html>\n");
    final String base = dir.getRoot().toURI().toURL().toString();
    // The key is written as Main_Frame, while the test asks for "Main Frame"; the template
    // assertion shows that the identifier is found under this key.
    final File props = write("help.properties", "Main_Frame=main.html\nhelp.browser=" + recorder(args) + "\n"
        + "help.url.base=" + base + "\nhelp.template=" + template.getPath() + "\nhelp.inputfile="
        + input.getPath() + "\n");
    final HelpManager hm = new HelpManager(props.getPath());
    hm.setUseExternalBrowser(true);
    hm.displayHelpFor("Main Frame", null);
    // The browser command gets only the path of the generated input file, not the page URL itself.
    assertEquals(input.getPath(), waitForContent(args));
    // Only the line reading exactly "<targetfile>" is replaced by base plus main.html; the closing
    // line with its leading space is copied unchanged.
    assertEquals(Arrays.asList("<html>", base + "main.html", " </targetfile>", "</html>"),
        Files.readAllLines(input.toPath()));
  }

  @Test
  public void pdfHelpStartsTheViewerAtTheNamedDestination() throws Exception {
    final File args = new File(dir.getRoot(), "pdf.args");
    // help.type=pdf selects the PDF viewer; the recorder script stands in for help.pdfexe, and
    // help.pdffile becomes its first argument.
    final File props = write("help.properties", "help.type=pdf\nhelp.pdfexe=" + recorder(args)
        + "\nhelp.pdffile=manual.pdf\n");
    final HelpManager hm = new HelpManager(props.getPath());
    hm.displayHelpFor("a.b.DataCKC.editor", null);
    // For "a.b.DataCKC.editor" the destination is built from the last two segments with the final
    // one capitalised: DataCKC + Editor.
    assertEquals("manual.pdf -dDataCKCEditor", waitForContent(args));
    // an identifier without a dot is the destination itself
    assertTrue(args.delete());
    hm.displayHelpFor("ABOUT", null);
    assertEquals("manual.pdf -dABOUT", waitForContent(args));
  }
}
