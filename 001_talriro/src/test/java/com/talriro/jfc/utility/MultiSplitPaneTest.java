/*
 * Lays out labels in a grid split pane and drags a column divider with synthetic mouse events: a
 * move onto the divider, a drag and a release. It checks that the divider and the cells on both
 * sides shift by the drag distance and that change events come from the pane. The second test does
 * the same with a single row.
 */
package com.talriro.jfc.utility;

import static com.talriro.jfc.utility.ComponentsTestSupport.onEdt;
import static com.talriro.jfc.utility.ComponentsTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;

import org.junit.Test;

public class MultiSplitPaneTest {

  /**
   * Sends one left-button event with a click count of 1 at (x, y) straight to the pane, bypassing
   * the window.
   */
  private static void mouse( final MultiSplitPane msp, final int id, final int x, final int y ) {
    msp.dispatchEvent(new MouseEvent(msp, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  public void placesItsComponentsAndMovesADividerDraggedWithTheMouse() throws Exception {
    final List<ChangeEvent> events = new ArrayList<ChangeEvent>();
    final MultiSplitPane msp = onEdt(() -> {
      // A 2 by 2 grid; add takes the column and then the row, so (1, 0) is the north-east cell.
      final MultiSplitPane m = new MultiSplitPane(2, 2, true, false);
      m.setInitialSize(new Dimension(400, 300));
      m.add(new JLabel("nw"), 0, 0);
      m.add(new JLabel("ne"), 1, 0);
      m.add(new JLabel("sw"), 0, 1);
      m.add(new JLabel("se"), 1, 1);
      m.addChangeListener(events::add);
      return m;
    });
    final JFrame f = onEdt(() -> show(msp));
    try {
      onEdt(() -> {
        // getGridXLoc()[0] is the x position of the first column divider.
        final int divider = msp.getGridXLoc()[0];
        final int westWidth = msp.getComponent(0, 0).getWidth();
        final int eastX = msp.getComponent(1, 0).getX();
        assertTrue(westWidth > 0 && eastX > westWidth);
        // Events fired while the pane was shown are cleared, so only the drag's events are
        // counted.
        events.clear();

        // The pointer first moves onto the divider, then drags 60 px to the right and is released
        // there.
        mouse(msp, MouseEvent.MOUSE_MOVED, divider, 10);
        mouse(msp, MouseEvent.MOUSE_DRAGGED, divider + 60, 10);
        mouse(msp, MouseEvent.MOUSE_RELEASED, divider + 60, 10);

        assertEquals(divider + 60, msp.getGridXLoc()[0]);
        // The west cell grows by 60 and the east cell moves 60 to the right, so the cells follow
        // the divider.
        assertEquals(westWidth + 60, msp.getComponent(0, 0).getWidth());
        assertEquals(eastX + 60, msp.getComponent(1, 0).getX());
        assertTrue(events.size() > 0);
        assertSame(msp, events.get(0).getSource());
        // The pane fires its own change event subclass, not a plain ChangeEvent.
        assertEquals(MultiSplitPane.MspChangeEvent.class, events.get(0).getClass());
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

  /** With a single row whose height is fixed there is no row divider; the column divider still moves. */
  @Test
  public void aSingleFixedRowStillLetsTheColumnDividerMove() throws Exception {
    final MultiSplitPane msp = onEdt(() -> {
      // Two columns and a single row 100 px high.
      final MultiSplitPane m = new MultiSplitPane(2, 1, true, false);
      m.setInitialSize(new Dimension(400, 100));
      m.add(new JLabel("west"), 0, 0);
      m.add(new JLabel("east"), 1, 0);
      return m;
    });
    final JFrame f = onEdt(() -> show(msp));
    try {
      onEdt(() -> {
        final int divider = msp.getGridXLoc()[0];
        mouse(msp, MouseEvent.MOUSE_MOVED, divider, 10);
        mouse(msp, MouseEvent.MOUSE_DRAGGED, divider + 40, 10);
        mouse(msp, MouseEvent.MOUSE_RELEASED, divider + 40, 10);
        // A 40 px drag moves the column divider by exactly 40 even without a row divider.
        assertEquals(divider + 40, msp.getGridXLoc()[0]);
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
}
