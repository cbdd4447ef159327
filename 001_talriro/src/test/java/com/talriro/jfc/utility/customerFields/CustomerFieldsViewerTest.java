/*
 * Exercises a viewer that splits custom fields into an assigned left table and an unassigned right
 * table of a move panel found by its name. The test moves fields across with the panel's buttons
 * and edits values in the assigned table's column 2. It then reads the assigned, unassigned and
 * full field arrays. The helpers find a field's row by name, turn it into a one-entry selection,
 * and print fields as name=value lists.
 */
package com.talriro.jfc.utility.customerFields;

import static com.talriro.jfc.utility.ComponentsTestSupport.named;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.ICamTableModel;
import com.talriro.jfc.utility.TableAddMovePanel;
import com.talriro.jfc.utility.customerFields.CustomerFieldsViewer.CFCamTableEntry;
import com.talriro.utility.CamVector;

public class CustomerFieldsViewerTest {

  /**
   * Prints each field as name=value, so a missing value shows as "null".
   */
  private static String names( final CustomField[] fields ) {
    final String[] n = new String[fields.length];
    for (int i = 0; i < n.length; i++) {
      n[i] = fields[i].getName() + "=" + fields[i].getValue();
    }
    return Arrays.toString(n);
  }

  /** The view row of the assigned table showing the named field. */
  private static int row( final JTable table, final String name ) {
    // Searches the table's model row by row and returns -1 when no entry has that name.
    @SuppressWarnings("unchecked")
    final ICamTableModel<CFCamTableEntry> m = (ICamTableModel<CFCamTableEntry>) table.getModel();
    for (int i = 0; i < m.getRowCount(); i++) {
      if (m.childAt(i).getEntry().getName().equals(name)) {
        return i;
      }
    }
    return -1;
  }

  private static CamVector<CFCamTableEntry> only( final CamTableViewPanel<CFCamTableEntry> p, final String name ) {
    final CamVector<CFCamTableEntry> v = new CamVector<CFCamTableEntry>();
    // Builds a one-entry selection from the entry in the row whose field has the given name.
    v.addElement(((ICamTableModel<CFCamTableEntry>) p.getTableView().getModel()).childAt(row(p.getTableView(), name)));
    return v;
  }

  @Test
  public void assignsUnassignsAndEditsFieldValues() throws Exception {
    final CustomerFieldsViewer cfv = onEdt(() -> new CustomerFieldsViewer());
    final JFrame f = onEdt(() -> {
      // Sets one field of each type; Size starts with a null value and the choices S, M and L.
      cfv.setCustomFields(new CustomField[] {
          new CustomField(CustomField.CF_TEXT, 1, "Colour", "red"),
          new CustomField(CustomField.CF_COMBO, 2, "Size", null, new String[] {"S", "M", "L"}),
          new CustomField(CustomField.CF_BOOLEAN, 3, "Done", Boolean.TRUE)});
      return show(cfv);
    });
    try {
      onEdt(() -> {
        @SuppressWarnings("unchecked")
        final TableAddMovePanel<CFCamTableEntry> tamp = named(cfv, TableAddMovePanel.class, CustomerFieldsViewer.CFV_NAME);
        tamp.getLeftViewPanel().setSelectedItems(only(tamp.getLeftViewPanel(), "Done"));
        named(tamp, JButton.class, "tamp.remove").doClick();
        tamp.getRightViewPanel().setSelectedItems(only(tamp.getRightViewPanel(), "Size"));
        named(tamp, JButton.class, "tamp.add_dot").doClick();
        // Size, created with a null value, reads back as S, its first choice, once it is assigned.
        assertEquals("[Colour=red, Size=S]", names(cfv.getAssignedCustomFields()));
        assertEquals("[Done=true]", names(cfv.getUnassignedCustomFields()));

        // a text value and a choice value edited in the assigned table
        final JTable table = tamp.getLeftViewPanel().getTableView();
        // Column 2 of the assigned table holds the editable value.
        table.editCellAt(row(table, "Colour"), 2);
        ((JTextComponent) table.getEditorComponent()).setText("blue");
        // The text editor's value reaches the field only when editing is stopped.
        table.getCellEditor().stopCellEditing();
        table.editCellAt(row(table, "Size"), 2);
        final Component editor = table.getEditorComponent();
        ((JComboBox<?>) editor).setSelectedItem("L");
        // Choosing a combo item ends the edit by itself, without a stopCellEditing call.
        assertFalse(table.isEditing());
        assertEquals("[Colour=blue, Size=L]", names(cfv.getAssignedCustomFields()));

        // unassigned fields come back without a value
        final CustomField[] all = cfv.getCustomFields();
        // In the full list the unassigned Done field reports a null value, even though it was
        // created as TRUE.
        assertEquals("[Colour=blue, Size=L, Done=null]", names(all));
        assertNull(all[2].getValue());

        // the unassigned field still has its value when it is assigned afterwards
        tamp.getRightViewPanel().setSelectedItems(only(tamp.getRightViewPanel(), "Done"));
        named(tamp, JButton.class, "tamp.add_dot").doClick();
        assertEquals("[Colour=blue, Size=L, Done=true]", names(cfv.getAssignedCustomFields()));
        return null;
      });
    }
    finally {
      // Disposes both the frame and the viewer on the event dispatch thread, even when an
      // assertion failed.
      onEdt(() -> {
        f.dispose();
        cfv.dispose();
        return null;
      });
    }
  }
}
