/*
 * Drives a CamTableViewPanel, shown in a real JFrame, through clicks, popup items, filter values
 * and editor input, then reads back what the JTable shows. Each test builds a fresh panel over the
 * same four rows, with flags that switch features on, and runs its Swing work on the event thread
 * through onEdt. A listener collects every CamTableEvent, so tests can check the type and item of
 * the latest one. The settings and export tests write into a temporary folder, and close()
 * disposes every window after each test so frames and dialogs do not carry over into the next
 * test.
 */
package com.talriro.jfc.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talriro.jfc.utility.editors.MultilineEditorPanel;
import com.talriro.utility.CamVector;

/**
 * The table view panel with its model chain (column selector, sorter, filter): sorting, filtering,
 * column selection, settings, export, adding, deleting and editing.
 */
public class CamTableViewPanelTest {

  /** A row with a text, an integer, a double, a date and a boolean column; the date is read-only. */
  public static final class Row extends DefaultCamTableEntry {
    /**
     * Index 3, Date, is the only column isColumnValueEditable refuses.
     */
    private static final String[] COLUMNS = {"Name", "Count", "Price", "Date", "Flag"};
    /**
     * Edits made through the table replace values in this array, so a test can check them on the
     * row object itself.
     */
    private final Object[] values;

    /** Used for the prototype and for added rows. */
    public Row() {
      // Month 1 is February, because Calendar months start at 0.
      this("new", 0, 0.0, date(2000, 1), false);
    }

    Row( final String name, final int count, final double price, final Date date, final boolean flag ) {
      values = new Object[] {name, count, price, date, flag};
    }

    public String getColumnName( final int column ) {
      return COLUMNS[column];
    }

    public int getColumnCount() {
      return COLUMNS.length;
    }

    public Object getColumnValue( final int column ) {
      return values[column];
    }

    public void setColumnValue( final Object value, final int column ) {
      values[column] = value;
    }

    public boolean isColumnValueEditable( final int column ) {
      return column != 3;
    }
  }

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Filled by the listener added in panel(); tests look at its last element.
   */
  private final List<CamTableEvent> events = new ArrayList<CamTableEvent>();

  /**
   * JUnit creates a new test instance for each test, so every test starts with fresh rows even
   * when an earlier test edited them.
   */
  private final Row hammer = new Row("Hammer", 12, 9.5, date(2024, Calendar.MARCH), true);
  /**
   * The name contains the CSV separator and quote marks, which makes the export test check
   * quoting.
   */
  private final Row tape = new Row("Tape; \"metric\"", 25, 4.75, date(2024, Calendar.FEBRUARY), false);
  private final Row drill = new Row("Drill", 3, 89.0, date(2024, Calendar.JUNE), false);
  private final Row saw = new Row("Saw", 7, 24.9, date(2023, Calendar.NOVEMBER), true);

