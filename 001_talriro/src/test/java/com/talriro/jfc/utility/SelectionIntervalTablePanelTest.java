/*
 * Checks that the selection interval panel disables its start-date field when the interval is
 * unlimited, and builds its interval from what the fields hold. The panel is built off the event
 * thread and never shown, and its date fields are found by a recursive component walk.
 */
package com.talriro.jfc.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talriro.input.CamDateInputField;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class SelectionIntervalTablePanelTest {

  /**
   * Depth-first in component order, so the start field is expected to come first.
   */
  private static void collect(Container c, List<CamDateInputField> fields) {
    for (Component child : c.getComponents()) {
      if (child instanceof CamDateInputField) fields.add((CamDateInputField) child);
      else if (child instanceof Container) collect((Container) child, fields);
    }
  }

  @Test
  public void readsUnlimitedCheckedAndAnEnteredDate() {
    SelectionIntervalTablePanel panel = new SelectionIntervalTablePanel(null, false);
    List<CamDateInputField> fields = new ArrayList<CamDateInputField>();
    collect(panel, fields);
    CamDateInputField from = fields.get(0);

    // With the fifth constructor argument true, the test expects the start field disabled and
    // isUnlimited to read back true.
    panel.setSelectionInterval(new SelectionInterval(1000000000, 1100000000, 500, false, true, false, false));
    assertFalse(from.isEnabled());
    SelectionInterval si = panel.getSelectionInterval();
    assertTrue(si.isUnlimited());
    assertFalse(si.isNow());
    assertEquals(1000000000, si.getStart());
    assertEquals(1100000000, si.getEnd());

    panel.setSelectionInterval(new SelectionInterval(1000000000, 1100000000, 500, false, false, false, false));
    assertTrue(from.isEnabled());
    // The field takes text in the default format with true; 1050000000000 ms reads back as start
    // 1050000000, so start and end are held in seconds.
    from.setText(CamDateInputField.getDefaultFormat(true).format(new Date(1050000000000L)));
    si = panel.getSelectionInterval();
    assertFalse(si.isUnlimited());
    assertEquals(1050000000, si.getStart());
    assertEquals(1100000000, si.getEnd());
  }
}
