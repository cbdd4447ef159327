/*
 * Checks the table cell editors handed out by the editors factory. For Integer, Double, Date and
 * String, each editor must show the cell value as text, accept typed text and return it converted
 * to the type. Invalid integer or date text must make stopCellEditing return false after a message
 * dialog. The test closes that dialog from a polling loop so the call can finish.
 */
package com.talriro.jfc.utility.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talriro.input.CamDateInputField;
import com.talriro.input.CamInputField;

import java.awt.Window;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import org.junit.Test;

public class CamTableEditorsFactoryTest {

  private final CamTableEditorsFactory factory = new CamTableEditorsFactory();
  /**
   * A one-cell table that serves only as the table passed to the editors.
   */
  private final JTable table = new JTable(1, 1);

  /** Opens the editor of the type on the value, checks the shown text, types a new one and reads it back. */
  private CamInputField edit(Class<?> type, Object value, String shown, String typed, Object expected) {
    // The second argument is null in every call here.
    TableCellEditor tce = factory.getEditorForType(type, null);
    CamInputField field = (CamInputField) tce.getTableCellEditorComponent(table, value, false, 0, 0);
    assertEquals(shown, field.getText());
    field.setText(typed);
    // Stopping must succeed before the editor value is read.
    assertTrue(tce.stopCellEditing());
    assertEquals(expected, tce.getCellEditorValue());
    return field;
  }

  /** Runs stopCellEditing on the event thread and closes the message dialog it shows. */
  private static boolean stopWithMessage(final TableCellEditor tce) throws Exception {
    // stopCellEditing runs later on the event thread because it is expected to open a dialog. The
    // test thread polls every 100 ms, for about 20 seconds at most, and disposes any showing
    // JDialog through invokeAndWait; that can run while a modal dialog waits, because a modal
    // dialog keeps dispatching events.
    final boolean[] stopped = new boolean[1];
    final boolean[] shown = new boolean[1];
    final CountDownLatch done = new CountDownLatch(1);
    SwingUtilities.invokeLater(() -> {
      stopped[0] = tce.stopCellEditing();
      done.countDown();
    });
    long end = System.currentTimeMillis() + 20000;
    while (!done.await(100, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows()) {
          if (w instanceof JDialog && w.isShowing()) {
            shown[0] = true;
            w.dispose();
          }
        }
      });
    }
    // One more second for the stop call to return after the last dialog closed.
    assertTrue("editing did not end", done.await(1, TimeUnit.SECONDS));
    // The false result alone is not enough; a dialog must have appeared.
    assertTrue("no message was shown", shown[0]);
    return stopped[0];
  }

  @Test
  public void editsIntegerDoubleDateAndStringCellsAndRefusesInvalidText() throws Exception {
    CamInputField intField = edit(Integer.class, 42, "42", "17", 17);
    edit(Double.class, 5.25, "5.25", "-3.5", -3.5);
    Date shown = new Date(1100000000000L);
    Date typed = new Date(1000000000000L);
    CamInputField dateField = edit(Date.class, shown, CamDateInputField.getDefaultFormat(true).format(shown),
        CamDateInputField.getDefaultFormat(true).format(typed), typed);
    edit(String.class, "abc", "abc", "xyz", "xyz");

    // The "-" goes into the field from the earlier edit, so the test relies on getEditorForType
    // handing back an editor that uses that same field.
    intField.setText("-");
    assertFalse(stopWithMessage(factory.getEditorForType(Integer.class, null)));
    dateField.setText("not a date");
    assertFalse(stopWithMessage(factory.getEditorForType(Date.class, null)));
  }
}
