/*
 * Starts the demo program through its main method and checks the window it opens: three buttons,
 * each with an icon wider and taller than 10 pixels. The new frame is found by comparing frames
 * before and after the start. It is disposed in finally even when an assertion fails.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.Test;

public class SomeUtilitiesDemoTest {

  @Test
  public void theDemoShowsThreeButtonsWithKeyLabelIcons() throws Exception {
    // Snapshot of the existing frames, so the demo's frame is the showing one not in this list.
    final List<Frame> before = Arrays.asList(Frame.getFrames());
    onEdt(() -> {
      SomeUtilities.main(new String[0]);
      return null;
    });
    final JFrame demo = onEdt(() -> {
      for (Frame fr : Frame.getFrames()) {
        if (!before.contains(fr) && fr.isShowing()) {
          return (JFrame) fr;
        }
      }
      return null;
    });
    assertNotNull(demo);
    try {
      onEdt(() -> {
        final List<JButton> buttons = new ArrayList<JButton>();
        // List.add returns true, so the && false makes every callback result false while still
        // collecting each button.
        ComponentsTestSupport.find(demo.getContentPane(), JButton.class, b -> buttons.add(b) && false);
        assertEquals(3, buttons.size());
        for (JButton b : buttons) {
          assertNotNull(b.getIcon());
          assertTrue(b.getIcon().getIconWidth() > 10 && b.getIcon().getIconHeight() > 10);
        }
        return null;
      });
    }
    finally {
      onEdt(() -> {
        demo.dispose();
        return null;
      });
    }
  }
}
