/*
 * Tests the style editing components together in one shown frame: line, bar and point style edit
 * panels, a color panel, a reduced font panel, and a one-row table. The table's five columns use
 * the style renderers, and four of them use combo box editors. The first test paints the table
 * into an image and looks for each style's color in its cell. It then edits two cells through
 * their editors, sets values into each panel, changes them through combo boxes, a checkbox and the
 * color chooser, and reads every panel back. All Swing work runs through onEdt, and the frame is
 * disposed in finally. The second test compares hatching textures pixel by pixel.
 */
package com.talriro.jfc.utility.styles;

import static com.talriro.jfc.utility.ComponentsTestSupport.answerColorChooser;
import static com.talriro.jfc.utility.ComponentsTestSupport.find;
import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import com.talriro.jfc.utility.editors.BarStyleCellEditor;
import com.talriro.jfc.utility.editors.HatchingCellEditor;
import com.talriro.jfc.utility.editors.LineStyleCellEditor;
import com.talriro.jfc.utility.editors.PointStyleCellEditor;
import com.talriro.jfc.utility.renderer.BarStyleTableRenderer;
import com.talriro.jfc.utility.renderer.ColorCellRenderer;
import com.talriro.jfc.utility.renderer.HatchingTableRenderer;
import com.talriro.jfc.utility.renderer.LineStyleTableRenderer;
import com.talriro.jfc.utility.renderer.PointStyleTableRenderer;
import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;
import com.talriro.jfc.utility.styles.hatchings.HatchingsFactory;

public class StylesEditTest {

