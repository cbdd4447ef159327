package com.talriro.jfc.utility;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import inetsoft.report.j2d.JPreviewPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TablePrinterTest {

  /**
   * The table panel's print path: the modal preview of a table of three rows shows them on its
   * page (the page with the rows carries more print than the same table emptied).
   */
  @Test(timeout = 60000)
  public void modalPreviewShowsTheTableRowsOnAPage() throws Exception {
    final JTable[] table = new JTable[1];
    final JFrame[] frame = new JFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      table[0] = new JTable(new DefaultTableModel(new Object[][] { { "Anna", "Berlin" }, { "Bert", "Hamburg" },
          { "Carla", "Munich" } }, new Object[] { "Name", "City" }));
      frame[0] = new JFrame();
      frame[0].add(new JScrollPane(table[0]));
    });
    try {
      BufferedImage withRows = preview(table[0], frame[0], p -> { });
      SwingUtilities.invokeAndWait(() -> ((DefaultTableModel) table[0].getModel()).setRowCount(0));
      BufferedImage withoutRows = preview(table[0], frame[0], p -> { });

      assertTrue(ink(withoutRows) > 0);
      assertTrue(ink(withRows) > ink(withoutRows));
    }
    finally {
      SwingUtilities.invokeAndWait(frame[0]::dispose);
    }
  }

  /**
   * The printer's settings reach the page: true and false print as the texts set (a longer text
   * carries more print), and a table printed without grid carries less print.
   */
  @Test(timeout = 60000)
  public void theTrueFalseTextsAndTheGridAreApplied() throws Exception {
    final JTable[] table = new JTable[1];
    final JFrame[] frame = new JFrame[1];
    SwingUtilities.invokeAndWait(() -> {
      table[0] = new JTable(new DefaultTableModel(new Object[][] { { "Anna", true }, { "Bert", true } },
          new Object[] { "Name", "Paid" }) {
        public Class<?> getColumnClass(int column) {
          return column == 1 ? Boolean.class : String.class;
        }
      });
      frame[0] = new JFrame();
      frame[0].add(new JScrollPane(table[0]));
    });
    try {
      int shortText = ink(preview(table[0], frame[0], p -> p.setTrueRepresentation("Y")));
      int longText = ink(preview(table[0], frame[0], p -> p.setTrueRepresentation("Yes, paid in full")));
      int noGrid = ink(preview(table[0], frame[0], p -> {
        p.setTrueRepresentation("Y");
        p.setGrid(0);
      }));
      assertTrue(longText > shortText);
      assertTrue(noGrid < shortText);
    }
    finally {
      SwingUtilities.invokeAndWait(frame[0]::dispose);
    }
  }

  /** Opens the modal preview of a printer with the given settings, paints its pane, closes it with its close button. */
  private static BufferedImage preview(JTable table, JFrame frame, Consumer<TablePrinter> settings) throws Exception {
    final TablePrinter printer = new TablePrinter(table);
    printer.setPageHeader("Addresses");
    settings.accept(printer);
    final boolean[] done = new boolean[1];
    SwingUtilities.invokeLater(() -> {
      printer.printTableModal();
      printer.dispose();
      done[0] = true;
    });
    PrintPreviewDialog dialog = null;
    while (dialog == null) {
      Thread.sleep(100);
      for (Window w : Window.getWindows()) {
        if (w instanceof PrintPreviewDialog && w.isShowing()) {
          dialog = (PrintPreviewDialog) w;
        }
      }
    }
    assertSame(frame, dialog.getOwner());
    final JPreviewPane pane = find(dialog, JPreviewPane.class);
    final JButton close = find(dialog, JButton.class);
    assertNotNull(pane);
    final BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
    SwingUtilities.invokeAndWait(() -> {
      Graphics2D g = image.createGraphics();
      pane.paint(g);
      g.dispose();
      close.doClick();
    });
    while (!done[0]) {
      Thread.sleep(50);
    }
    return image;
  }

  /** The close button (by its name), or the first component of the type. */
  private static <C> C find(Container c, Class<C> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && (type != JButton.class || PrintPreviewDialog.BT_CLOSE_NAME.equals(child.getName()))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        C found = find((Container) child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Number of dark pixels. */
  private static int ink(BufferedImage image) {
    int n = 0;
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        if ((image.getRGB(x, y) & 0xff) < 0x60) {
          n++;
        }
      }
    }
    return n;
  }
}
