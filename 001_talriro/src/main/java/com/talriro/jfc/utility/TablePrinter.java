package com.talriro.jfc.utility;

import inetsoft.report.Margin;
import inetsoft.report.StyleSheet;
import inetsoft.report.j2d.JPreviewPane;
import inetsoft.report.j2d.JPreviewer;
import inetsoft.report.lens.swing.JTableRendererLens;
import inetsoft.report.painter.BooleanPresenter;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.print.PageFormat;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * 
 * Printer class implementation for tables, based on the StyleReport Java API.
 *
 */
public final class TablePrinter {

  // static deployment
  static {
    // StyleReport driver hint
    System.getProperties().put("StyleReport.useCustomDriver", "true");
  }

  // grid management
  private static final int GRID_BOX = 0x1;
  /**
   * These are bit flags that can be combined with OR, and the default grid has all four set.
   */
  private static final int GRID_LINE_SEPARATOR = 0x2;
  private static final int GRID_COLUMN_SEPARATOR = 0x4;
  private static final int GRID_HDR_SEPARATOR = 0x8;

  // ---------------------------------------------------------------------- //
  // member section - object
  // ---------------------------------------------------------------------- //
  private JTable tableView;
  private String pageHeader = "";
  private String pageFooter = "";
  private String trueRepresentation = UtilityLocalization.getLocalization().getLabel("true");
  private String falseRepresentation = UtilityLocalization.getLocalization().getLabel("false");
  private int grid = GRID_BOX | GRID_LINE_SEPARATOR | GRID_COLUMN_SEPARATOR | GRID_HDR_SEPARATOR;
  private JTableRendererLens lens;

  // ---------------------------------------------------------------------- //
  // construction and infrastructure
  // ---------------------------------------------------------------------- //
  /**
   * Constructor with mandatory JTable parameter.
   * 
   * @param theTable the table with a table model to print
   */
  public TablePrinter(JTable theTable) {
    tableView = theTable;
  }

  // ---------------------------------------------------------------------- //
  // public interface
  // ---------------------------------------------------------------------- //
  /**
   * Controls the printing process.
   */
  public void printTable() {
    // print preview
    JPreviewer preview = new JPreviewer();
    // The page width and height are swapped before landscape orientation is set, so the page sizes
    // match the rotated page.
    preview.setDefaultCloseOperation(JPreviewer.DISPOSE_ON_CLOSE);
    double w = preview.getPageWidth();
    double h = preview.getPageHeight();
    preview.setPageWidth(h);
    preview.setPageHeight(w);
    preview.setOrientation(PageFormat.LANDSCAPE);
    // create style sheet
    StyleSheet sheet = createSheet();
    // The sheet is printed into the preview before the icon is taken from the owning frame.
    preview.print(sheet);

    Container containerParent = null;
    JFrame f = null;
    // The icon comes from the table's enclosing JFrame, if there is one; a table with no such
    // frame keeps the default icon.
    containerParent = SwingUtilities.getAncestorOfClass(JFrame.class, tableView);
    if (containerParent instanceof Frame) {
      f = (JFrame) containerParent; 
    }
    if (f != null) {
      Image img = f.getIconImage();
      if (img != null) {
        ((Frame) preview).setIconImage(img);
      }
    }
    preview.pack();
    preview.setVisible(true);
  } // printTable ---------------------------------------------------------------------------------
  
