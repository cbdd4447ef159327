/*
 * Checks how CamTableModel maps view rows onto its content vector when some entries are not
 * viewable, and which table events it fires when entries are removed, added, cleared and replaced.
 * Each event is recorded as "type first-last", and the whole list is compared at the end in firing
 * order.
 */
package com.talriro.jfc.utility;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.Test;

import com.talriro.jfc.utility.ComponentsTestSupport.Entry;
import com.talriro.utility.CamVector;

public class CamTableModelTest {

  /** An entry the view does not show. */
  private static final class Hidden extends Entry {
    Hidden( final String name ) {
      super(name);
    }

    public boolean isViewable() {
      return false;
    }
  }

  /**
   * With a hidden entry among the rows, removing and adding entries changes the entries the view
   * rows name, and each event names the view rows that changed.
   */
  @Test
  public void rowChangesNameTheViewRowsThatChanged() {
    final Entry a = new Entry("a"), c = new Entry("c"), d = new Entry("d"), e = new Entry("e");
    final CamTableModel<Entry> model = new CamTableModel<Entry>(new CamVector<Entry>(new Entry[] {a, new Hidden("b"), c, d}));
    model.setPrototype(new Entry());
    final List<String> events = new ArrayList<String>();
    model.addTableModelListener(ev -> events.add(ev.getType() + " " + ev.getFirstRow() + "-" + ev.getLastRow()));

    // View row 1 is c, because hidden b has no row, so c is removed and b stays in the content.
    model.removeRowAt(1);
    assertEquals("[a, b, d]", model.getContentCamVector().toString());
    model.removeEntry(d);
    model.addEntry(e);
    // Adding a hidden entry fires no event, which is why the list has only one INSERT.
    model.addEntry(new Hidden("f"));
    assertEquals("[a, e]", names(model));
    model.removeAllEntries();
    // Clearing an already empty model adds no event.
    model.removeAllEntries();
    model.setContentCamVector(new CamVector<Entry>(new Entry[] {a, c}));
    assertEquals("[a, c]", names(model));

    // Trace: c and d each leave view row 1, e enters at row 1, clearing a and e deletes rows 0-1,
    // and replacing the content reports a full update up to Integer.MAX_VALUE.
    assertEquals("[" + TableModelEvent.DELETE + " 1-1, " + TableModelEvent.DELETE + " 1-1, "
        + TableModelEvent.INSERT + " 1-1, " + TableModelEvent.DELETE + " 0-1, " + TableModelEvent.UPDATE + " 0-"
        + Integer.MAX_VALUE + "]", events.toString());
  }

  private static String names( final CamTableModel<Entry> model ) {
    final List<Object> l = new ArrayList<Object>();
    for (int r = 0; r < model.getRowCount(); r++) {
      l.add(model.getValueAt(r, 0));
    }
    return l.toString();
  }
}
