/*
 * Checks the text JStatusBar shows and the colour it paints for messages, warnings and errors,
 * then several small helpers: WildCard patterns, a pausable Timer, TalriRoToolTipUI's multi-line
 * heights and UtilityLocalization's locale switch. The ToolTipUI default and the locale are shared
 * state, so each is restored in a finally block and later tests see them unchanged.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JToolTip;
import javax.swing.UIManager;

import org.junit.Test;

public class StatusBarAndHelpersTest {

  /** The color the status bar paints in its middle. */
  private static Color middle( final JStatusBar bar ) {
    // Paints the bar into an off-screen image and samples 10 pixels from the right edge at half
    // height.
    final BufferedImage img = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
    bar.paint(img.getGraphics());
    return new Color(img.getRGB(bar.getWidth() - 10, bar.getHeight() / 2));
  }

  @Test
  public void theStatusBarShowsMessagesWarningsAndErrors() throws Exception {
    final JStatusBar bar = onEdt(() -> new JStatusBar());
    // sized before it shows, so no later resize from the packed size can narrow the bar
    final JFrame f = onEdt(() -> {
      final JFrame fr = new JFrame("test");
      fr.getContentPane().add(bar);
      fr.setSize(300, 60);
      fr.setVisible(true);
      return fr;
    });
    try {
      onEdt(() -> {
        bar.displayMessage("ready");
        assertEquals("ready", bar.getText());
        bar.displayWarning("careful");
        assertEquals("careful", bar.getText());
        assertEquals(Color.yellow, middle(bar));
        bar.displayError("failed");
        // After an error the bar shows a single space and paints grey 0xCCCCCC, not the warning
        // yellow.
        assertEquals(" ", bar.getText());
        assertEquals(new Color(0xCCCCCC), middle(bar));
        return null;
      });
    }
    finally {
      onEdt(() -> {
        f.dispose();
        return null;
      });
    }
  }

  @Test
  public void wildcardsTimerToolTipsAndLocale() throws Exception {
    // Pattern syntax used here: "|" means either, a leading "!" negates, "&" requires both parts,
    // "?" matches one character and "*" any run.
    assertTrue(WildCard.match("report.txt", "*.txt"));
    assertTrue(WildCard.match("a.doc", "*.txt|*.doc"));
    assertFalse(WildCard.match("a.txt", "!*.txt"));
    assertTrue(WildCard.match("ab", "?b&a*"));
    // "cb" matches ?b but fails a*, so the "&" pattern rejects it.
    assertFalse(WildCard.match("cb", "?b&a*"));

    // the timer counts the running time only, not the pause
    final Timer t = new Timer();
    final long t0 = System.currentTimeMillis();
    t.start();
    Thread.sleep(30);
    t.pause();
    final long t1 = System.currentTimeMillis();
    Thread.sleep(200);
    final long t2 = System.currentTimeMillis();
    t.start();
    Thread.sleep(30);
    final long elapsed = t.stop();
    final long t3 = System.currentTimeMillis();
    // At least 60 ms for the two 30 ms runs; at most the two measured running spans, so the 200 ms
    // pause cannot count.
    assertTrue(elapsed >= 60 && elapsed <= (t1 - t0) + (t3 - t2));

    final Object oldUi = UIManager.get("ToolTipUI");
    try {
      final int[] heights = onEdt(() -> {
        // Installs the UI as the ToolTipUI default, so the tooltips created next use it.
        TalriRoToolTipUI.setMultilineFormat();
        final JToolTip one = new JToolTip();
        one.setTipText("one line");
        final JToolTip three = new JToolTip();
        three.setTipText("first\nsecond\nthird");
        assertTrue(three.getUI() instanceof TalriRoToolTipUI);
        return new int[] {one.getPreferredSize().height, three.getPreferredSize().height};
      });
      // Each line adds the one-line height less 2, with the 2 counted once; e.g. a one-line height
      // of 18 gives 3 × 16 + 2 = 50.
      assertEquals(3 * (heights[0] - 2) + 2, heights[1]);
    }
    finally {
      UIManager.put("ToolTipUI", oldUi);
    }

    final Locale old = UtilityLocalization.getLocalization().getLocale();
    try {
      // The static setter changes the locale of the shared localization object that
      // getLocalization returns.
      UtilityLocalization.setLocale(Locale.GERMAN);
      assertEquals(Locale.GERMAN, UtilityLocalization.getLocalization().getLocale());
    }
    finally {
      UtilityLocalization.setLocale(old);
    }
  }
}
