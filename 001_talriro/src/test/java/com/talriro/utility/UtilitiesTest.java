/*
 * Checks two utilities. The first test checks the text a NumberInterval builds from two
 * conditions. The second shows that while the dispatcher from Utilities.dispatchEscapeKeyEvent is
 * installed, ESC pressed in a text field reaches the window's binding and not the field's own.
 * Once the dispatcher is removed, the field handles ESC again.
 */
package com.talriro.utility;

import static org.junit.Assert.assertEquals;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.talriro.jfc.utility.NumberInterval;

import org.junit.Test;

public class UtilitiesTest {

  @Test
  public void numberIntervalShowsBothConditionsJoinedByTheOperator() {
    final NumberInterval ni = new NumberInterval();
    ni.setFirstOp(NumberInterval.Operator.GR);
    ni.setFirstValue("5");
    ni.setSecondCondActivated(true);
    ni.setSecondOp(NumberInterval.Operator.LE);
    ni.setSecondValue("10");
    assertEquals(">5 and <10", ni.toString());
  }

  /**
   * Each binding gets its own counter, so the assertions can tell which binding handled the key.
   * The action adds one to the shared AtomicInteger on every run.
   */
  private static AbstractAction counter( final AtomicInteger count ) {
    return new AbstractAction() {
      private static final long serialVersionUID = 1L;

      public void actionPerformed( final ActionEvent e ) {
        count.incrementAndGet();
      }
    };
  }

  @Test
  public void escapeInTheSourceReachesTheTargetUntilTheDispatcherIsRemoved() throws Exception {
    final AtomicInteger fieldEsc = new AtomicInteger();
    final AtomicInteger windowEsc = new AtomicInteger();
    // One-element arrays let lambdas on the event thread set the frame and field. Later lambdas
    // and the finally block then read them, since a captured local cannot be reassigned.
    final JFrame[] frame = new JFrame[1];
    final JTextField[] field = new JTextField[1];
    // invokeAndWait builds the window on the event dispatch thread and blocks until it is done.
    // The later steps therefore see a built, visible frame.
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new JFrame("esc");
      field[0] = new JTextField(10);
      // the field consumes ESC itself, so the window binding alone would never see it
      field[0].getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "fieldEsc");
      field[0].getActionMap().put("fieldEsc", counter(fieldEsc));
      final JComponent root = frame[0].getRootPane();
      // A WHEN_IN_FOCUSED_WINDOW binding on the root pane; its counter shows whether ESC reached
      // the window.
      root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "cancel");
      root.getActionMap().put("cancel", counter(windowEsc));
      frame[0].getContentPane().add(field[0]);
      frame[0].pack();
      frame[0].setVisible(true);
    });
    try {
      final KeyEventDispatcher[] ked = new KeyEventDispatcher[1];
      SwingUtilities.invokeAndWait(() -> {
        // The counters are read as soon as invokeAndWait returns, so the press must be handled
        // inside this same task.
        ked[0] = Utilities.dispatchEscapeKeyEvent(field[0], frame[0].getRootPane());
        pressEscape(field[0]);
      });
      // With the dispatcher installed: window 1, field 0.
      assertEquals(1, windowEsc.get());
      assertEquals(0, fieldEsc.get());

      SwingUtilities.invokeAndWait(() -> {
        // After removal, only the field's count rises (window stays 1, field becomes 1).
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(ked[0]);
        pressEscape(field[0]);
      });
      assertEquals(1, windowEsc.get());
      assertEquals(1, fieldEsc.get());
    }
    finally {
      // Disposed in finally, so a failed assertion does not leave the frame open.
      SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }
  }

  /**
   * Builds a KEY_PRESSED for VK_ESCAPE with no modifiers and no character. It is handed straight
   * to the component rather than posted to the event queue.
   */
  private static void pressEscape( final JComponent c ) {
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
        KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
  }
}
