package com.talriro.jfc.utility;

import javax.swing.JButton;
import javax.swing.JRootPane;

/**
 * MyRootPane: Extends JRootPane. Implement setDefaultButton. If there is a
 * default button installed this method does nothing otherwise it calls super's
 * setDefaultButton method.
 */

class MyRootPane extends JRootPane {

	private static final long serialVersionUID = 0L;

	public void setDefaultButton(JButton b) {

		// The first default button is kept. Only passing null clears it, and after that a new one
		// can be set.
		if (defaultButton == null || b == null) {
			super.setDefaultButton(b);
		}
	}

}
