package com.talriro.jfc.utility;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * This class supplies a convenient solution to using dialogs.
 * <p>
 * A CamDialog derives from JDialog and adds Esc-key handling
 * to a Cancel button and Enter-key handling to an Ok button. Initialisation is
 * as follows: <p>
 * <b>
 *   JDialog dlg = new CamDialog(Frame, String, boolean) <br>
 *   dlg.setCancelButton(JButton) <br>
 *   dlg.setOkButton(JButton) <br>
 *   dlg.setResizable(false) <br>
 *   dlg.add(JComponent) <br>
 *   dlg.setBounds(40, 40, 230, 110) <br>
 * </b><p>
 * Dialogs are opened with
 * <b>
 *   dlg.setVisible(true)
 * </b>
 * <p>
 */
public class CamDialog extends JDialog
{

  private static final long serialVersionUID = 0L;
  /**
   * The cancel button of the dialog.
   */
  private JButton btCancel;

  /**
   * Constructor
   *
   * @param frame <i>Frame</i> that acts as the parent of the new dialog.
   * @param title title for the dialog (appears at the top of the dialog).
   * @param modal true for a modal dialog, false otherwise.
   */
  public CamDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
  }

  public CamDialog(Window w, String title, boolean modal) {
    // A Window owner supports only modality types, so true maps to APPLICATION_MODAL and false to
    // MODELESS.
    super(w, title, modal? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
  }

  /**
   * Sets the cancel button and provides keyboard accelerator ESC.
   *
   * @param b <i>JButton</i> to be attached as the "Cancel" button
   */
  public void setCancelButton(JButton b)
  {
    // WHEN_IN_FOCUSED_WINDOW makes Escape fire the cancel button from any focused component in the
    // dialog; calling this again rebinds the key.
    btCancel = b;
    ((JComponent) getContentPane()).registerKeyboardAction(new AcceleratorAdapter(btCancel),
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Sets the OK button and provides keyboard accelerator <i>Enter</i>.
   *
   * @param b <i>JButton</i> to be attached as the "OK" button
   */
  public void setOkButton (JButton b) {
    // Enter activates the default button through the root pane; passing null removes the binding.
    getRootPane().setDefaultButton(b);
  }

  /**
   * Creates the simple derivation of the <i>JRootPane</i> class.
   */
  @Override
  protected JRootPane createRootPane() {
    return new MyRootPane();
  }
  
  /**
   * Disposes the CamDialog and removes all its child components.
   */  
  @Override
  public void dispose() {
    // Child components are removed only after the window resources are released, and the cancel
    // reference is dropped with them.
    super.dispose();
    removeAll();
    btCancel = null;
  }
}
