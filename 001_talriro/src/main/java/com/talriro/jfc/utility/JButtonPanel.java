package com.talriro.jfc.utility;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * <code>JButtonPanel</code> is a panel able to hold <code>JButton</code>
 * elements plus some other methods like
 * {@link #addButton(javax.swing.JButton, boolean)}
 *
 */
public class JButtonPanel extends JPanel
{
	/**
	 * Buttons in the order they were added; the listener and sizing methods only reach buttons
	 * already in this list.
	 */
	private static final long	serialVersionUID	= 0L;
	private Vector<JButton>		buttons				= new Vector<JButton>();
	private int					x					= 0;

	/**
	 * Creates an empty <code>JButtonPanel</code> object using the
	 * <code>GridBagLayout</code> layout manager
	 * 
	 */
	public JButtonPanel()
	{
		setLayout(new GridBagLayout());
	}

	/**
	 * Assigns an <code>ActionListener</code> to all <code>JButton</code> element
	 * present in the <code>JButonPane</code>
	 * 
	 * @param listener
	 *            the <code>ActionListener</code> assigned to all <code>JButton</code>
	 *            element present in the <code>JButonPane</code>
	 * @see javax.swing.AbstractButton#addActionListener(ActionListener)
	 */
	public void addActionListener(ActionListener listener)
	{
		// Only buttons added so far get the listener; a button added later must be given it
		// separately.
		for (int i = 0; i < buttons.size(); i++)
			buttons.elementAt(i).addActionListener(listener);
	}

	/**
	 * Removes the <code>listener</code> from all <code>JButton</code> element
	 * present in the <code>JButonPane</code>
	 * 
	 * @param listener
	 *            the <code>ActionListener</code> to be removed
	 * @see javax.swing.AbstractButton#removeActionListener(ActionListener)
	 */
	public void removeActionListener(ActionListener listener)
	{
		for (int i = 0; i < buttons.size(); i++)
			buttons.elementAt(i).removeActionListener(listener);
	}

	/**
	 * Adds a <code>JButton</code> elemnt to the <code>JBUtonPanel</code>
	 * 
	 * @param aButton
	 *            the <code>JButon</code> to add
	 * @param enabled
	 *            if <code>true</code> the button will be enabled, else is will be
	 *            disabled
	 * @param size
	 *            the <code>Dimension</code> object used to set minimum, preferred
	 *            and maximum sizes for the button
	 */
	public JButton addButton(JButton aButton, boolean enabled, Dimension size)
	{
		Insets in = new Insets(2, 2, 2, 2);
		aButton.setMargin(in);
		// With a null size (the overloads without one pass null), Swing falls back to the size
		// computed from the button's text and margin.
		aButton.setPreferredSize(size);
		aButton.setMinimumSize(size);
		aButton.setMaximumSize(size);
		// x is the next free grid column, so buttons line up left to right in row 0 in the order
		// they are added; weights of 0.0 keep them from stretching.
		add(aButton, new GridBagConstraints(x, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		// Advance the column only after adding, so the first button lands at column 0.
		this.x++;
		buttons.addElement(aButton);
		aButton.setEnabled(enabled);
		return aButton;
	}

	/**
	 * Creates and adds a <code>JButton</code> elemnt to the <code>JBUtonPanel</code>
	 * 
	 * @param name
	 *            the name of the <code>JButton</code> to add
	 * @param enabled
	 *            if <code>true</code> the button will be enabled, else is will be
	 *            disabled
	 * @param preferredSize
	 *            the <code>Dimension</code> object used to set preferred sizes for
	 *            the button
	 */
	public JButton addButton(String name, boolean enabled, Dimension preferredSize)
	{
		JButton aButton = new JButton();
		aButton.setText(name);
		return addButton(aButton, enabled, preferredSize);
	}

	/**
	 * Adds a <code>JButton</code> elemnt to the <code>JBUtonPanel</code>
	 * 
	 * @param aButton
	 *            the <code>JButon</code> to add
	 * @param enabled
	 *            if <code>true</code> the button will be enabled, else is will be
	 *            disabled
	 */
	public JButton addButton(JButton aButton, boolean enabled)
	{
		return addButton(aButton, enabled, null);
	}

	/**
	 * Creates and adds a <code>JButton</code> elemnt to the <code>JBUtonPanel</code>
	 * 
	 * @param name
	 *            the name of the <code>JButton</code> to add
	 * @param enabled
	 *            if <code>true</code> the button will be enabled, else is will be
	 *            disabled
	 */
	public JButton addButton(String name, boolean enabled)
	{
		return addButton(name, enabled, null);
	}

	/**
	 * Create and add a <code>JButton</code> element to the <code>JButtonPane</code>
	 * having the caption given by the parameter <code>name</code> and with default
	 * enabling capability (enabled)
	 * 
	 * @param name
	 *            the name given to the button
	 * @return the added button
	 */
	public JButton addButton(String name)
	{
		return addButton(name, true);
	}

	/**
	 * Add a <code>JButton</code> element to the <code>JButtonPane</code> with
	 * default enabling capability (enabled)
	 * 
	 * @param aButton
	 *            <code>JButton</code> element to add
	 * @return the added button
	 */
	public JButton addButton(JButton aButton)
	{
		return addButton(aButton, true);
	}

	/**
	 * Changes the preferred size of all <code>JButton</code> elements present in
	 * this <code>JButtonPanel</code> in order to assume the preferred width of the
	 * largest button.
	 */
	public void equalizeButtonsToMax()
	{
		// Nothing to equalize when no buttons exist.
		if (buttons == null || buttons.size() == 0)
			return;
		int maxWidth = buttons.get(0).getPreferredSize().width;
		for (JButton bt : buttons)
		{
			maxWidth = Math.max(maxWidth, bt.getPreferredSize().width);
		}
		// Every button takes the height of the first button; only the preferred size changes, and
		// minimum and maximum sizes from addButton stay as they were.
		Dimension btDim = new Dimension(maxWidth, buttons.get(0).getPreferredSize().height);
		for (JButton bt : buttons)
		{
			bt.setPreferredSize(btDim);
		}
	}

	/** Break possible cycles and help the garbage collector */
	public void dispose()
	{
		if (buttons != null)
		{
			for (int i = 0; i < buttons.size(); i++)
				SomeUtilities.removeListeners(buttons.get(i));
			// Clearing the list and dropping it after detaching listeners breaks references
			// between the buttons and their listeners.
			buttons.clear();
			buttons = null;
		}
		SomeUtilities.removeCompListeners(this);
		removeAll();
	}
}