  @After
  public void close() throws Exception {
    onEdt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
      return null;
    });
  }

  static Date date( final int year, final int month ) {
    // Always the 10th of the month; month is zero-based, as in Calendar.
    return new GregorianCalendar(year, month, 10).getTime();
  }

  /**
   * Runs the code on the event thread and waits for it. Checked exceptions are caught there and
   * rethrown here; a failed assertion is an Error, so invokeAndWait reports it as an
   * InvocationTargetException.
   */
  static <V> V onEdt( final Callable<V> code ) throws Exception {
    // The result goes into a list because the lambda can only capture effectively final variables;
    // null is stored too, so get(0) also works when the code returns null.
    final List<Object> result = new ArrayList<Object>();
    final Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.add(code.call());
      }
      catch (Exception e) {
        failure[0] = e;
      }
    });
    if (failure[0] != null) {
      throw failure[0];
    }
    @SuppressWarnings("unchecked")
    final V v = (V) result.get(0);
    return v;
  }

  /** Builds a panel over hammer, tape, drill and saw (editable), records its events and shows it. */
  private CamTableViewPanel<Row> panel( final int flags, final String settingsName ) throws Exception {
    return onEdt(() -> {
      final CamTableModel<Row> model = new CamTableModel<Row>(new CamVector<Row>(new Row[] {hammer, tape, drill, saw}));
      model.setPrototype(new Row());
      // Editing has to be enabled on the model, or the cell-editing test could not open editors.
      model.setGlobalEditingEnable(true);
      final CamTableViewPanel<Row> ctvp = new CamTableViewPanel<Row>(model, settingsName, flags);
      ctvp.setTableTitle("Products");
      ctvp.addCamTableListener(e -> events.add(e));
      final JFrame f = new JFrame("test");
      f.getContentPane().add(ctvp);
      // The frame is packed and shown so that header and cell rectangles have real sizes for the
      // mouse events.
      f.pack();
      f.setVisible(true);
      return ctvp;
    });
  }

  /** The values of a column of the table, top to bottom. */
  private static List<Object> column( final JTable t, final int col ) {
    final List<Object> l = new ArrayList<Object>();
    for (int r = 0; r < t.getRowCount(); r++) {
      l.add(t.getValueAt(r, col));
    }
    return l;
  }

  /**
   * Searches depth-first in child order and returns the first component of the type with that
   * name, or null.
   */
  private static <C extends Component> C named( final Container c, final Class<C> type, final String name ) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && name.equals(child.getName())) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        final C found = named((Container) child, type, name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void mouse( final JComponent c, final int id, final Rectangle r, final int mods, final int clicks ) {
    // The point is 3 pixels inside the rectangle's corner, so it falls in the intended header or
    // table cell; the event is dispatched directly, without a real mouse.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, r.x + 3, r.y + 3, clicks, false,
        MouseEvent.BUTTON1));
  }

  @Test
  public void sortsByHeaderClickAndSortByColumnAndKeepsAddedRowsSorted() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL, null);
    final JTable t = ctvp.getTableView();
    onEdt(() -> {
      final Rectangle countHeader = t.getTableHeader().getHeaderRect(1);
      // A plain click sorts ascending and a shift-click descending, as the two orders asserted
      // show.
      mouse(t.getTableHeader(), MouseEvent.MOUSE_CLICKED, countHeader, 0, 1);
      assertEquals(Arrays.asList(3, 7, 12, 25), column(t, 1));
      mouse(t.getTableHeader(), MouseEvent.MOUSE_CLICKED, countHeader, InputEvent.SHIFT_DOWN_MASK, 1);
      assertEquals(Arrays.asList(25, 12, 7, 3), column(t, 1));
      assertTrue(ctvp.getSorter().isAutoSortEnabled());

      // Name descending: Tape, Saw, Hammer, Drill.
      ctvp.getSorter().sortByColumn(0, false);
      assertEquals(Arrays.asList("Tape; \"metric\"", "Saw", "Hammer", "Drill"), column(t, 0));
      assertEquals(0, ctvp.getSorter().getColumnToSortIdx());

      // With auto sort on, the added Level goes between Saw and Hammer instead of at the end.
      ctvp.getDataModel().addEntry(new Row("Level", 1, 15.0, date(2024, Calendar.MAY), true));
      assertEquals(Arrays.asList("Tape; \"metric\"", "Saw", "Level", "Hammer", "Drill"), column(t, 0));
      return null;
    });
  }

  @Test
  public void externalSortTellsTheListenersAndKeepsTheOrder() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_SORTER, null);
    final List<String> sorts = new ArrayList<String>();
    onEdt(() -> {
      ctvp.addTableSorterListener((name, ascending) -> sorts.add(name + " " + ascending));
      ctvp.getSorter().sortByColumn(1, true);
      // Switching to an external sorter turns auto sort off and clears the sort column to -1.
      ctvp.setUseExternalSorter(true);
      assertFalse(ctvp.getSorter().isAutoSortEnabled());
      assertEquals(-1, ctvp.getSorter().getColumnToSortIdx());
      // The listener was added before the first sort but hears only this one, so it is told only
      // in external mode; the rows show the model's own order (12, 25, 3, 7), not sorted by count
      // or by price.
      ctvp.getSorter().sortByColumn(2, false);
      assertEquals(Arrays.asList("Price false"), sorts);
      assertEquals(2, ctvp.getSorter().getColumnToSortIdx());
      assertEquals(Arrays.asList(12, 25, 3, 7), column(ctvp.getTableView(), 1));
      return null;
    });
  }

  @Test
  public void choiceNumberAndDateFiltersNarrowTheRows() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL | CamTableViewPanel.USE_FILTER_ACTIVE, null);
    final JTable t = ctvp.getTableView();
    onEdt(() -> {
      // With the filter flag the table's model is a JTableFilter, and the column filters are
      // reached through it.
      final TableFilter tf = t.getModel() instanceof JTableFilter
          ? ((JTableFilter<?>) t.getModel()).getActualTableFilter() : null;
      assertNotNull(tf);
      final ColumnFilter choice = tf.getFilterForColumn("Name");
      final ColumnFilter number = tf.getFilterForColumn("Count");
      final ColumnFilter dates = tf.getFilterForColumn("Date");
      assertTrue(choice instanceof ChoiceFilter && number instanceof NumberFilter && dates instanceof DateFilter);

      // "*a*" keeps the names that contain an a, so only Drill drops out.
      choice.setFilterValue("*a*");
      assertEquals(Arrays.asList("Hammer", "Tape; \"metric\"", "Saw"), column(t, 0));
      // the choices are refreshed each time the list opens; the chosen value stays
      ((ChoiceFilter) choice).update();
      assertEquals("*a*", choice.getFilterValue());
      choice.setFilterValue("*");
      assertEquals(4, t.getRowCount());

      // Greater than 10 keeps Hammer (12) and Tape (25).
      final NumberInterval moreThan10 = new NumberInterval();
      moreThan10.setFirstOp(NumberInterval.Operator.GR);
      moreThan10.setFirstValue("10");
      number.setFilterValue(moreThan10);
      assertEquals(Arrays.asList("Hammer", "Tape; \"metric\""), column(t, 0));
      // An empty NumberInterval removes the count restriction again.
      number.setFilterValue(new NumberInterval());
      assertEquals(4, t.getRowCount());

      // From Jan 10 to Apr 10 2024 this keeps Hammer (March) and Tape (February); Drill (June
      // 2024) and Saw (2023) fall outside.
      dates.setFilterValue(new SelectionInterval(date(2024, Calendar.JANUARY), date(2024, Calendar.APRIL), 500));
      assertEquals(Arrays.asList("Hammer", "Tape; \"metric\""), column(t, 0));
      return null;
    });
  }

  @Test
  public void thePopupsFilterItemFollowsTheFilterBar() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL | CamTableViewPanel.USE_FILTER_ACTIVE, null);
    onEdt(() -> {
      // The popup item is found by its component name.
      final JCheckBoxMenuItem item = named(ctvp.getPopupMenu(), JCheckBoxMenuItem.class, "nstvp.filter");
      assertTrue(item.isSelected());
      ctvp.displayFilter(false);
      assertFalse(item.isSelected());
      return null;
    });
  }

  /** A first run with a settings name, before its file exists, takes the filter default from the flags. */
  @Test
  public void aFirstRunWithASettingsNameShowsTheFilterTheFlagsAskFor() throws Exception {
    // No file exists under this settings name yet.
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL | CamTableViewPanel.USE_FILTER_ACTIVE,
        new File(dir.getRoot(), "first").getPath());
    onEdt(() -> {
      assertTrue(named(ctvp.getPopupMenu(), JCheckBoxMenuItem.class, "nstvp.filter").isSelected());
      return null;
    });
  }

  @Test
  public void hidesAndMovesColumnsThroughTheColumnSelection() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL, null);
    final JTable t = ctvp.getTableView();
    onEdt(() -> {
      // Sorting by price first lets the test check that the sort survives the column changes.
      ctvp.getSorter().sortByColumn(2, true);
      final ColumnSelectionPanel csp = ctvp.getColumnSelector().getJTableColumnSelectorEditorPanel();
      // init fills the shown (left) and hidden (right) lists; the test edits these lists directly
      // and then applies them.
      csp.init();
      @SuppressWarnings("unchecked")
      final TableAddMovePanel<ICamTableEntry> tamp = (TableAddMovePanel<ICamTableEntry>) csp.getComponent(0);
      final CamVector<ICamTableEntry> shown = tamp.getLeftDataVector();
      // In the shown list, index 1 is Count and index 3 is Date.
      final ICamTableEntry count = shown.get(1);
      final ICamTableEntry date = shown.get(3);
      shown.remove(count);
      tamp.getRightDataVector().add(count);
      shown.remove(date);
      shown.add(0, date);
      csp.apply();

      assertEquals(4, t.getColumnCount());
      assertEquals(Arrays.asList("Date", "Name", "Price", "Flag"),
          Arrays.asList(t.getColumnName(0), t.getColumnName(1), t.getColumnName(2), t.getColumnName(3)));
      // Price is sorted ascending at its new view index 2; the sort index is still 2, which is
      // Price both in the row and in the new view.
      assertEquals(Arrays.asList(4.75, 9.5, 24.9, 89.0), column(t, 2));
      // the date is the only read-only column
      assertFalse(t.getModel().isCellEditable(0, 0));
      assertTrue(t.getModel().isCellEditable(0, 1));
      assertEquals(2, ctvp.getSorter().getColumnToSortIdx());
      return null;
    });
  }

  @Test
  public void settingsAreSavedReadBackByANewPanelAndDeleted() throws Exception {
    final String name = new File(dir.getRoot(), "products").getPath();
    // The settings are stored under the given name with ".ser" appended.
    final File file = new File(name + ".ser");
    final CamTableViewPanel<Row> first = panel(CamTableViewPanel.USE_ALL, name);
    onEdt(() -> {
      first.getSorter().sortByColumn(1, false);
      // Only the explicit save writes the file; the second panel reports false here, so this flag
      // is part of the saved settings.
      first.setSaveSettingsOnDispose(false);
      assertTrue(first.saveSettingsNow());
      first.dispose();
      return null;
    });
    assertTrue(file.isFile());

    final CamTableViewPanel<Row> second = panel(CamTableViewPanel.USE_ALL, name);
    onEdt(() -> {
      // The new panel reads the settings back and applies the descending count sort to its rows.
      assertEquals("Count", second.getSorter().getSortedColumnName());
      assertEquals(Arrays.asList(25, 12, 7, 3), column(second.getTableView(), 1));
      assertFalse(second.isSaveSettingsOnDispose());

      assertTrue(second.deleteSettings());
      assertEquals(1100, events.get(events.size() - 1).getType());
      second.dispose();
      return null;
    });
    // deleteSettings removed the file from disk.
    assertFalse(file.exists());
  }

  /** Clicks the popup item, fills in the export dialog that opens and clicks its OK button. */
  private void export( final CamTableViewPanel<Row> ctvp, final File file, final boolean html ) throws Exception {
    // invokeLater returns at once, so this thread can go on to find and fill the dialog while the
    // click's handler is still running on the event thread.
    SwingUtilities.invokeLater(() -> named(ctvp.getPopupMenu(), JMenuItem.class, "nstvp.export").doClick());
    // Polls every 100 ms for at most 20 seconds.
    final long end = System.currentTimeMillis() + 20000;
    boolean ok = false;
    while (!ok && System.currentTimeMillis() < end) {
      Thread.sleep(100);
      ok = onEdt(() -> {
        for (Window w : Window.getWindows()) {
          if (w instanceof OkApplyCancelDialog && w.isShowing()) {
            // The dialog's first content component is its ExportEditPanel.
            final ExportEditPanel eep = (ExportEditPanel) ((OkApplyCancelDialog) w).getContentPane().getComponent(0);
            eep.setFile(file);
            eep.setSeparator(';');
            eep.setIncludeHeaders(true);
            eep.setQuoteStrings(1);
            eep.setUseHtml(html);
            named(w, javax.swing.JButton.class, "edit.ok").doClick();
            return true;
          }
        }
        return false;
      });
    }
    // a dialog still open here (e.g. an error message) is closed, so the test fails instead of hanging
    Thread.sleep(300);
    final boolean open = onEdt(() -> {
      boolean any = false;
      for (Window w : Window.getWindows()) {
        if (w instanceof java.awt.Dialog && w.isShowing()) {
          w.dispose();
          any = true;
        }
      }
      return any;
    });
    // These checks come after the clean-up, so a failure still leaves no dialog open.
    assertTrue("export dialog shown", ok);
    assertFalse("no dialog left open", open);
  }

  @Test
  public void exportsTheVisibleRowsToCsvAndHtml() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL | CamTableViewPanel.USE_FILTER_ACTIVE, null);
    onEdt(() -> {
      ((JTableFilter<?>) ctvp.getTableView().getModel()).getActualTableFilter().getFilterForColumn("Name")
          .setFilterValue("!Drill");
      return null;
    });

    final File csv = new File(dir.getRoot(), "out.csv");
    export(ctvp, csv, false);
    final List<String> lines = Files.readAllLines(csv.toPath(), Charset.defaultCharset());
    // One header line and three rows: Hammer, Tape and Saw.
    assertEquals(4, lines.size());
    assertEquals("\"Name\";\"Count\";\"Price\";\"Date\";\"Flag\"", lines.get(0));
    // Tape is quoted as a whole and its inner quotes are doubled, while Saw has no quotes; only
    // the beginnings are compared, since date and flag formatting may vary.
    assertTrue(lines.get(2), lines.get(2).startsWith("\"Tape; \"\"metric\"\"\";25;4.75;"));
    assertTrue(lines.get(3), lines.get(3).startsWith("Saw;7;24.9;"));

    final File html = new File(dir.getRoot(), "out.html");
    export(ctvp, html, true);
    final String page = new String(Files.readAllBytes(html.toPath()), Charset.defaultCharset());
    // The heading is taken from the localization, so the check works in any language.
    final String heading = UtilityLocalization.getLocalization().getFormattedMessage("ctvp.contents",
        new Object[] {"Products"});
    assertTrue(heading.contains("Products"));
    assertTrue(page, page.replaceAll("\\s+", " ").contains("<h1> " + heading + " </h1>"));
    // Splitting on "<tr>" gives one piece more than there are rows, so this counts four rows: the
    // header and three data rows.
    assertEquals(4, page.split("<tr>").length - 1);
    assertFalse(page.contains("Drill"));
  }

  /** Closing the overwrite question instead of answering it keeps the existing file. */
  @Test
  public void closingTheOverwriteQuestionKeepsTheExistingFile() throws Exception {
    final File file = dir.newFile("kept.csv");
    final int[] closed = {0};
    // The background thread closes each modal dialog and counts it, so canApply returns as if the
    // question had been closed rather than answered.
    final Thread closer = ComponentsTestSupport.closeModalDialogs(closed);
    try {
      assertFalse(onEdt(() -> {
        final ExportEditPanel eep = new ExportEditPanel();
        eep.setFile(file);
        return eep.canApply();
      }));
    }
    finally {
      // Stopping the closer in finally keeps it from closing dialogs in later tests when an
      // assertion fails.
      closer.interrupt();
    }
    assertEquals(1, closed[0]);
    assertTrue(file.exists());
  }

  /** Agreeing to overwrite keeps the existing file until the export writes it, so cancelling afterwards loses nothing. */
  @Test
  public void agreeingToOverwriteKeepsTheFileUntilTheExportWritesIt() throws Exception {
    final File file = dir.newFile("kept.csv");
    Files.write(file.toPath(), "old".getBytes("UTF-8"));
    // Answers the overwrite question with Yes by setting the JOptionPane's value, checking every
    // 50 ms until a question shows.
    final Thread yes = new Thread(() -> {
      try {
        // This invokeAndWait can run while the event thread is inside canApply, because a showing
        // modal dialog keeps dispatching events.
        while (!onEdt(() -> {
          for (Window w : Window.getWindows()) {
            final JOptionPane question = w.isShowing() ? ComponentsTestSupport.find((Container) w, JOptionPane.class, null) : null;
            if (question != null) {
              question.setValue(JOptionPane.YES_OPTION);
              return true;
            }
          }
          return false;
        })) {
          Thread.sleep(50);
        }
      }
      catch (Exception e) {
        // the test fails on its own
      }
    });
    // A daemon thread cannot keep the JVM alive if the question never appears.
    yes.setDaemon(true);
    yes.start();
    assertTrue(onEdt(() -> {
      final ExportEditPanel eep = new ExportEditPanel();
      eep.setFile(file);
      return eep.canApply();
    }));
    // Agreeing to overwrite has not changed the file yet.
    assertEquals("old", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }

  @Test
  public void addsDeletesAndEditsEntriesThroughThePopupAndTypedEditors() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL | CamTableViewPanel.ALLOW_ADDING
        | CamTableViewPanel.ALLOW_DELETION, null);
    final JTable t = ctvp.getTableView();
    onEdt(() -> {
      // Sorting by name ascending places the added row "new" between Hammer and Saw.
      ctvp.getSorter().sortByColumn(0, true);
      named(ctvp.getPopupMenu(), JMenuItem.class, "file.new").doClick();
      assertEquals(5, t.getRowCount());
      // The added entry is taken from the last event, which has type 1002.
      final ICamTableEntry added = events.get(events.size() - 1).getItem();
      assertEquals(1002, events.get(events.size() - 1).getType());
      assertEquals(Arrays.asList("Drill", "Hammer", "new", "Saw", "Tape; \"metric\""), column(t, 0));

      // The row is selected by its entry, not by view row, and the popup's delete item then
      // removes it.
      ctvp.setSelectedItems(new CamVector<Row>(new Row[] {(Row) added}));
      named(ctvp.getPopupMenu(), JMenuItem.class, "nstvp.delete").doClick();
      assertEquals(Arrays.asList("Drill", "Hammer", "Saw", "Tape; \"metric\""), column(t, 0));

      // row 2 is the saw once sorted by name
      assertTrue(t.editCellAt(2, 1));
      ((JTextField) t.getEditorComponent()).setText("42");
      // Stopping the edit turns the text "42" into an Integer in the saw's own values.
      assertTrue(t.getCellEditor().stopCellEditing());
      assertEquals(Integer.valueOf(42), saw.getColumnValue(1));

      assertTrue(t.editCellAt(2, 4));
      ((JCheckBox) t.getEditorComponent()).doClick();
      assertFalse(t.isEditing());
      assertEquals(Boolean.FALSE, saw.getColumnValue(4));
      return null;
    });
  }

  @Test
  public void theEntryOfAClickedSortedRowIsSelectedAndReported() throws Exception {
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL, null);
    final JTable t = ctvp.getTableView();
    onEdt(() -> {
      // Descending count puts Tape (25) in row 0 and Drill (3) in row 3.
      ctvp.getSorter().sortByColumn(1, false);
      final Rectangle cell = t.getCellRect(0, 0, true);
      // Press, release and click are sent in the order of a real click, so both selection and
      // click handling run.
      mouse(t, MouseEvent.MOUSE_PRESSED, cell, InputEvent.BUTTON1_DOWN_MASK, 1);
      mouse(t, MouseEvent.MOUSE_RELEASED, cell, 0, 1);
      mouse(t, MouseEvent.MOUSE_CLICKED, cell, 0, 1);
      assertEquals(Arrays.asList(tape), ctvp.getSelectedItemsCamVector());
      // A single click reports the selected entry with event type 200.
      assertEquals(200, events.get(events.size() - 1).getType());
      assertSame(tape, events.get(events.size() - 1).getItem());

      // The double click on row 3 reports Drill with event type 1.
      mouse(t, MouseEvent.MOUSE_CLICKED, t.getCellRect(3, 0, true), 0, 2);
      assertEquals(1, events.get(events.size() - 1).getType());
      assertSame(drill, events.get(events.size() - 1).getItem());
      return null;
    });
  }

  /** The multi-line editors sit under their columns, also when a column of the selected row has no value. */
  @Test
  public void multilineEditorsLineUpWithTheirColumns() throws Exception {
    // Hammer's count is cleared before the panel is built, so the selected row has a column with
    // no value.
    hammer.setColumnValue(null, 1);
    final CamTableViewPanel<Row> ctvp = panel(CamTableViewPanel.USE_ALL | CamTableViewPanel.HAS_MULTILINE_EDITOR, null);
    final JTable t = ctvp.getTableView();
    onEdt(() -> {
      ctvp.setSelectedItems(new CamVector<Row>(new Row[] {hammer}));
      for (int col = 2; col < 5; col++) {
        final Component editor = named(ctvp, JComponent.class, MultilineEditorPanel.MINI_EDITOR_PREFIX + t.getColumnName(col));
        // The editor's x must be one pixel right of the cell's left edge, measured in the table's
        // parent; the column name is the message shown if this fails.
        assertEquals(t.getColumnName(col), 1 + t.getLocation().x + t.getCellRect(0, col, true).x, editor.getX());
      }
      return null;
    });
  }
}
