/*
 * Checks how HelpProperties maps help topics to pages. Entries come from a properties file, named
 * by a path or found in the folder of a base URL, and are laid over built-in entries such as
 * CONTENTS and ABOUT. A topic containing spaces is looked up with underscores in their place. Each
 * test writes its files into a fresh temporary folder.
 */
package com.talriro.browser;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HelpPropertiesTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private File write( final String name, final String text ) throws Exception {
    final File f = new File(dir.getRoot(), name);
    Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
    return f;
  }

  @Test
  public void fileEntriesAddToTheDefaultsAndSpacesAreLookedUpAsUnderscores() throws Exception {
    final File f = write("my.properties", "Main_Frame=mainframe.html\nABOUT=mine.html\n");
    final HelpProperties props = new HelpProperties(f.getPath());
    assertEquals("mainframe.html", props.getProperty("Main Frame"));
    // The ABOUT entry in the file replaces the built-in about.html, while CONTENTS keeps its
    // built-in index.html.
    assertEquals("mine.html", props.getProperty("ABOUT"));
    assertEquals("index.html", props.getProperty("CONTENTS"));
    assertEquals("none.html", props.getProperty("No Such Frame", "none.html"));
  }

  @Test
  public void withoutAFileOnlyTheBuiltInEntriesExist() throws Exception {
    // A path to a missing file must not make construction fail.
    final HelpProperties props = new HelpProperties(new File(dir.getRoot(), "missing.properties").getPath());
    assertEquals("index.html", props.getProperty("CONTENTS"));
    assertEquals("about.html", props.getProperty("ABOUT"));
  }

  @Test
  public void loadsTheFileFromTheFolderOfABaseUrl() throws Exception {
    write("help.properties", "Main_Frame=fromurl.html\n");
    // the base URL names the folder, here without a trailing '/'
    final String folder = dir.getRoot().toURI().toURL().toString();
    // Dropping the last character strips the trailing '/' of the folder URL, so the loader has to
    // add it back.
    final URL base = new URL(folder.substring(0, folder.length() - 1));
    // With a null file name, the test expects help.properties to be read from that folder.
    final HelpProperties props = new HelpProperties(base, null);
    assertEquals("fromurl.html", props.getProperty("Main Frame"));
    assertEquals("about.html", props.getProperty("ABOUT"));
  }
}