  /**
   * Controls the printing process; this is a modal type of preview implementation.
   */
  public void printTableModal() {
    // print preview
    JPreviewPane preview = new JPreviewPane();
    double w = preview.getPageWidth();
    double h = preview.getPageHeight();
    preview.setPageWidth(h);
    preview.setPageHeight(w);
    preview.setOrientation(PageFormat.LANDSCAPE);
    // create style sheet
    
    StyleSheet sheet = createSheet();
    preview.print(sheet);

    PrintPreviewDialog modalPreview = null;
    Container containerParent = null;
    // The owner is the enclosing JFrame, and otherwise the enclosing JDialog.
    containerParent = SwingUtilities.getAncestorOfClass(JFrame.class, tableView);
    if (containerParent instanceof Frame) {
      modalPreview = new PrintPreviewDialog((JFrame) containerParent, preview, sheet);
    }
    else {
      containerParent = SwingUtilities.getAncestorOfClass(JDialog.class, tableView);
      // A table that has neither a frame nor a dialog above it gives a null owner at this point.
      modalPreview = new PrintPreviewDialog((JDialog) containerParent, preview, sheet);
    }
    modalPreview.pack();
    // Showing the modal dialog blocks until the user closes it, so the dispose call runs only
    // after that.
    modalPreview.setVisible(true);
    modalPreview.dispose();
  } // printTableModal ----------------------------------------------------------------------------
  // ---------------------------------------------------------------------- //
  // private helpers
  // ---------------------------------------------------------------------- //
  private StyleSheet createSheet() {
    // The lens is created once and reused on later prints; dispose detaches the table from it.
    if (lens == null)
      lens = new JTableRendererLens(tableView);
    lens.setColAutoSize(true);
    StyleSheet sheet = new StyleSheet();
    // The layout and alignment values are numeric codes passed straight to the report library. The
    // header and both footers take their alignment from the setCurrentAlignment call just before
    // each one.
    sheet.setCurrentTableLayout(3);
    sheet.setCurrentTableGrid((grid & GRID_BOX) != 0, (grid & GRID_LINE_SEPARATOR) != 0,
        (grid & GRID_COLUMN_SEPARATOR) != 0, (grid & GRID_HDR_SEPARATOR) != 0);
    sheet.addTable(lens);
    sheet.setMargin(new Margin(1.0, 0.5, 1.0, 0.5));

    sheet.setCurrentAlignment(2);
    sheet.addHeaderText(getPageHeader());

    sheet.setCurrentAlignment(1);
    // The left footer holds the print date and time in the library's placeholder syntax.
    sheet.addFooterText("{D,dd/MM/yyyy}, {T}");

    sheet.setCurrentAlignment(4);
    sheet.addFooterText(getPageFooter());

    sheet.setHeaderFromEdge(0.5);
    sheet.setFooterFromEdge(1.0);
    sheet.addPresenter(Boolean.class, new BooleanPresenter(getTrueRepresentation(), getFalseRepresentation()));
    return sheet;
  } // createSheet -------------------------------------------------------------------------------

  // ---------------------------------------------------------------------- //
  // properties
  // ---------------------------------------------------------------------- //
  /**
   * Setter for the header text. 
   * 
   * @param newPageHeader the new page header
   */
  public void setPageHeader(String newPageHeader) {
    pageHeader = newPageHeader;
  }

  /**
   * Getter for the page header object.
   * 
   * @return the page header object string
   */
  public String getPageHeader() {
    return pageHeader;
  }

  /**
   * Setter for the page footer text.
   * 
   * @param newPageFooter the footer text
   */
  public void setPageFooter(String newPageFooter) {
    pageFooter = newPageFooter;
  }

  /**
   * Getter for the page footer text.
   * 
   * @return the footer text
   */
  public String getPageFooter() {
    return pageFooter;
  }

  /**
   * Setter for the string representing the 'true' value. 
   * 
   * @param newTrueRepresentation the new string representing the 'true' value.
   */
  public void setTrueRepresentation(String newTrueRepresentation) {
    trueRepresentation = newTrueRepresentation;
  }

  /**
   * Getter for the string representing the 'true' value.
   * 
   * @return the true representation String
   */
  public String getTrueRepresentation() {
    return trueRepresentation;
  }

  /**
   * Setter for the string representing the 'false' value.
   * 
   * @param newFalseRepresentation the new false representation
   */
  public void setFalseRepresentation(String newFalseRepresentation) {
    falseRepresentation = newFalseRepresentation;
  }

  /**
   * Getter for the 'false' value representation String.
   * 
   * @return the false representation String
   */
  public String getFalseRepresentation() {
    return falseRepresentation;
  }
  
  /**
   * Setter for the grid value.
   * 
   * @param newGrid the grid value,
   */
  public void setGrid(int newGrid) {
    grid = newGrid;
  }
  
  /**
   * Getter for the grid value.
   * 
   * @return the grid value.
   */
  public int getGrid() {
    return grid;
  }

  /**
   * Nullifies this printer object's table.
   */
  public void dispose() {
    if (lens != null)
      lens.setTable((JTable)null);
  }
}
