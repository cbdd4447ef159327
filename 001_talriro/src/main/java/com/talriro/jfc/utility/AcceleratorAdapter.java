package com.talriro.jfc.utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The <i>AcceleratorAdapter</i> class is an adapter that redirects
 * keyboard events to a click on the linked <i>AbstractButton</i>
 * given in the constructor <i>AcceleratorAdapter(AbstractButton bt)</i>.
 *
 */
public class AcceleratorAdapter implements ActionListener {
  AbstractButton button;

  public AcceleratorAdapter (AbstractButton bt) {
    button = bt;
  }
  /**
   * Any action routed here becomes a programmatic click on the button, so the button's own
   * listeners and enabled state apply.
   */
  public void actionPerformed(ActionEvent e) {
    button.doClick();
  }
}
