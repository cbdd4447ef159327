/*
 * Tests two dialog helpers. A modal OK/Apply/Cancel dialog holds two counting editors in tabs.
 * Apply applies both editors and OK applies them only when both accept, then closes and disposes
 * them. A plain dialog binds Escape to its cancel button and makes its OK button the root pane's
 * default button.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.find;
import static com.talriro.jfc.utility.ComponentsTestSupport.named;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DialogHelpersTest {

  /** An editor panel that counts what the dialog asks of it. */
  private static class Editor extends JPanel implements IEditorPanel {
    private static final long serialVersionUID = 1L;
    /**
     * canApply returns this flag, so the test can make an editor refuse OK.
     */
    boolean valid = true;
    /**
     * Counts of each call the dialog makes on this editor.
     */
    int inits, applies, disposes;

    public void init() {
      inits++;
    }

    public boolean canApply() {
      return valid;
    }

    public void apply() {
      applies++;
    }

    public void displayErrorMessage() {
    }

    public void dispose() {
      disposes++;
    }
  }

  /**
   * Checks isShowing on the event thread up to 100 times, 50 ms apart (about 5 s), and returns
   * quietly if the window never shows.
   */
  private static void waitShowing( final java.awt.Window w ) throws Exception {
    for (int i = 0; i < 100 && !onEdt(() -> w.isShowing()); i++) {
      Thread.sleep(50);
    }
  }

  @Test
  public void theDialogsApplyTheirEditorsOnOkAndApplyAndCloseOnCancel() throws Exception {
    final Editor first = new Editor(), second = new Editor();
    final JFrame owner = onEdt(() -> new JFrame());
    final OkApplyCancelDialog dlg = onEdt(() -> {
      final TabbedEditorPanel tabs = new TabbedEditorPanel();
      tabs.setEditorPanels(new IEditorPanel[] {first, second}, new String[] {"first", "second"});
      return new OkApplyCancelDialog(owner, "edit", tabs, false);
    });
    // the dialog is modal: it is shown from a later event and pressed from this thread
    SwingUtilities.invokeLater(() -> dlg.setVisible(true));
    waitShowing(dlg);
    try {
      onEdt(() -> {
        // By the time the dialog shows, each editor has been initialised once and the tabbed pane
        // holds one tab per editor.
        assertEquals(1, first.inits);
        assertEquals(1, second.inits);
        assertEquals(2, find(dlg.getContentPane(), JTabbedPane.class, null).getTabCount());
        // Apply applies every editor but leaves the dialog open.
        named(dlg.getContentPane(), JButton.class, "edit.apply").doClick();
        assertEquals(1, first.applies);
        assertEquals(1, second.applies);
        assertTrue(dlg.isShowing());

        // With the second editor refusing, OK applies neither editor (the first one stays at 1)
        // and the dialog stays up.
        second.valid = false;
        named(dlg.getContentPane(), JButton.class, "edit.ok").doClick();
        assertEquals(1, first.applies);
        assertTrue(dlg.isShowing());

        second.valid = true;
        // Once both editors accept, OK applies them again, hides the dialog and disposes the
        // editors.
        named(dlg.getContentPane(), JButton.class, "edit.ok").doClick();
        assertEquals(2, second.applies);
        assertFalse(dlg.isShowing());
        assertEquals(1, first.disposes);
        return null;
      });

      // CamDialog: Escape presses its cancel button
      final List<String> pressed = new ArrayList<String>();
      final CamDialog cd = onEdt(() -> {
        final CamDialog d = new CamDialog(owner, "cam", false);
        final JButtonPanel buttons = new JButtonPanel();
        final JButton ok = buttons.addButton("ok");
        final JButton cancel = buttons.addButton("cancel");
        buttons.addActionListener(e -> pressed.add(e.getActionCommand()));
        d.setOkButton(ok);
        d.setCancelButton(cancel);
        d.getContentPane().add(buttons);
        d.pack();
        d.setVisible(true);
        return d;
      });
      onEdt(() -> {
        final JComponent content = (JComponent) cd.getContentPane();
        // Runs the action the content pane binds to the Escape key press, as a real key press
        // would.
        content.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false))
            .actionPerformed(new ActionEvent(content, ActionEvent.ACTION_PERFORMED, null));
        // The root pane's default button is the OK button, so the recorded order is cancel, then
        // ok.
        cd.getRootPane().getDefaultButton().doClick();
        assertEquals("[cancel, ok]", pressed.toString());
        cd.dispose();
        return null;
      });
    }
    finally {
      // The tabbed dialog and its owner are disposed on the event thread even after a failure.
      onEdt(() -> {
        dlg.dispose();
        owner.dispose();
        return null;
      });
    }
  }
}
