package com.talriro.jfc.utility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Shows the components of the utility tests in a window, finds their parts and closes the modal
 * dialogs they open.
 */
public final class ComponentsTestSupport {

  private ComponentsTestSupport() {
  }

  /** A one-column table entry; the no-argument constructor is what "new" rows use. */
  public static class Entry extends DefaultCamTableEntry {
    private final String name;

    public Entry() {
      this("new");
    }

    public Entry( final String aName ) {
      name = aName;
    }

    public String getColumnName( final int column ) {
      return "Name";
    }

    public int getColumnCount() {
      return 1;
    }

    public Object getColumnValue( final int columnIndex ) {
      return name;
    }

    public String toString() {
      return name;
    }
  }

  /** Runs the code on the event thread and returns its result. */
  public static <V> V onEdt( final Callable<V> code ) throws Exception {
    final Object[] result = new Object[1];
    final Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        result[0] = code.call();
      }
      catch (Exception e) {
        failure[0] = e;
      }
    });
    if (failure[0] != null) {
      throw failure[0];
    }
    @SuppressWarnings("unchecked")
    final V v = (V) result[0];
    return v;
  }

  /** Shows the component in a packed frame (call on the event thread). */
  public static JFrame show( final Component c ) {
    final JFrame f = new JFrame("test");
    f.getContentPane().add(c);
    f.pack();
    f.setVisible(true);
    return f;
  }

  /** The first component of the given type below the container that passes the test, or null. */
  public static <C extends Component> C find( final Container c, final Class<C> type, final Predicate<C> test ) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && (test == null || test.test(type.cast(child)))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        final C found = find((Container) child, type, test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The first component of the given type and name below the container, or null. */
  public static <C extends Component> C named( final Container c, final Class<C> type, final String name ) {
    return find(c, type, x -> name.equals(x.getName()));
  }

  /** Sends a double click on the given row of the table (call on the event thread). */
  public static void doubleClick( final JTable table, final int row ) {
    final java.awt.Rectangle r = table.getCellRect(row, 0, true);
    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
        r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
  }

  /**
   * Starts a thread that waits for the next color chooser dialog, chooses the given color in it
   * and presses its OK button.
   */
  public static Thread answerColorChooser( final Color color ) {
    final Thread t = new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        final boolean[] done = new boolean[1];
        try {
          SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
              final JColorChooser cc = w instanceof JDialog && w.isShowing()
                  ? find(((JDialog) w).getContentPane(), JColorChooser.class, null) : null;
              if (cc != null) {
                cc.setColor(color);
                find(((JDialog) w).getContentPane(), JButton.class,
                    b -> "OK".equals(b.getActionCommand())).doClick();
                done[0] = true;
                return;
              }
            }
          });
          if (done[0]) {
            return;
          }
          Thread.sleep(50);
        }
        catch (Exception e) {
          return;
        }
      }
    });
    t.setDaemon(true);
    t.start();
    return t;
  }

  /**
   * Starts a thread that closes, one after another, every modal dialog that shows up until the
   * returned thread is interrupted; the count of closed dialogs is in closed[0].
   */
  public static Thread closeModalDialogs( final int[] closed ) {
    final Thread t = new Thread(() -> {
      while (!Thread.currentThread().isInterrupted()) {
        try {
          SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
              if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                w.dispose();
                closed[0]++;
              }
            }
          });
          Thread.sleep(50);
        }
        catch (InterruptedException e) {
          return;
        }
        catch (Exception e) {
          return;
        }
      }
    });
    t.setDaemon(true);
    t.start();
    return t;
  }
}
