package com.talriro.jfc.utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * JStatusBar is a component with one area where numerical, time, or textual
 * information can be displayed.
 * 
 * It can display plain messages, warnings and flashing error messages.
 * 
 * When the JStatusBar is sent the method displayError() it will set the field
 * background red and the forground black, as well as display the new
 * information.
 * 
 * After an error message is flashed, the component will call reset() which
 * returns to the original colors.
 * 
 * The component uses a GridLayout. It uses a JLabel with a bevel border to
 * display the user information. The font is set, by default, to be bold
 * 12-points Dialog. The default colors are: Forground black and background
 * gray. It also initially displays no text.
 * 
 *
 */

public final class JStatusBar extends JPanel
{
	private static final long	serialVersionUID	= 0L;

	// text field
	private JLabel				textField;

	// String
	private String				text;

	/**
	 * Create new JStatusBar. Set the forground to black, add a border, set the font
	 * to be Dialog, bold, size 12. Use a GridLayout to display components. Sets the
	 * default colors - forground black and background gray.
	 */
	public JStatusBar()
	{
		// setup the graphics routines
		setRequestFocusEnabled(false);
		setLayout(new GridLayout(1, 1));
		setForeground(new Color(0));
		setBackground(new Color(0xCCCCCC));

		// setup the text label
		textField = new JLabel(" ");
		textField.setRequestFocusEnabled(false);
		textField.setFont(new Font("Dialog", Font.BOLD, 12));
		textField.setForeground(new Color(0x666699));
		textField.setBackground(new Color(0xCCCCCC));
		textField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		textField.setOpaque(true);

		add(textField);
	}

	/**
	 * Sets the information field to display the given String.
	 * <p>
	 * 
	 * @param aText the text to be displayed
	 * 
	 */
	public void setText(String aText)
	{
		// The field is set only here; before the first setText call getText returns null even
		// though the label shows a space.
		text = aText;
		textField.setText(text);
	}

	/**
	 * Return the text from the last call to setText().
	 * <p>
	 * 
	 * @return the text last displayed
	 * 
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * This causes the status bar to set the forground to black and set the
	 * background to gray. It also displays no string (" ").
	 */
	public void reset()
	{
		setForeground(new Color(0x000000));
		setBackground(new Color(0xCCCCCC));
		textField.setForeground(new Color(0x666699));
		textField.setBackground(new Color(0xCCCCCC));
		// Same single space as in the constructor, so the bar keeps its height after a reset.
		setText(" ");
	}

	/**
	 * This causes the status bar to set the forground to black and set the
	 * background to red. It flashes the error text 10 times, half a second at a
	 * time, to get the user's attention. It then calls reset.
	 * <p>
	 * 
	 * @param aText the error text to be displayed
	 * 
	 */
	public void displayError(String aText)
	{
		// Each pass paints the red state and then the gray state straight through getGraphics, so
		// the flashes show while this loop holds the calling thread; after ten passes reset
		// restores the colors and blanks the text.
		for (int i = 0; i < 10; i++)
		{
			textField.setBackground(Color.red);
			textField.setForeground(Color.black);
			setText(aText);
			paint(getGraphics());

			Timer t1 = new Timer();
			t1.delay(500);

			textField.setBackground(new Color(0xCCCCCC));
			paint(getGraphics());

			Timer t2 = new Timer();
			t2.delay(500);
		}
		reset();
	}

	/**
	 * Display a warning string in the status bar in yellow background.
	 */
	public void displayWarning(String aText)
	{
		textField.setForeground(Color.black);
		// The colors stay until reset or another display call changes them; displayMessage does
		// not restore them.
		textField.setBackground(Color.yellow);
		setText(aText);
	}

	/**
	 * Set the message field to display the given String.
	 * <p>
	 * 
	 * @param aText the text to be displayed
	 * 
	 */
	public void displayMessage(String aText)
	{
		setText(aText);
	}
}
