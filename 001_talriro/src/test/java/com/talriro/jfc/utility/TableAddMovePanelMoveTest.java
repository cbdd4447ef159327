/*
 * Checks a two-table panel in move mode, where entries pass between a left and a right table by
 * buttons or double clicks, the left table is reordered with up and down, and entries are created
 * and deleted. Each test calls showPanel to build and show a fresh panel on the event dispatch
 * thread. It then selects entries, clicks buttons looked up by component name, and compares both
 * data vectors as strings. The frame and tamp fields are shared with the teardown, which disposes
 * whichever frame was shown last.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.doubleClick;
import static com.talriro.jfc.utility.ComponentsTestSupport.named;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talriro.jfc.utility.ComponentsTestSupport.Entry;
import com.talriro.utility.CamVector;

public class TableAddMovePanelMoveTest {

  /**
   * Gives each test a fresh directory that JUnit deletes afterwards; only the settings test writes
   * into it.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private JFrame frame;
  private TableAddMovePanel<Entry> tamp;

  @After
  public void close() throws Exception {
    // Runs the dispose on the event dispatch thread and waits for it, so no frame outlives its
    // test; frame stays null when a test fails before showing anything.
    SwingUtilities.invokeAndWait(() -> {
      if (frame != null) {
        frame.dispose();
      }
    });
  }

  /**
   * Wraps the entries in the vector type that the data setters and setSelectedItems take.
   */
  private static CamVector<Entry> items( final Entry... items ) {
    return new CamVector<Entry>(items);
  }

  /**
   * Gives strings such as "[x, y]" built from each entry's toString, the form every expected value
   * below uses.
   */
  private static String names( final CamVector<Entry> v ) {
    return Arrays.toString(v.toArray());
  }

  /** Builds a move panel with left x, y and right a, b, c and shows it. */
  private void showPanel( final int flags, final Entry... all ) throws Exception {
    // Expects at least five entries: the first two fill the left table and the next three the
    // right.
    onEdt(() -> {
      tamp = new TableAddMovePanel<Entry>(flags, new Entry(), new Entry());
      tamp.setRightDataVector(items(all[2], all[3], all[4]));
      tamp.setLeftDataVector(items(all[0], all[1]));
      frame = show(tamp);
      return null;
    });
  }

  /**
   * Finds the panel's button by its component name, so tests click the real buttons.
   */
  private JButton button( final String name ) {
    return named(tamp, JButton.class, name);
  }

  @Test
  public void movesEntriesBetweenTheTablesReordersAddsAndDeletes() throws Exception {
    final Entry x = new Entry("x"), y = new Entry("y"), a = new Entry("a"), b = new Entry("b"), c = new Entry("c");
    // The flags are OR-ed bits; this test turns on move mode, up/down and add/remove together.
    showPanel(TableAddMovePanel.IS_MOVE_PANEL | TableAddMovePanel.HAS_UP_DOWN_BUTTONS
        | TableAddMovePanel.HAS_ADD_RMV_BUTTONS, x, y, a, b, c);
    onEdt(() -> {
      // "Add" moves the right selection to the end of the left table
      tamp.getRightViewPanel().setSelectedItems(items(a));
      // With a selected, Add turns left [x, y] into [x, y, a] and right [a, b, c] into [b, c].
      button("tamp.add_dot").doClick();
      assertEquals("[x, y, a]", names(tamp.getLeftDataVector()));
      assertEquals("[b, c]", names(tamp.getRightDataVector()));

      // "Remove" and a double click move left entries back
      tamp.getLeftViewPanel().setSelectedItems(items(x));
      button("tamp.remove").doClick();
      tamp.getRightViewPanel().setSelectedItems(items(b));
      // After Remove, left is [y, a]; the double click on the right table with b selected appends
      // b, giving [y, a, b].
      doubleClick(tamp.getRightViewPanel().getTableView(), 0);
      assertEquals("[y, a, b]", names(tamp.getLeftDataVector()));
      tamp.getLeftViewPanel().setSelectedItems(items(y));
      doubleClick(tamp.getLeftViewPanel().getTableView(), 0);
      assertEquals("[a, b]", names(tamp.getLeftDataVector()));
      // The right table's order is not checked, only that it holds exactly x, y and c.
      assertTrue(tamp.getRightDataVector().containsAll(Arrays.asList(x, y, c)));
      assertEquals(3, tamp.getRightDataVector().size());

      // up and down reorder the left table
      tamp.getLeftViewPanel().setSelectedItems(items(b));
      // Up moves the selected b before a, so [a, b] becomes [b, a]; Down, with b still selected,
      // restores it.
      button("tamp.up").doClick();
      assertEquals("[b, a]", names(tamp.getLeftDataVector()));
      button("tamp.down").doClick();
      assertEquals("[a, b]", names(tamp.getLeftDataVector()));

      // "New" appends a fresh entry, "Delete" removes the selection
      tamp.setLeftGlobalEditingEnable(true);
      button("tamp.new").doClick();
      assertEquals("[a, b, new]", names(tamp.getLeftDataVector()));
      tamp.getLeftViewPanel().setSelectedItems(items(a));
      button("tamp.delete").doClick();
      assertEquals("[b, new]", names(tamp.getLeftDataVector()));
      return null;
    });
  }

  /**
   * Up/down buttons for the left table only keep the right table beside the left one, and Add
   * moves its selection; without that flag up and down also reorder the right table.
   */
  @Test
  public void upDownButtonsKeepTheRightTableBesideTheLeftOne() throws Exception {
    final Entry x = new Entry("x"), y = new Entry("y"), a = new Entry("a"), b = new Entry("b"), c = new Entry("c");
    // Only the left-only up/down flag is set here, without the general up/down flag.
    showPanel(TableAddMovePanel.IS_MOVE_PANEL | TableAddMovePanel.UP_DOWN_BUTTONS_LEFT_ONLY, x, y, a, b, c);
    onEdt(() -> {
      // The right table sits in the panel itself rather than in an extra selection frame, so it is
      // showing.
      assertFalse(tamp.isExtraSelectFrame());
      assertTrue(tamp.getRightViewPanel().isShowing());
      tamp.getRightViewPanel().setSelectedItems(items(a));
      button("tamp.add_dot").doClick();
      assertEquals("[x, y, a]", names(tamp.getLeftDataVector()));
      // The first frame is disposed here because showPanel replaces the frame and tamp fields, and
      // the teardown disposes only the last frame.
      frame.dispose();
      return null;
    });

    // With the general up/down flag, Up also acts on the right table: c moves up, so [a, b, c]
    // becomes [a, c, b].
    showPanel(TableAddMovePanel.IS_MOVE_PANEL | TableAddMovePanel.HAS_UP_DOWN_BUTTONS, x, y, a, b, c);
    onEdt(() -> {
      tamp.getRightViewPanel().setSelectedItems(items(c));
      button("tamp.up").doClick();
      assertEquals("[a, c, b]", names(tamp.getRightDataVector()));
      return null;
    });
  }

  @Test
  public void aPermanentlyDisabledAddButtonStopsOnlyAdding() throws Exception {
    final Entry x = new Entry("x"), y = new Entry("y"), a = new Entry("a"), b = new Entry("b"), c = new Entry("c");
    showPanel(TableAddMovePanel.IS_MOVE_PANEL, x, y, a, b, c);
    onEdt(() -> {
      // Adding is blocked: the double click on a leaves the left table at [x, y], while Remove
      // still turns it into [y].
      tamp.disableAddButtonPermanently(true);
      tamp.getRightViewPanel().setSelectedItems(items(a));
      doubleClick(tamp.getRightViewPanel().getTableView(), 0);
      assertEquals("[x, y]", names(tamp.getLeftDataVector()));

      tamp.getLeftViewPanel().setSelectedItems(items(x));
      button("tamp.remove").doClick();
      assertEquals("[y]", names(tamp.getLeftDataVector()));
      return null;
    });
  }

  @Test
  public void aPermanentlyDisabledRemoveButtonStopsOnlyRemoving() throws Exception {
    final Entry x = new Entry("x"), y = new Entry("y"), a = new Entry("a"), b = new Entry("b"), c = new Entry("c");
    showPanel(TableAddMovePanel.IS_MOVE_PANEL, x, y, a, b, c);
    onEdt(() -> {
      // The mirror case: the double click on x leaves [x, y], while Add still appends a.
      tamp.disableRemoveButtonPermanently(true);
      tamp.getLeftViewPanel().setSelectedItems(items(x));
      doubleClick(tamp.getLeftViewPanel().getTableView(), 0);
      assertEquals("[x, y]", names(tamp.getLeftDataVector()));

      tamp.getRightViewPanel().setSelectedItems(items(a));
      button("tamp.add_dot").doClick();
      assertEquals("[x, y, a]", names(tamp.getLeftDataVector()));
      return null;
    });
  }

  @Test
  public void keepsTheSettingsOfBothTablesUnderItsPath() throws Exception {
    // The path is a base name; the panel derives one file for each table from it.
    final String path = new File(dir.getRoot(), "cfg").getPath();
    onEdt(() -> {
      tamp = new TableAddMovePanel<Entry>(TableAddMovePanel.IS_MOVE_PANEL, path, new Entry(), new Entry());
      // The files are checked after dispose, once onEdt has returned, so they must exist by then.
      tamp.dispose();
      return null;
    });
    assertTrue(new File(path + "_left.ser").isFile());
    assertTrue(new File(path + "_right.ser").isFile());
  }
}
