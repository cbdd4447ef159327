/*
 * Drives the print preview dialog without showing it. A recording subclass of the preview pane
 * logs each zoom and page-grid call. The tests find the dialog's zoom combo box and its two
 * integer fields by walking the component tree, then compare the logged calls with the expected
 * sequence. All Swing work runs through invokeAndWait, so the dialog is built, used and disposed
 * on the event thread, and the log is read only after those blocks return.
 */
package com.talriro.jfc.utility;

import static org.junit.Assert.assertEquals;

import com.talriro.input.CamIntInputField;

import inetsoft.report.StyleSheet;
import inetsoft.report.j2d.JPreviewPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PrintPreviewDialogTest {

  /** Records what the dialog asks of its preview. */
  private static final class RecordingPane extends JPreviewPane {
    private static final long serialVersionUID = 1L;
    /**
     * Each entry reads "zoom <factor>" or "pages <cols>x<rows>" and is appended before the real
     * pane handles the call, so the list keeps the order of the requests.
     */
    final List<String> calls = new ArrayList<>();

    @Override
    public void zoom(double factor) {
      calls.add("zoom " + factor);
      super.zoom(factor);
    }

    @Override
    public void setPages(int cols, int rows) {
      calls.add("pages " + cols + "x" + rows);
      super.setPages(cols, rows);
    }
  }

  private RecordingPane pane;
  private PrintPreviewDialog dialog;

  @Before
  public void setUp() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      pane = new RecordingPane();
      // The cast gives null the JFrame type so the call resolves to a constructor taking a frame;
      // the pane passed in is the one whose calls get recorded.
      dialog = new PrintPreviewDialog((JFrame) null, pane, new StyleSheet());
    });
  }

  @After
  public void tearDown() throws Exception {
    SwingUtilities.invokeAndWait(dialog::dispose);
  }

  @Test
  public void zoomChoiceGoesToThePreview() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // The first combo box in component order is taken as the zoom choice.
      JComboBox<?> zoom = find(dialog, JComboBox.class).get(0);
      select(zoom, UtilityLocalization.getLocalization().getLabel("preview.zoom.10"));
      select(zoom, UtilityLocalization.getLocalization().getLabel("preview.zoom.wholepage"));
    });
    // Exactly two zoom calls must arrive, in selection order: the preview.zoom.10 entry as factor
    // 0.1 and the whole-page entry as -2.0.
    assertEquals(Arrays.asList("zoom 0.1", "zoom -2.0"), pane.calls);
  }

  @Test
  public void pageGridTakesOneToThreePagesEachWay() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      List<CamIntInputField> fields = find(dialog, CamIntInputField.class);
      // Fields are taken in component order: the first as columns, the second as rows.
      CamIntInputField cols = fields.get(0);
      CamIntInputField rows = fields.get(1);
      cols.setText("2");
      rows.setText("3");
      // Enter in the rows field applies both values, giving pages 2x3.
      enter(rows);
      // out of range: 7 becomes the maximum, 0 the minimum
      cols.setText("7");
      enter(cols);
      assertEquals("3", cols.getText());
      rows.setText("0");
      // Enter is pressed in the columns field, yet rows 0 must still be corrected to 1 and the
      // grid become 3x1, so an Enter in either field is expected to read both fields.
      enter(cols);
      assertEquals("1", rows.getText());
    });
    // One entry per Enter; setText alone is expected to send no page call.
    assertEquals(Arrays.asList("pages 2x3", "pages 3x3", "pages 3x1"), pane.calls);
  }

  /**
   * Matches each item's toString against the localized label, so the test follows whatever text
   * the bundle holds; a missing label fails the test instead of leaving the selection unchanged.
   */
  private static void select(JComboBox<?> box, String label) {
    for (int i = 0; i < box.getItemCount(); i++) {
      if (label.equals(box.getItemAt(i).toString())) {
        box.setSelectedIndex(i);
        return;
      }
    }
    throw new AssertionError("no zoom entry " + label);
  }

  /** Presses Enter in the field (the field is not shown, so it cannot have the focus). */
  private static void enter(Component field) {
    // Calling the listeners directly bypasses focus and the event queue, so only key listeners see
    // the event, not key bindings in an input map.
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
    for (KeyListener l : field.getKeyListeners()) {
      l.keyPressed(e);
    }
  }

  /**
   * Depth-first in component order; a matching component is not searched further, so matches
   * nested inside it are not collected.
   */
  private static <C> List<C> find(Container c, Class<C> type) {
    List<C> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      else if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }
}
