package com.talriro.jfc.utility;

import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//
//             CamPanel
//

/**
 * This extends JPanel to add border and layout properties.
 * 
 */
public class CamPanel extends JPanel {

	private static final long serialVersionUID = 0L;

	/**
	 * Constructs a default <code>CamPanel</code> with the default layout
	 * manager of <code>JPanel</code>.
	 */
	public CamPanel() {
		super();
	}

	/**
	 * Instantiates above JPanel and surrounds it with a <code>titledBorder</code>
	 * with the specified <code>title</code>.
	 */
	public CamPanel(String title) {
		super();
		setBorder(new TitledBorder(title));
	}

	/**
	 * Instantiates above JPanel with a <code>java.awt.GridLayout</code> and
	 * surrounds it with a <code>titledBorder</code> with the specified
	 * <code>title</code>.
	 */
	public CamPanel(String title, int nrRows, int nrCols) {
		super();

		setBorder(new TitledBorder(title));
		setLayout(new GridLayout(nrRows, nrCols));
	}

	/**
	 * Every panel starts with its own 20-pixel inset on each side, which getInsets returns instead
	 * of anything the border computes.
	 */
	Insets insets = new Insets(20, 20, 20, 20);

	/**
	 * Get the size of the insets that is used.
	 */
	@Override
	public Insets getInsets() {
		return insets;
	}

	/**
	 * Set the new insets to be used lateron.
	 */
	public void setInsets(Insets newInsets) {
		// The instance is stored, not copied, so later changes to newInsets show up in the layout;
		// a null here makes getInsets return null.
		insets = newInsets;
	}
}
