/*
 * Fills a combo box with three table entries, opens its popup table and sends a mouse release and
 * click on the second row. It then checks that the text field shows the entry, the selection is
 * that same object, one action event was fired and the popup closed.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.find;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.Test;

import com.talriro.jfc.utility.ComponentsTestSupport.Entry;

public class CamComboBoxTest {

  @Test
  public void choosingARowOfThePopupTableSetsTheValueAndFiresTheEvent() throws Exception {
    // Kept so the test can check by identity that the chosen row's own entry becomes the
    // selection.
    final Entry b = new Entry("b");
    final List<String> commands = new ArrayList<String>();
    final CamComboBox<Entry> combo = onEdt(() -> {
      final CamComboBox<Entry> cb = new CamComboBox<Entry>(new Entry());
      cb.addItem(new Entry("a"));
      cb.addItem(b);
      cb.addItem(new Entry("c"));
      // Collects each action command so the test can count how often the choice is reported.
      cb.addActionListener(e -> commands.add(e.getActionCommand()));
      return cb;
    });
    final JFrame f = onEdt(() -> show(combo));
    try {
      onEdt(() -> {
        // Clicking the arrow button opens the popup that holds the table view.
        find(combo, BasicArrowButton.class, null).doClick();
        final CamTableWrapper<Entry> table = combo.getViewPanel().getTableView();
        assertTrue(table.isShowing());

        // Row 1 is selected first, and the mouse events land 2 px inside that row's first cell.
        table.setRowSelectionInterval(1, 1);
        final Rectangle r = table.getCellRect(1, 0, true);
        // a click reports a release and then the click; the choice is told once
        for (int id : new int[] {MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
          table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0,
              r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        }

        assertEquals("b", find(combo, JTextField.class, null).getText());
        assertSame(b, combo.getSelectedItem());
        assertEquals(Arrays.asList("b"), commands);
        // Choosing a row also closes the popup.
        assertFalse(table.isShowing());
        return null;
      });
    }
    finally {
      // Frame and combo are disposed on the event thread even when an assertion failed.
      onEdt(() -> {
        f.dispose();
        combo.dispose();
        return null;
      });
    }
  }
}
