package com.talriro.jfc.utility;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * FontChooser This is a dialog window which just houses a FontChooserPanel
 * <p/>
 * For easy client use, the clients can access the newly defined Font through <br>
 * getPanel().getNewFont().<br>
 */

public class FontChooser extends JDialog {

	private static final long serialVersionUID = 0L;
	private FontChooserPanel fcpanel = null;

	/*************************************************************************************************************************************
	 * Constructors
	 */
	/**
	 * Constructor
	 * 
	 * @param frame
	 * @param title
	 * @param modal
	 * @param initialFont
	 */
	public FontChooser(Frame frame, String title, boolean modal,
			Font initialFont) {
		super(frame, title, modal);
		// Both constructors share one set-up path. The panel gets this dialog so that Ok and
		// Cancel can close it.
		init(initialFont);
	}

	/**
	 * Constructor
	 * 
	 * @param dialog
	 * @param title
	 * @param modal
	 * @param initialFont
	 */
	public FontChooser(Dialog dialog, String title, boolean modal,
			Font initialFont) {
		super(dialog, title, modal);
		init(initialFont);
	}

	/**
	 * init
	 * 
	 * @param initialFont
	 */
	private void init(Font initialFont) {

		setResizable(true);
		// The panel keeps the font the user chose. It is read through getPanel().getNewFont() once
		// the dialog has closed.
		fcpanel = new FontChooserPanel(this, initialFont);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(fcpanel, BorderLayout.CENTER);
	}

	/**
	 * getPanel
	 * 
	 * @return the contained font chooser panel
	 */
	public FontChooserPanel getPanel() {
		return fcpanel;
	}
}