  /** True when the area of the image holds a pixel of the given color. */
  private static boolean shows( final BufferedImage img, final Rectangle r, final Color c ) {
    for (int x = r.x; x < r.x + r.width; x++) {
      for (int y = r.y; y < r.y + r.height; y++) {
        if (img.getRGB(x, y) == c.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }

  /** Selects the first item of the combo box below the panel that passes the test. */
  private static <I> void choose( final JPanel p, final Class<I> type, final java.util.function.Predicate<I> test ) {
    final JComboBox<?> cb = find(p, JComboBox.class, c -> c.getItemCount() > 0 && type.isInstance(c.getItemAt(0)));
    for (int i = 0; i < cb.getItemCount(); i++) {
      if (test.test(type.cast(cb.getItemAt(i)))) {
        cb.setSelectedIndex(i);
        return;
      }
    }
  }

  @Test
  public void eachStyleIsPaintedEditedInItsPanelAndReadBack() throws Exception {
    final LineStyle border = new LineStyle("border", Color.blue, LineStyle.Style.SOLID, RenderedSymbol.Thickness.THICK);
    final BarStyle bar = new BarStyle("bar", Color.red, border, false, AbstractHatching.Type.HORIZONTAL_DENSE);
    final PointStyle point = new PointStyle("point", PointStyle.Symbol.SQUARE_FILLED, Color.green,
        RenderedSymbol.Thickness.THICK, PointStyle.Size.LARGE, "", new PointStyle.TextDescriptor(PointStyle.Orientation.NORTH));

    final LineStyleEditPanel lsep = onEdt(() -> new LineStyleEditPanel());
    final BarStyleEditPanel bsep = onEdt(() -> new BarStyleEditPanel());
    final PointStyleEditPanel psep = onEdt(() -> new PointStyleEditPanel(false));
    final ColorEditPanel cep = onEdt(() -> new ColorEditPanel());
    final FontEditPanelReduced fepr = onEdt(() -> new FontEditPanelReduced());
    // The colors are distinct per column (blue, red, green), except the hatching column, which
    // uses the bar's hatching and is expected to paint red too; magenta appears only in the color
    // column.
    final JTable table = onEdt(() -> {
      final JTable t = new JTable(new DefaultTableModel(new Object[][] {
          {border, bar, point, bar.getHatching(), Color.magenta}}, new Object[] {"l", "b", "p", "h", "c"}));
      t.setRowHeight(23);
      t.getColumnModel().getColumn(0).setCellRenderer(new LineStyleTableRenderer());
      t.getColumnModel().getColumn(1).setCellRenderer(new BarStyleTableRenderer());
      t.getColumnModel().getColumn(2).setCellRenderer(new PointStyleTableRenderer());
      t.getColumnModel().getColumn(3).setCellRenderer(new HatchingTableRenderer());
      t.getColumnModel().getColumn(4).setCellRenderer(new ColorCellRenderer());
      // Each editor gets a fresh empty combo box; selecting index 1 later expects the editor to
      // have filled it with at least two choices.
      t.getColumnModel().getColumn(0).setCellEditor(new LineStyleCellEditor(new JComboBox<Object>()));
      t.getColumnModel().getColumn(1).setCellEditor(new BarStyleCellEditor(new JComboBox<Object>()));
      t.getColumnModel().getColumn(2).setCellEditor(new PointStyleCellEditor(new JComboBox<Object>()));
      t.getColumnModel().getColumn(3).setCellEditor(new HatchingCellEditor(new JComboBox<Object>()));
      return t;
    });
    final JFrame f = onEdt(() -> {
      final JPanel p = new JPanel(new GridLayout(0, 1));
      p.add(lsep);
      p.add(bsep);
      p.add(psep);
      p.add(cep);
      p.add(fepr);
      p.add(table);
      return show(p);
    });
    try {
      // painted: every cell shows its style's color
      onEdt(() -> {
        // The image is the table's size and painted from its origin, so cell rectangles from
        // getCellRect index it directly.
        final BufferedImage img = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
        table.paint(img.getGraphics());
        assertTrue(shows(img, table.getCellRect(0, 0, false), Color.blue));
        assertTrue(shows(img, table.getCellRect(0, 1, false), Color.red));
        assertTrue(shows(img, table.getCellRect(0, 2, false), Color.green));
        assertTrue(shows(img, table.getCellRect(0, 3, false), Color.red));
        assertTrue(shows(img, table.getCellRect(0, 4, false), Color.magenta));

        // edited in the table: each editor hands back the chosen style
        table.editCellAt(0, 0);
        ((JComboBox<?>) table.getEditorComponent()).setSelectedIndex(1);
        // Selecting an item must end editing by itself and store a line style of another kind than
        // the border's.
        assertFalse(table.isEditing());
        assertFalse(border.getStyle() == ((LineStyle) table.getValueAt(0, 0)).getStyle());
        table.editCellAt(0, 3);
        final JComboBox<?> hatchings = (JComboBox<?>) table.getEditorComponent();
        // The last hatching is chosen, and the cell value must equal that very item.
        hatchings.setSelectedIndex(hatchings.getItemCount() - 1);
        assertFalse(table.isEditing());
        assertEquals(hatchings.getItemAt(hatchings.getItemCount() - 1), table.getValueAt(0, 3));

        // edited in the panels and read back
        lsep.setLineStyle(new LineStyle(border));
        choose(lsep, RenderedSymbol.Thickness.class, t -> t == RenderedSymbol.Thickness.THIN);
        choose(lsep, LineStyle.class, l -> l.getStyle() == LineStyle.Style.DASHED);
        // The combos touch only thickness and kind, so the color must still be the blue set in.
        assertEquals(RenderedSymbol.Thickness.THIN, lsep.getLineStyle().getThickness());
        assertEquals(LineStyle.Style.DASHED, lsep.getLineStyle().getStyle());
        assertEquals(Color.blue, lsep.getLineStyle().getColor());

        bsep.setBarStyle(bar);
        // The first checkbox below the panel is clicked; the later isGradient check expects this
        // click to turn gradient on, since bar was built with false in that position.
        find(bsep, JCheckBox.class, null).doClick();
        choose(bsep, AbstractHatching.class, h -> h.getType() == AbstractHatching.Type.CROSS_MEDIUM);
        psep.setPointStyle(point);
        choose(psep, PointStyle.class, ps -> ps.getSymbol() == PointStyle.Symbol.TRIANGLE);
        assertEquals(PointStyle.Symbol.TRIANGLE, psep.getPointStyle().getSymbol());
        assertEquals(Color.green, psep.getPointStyle().getColor());
        // setColor takes an array; getColor is expected to return its single entry.
        cep.setColor(new Color[] {Color.cyan});
        fepr.setData("font", new Font("Serif", Font.BOLD, 14));
        return null;
      });
      // the fill color comes from the color chooser of the bar style panel
      answerColorChooser(Color.orange);
      onEdt(() -> {
        // The fill button is told apart from other chooser buttons by its localized bs.fill label.
        find(bsep, ColorChooserButton.class, b -> b.getText().equals(
            com.talriro.jfc.utility.UtilityLocalization.getLocalization().getLabel("bs.fill"))).doClick();
        return null;
      });
      // Read back in a separate event-thread block, after the click block has returned.
      onEdt(() -> {
        final BarStyle edited = bsep.getBarStyle();
        assertEquals(Color.orange, edited.getFillColor());
        assertTrue(edited.isGradient());
        assertEquals(AbstractHatching.Type.CROSS_MEDIUM, edited.getHatchingType());
        assertEquals(Color.cyan, cep.getColor());
        assertEquals(new Font("Serif", Font.BOLD, 14), fepr.getData());
        return null;
      });
    }
    finally {
      onEdt(() -> {
        f.dispose();
        return null;
      });
    }
  }

  @Test
  public void theCrossHatchingsDrawAnotherPatternThanTheRectangularOnes() {
    // Each cross hatching is paired with the CROSS45 hatching of the same density.
    for (AbstractHatching.Type[] pair : new AbstractHatching.Type[][] {
        {AbstractHatching.Type.CROSS_DENSE, AbstractHatching.Type.CROSS45_DENSE},
        {AbstractHatching.Type.CROSS_MEDIUM, AbstractHatching.Type.CROSS45_MEDIUM}}) {
      final BufferedImage cross = HatchingsFactory.createHatching(pair[0]).createTexture().getImage();
      final BufferedImage rect = HatchingsFactory.createHatching(pair[1]).createTexture().getImage();
      final int w = cross.getWidth(), h = cross.getHeight();
      // Both textures are read with the cross texture's size, so the other texture must be at
      // least that large.
      assertFalse(Arrays.equals(cross.getRGB(0, 0, w, h, null, 0, w), rect.getRGB(0, 0, w, h, null, 0, w)));
    }
  }
}
