/*
 * Types into a filtered list's search field and into the filter bar of a filtered table panel,
 * then checks that each view keeps only the matching row. The list, the table panel and the list's
 * separate filter field share one window.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.find;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import com.talriro.jfc.utility.ComponentsTestSupport.Entry;
import com.talriro.utility.CamVector;

public class FilteredListTest {

  @Test
  public void typingNarrowsTheListAndTheFilteredTable() throws Exception {
    final FilteredJList list = onEdt(() -> {
      final FilteredJList l = new FilteredJList();
      l.addItem("apple");
      l.addItem("banana");
      l.addItem("cherry");
      return l;
    });
    final CamTableViewPanel<Entry> ctvp = onEdt(() -> {
      final CamTableModel<Entry> m = new CamTableModel<Entry>(
          new CamVector<Entry>(new Entry[] {new Entry("apple"), new Entry("banana"), new Entry("cherry")}));
      m.setPrototype(new Entry());
      // USE_FILTER_ACTIVE gives the table panel the filter bar that the test looks up later.
      return new CamTableViewPanel<Entry>(m, null, CamTableViewPanel.USE_FILTER_ACTIVE);
    });
    final JFrame f = onEdt(() -> {
      final JPanel p = new JPanel();
      // The list's filter field is a separate component, so it is added to the panel next to the
      // list.
      p.add(list.getFilteredField());
      p.add(list);
      p.add(ctvp);
      return show(p);
    });
    try {
      onEdt(() -> {
        final JLabel icon = find(list.getFilteredField(), JLabel.class, null);
        final Icon off = icon.getIcon();
        // " AN" still leaves only banana, so the leading blank is ignored and the match does not
        // depend on case.
        find(list.getFilteredField(), JTextField.class, null).setText(" AN");
        assertEquals(1, list.getModel().getSize());
        assertEquals("banana", list.getModel().getElementAt(0));
        // The field's icon changes once a filter is typed in.
        assertNotSame(off, icon.getIcon());

        final FilteredTablePanel<?> bar = find(ctvp, FilteredTablePanel.class, null);
        final JComboBox<?> choice = find(bar, JComboBox.class, null);
        // The bar's combo may be editable or a fixed choice. An editable one gets the pattern c*
        // followed by an F5 key press on its editor; a fixed one has cherry selected directly.
        if (choice.isEditable()) {
          choice.getEditor().setItem("c*");
          choice.getEditor().getEditorComponent().dispatchEvent(new KeyEvent(choice.getEditor().getEditorComponent(),
              KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
        }
        else {
          choice.setSelectedItem("cherry");
        }
        // In both cases the table keeps only the cherry row.
        assertEquals(1, ctvp.getTableView().getRowCount());
        assertEquals("cherry", ctvp.getTableView().getValueAt(0, 0));
        return null;
      });
    }
    finally {
      onEdt(() -> {
        f.dispose();
        list.dispose();
        ctvp.dispose();
        return null;
      });
    }
  }
}
