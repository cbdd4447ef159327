/*
 * Exercises the startup splash and the progress panels with real windows. A splash window is
 * created, and the startup window it shows is found among all windows, its label text is changed,
 * and then it is hidden. Two progress panels are then shown in a frame: one SYNCHRONIZED, whose
 * value and info text are set directly, and one built with 1 that animates. The animated bar is
 * polled from the test thread, with each read on the event thread, to see it move after a start,
 * return to its minimum after a stop, and move again after a restart.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.find;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Test;

public class StartupAndProgressTest {

  /**
   * Returns the first showing startup window, or null when none is showing.
   */
  private static StartupWindow startupWindow() {
    for (Window w : Window.getWindows()) {
      if (w instanceof StartupWindow && w.isShowing()) {
        return (StartupWindow) w;
      }
    }
    return null;
  }

  /** Whether the bar steps forward from its minimum within a few seconds. */
  private static boolean moves(final JProgressBar bar) throws Exception {
    // Up to 50 polls 50 ms apart, about 2.5 seconds in all; the sleeps run on the test thread
    // between reads.
    boolean moved = false;
    for (int i = 0; i < 50 && !moved; i++) {
      Thread.sleep(50);
      moved = onEdt(() -> bar.getValue() > bar.getMinimum());
    }
    return moved;
  }

  @Test
  public void showsTheStartupTextAndAProgressThatRunsAndStops() throws Exception {
    // without a splash screen image the splash window shows the startup window with its logo
    final SplashWindow splash = onEdt(() -> new SplashWindow("starting"));
    onEdt(() -> {
      final StartupWindow sw = startupWindow();
      assertNotNull(sw);
      assertNotNull(find(sw, JLabel.class, l -> "starting".equals(l.getText())));
      splash.displayTextOnStartupWindow("loading");
      assertNotNull(find(sw, JLabel.class, l -> "loading".equals(l.getText())));
      // After hide the startup window must no longer be showing.
      splash.hide();
      assertFalse(sw.isShowing());
      return null;
    });

    final ProgressPanel synch = onEdt(() -> new ProgressPanel(ProgressPanel.SYNCHRONIZED));
    final ProgressPanel animated = onEdt(() -> new ProgressPanel(1));
    final JFrame f = onEdt(() -> {
      final javax.swing.JPanel p = new javax.swing.JPanel();
      p.add(synch);
      p.add(animated);
      return show(p);
    });
    try {
      final JProgressBar bar = onEdt(() -> {
        synch.setValue(40);
        synch.setInfoText("2/5 00:00:01");
        assertEquals(40, synch.getValue());
        assertEquals("2/5 00:00:01", synch.getInfoLabel().getText());
        animated.startProgressDisplay("working");
        // progressLabel is read as a field, so this test depends on staying in the indicator's
        // package.
        assertEquals("working", find(animated, ProgressIndicator.class, null).progressLabel.getText());
        return find(animated, JProgressBar.class, null);
      });
      assertTrue(moves(bar));
      onEdt(() -> {
        animated.stopProgressDisplay();
        assertEquals("", find(animated, ProgressIndicator.class, null).progressLabel.getText());
        return null;
      });
      // Gives the stopped animation time to settle before the bar is checked to be back at its
      // minimum.
      Thread.sleep(300);
      assertEquals(bar.getMinimum(), (int) onEdt(() -> bar.getValue()));
      // a stopped progress starts again
      onEdt(() -> {
        // stopThread is called on top of stopProgressDisplay, and startProgressDisplay must still
        // set the bar moving again afterwards.
        find(animated, ProgressIndicator.class, null).stopThread();
        return null;
      });
      Thread.sleep(300);
      onEdt(() -> {
        animated.startProgressDisplay("again");
        return null;
      });
      assertTrue(moves(bar));
      onEdt(() -> {
        // Stops the animation before the frame is disposed.
        find(animated, ProgressIndicator.class, null).stopThread();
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
}
