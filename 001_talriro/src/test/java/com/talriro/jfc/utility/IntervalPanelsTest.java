/*
 * Tests SelectionIntervalPanel in a non-modal dialog: it reads back a set interval, rejects a
 * start later than the end with a message while the dialog stays open, and applies the unlimited,
 * now and restricted choices. It also checks that a SelectionInterval keeps its limit through Java
 * serialization. A background thread from closeModalDialogs closes any message box and counts it,
 * so clicks that show one return and the test does not block.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.closeModalDialogs;
import static com.talriro.jfc.utility.ComponentsTestSupport.named;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

import com.talriro.input.CamIntInputField;
import com.talriro.input.DateInputPanel;

public class IntervalPanelsTest {

  /**
   * Seconds in a day; interval bounds here are in seconds since the epoch, which is why they are
   * multiplied by 1000 to make a Date.
   */
  private static final int DAY = 24 * 3600;

  @Test
  public void editsADateIntervalRefusesWrongDatesAndWritesConditions() throws Exception {
    // The end is ten days before now, and the interval set below starts five days before that.
    final int end = (int) (System.currentTimeMillis() / 1000L) - 10 * DAY;
    final List<Object> applied = new ArrayList<Object>();
    // Because the dialog is not modal, setVisible returns and the test can go on.
    final JDialog dialog = onEdt(() -> new JDialog((JFrame) null, "interval", false));
    final SelectionIntervalPanel sip = onEdt(() -> {
      final SelectionIntervalPanel p = new SelectionIntervalPanel(dialog, true);
      p.setSelectionInterval(new SelectionInterval(end - 5 * DAY, end, 500, false, false, false, false));
      p.addActionListener(e -> applied.add(e));
      dialog.getContentPane().add(p);
      dialog.pack();
      dialog.setVisible(true);
      return p;
    });
    final int[] closed = new int[1];
    final Thread closer = closeModalDialogs(closed);
    try {
      onEdt(() -> {
        final SelectionInterval read = sip.getSelectionInterval();
        assertEquals(end - 5 * DAY, read.getStart());
        assertEquals(end, read.getEnd());
        assertFalse(read.isUnlimited() || read.isNow() || read.isRestricted());

        // a start after the end is refused with a message and the dialog stays open
        final DateInputPanel from = named(sip, DateInputPanel.class, "selection_from");
        // The start is set one day after the end, so OK has to refuse it.
        from.setDate(new Date((end + DAY) * 1000L));
        named(sip, JButton.class, "edit.ok").doClick();
        // The one closed dialog is the error message; no action event was fired, and the panel's
        // dialog is still open.
        assertEquals(1, closed[0]);
        assertTrue(applied.isEmpty());
        assertTrue(dialog.isShowing());

        // unlimited start, "now" as end, restricted to 100 samples
        from.setChecked(true);
        named(sip, DateInputPanel.class, "selection_to").setChecked(true);
        named(sip, AbstractButton.class, "cbRestrict").doClick();
        named(sip, AbstractButton.class, "rbSamples").doClick();
        named(sip, CamIntInputField.class, "selection_count").setValue(100);
        named(sip, JButton.class, "edit.ok").doClick();
        // A valid OK fires one action event and hides the dialog.
        assertEquals(1, applied.size());
        assertFalse(dialog.isShowing());
        final SelectionInterval si = sip.getSelectionInterval();
        assertTrue(si.isUnlimited() && si.isNow() && si.isRestricted());
        // The sample button was chosen, so the restriction is a sample count of 100 and not a
        // number of days.
        assertFalse(si.isRestrictedToDays());
        assertEquals(100, si.getUserWish());

        return null;
      });
    }
    finally {
      // The closer is stopped and the dialog disposed even when an assertion fails.
      closer.interrupt();
      onEdt(() -> {
        dialog.dispose();
        return null;
      });
    }
  }

  /** An interval written and read back keeps its limit. */
  @Test
  public void anIntervalReadBackKeepsItsLimit() throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      // The one-argument constructor sets the limit that is checked after reading it back.
      out.writeObject(new SelectionInterval(300));
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      assertEquals(300, ((SelectionInterval) in.readObject()).getLimit());
    }
  }
}
