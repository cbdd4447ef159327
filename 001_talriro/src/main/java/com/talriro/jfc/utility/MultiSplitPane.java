package com.talriro.jfc.utility;

import com.talriro.utility.Utilities;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * The Multi-Splitpane provides flexible layouts for application developers.
 * <p>With this class you can create any screen layouts, by embedding other MultiSplitPane
 * objects as required, similar to embedding 'ordinary' objects of JPanel or JSplitPane.</p>
 * <p><b>DO NOT</b> use 'null' layout information in any of the class methods or constructors.</p>
 * <p>MultiSplitPane objects provide their own means of setting various resize strategies and
 * can be isolated in their resize behaviour.</p>
 * <p>Here is a simple example:</p>
 * <code>
 * MultiSplitPane msp = new MultiSplitPane(2, 2, true, false);
 * msp.setInitialSize(new Dimension(420, 420));
 * msp.add(new JFormattedTextField("Num"), 0, 0);
 * msp.add(new JFormattedTextField("Typ"), 1, 0);
 * msp.add(new JFormattedTextField("Bez"), 0, 1);
 * msp.add(new JFormattedTextField("Wrt"), 1, 1);
 * msp.addChangeListener(new MspChangeListener());
 * this.add(msp);
 * this.pack();
 * </code>
 * <p>Those cases where you would like to call <i>pack()</i> on any
 * container-derived class, you should provide <b>INITIAL</b> layout information
 * when instantiating the MultiSplitPane object.</p>
 * <p>The MSP can be embedded easily in standard JScrollPanes.</p>
 * <p>Get a reference to any of the embedded components and you can simply add any
 * listeners of your choice. Removing MouseListeners is also possible, but be cautious.</p>
 * <p>Use the <tt>setInitialSize</tt> method to provide height and width
 * information to the MSP object (correspondent to the <tt>setPreferredSize</tt> method
 * of JComponents.</p>
 * <p>How to deal with weight information applied to both horizontal and vertical dimensions?</p>
 * <p>The ordering corresponds like usual: outer iteration operates on columns (x), inner
 * loop operates on rows (y). You should use the <tt>getWeightX/Y</tt> methods for further
 * layout processing.</p>
 * <p>The layout strategy can be changed depending on your own needs. Just define an instance
 * of the MultiSplitPane object, select the Resize behaviour on each possible edge and go!</p>
 * Internals:
 * <p>The MultiSplitPane uses both absolute positions on pixels and relative (weighted) sizes
 * of the available space. The precedence is on the absolute size information.</p>
 * <p>Weighted information can be used as initial default sizes and the predominance of those
 * information is enabled by setting the desired Resize boolean variables or using the get/set methods
 * for each direction.</p>
 * <p>The setWeight methods apply the new weights immediately.</p>
 */
public class MultiSplitPane extends JPanel implements MouseMotionListener, Scrollable {

  private static final long serialVersionUID = 1L;

  private static Logger log4j = Logger.getLogger(MultiSplitPane.class);

  /** width dimension of border area */
  private final static int BORDER_WIDTH = 5;

  /**
   * List of listeners interested in the MSP resize and reposition events.
   */
  private List<ChangeListener> listeners = null;

  /**
   * list of events to be fired for MSP state change
   */
  private Set<ChangeEvent> changeEventsQueue = null;

  /**
   * Dimensions of border area.
   * Equal for each MSP instance.
   */
  private int iBorderWidth;

  /** Number of columns. */
  private int gridx = 1;
  /** Number of rows. */
  private int gridy = 1;

  /** Pixel positions of the column delimiters */
  private int[] gridXLoc;
  /** Pixel positions of the row delimiters */
  private int[] gridYLoc;

  /** For internal use only. Reflects actual location for paint purposes */
  private int[] gridXLocDragging;
  /** For internal use only. Reflects actual location for paint purposes */
  private int[] gridYLocDragging;

  /** Weight proportional information. X direction */
  private double[] weightx;
  /** Weight proportional information. Y direction */
  private double[] weighty;

  /** Denotes that the mouse cursor 'hits' a column */
  private int dragX = -1;
  /** Denotes that the mouse cursor 'hits' a row */
  private int dragY = -1;

  private boolean isDragging;

  private boolean continuousLayout;

  /** Resize behaviour for the very last column */
  private boolean resizeNextX = true;
  /** Resize behaviour for the very last row */
  private boolean resizeNextY = false;

  /** Preferred dimension of the MSP container */
  private Dimension prefSize = new Dimension(300, 300);
  /** Preferred size when used in scrollable scrollpanes */
  private Dimension viewSize = new Dimension(300, 300);

  /** A scrollpane required to obtain real dimensions of parent objects */
  private JScrollPane scrollPane;

  /** Embedded components of the MSP container, indexed by column and row */
  private Component[][] components;
  /** The name of the object itself */
  private String name = null;


  /**
   * We need four parameters to deal with the basic MSP logic.
   * @param noColumns number of columns
   * @param noLines number of rows
   * @param isNextXResized if the last x dimension is to be resized
   * @param isNextYResized if the last y dimension is to be resized
   */
  public MultiSplitPane(int noColumns, int noLines, boolean isNextXResized, boolean isNextYResized) {

    Utilities.disableDoubleBufferingOf(this);
    resizeNextX = isNextXResized;
    resizeNextY = isNextYResized;

    this.gridx = noColumns;
    this.gridy = noLines;

    listeners = new ArrayList<ChangeListener>();
    changeEventsQueue = new HashSet<ChangeEvent>();

    init();
  }

  private void init() {

    this.iBorderWidth = BORDER_WIDTH;

    // There is one delimiter fewer than there are columns or rows.
    gridXLoc = new int[gridx - 1];
    gridYLoc = new int[gridy - 1];

    weightx = new double[gridx];
    weighty = new double[gridy];
    // Equalize weight distribution. Do not consider last row/line in dimension calculation if unresized.
    for (int i = 0; i < weightx.length; i++) {
      // Weights are split evenly. When the last column does not resize it gets 0 and the others
      // share 1; a single fixed column divides by zero.
      weightx[i] = 1.0d / (gridx - (resizeNextX ? 0 : 1));
    }
    if (!resizeNextX) {
      weightx[gridx - 1] = 0.0d;
    }

    for (int i = 0; i < weighty.length; i++) {
      weighty[i] = 1.0d / (gridy - (resizeNextY ? 0 : 1));
    }
    if (!resizeNextY) {
      weighty[gridy - 1] = 0.0d;
    }

    components = new Component[gridx][gridy];

    this.addMouseMotionListener(this);
    this.addMouseListener(new MouseAdapter() {

      public void mouseExited(MouseEvent e) {
        setCursor(Cursor.getDefaultCursor());
      }

      public void mouseReleased(MouseEvent e) {
        if (isDragging) {
          isDragging = false;
          // Commit the dragged delimiters, then rebuild the weights from them so later resizes
          // keep the dragged proportions.
          gridXLoc = gridXLocDragging;
          gridYLoc = gridYLocDragging;
          calculateWeightsFromLocation();
          layoutComponents();
          repaint();
        }
      }

    });

    this.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        resized();
      }
    });

    // Components are placed by hand in layoutComponents, so no layout manager may move them.
    setLayout(null);
    setOpaque(true);

    applyWeights();

  }


  public void setName(String newName) {
    // A new string is made from newName, so null throws here.
    this.name = new String(newName);
  }

  public String getName() {
    return this.name;
  }


  /**
   * Add a new component to the MSP container.
   * <p>Indexing starts with number 0!</p>
   * <p>Examples for using indices:<br>
   * 1. getComponent(0, 0); //northwest component<br>
   * 2. getComponent(1, 1); //centered component<br>
   * 3. getComponent(0, getRowCount() - 1); //southwest component<br>
   * </p>
   * @see #getComponent
   * @param c the new component
   * @param idxCol column index (0 based)
   * @param idxRow row index (0 based)
   * @return the new component
   */
  public Component add(Component c, int idxCol, int idxRow) {
    // be aware of exceptions!!
    components[idxCol][idxRow] = c;
    // The component is laid out before it is added to the panel; this relies on the array cell
    // already being set.
    layoutComponents();
    add(c);
    return c;
  }

  public void remove(Component c) {
    for (int x = 0; x < gridx; x++) {
      for (int y = 0; y < gridy; y++) {
        if (components[x][y] == c) {
          super.remove(c);
          components[x][y] = null;
        }
      }
    }
  }


  /**
   * Get reference to component at specified column and row index.
   * <p>Examples for using indices are like in the <tt>add</tt> method.</p>
   * @see #add
   * @param idxCol column index (zero based)
   * @param idxRow row index (zero based)
   * @return reference to component object if available
   */
  public Component getComponent(int idxCol, int idxRow) {
    return components[idxCol][idxRow];
  }


  public void addColumn(double[] newWeightX) {

    // Existing cells keep their indices and the new column is appended empty. The caller's weights
    // must have gridx+1 entries.
    Component[][] newComponents = new Component[gridx + 1][gridy];
    for (int x = 0; x < gridx; x++)
      for (int y = 0; y < gridy; y++)
        newComponents[x][y] = components[x][y];

    components = newComponents;
    // The fresh zero delimiters are recomputed by the following setWeightX call.
    gridXLoc = new int[gridXLoc.length + 1];
    gridx++;
    setWeightX(newWeightX);
  }


  public void removeColumn(int idxCol) {

    // Components in the removed column are detached from the panel before the grid is compacted.
    for (int i = 0; i < gridy; i++) {
      if (components[idxCol][i] != null) {
        super.remove(components[idxCol][i]);
        components[idxCol][i] = null;
      }
    }
    Component[][] newComponents = new Component[gridx - 1][gridy];
    int currCol = 0;
    for (int x = 0; x < gridx; x++) {
      if (x == idxCol)
        continue;
      else {
        for (int y = 0; y < gridy; y++) {
          newComponents[currCol][y] = components[x][y];
        }
        currCol++;
      }
    }
    components = newComponents;

    double[] newWeightX = new double[weightx.length - 1];
    currCol = 0;
    for (int x = 0; x < gridx; x++) {
      if (x == idxCol)
        continue;
      else {
        newWeightX[currCol] = weightx[x];
        currCol++;
      }
    }

    gridXLoc = new int[gridXLoc.length - 1];
    gridx--;
    setWeightX(newWeightX);
  }


  public void insertRow(int idxRow, double[] newWeightY) {

    Component[][] newComponents = new Component[gridx][gridy + 1];

    int currRow = 0;
    for (int y = 0; y < gridy; y++) {
      // Rows at or after idxRow shift down by one, leaving the new row empty. An idxRow equal to
      // gridy adds nothing and the last row is dropped off.
      if (y == idxRow)
        currRow++;
      for (int x = 0; x < gridx; x++) {
        newComponents[x][currRow] = components[x][y];
      }
      currRow++;
    }

    components = newComponents;
    gridYLoc = new int[gridYLoc.length + 1];
    gridy++;
    setWeightY(newWeightY);
  }


  public void removeRow(int idxRow) {

    for (int i = 0; i < gridx; i++) {
      if (components[i][idxRow] != null) {
        super.remove(components[i][idxRow]);
        components[i][idxRow] = null;
      }
    }
    Component[][] newComponents = new Component[gridx][gridy - 1];
    int currRow = 0;
    for (int y = 0; y < gridy; y++) {
      if (y == idxRow)
        continue;
      else {
        for (int x = 0; x < gridx; x++) {
          newComponents[x][currRow] = components[x][y];
        }
        currRow++;
      }
    }
    components = newComponents;

    double[] newWeightY = new double[weighty.length - 1];
    currRow = 0;
    for (int y = 0; y < gridy; y++) {
      if (y == idxRow)
        continue;
      else {
        newWeightY[currRow] = weighty[y];
        currRow++;
      }
    }
    gridYLoc = new int[gridYLoc.length - 1];
    gridy--;
    setWeightY(newWeightY);
  }


  /**
   * Return column index based on reference pixel information on x coordinate.
   * @param x position (pixels) relative to the left edge of the container
   * @return integer value
   */
  public int getIdxCol(int x) {

    int idxCol = 0;
    for (int i = gridXLoc.length - 1; i >= 0; i--) {
      // Scan from the right: the first delimiter left of x gives the column after it. Coordinates
      // on or left of the first delimiter give column 0.
      if (x > gridXLoc[i]) {
        idxCol = i + 1;
        break;
      }
    }
    return idxCol;
  }


  public int getIdxRow(int y) {

    int idxRow = 0;
    for (int i = gridYLoc.length - 1; i >= 0; i--) {
      if (y > gridYLoc[i]) {
        idxRow = i + 1;
        break;
      }
    }
    return idxRow;
  }

  /**
   * Use this method to set location and dimension params of
   * embedded components. Invoke this method after resizing the MSP manually,
   * or using it with any layout managers.
   */
  public void layoutComponents() {

    // Layout is skipped until the panel has a real size; the weights are applied again on the
    // first resize.
    if (this.getWidth() <= 0 || this.getHeight() <= 0) {
      return;
    }

    for (int x = 0; x < gridx; x++) {
      for (int y = 0; y < gridy; y++) {

        Component c = components[x][y];
        if (c == null)
          continue;

        // A cell spans from the previous delimiter (or 0) to the next delimiter (or the panel
        // edge). Inner cells start 3 pixels past the bar and lose the 5-pixel border width. Outer
        // edges start at 0 and get 2 pixels back.
        int xx = x == 0 ? 0 : gridXLoc[x - 1];
        int yy = y == 0 ? 0 : gridYLoc[y - 1];
        int xx2 = x == gridx - 1 ? this.getWidth() : gridXLoc[x];
        int yy2 = y == gridy - 1 ? this.getHeight() : gridYLoc[y];
        int xPos = xx + 3;
        int yPos = yy + 3;

        int xCorrect = -iBorderWidth;
        int yCorrect = -iBorderWidth;

        if (x == 0) {
          xPos = 0;
          xCorrect += 2;
        }

        if (x == gridx - 1)
          xCorrect += 2;

        if (y == 0) {
          yPos = 0;
          yCorrect += 2;
        }

        if (y == gridy - 1)
          yCorrect += 2;
        // The correction only shrinks cells; it is capped at 0, so a cell that touches both outer
        // edges never grows.
        if (xCorrect > 0)
          xCorrect = 0;
        if (yCorrect > 0)
          yCorrect = 0;

        if (c.getLocation().x != xPos || c.getLocation().y != yPos) {
          // Events go into a set, and MspChangeEvent equality depends on source and flags, so many
          // cells moving collapse into at most one horizontal and one vertical event per layout
          // pass.
          synchronized (changeEventsQueue) {
            if (c.getLocation().x != xPos)
              changeEventsQueue.add(new MspChangeEvent(this, MspChangeEvent.HORIZONTAL_CHANGED));
            if (c.getLocation().y != yPos)
              changeEventsQueue.add(new MspChangeEvent(this, MspChangeEvent.VERTICAL_CHANGED));
          }
          c.setLocation(xPos, yPos);
        }

        int newWidth = xx2 - xx + xCorrect;
        int newHeight = yy2 - yy + yCorrect;
        int oldWidth = c.getSize().width;
        int oldHeight = c.getSize().height;

        if (oldWidth != newWidth || oldHeight != newHeight) {
          c.setSize(newWidth, newHeight);
          synchronized (changeEventsQueue) {
            if (oldWidth != newWidth)
              changeEventsQueue.add(new MspChangeEvent(this, MspChangeEvent.HORIZONTAL_CHANGED));
            if (oldHeight != newHeight)
              changeEventsQueue.add(new MspChangeEvent(this, MspChangeEvent.VERTICAL_CHANGED));
          }
        }

      }
    }
    this.revalidate();
    // Queued events are delivered once, after all cells are placed.
    this.fireStateChanged();
  }


  /**
   * Parent method of {@link #mouseDraggedResize}, {@link #mouseDraggedNoResize} and
   * {@link #mouseDraggedHorizontalResize}.
   * <p>Mouse controlled resizing depends on
   * <br>a) which resizeNext boolean is set (information provide in constructor)
   * <br>b) the location (resize will affect any morphing of the column(s) of interest
   * </p>
   */
  public void mouseDragged(MouseEvent e) {

    if (resizeNextX && resizeNextY)
      mouseDraggedResize(e);
    else if (!resizeNextX && !resizeNextY)
      mouseDraggedNoResize(e);
    else if (resizeNextX && !resizeNextY)
      mouseDraggedHorizontalResize(e);
  }

  public void mouseDraggedResize(MouseEvent e) {

    if (!isDragging) {
      // Dragging works on copies so that paint can show the old and new bars together until
      // release.
      gridXLocDragging = (int[]) gridXLoc.clone();
      gridYLocDragging = (int[]) gridYLoc.clone();
      isDragging = true;
    }

    // dragY can be stale after rows were removed; it is reset rather than indexing past the array.
    if (gridYLocDragging.length <= dragY) {
      log4j.debug("gridYLoc " + gridYLoc.length);
      log4j.debug("gridYLocDragging.length " + gridYLocDragging.length);
      log4j.debug("dragY = " + dragY);
      dragY = -1;
    }

    if (gridXLocDragging.length == 0)
      dragX = -1;

    if (dragX > -1) {

      // Clamp so every delimiter to the left keeps at least 5 pixels: delimiter n never goes below
      // 5*n+2, and delimiters to the right still fit before the edge.
      if (e.getX() < 5 * dragX + 2) {
        gridXLocDragging[dragX] = 5 * dragX + 2;
      } else if (getWidth() - e.getX() < 5 * (gridx - dragX - 1)) {
        gridXLocDragging[dragX] = getWidth() - (5 * (gridx - dragX - 1));
      } else {
        gridXLocDragging[dragX] = e.getX();
      }
      int v = dragX;
      // Push neighbouring delimiters left in a cascade so consecutive bars stay at least 5 pixels
      // apart.
      while (v > 0 && gridXLocDragging[v - 1] > gridXLocDragging[v] - 5) {
        gridXLocDragging[v - 1] = gridXLocDragging[v] - 5;
        v--;
      }
      v = dragX;
      // Same cascade to the right; gridx-2 is the last valid delimiter index.
      while (v < gridx - 2 && gridXLocDragging[v + 1] < gridXLocDragging[v] + 5) {
        gridXLocDragging[v + 1] = gridXLocDragging[v] + 5;
        v++;
      }

    }

    if (dragY > -1) {
      if (e.getY() < 5 * dragY + 2) {
        gridYLocDragging[dragY] = 5 * dragY + 2;
      } else if (getHeight() - e.getY() < 5 * (gridy - dragY - 1)) {
        gridYLocDragging[dragY] = getHeight() - (5 * (gridy - dragY - 1));
      } else {
        gridYLocDragging[dragY] = e.getY();
      }
      int v = dragY;
      while (v > 0 && gridYLocDragging[v - 1] > gridYLocDragging[v] - 5) {
        gridYLocDragging[v - 1] = gridYLocDragging[v] - 5;
        v--;
      }
      v = dragY;
      while (v < gridy - 2 && gridYLocDragging[v + 1] < gridYLocDragging[v] + 5) {
        gridYLocDragging[v + 1] = gridYLocDragging[v] + 5;
        v++;
      }
    }

    calculateWeightsFromLocation();
    // In continuous mode the drag copy becomes the live layout on every event; otherwise it is
    // only painted as a ghost until mouseReleased commits it.
    if (continuousLayout) {
      isDragging = false;
      gridXLoc = gridXLocDragging;
      gridYLoc = gridYLocDragging;
      layoutComponents();
    }
    repaint();
  }


  public void mouseDraggedNoResize(MouseEvent e) {

    int newSizeX = getWidth();
    int newSizeY = getHeight();

    if (!isDragging) {
      gridXLocDragging = (int[]) gridXLoc.clone();
      gridYLocDragging = (int[]) gridYLoc.clone();
      isDragging = true;
    }

    if (dragX > -1) {

      int oldLoc = gridXLocDragging[dragX];
      gridXLocDragging[dragX] = e.getX();
      if (gridXLocDragging[dragX] < 2 + dragX * 5) {
        gridXLocDragging[dragX] = 2 + dragX * 5;
      }
      int v = dragX;
      while (v > 0 && gridXLocDragging[v - 1] > gridXLocDragging[v] - 5) {
        gridXLocDragging[v - 1] = gridXLocDragging[v] - 5;
        v--;
      }
      // In the fixed-size mode every delimiter after the dragged one moves by the same distance,
      // so later columns keep their widths and the pane grows or shrinks instead.
      int dist = gridXLocDragging[dragX] - oldLoc;
      for (int i = dragX + 1; i < gridXLocDragging.length; i++) {
        gridXLocDragging[i] = gridXLocDragging[i] + dist;
      }
      // The new width ends 2 pixels past the last delimiter. This indexes length-1, so it needs at
      // least one column delimiter.
      newSizeX = gridXLocDragging[gridXLocDragging.length - 1] + 2;

    }
    if (dragY > -1) {
      int oldLoc = gridYLocDragging[dragY];
      gridYLocDragging[dragY] = e.getY();
      if (gridYLocDragging[dragY] < 2 + dragY * 5) {
        gridYLocDragging[dragY] = 2 + dragY * 5;
      }
      int v = dragY;
      while (v > 0 && gridYLocDragging[v - 1] > gridYLocDragging[v] - 5) {
        gridYLocDragging[v - 1] = gridYLocDragging[v] - 5;
        v--;
      }
      int dist = gridYLocDragging[dragY] - oldLoc;
      for (int i = dragY + 1; i < gridYLocDragging.length; i++) {
        gridYLocDragging[i] = gridYLocDragging[i] + dist;
      }
      newSizeY = gridYLocDragging[gridYLocDragging.length - 1] + 2;
    }

    // The pane is resized whenever a column or row delimiter is being dragged.
    if (dragX != -1 || dragY != -1) {
      setSize(newSizeX, newSizeY);
      prefSize = new Dimension(newSizeX, newSizeY);
    }
    if (continuousLayout) {
      isDragging = false;
      gridXLoc = gridXLocDragging;
      gridYLoc = gridYLocDragging;
      layoutComponents();
    }
    revalidate();
    repaint();

  }


  /**
   * Resize for only one direction (horizontal).
   * @param e mouse event
   */
  public void mouseDraggedHorizontalResize(MouseEvent e) {

    int newSizeX = getSize().width;
    int newSizeY = getSize().height;

    if (!isDragging) {
      gridXLocDragging = (int[]) gridXLoc.clone();
      gridYLocDragging = (int[]) gridYLoc.clone();
      isDragging = true;
    }

    if (dragX > -1) {

      if (e.getX() < 5 * dragX + 2) {
        gridXLocDragging[dragX] = 5 * dragX + 2;
      } else if (getWidth() - e.getX() < 5 * (gridx - dragX - 1)) {
        gridXLocDragging[dragX] = getWidth() - (5 * (gridx - dragX - 1));
      } else {
        gridXLocDragging[dragX] = e.getX();
      }
      int v = dragX;
      while (v > 0 && gridXLocDragging[v - 1] > gridXLocDragging[v] - 5) {
        gridXLocDragging[v - 1] = gridXLocDragging[v] - 5;
        v--;
      }
      v = dragX;
      while (v < gridx - 2 && gridXLocDragging[v + 1] < gridXLocDragging[v] + 5) {
        gridXLocDragging[v + 1] = gridXLocDragging[v] + 5;
        v++;
      }

    }

    if (dragY > -1) {

      int oldLoc = gridYLocDragging[dragY];
      gridYLocDragging[dragY] = e.getY();
      if (gridYLocDragging[dragY] < 2 + dragY * 5) {
        gridYLocDragging[dragY] = 2 + dragY * 5;
      }
      int v = dragY;
      while (v > 0 && gridYLocDragging[v - 1] > gridYLocDragging[v] - 5) {
        gridYLocDragging[v - 1] = gridYLocDragging[v] - 5;
        v--;
      }
      int dist = gridYLocDragging[dragY] - oldLoc;
      for (int i = dragY + 1; i < gridYLocDragging.length; i++) {
        gridYLocDragging[i] = gridYLocDragging[i] + dist;
      }

      newSizeY = gridYLocDragging[gridYLocDragging.length - 1] + 2;
    }

    calculateWeightsFromLocation();
    if (dragX != -1 || dragY != -1) {
      setSize(newSizeX, newSizeY);
      prefSize = new Dimension(newSizeX, newSizeY);
    }
    if (continuousLayout) {
      isDragging = false;
      gridXLoc = gridXLocDragging;
      gridYLoc = gridYLocDragging;
      layoutComponents();
    }
    revalidate();
    repaint();

  }


  /* @see MouseMotionListener#mouseMoved */
  public void mouseMoved(MouseEvent e) {

    int x = e.getX();
    int y = e.getY();

    int hh = hit(x, false);
    int hv = hit(y, true);
    int cursor = 0;
    dragY = -1;
    dragX = -1;
    // A crossing of a column and a row bar allows moving both at once. A column bar alone is
    // draggable only when the last column resizes, and a row bar only when the last row resizes.
    if (hh > -1 && hv > -1) {
      dragY = hv;
      dragX = hh;
      cursor = Cursor.MOVE_CURSOR;
    } else if (hh > -1) {
      if (resizeNextX) {
        dragX = hh;
        cursor = Cursor.W_RESIZE_CURSOR;
      }
    }
    /*
     * dragging of row bars are only allowed if resize Y enabled.
     * Catching these bars is not needed if resize Y IS false at all.
     */
    else if (hv > -1 && resizeNextY) {
      dragY = hv;
      cursor = Cursor.S_RESIZE_CURSOR;
    }
    if (cursor != 0) {
      setCursor(Cursor.getPredefinedCursor(cursor));
    } else {
      setCursor(Cursor.getDefaultCursor());
    }
  }


  /**
   * Recalculate the weights from the current delimiter locations.
   */
  private void calculateWeightsFromLocation() {

    /*
     * 1. Get values of interest
     */
    double w = getWidth() - gridXLoc.length * iBorderWidth;
    double h = getHeight() - gridYLoc.length * iBorderWidth;

    double k = 0d;

    /*
     * 2. Relative ends to the opposite edge
     */
    if (!resizeNextX && gridXLoc.length > 0 && (getSize().width > gridXLoc[gridXLoc.length - 1] + 2)) {
      gridXLoc[gridXLoc.length - 1] = getSize().width - 2;
    }

    if (!resizeNextY && gridYLoc.length > 0 && (getSize().height > gridYLoc[gridYLoc.length - 1] + 2)) {
      gridYLoc[gridYLoc.length - 1] = getSize().height - 2;
    }

    /*
     * 3. Iterate over column values. This loop is omitted if we have only 1 column
     */
    int i = 0;
    for (i = 0; i < gridXLoc.length; i++) {
      // Each column's pixel span runs from 3 past the previous delimiter to 2 before this one,
      // matching the 5-pixel bar drawn in paint.
      double j = gridXLoc[i] - k - 2d;
      weightx[i] = j / w;
      k = gridXLoc[i] + 3d;
    }

    // The last column spans from past the last delimiter to the right edge; i equals
    // gridXLoc.length here, so it indexes the final weight.
    double j = getWidth() - k;
    weightx[i] = j / w;

    k = 0;
    for (i = 0; i < gridYLoc.length; i++) {
      j = gridYLoc[i] - k - 2;
      weighty[i] = j / h;
      k = gridYLoc[i] + 3;
    }

    j = getHeight() - k;
    weighty[i] = j / h;

    // Raw spans only approximate w, so both arrays are rescaled to sum to 1 before use.
    normalize(weightx);
    normalize(weighty);
  }


  /**
   * Return the matching delimiter based on x,y coordinates.
   * <p>Match is accepted only if mouse coordinate is within a range of 3 pixels from
   * the delimiter bar location.
   * </p>
   * @param coord coordinate used for matching (this could be a mouse x,y position)
   * @param isVertical do we test against a |||| or == object (row object)
   * @return either the working index on (x, y values available) or -1 (no match found)
   */
  private int hit(int coord, boolean isVertical) {
    int[] gridLoc = isVertical ? gridYLoc : gridXLoc;
    for (int i = 0; i < gridLoc.length; i++) {
      // A bar counts as hit within 2 pixels on either side of its centre, which matches the
      // 5-pixel border width.
      if (Math.abs(coord - gridLoc[i]) < 3)
        return i;
    }
    return -1;
  }

  /* @see JComponent#paint */
  public void paint(Graphics g) {
    super.paint(g);
    int maxX = resizeNextX || gridXLoc.length == 0 ? getWidth() : gridXLoc[gridXLoc.length - 1];
    // Row bars end at the last row delimiter when that row is fixed, and column bars likewise end
    // at the last column delimiter; with no delimiter the full size is used.
    int maxY = resizeNextY || gridYLoc.length == 0 ? getHeight() : gridYLoc[gridYLoc.length - 1];
    for (int i = 0; i < gridXLoc.length; i++) {
      g.setColor(SystemColor.controlLtHighlight);
      g.drawLine(gridXLoc[i] - 2, 0, gridXLoc[i] - 2, maxY - 1);
      g.setColor(SystemColor.text);
      g.drawLine(gridXLoc[i] - 1, 0, gridXLoc[i] - 1, maxY);
      g.drawLine(gridXLoc[i], 0, gridXLoc[i], maxY);
      g.drawLine(gridXLoc[i] + 1, 0, gridXLoc[i] + 1, maxY);
      g.setColor(SystemColor.controlShadow);
      g.drawLine(gridXLoc[i] + 2, 0, gridXLoc[i] + 2, maxY - 1);
    }
    for (int i = 0; i < gridYLoc.length; i++) {
      for (int j = 0; j <= gridXLoc.length; j++) {
        g.setColor(SystemColor.controlLtHighlight);
        g.drawLine(j == 0 ? 0 : gridXLoc[j - 1] + 2, gridYLoc[i] - 2, j == gridXLoc.length ? maxX - 1
            : gridXLoc[j] - 2, gridYLoc[i] - 2);
        g.setColor(SystemColor.controlShadow);
        g.drawLine(j == 0 ? 0 : gridXLoc[j - 1] + 2, gridYLoc[i] + 2, j == gridXLoc.length ? maxX - 1
            : gridXLoc[j] - 2, gridYLoc[i] + 2);
      }
      g.setColor(SystemColor.text);
      g.drawLine(0, gridYLoc[i] - 1, maxX, gridYLoc[i] - 1);
      g.drawLine(0, gridYLoc[i], maxX, gridYLoc[i]);
      g.drawLine(0, gridYLoc[i] + 1, maxX, gridYLoc[i] + 1);
    }
    // In non-continuous mode the pending drag position is drawn over the committed bars.
    if (isDragging && !continuousLayout) {
      for (int i = 0; i < gridXLocDragging.length; i++) {
        g.setColor(SystemColor.controlHighlight);
        g.drawLine(gridXLocDragging[i] - 2, 0, gridXLocDragging[i] - 2, maxY);
        g.setColor(SystemColor.controlShadow);
        g.drawLine(gridXLocDragging[i] - 1, 0, gridXLocDragging[i] - 1, maxY);
        g.drawLine(gridXLocDragging[i], 0, gridXLocDragging[i], maxY);
        g.drawLine(gridXLocDragging[i] + 1, 0, gridXLocDragging[i] + 1, maxY);
        g.setColor(SystemColor.windowText);
        g.drawLine(gridXLocDragging[i] + 2, 0, gridXLocDragging[i] + 2, maxY);
      }
      for (int i = 0; i < gridYLocDragging.length; i++) {
        for (int j = 0; j <= gridXLoc.length; j++) {
          g.setColor(SystemColor.controlHighlight);
          g.drawLine(j == 0 ? 1 : gridXLocDragging[j - 1] + 2, gridYLocDragging[i] - 2,
              j == gridXLocDragging.length ? maxX - 1 : gridXLocDragging[j] - 2, gridYLocDragging[i] - 2);
          g.setColor(SystemColor.windowText);
          g.drawLine(j == 0 ? 1 : gridXLocDragging[j - 1] + 2, gridYLocDragging[i] + 2,
              j == gridXLocDragging.length ? maxX - 1 : gridXLocDragging[j] - 2, gridYLocDragging[i] + 2);
        }
        g.setColor(SystemColor.controlShadow);
        g.drawLine(0, gridYLocDragging[i] - 1, maxX, gridYLocDragging[i] - 1);
        g.drawLine(0, gridYLocDragging[i], maxX, gridYLocDragging[i]);
        g.drawLine(0, gridYLocDragging[i] + 1, maxX, gridYLocDragging[i] + 1);
      }
    }

  }

  public Dimension getPreferredSize() {

    // Inside a scroll pane the preferred size is never smaller than the viewport, so the pane
    // fills it.
    if (scrollPane != null) {
      Dimension sp = scrollPane.getViewport().getSize();
      //Return the bigger of the prefDimension or the viewPort dimension
      return new Dimension((prefSize.width < sp.width ? sp.width : prefSize.width),
          (prefSize.height < sp.height ? sp.height : prefSize.height));
    }

    return prefSize;
  }

  public JViewport getScrollViewPort() {
    if (scrollPane != null)
      return scrollPane.getViewport();
    return null;
  }

  public void setSize(Dimension dim) {
    super.setSize(dim);
  }

  public void setPreferredSize(Dimension dim) {
    super.setPreferredSize(dim);
  }

  /**
   * ComponentListener implementation.
   */
  private void resized() {
    // Resizes during a drag are ignored so the dragged delimiters are not overwritten by the
    // weights.
    if (!isDragging){
      applyWeights();
    }
  }

  /**
   * Validate method implementation.
   */
  public void validate(){
    super.validate();
    applyWeights();
  }

  /**
   * Overwrite JComponent's doLayout() method
   */
  public void doLayout() {
    if (!isDragging) {
      super.doLayout();
      applyWeights();
    }
  }

  public int getColumnCount() {
    return gridx;
  }

  public int getRowCount() {
    return gridy;
  }

  /**
   * Normalize distribution.
   * <p>Each element from <tt>arr</tt> is divided by the sum of all elements.</p>
   * @param arr numeric array
   */
  private void normalize(double[] arr) {

    double d = 0d;
    for (int i = 0; i < arr.length; i++)
      d += arr[i];

    // An all-zero array gives an infinite factor and NaN weights.
    d = 1.d / d;

    for (int i = 0; i < arr.length; i++)
      arr[i] *= d;

  }

  public void setWeightX(double[] dWeightx) {
    weightx = dWeightx;
    // The array is kept as passed, not copied, and its last entry is overwritten when that
    // dimension is fixed. Its length must match the grid.
    if (!resizeNextX) {
      weightx[gridx - 1] = 0.0d;
    }
    applyWeights();
  }

  public void setWeightY(double[] dWeighty) {
    weighty = dWeighty;
    if (!resizeNextY) {
      weighty[gridy - 1] = 0.0d;
    }
    applyWeights();
  }

  public double[] getWeightX() {
    return weightx;
  }

  public double[] getWeightY() {
    // The weights are recomputed from the current delimiters before being returned; the x getter
    // does not do this.
    calculateWeightsFromLocation();
    return weighty;
  }

  /**
   * Internal grid location can be retrieved using this method.
   * @return integer array containing all x coordinates of the column delimiters
   */
  public int[] getGridXLoc(){
    return gridXLoc;
  }
  /**
   * Internal grid location can be retrieved using this method.
   * @return integer array containing all y coordinates of the row delimiters
   */
  public int[] getGridYLoc(){
    return gridYLoc;
  }

  private void applyWeights() {

    int w = getWidth() - gridXLoc.length * iBorderWidth - 2;
    int h = getHeight() - gridYLoc.length * iBorderWidth - 2;
    int k = getWidth() - 2;
    // Only the width offset k and the height h are checked; a negative w is not caught here and
    // would yield delimiters left of zero.
    if (k < 0 || h < 0)
      return;

    normalize(weightx);
    int i = gridXLoc.length - 1;
    for (; i >= 0; i--) {
      // Delimiters are placed right to left: each sits its column's weighted share left of k, then
      // k steps a border width further left. Example: width 300, 3 columns, weights 1/3 each:
      // w=288, k=298, gridXLoc[1]=298-96=202, k=197, gridXLoc[0]=197-96=101.
      gridXLoc[i] = k - (int) (w * weightx[i + 1] + 0.5d);
      k = gridXLoc[i] - iBorderWidth;
    }

    k = getHeight();
    normalize(weighty);
    for (i = gridYLoc.length - 1; i >= 0; i--) {
      // The first and last row delimiters get +2 and -3 offsets that the inner ones do not, so row
      // spacing differs slightly from the column formula above.
      if (i == 0)
        gridYLoc[i] = k + 2 - (int) (h * weighty[i + 1] + 0.5d);
      else if (i == gridYLoc.length - 1)
        gridYLoc[i] = k - 3 - (int) (h * weighty[i + 1] + 0.5d);
      else
        gridYLoc[i] = k - (int) (h * weighty[i + 1] + 0.5d);

      k = gridYLoc[i] - iBorderWidth;
    }

    layoutComponents();
    repaint();
  }


  /**
   * Make use of preferred height information by embedded components in each line
   * to create a matching layout.
   */
  public void layoutFromPreferredHeights() {

    double[] wy = new double[gridy];
    this.prefSize.height = 0;

    for (int y = 0; y < gridy; y++) {
      for (int x = 0; x < gridx; x++) {
        if (components[x][y] != null) {
          Dimension d = components[x][y].getPreferredSize();
          // Each row's weight is its tallest preferred height; normalizing later turns these into
          // proportions.
          if (d.height > wy[y])
            wy[y] = d.height;
        }
      }
    }

    for (int y = 0; y < gridy; y++) {
      // The preferred height adds a border width per row on top of the row heights.
      this.prefSize.height += wy[y] + this.iBorderWidth;
    }

    setWeightY(wy);
  }


  public void setContinuousLayout(boolean bcontinuousLayout) {
    this.continuousLayout = bcontinuousLayout;
  }


  public void setScrollPane(JScrollPane sP) {
    this.scrollPane = sP;
  }

  public JScrollPane getScrollPane() {
    return this.scrollPane;
  }


  public void setInitialSize(Dimension size) {
    this.prefSize = size;
  }


  /* @see Scrollable */
  public int getScrollableUnitIncrement(Rectangle r, int orient, int rotat) {
    return 10;
  }

  /* @see Scrollable */
  public int getScrollableBlockIncrement(Rectangle r, int orient, int rotat) {
    return 100;
  }

  /* @see Scrollable */
  public boolean getScrollableTracksViewportWidth() {
    // Tracking the viewport width gives horizontal fitting only; height can scroll.
    return true;
  }

  /* @see Scrollable */
  public boolean getScrollableTracksViewportHeight() {
    return false;
  }

  /* @see Scrollable */
  public Dimension getPreferredScrollableViewportSize() {
    return viewSize;
  }


  public void addChangeListener(ChangeListener l) {
    // Duplicate registrations are ignored, so each listener is notified once per event.
    if (listeners.contains(l))
      return;
    listeners.add(l);
  }

  public void removeChangeListener(ChangeListener l) {
    listeners.remove(l);
  }


  private void fireStateChanged() {

    synchronized (changeEventsQueue) {
      // Every listener gets each queued event, and then the queue is emptied under the same lock.
      for (ChangeEvent ev : changeEventsQueue) {
        for (ChangeListener l : listeners) {
          l.stateChanged(ev);
        }
      }
      changeEventsQueue.clear();
    }

  }


  /**
   * Call this method to tear down all internal data structures and to return memory.
   * <p>Call this method only if the MSP instance is definitely of no further use.</p>
   * <p>All embedded components are removed and the scrollpane reference and the event queue
   * are released. Afterwards remove the MSP object from its container.</p>
   */
  public void dispose() {

    this.scrollPane = null;
    // remove all embedded components
    for (int x = 0; x < gridx; x++) {
      for (int y = 0; y < gridy; y++) {
        Component c = components[x][y];
        if (c == null)
          continue;
        super.remove(c);
        components[x][y] = null;
      }
    }

    // After dispose the queue is null, so a later layoutComponents that changes anything fails on
    // the synchronized block.
    if (changeEventsQueue != null) {
      synchronized (changeEventsQueue) {
        changeEventsQueue.clear();
        changeEventsQueue = null;
      }
    }

  }

  @Override
  public String toString() {
    return this.getName();
  }

  /**
   * Special subclass of {@link ChangeEvent} for {@link MultiSplitPane}.
   */
  public static class MspChangeEvent extends ChangeEvent {

    private static final long serialVersionUID = 0L;
    public static final int HORIZONTAL_CHANGED = 1;
    public static final int VERTICAL_CHANGED = 2;

    private int flags;

    public MspChangeEvent(Object aSource, int theFlags) {
      super(aSource);
      this.flags = theFlags;
    }

    public boolean equals(Object obj) {
      if (!(obj instanceof MspChangeEvent)) {
        return false;
      }
      MspChangeEvent event = (MspChangeEvent) obj;
      return (event.source == this.source && event.flags == this.flags);
    }

    /**
     * The hash uses flags only; equals also requires the same source instance.
     */
    public int hashCode() {
      return this.flags;
    }

    public String toString() {
      StringBuffer sb = new StringBuffer();
      if ((flags & HORIZONTAL_CHANGED) != 0) {
        sb.append("MSP_HORIZ_CHANGED");
      }
      if ((flags & VERTICAL_CHANGED) != 0) {
        sb.append("MSP_VERTICAL_CHANGED");
      }
      return sb.toString();
    }

  }

}
