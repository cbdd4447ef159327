package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.FontChooser;
import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Allows user to choose a new font.<br>
 * The Panel is made up of several components:<br>
 * 		- A JLable to describe the edited entity.<br>
 * 		- A JTextField to show the selected font.<br>
 * 		- A JButton to open a JDialog and let the user select the preferred font.<br>
 * 
 * @see FontChooser
 * @see SomeUtilities
 * @see UtilityLocalization
 * 
 */
public final class FontEditPanelReduced extends JPanel	
{
	private static final long serialVersionUID = 1L;
 /**
  * Min Dimension.
  */
	public static final int MIN_SIZE = 1;
 /**
  * Default size.
  */
	public static final int PREF_SIZE = 2;	
 /**
  * MAx dimension set to 4.
  */
	public static final int MAX_SIZE = 4;

	private JLabel lbText = new JLabel();
	private JTextField tfFont = new JTextField();
	private JButton btFont = new JButton("...");
	
 /**
  * Set a GridBagLayout and align the components side by side<br>
  * Set the MIN dimension<br>
  * Set a action listener on the btFont.
  */
	public FontEditPanelReduced()
	{
		super();
		
		// Minimum sizes are 70x20 for the label and field and 40x20 for the button.
		Dimension[] minDimens = new Dimension[3]; minDimens[0] = new Dimension(70,20); minDimens[1] = new Dimension(70,20); minDimens[2] = new Dimension(40,20);
		setSize(minDimens, MIN_SIZE);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(2,2,2,2);

		gbc.gridy = 0;
		gbc.gridx = 0;
		add (lbText, gbc);
		
		gbc.gridx = 1;
		// The text field takes all extra width, while the button keeps its own size.
		gbc.weightx = 1;
		gbc.fill= GridBagConstraints.HORIZONTAL;
		add (tfFont, gbc);
		
		gbc.gridx = 2;
		gbc.weightx = 0;
		gbc.fill= GridBagConstraints.NONE;
		add (btFont, gbc);
		
		btFont.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Display a font chooser dialog
				
				Window w = SomeUtilities.getParentWindow(FontEditPanelReduced.this);
				// If the parent is neither a JFrame nor a JDialog, d is null and the chooser gets
				// no owner.
				JFrame f = (w instanceof JFrame) ? (JFrame)w : null; 
				JDialog d = (w instanceof JDialog) ? (JDialog)w : null; 
				
				String title = UtilityLocalization.getLocalization().getLabel("fe.choose");
				
				FontChooser fc;
				if (f != null)
					fc = new FontChooser(f, title, true, tfFont.getFont());
				else
					fc = new FontChooser(d, title, true, tfFont.getFont());
				
				fc.pack();
				SomeUtilities.centerDialog(fc);
				fc.setVisible(true);
				Font newFont = fc.getPanel().getNewFont();
				// A null result leaves the current font in place.
				if (newFont != null)
				{
					tfFont.setFont(newFont);
					tfFont.setText(newFont.getFontName());
				}
				fc.dispose();
			}});
	}
	
	public void setData(String text, Font font)
	{
		// Only the font is checked; the text may be null.
		if (font == null)
			throw new IllegalArgumentException("Expected font not null. Found null!");
			
		this.lbText.setText(text);
		this.tfFont.setText(font.getFontName());
		this.tfFont.setFont(font);
		
		// Index 2 is assigned twice and 0 and 1 stay null, so only the button's preferred size
		// changes, to 40x20.
		Dimension[] prefDimens = new Dimension[3]; prefDimens[2] = new Dimension(70,20); prefDimens[2] = new Dimension(40,20);
		setSize(prefDimens, PREF_SIZE);
	}
	
	public Font getData()
	{
		// The field's font is the only place the edited value is kept.
		return this.tfFont.getFont();
	}
	
  /**
   * Set the status for the textField and the Button 
   * @param status : boolean value true or false.
   */
	public void setReadOnly(boolean status)
	{
		// Passing true disables the field and button, and false enables them.
		this.tfFont.setEnabled(!status);
		this.btFont.setEnabled(!status);
	}
 /**
  * Set the text to the Lable and also construct a name to the textField and the Button for debugging.
  * @param newText : the text to add.
  */
	public void setLabelText(String newText)
	{
		lbText.setText(newText);
		tfFont.setName("FontEditTitle"+newText);
		btFont.setName("FontEditFontChooser"+newText);
	}
 /**
  * Adding a mnemonic to the lable and it is automatically linkedn to the BtFont.
  * @param cMnemonic : is a character.
  */
	public void setMnemonic(char cMnemonic)
	{
		lbText.setLabelFor(btFont);
		lbText.setDisplayedMnemonic(cMnemonic);
	}
	
 /**
  * Return the specified size according to parameter.
  * @param whichSize : the size used.
  * @return  the dimension.
  */
	public Dimension[] getSize(int whichSize)
	{	
		// Only the first matching flag is used, in the order minimum, preferred, maximum, so 6
		// returns preferred sizes. 0 or 8 returns null.
		if((whichSize & MIN_SIZE) == MIN_SIZE)
		{
			Dimension[] minDimens = new Dimension[3];
			minDimens[0] = lbText.getMinimumSize();
			minDimens[1] = tfFont.getMinimumSize();
			minDimens[2] = btFont.getMinimumSize();
			return minDimens;
		}
		if((whichSize & PREF_SIZE) == PREF_SIZE)
		{
			Dimension[] prefDimens = new Dimension[3];
			prefDimens[0] = lbText.getPreferredSize();
			prefDimens[1] = tfFont.getPreferredSize();
			prefDimens[2] = btFont.getPreferredSize();
			return prefDimens;
		}
		if((whichSize & MAX_SIZE) == MAX_SIZE)
		{
			Dimension[] maxDimens = new Dimension[3];
			maxDimens[0] = lbText.getMaximumSize();
			maxDimens[1] = tfFont.getMaximumSize();
			maxDimens[2] = btFont.getMaximumSize();
			return maxDimens;
		}
		return null;
	}
 /**
  * Set the specified size according to parameter.
  * @param dimens : Dimension to set.
  * @param whichSize : the size to use (MIN_Size, PREF_Size, MAX-Size)
  */
	public void setSize(Dimension[] dimens, int whichSize)
	{
		// Each set bit applies in turn, so 7 sets all three sizes. The array needs three entries,
		// for label, field and button, and null entries are skipped.
		if((whichSize & MIN_SIZE) == MIN_SIZE)
		{
			if (dimens[0] != null)
				lbText.setMinimumSize(dimens[0]);
			if (dimens[1] != null)
				tfFont.setMinimumSize(dimens[1]);
			if (dimens[2] != null)
				btFont.setMinimumSize(dimens[2]);
		}
		if((whichSize & PREF_SIZE) == PREF_SIZE)
		{
			if (dimens[0] != null)
				lbText.setPreferredSize(dimens[0]);
			if (dimens[1] != null)
				tfFont.setPreferredSize(dimens[1]);
			if (dimens[2] != null)
				btFont.setPreferredSize(dimens[2]);
		}
		if((whichSize & MAX_SIZE) == MAX_SIZE)
		{
			if (dimens[0] != null)
				lbText.setMaximumSize(dimens[0]);
			if (dimens[1] != null)
				tfFont.setMaximumSize(dimens[1]);
			if (dimens[2] != null)
				btFont.setMaximumSize(dimens[2]);
		}
			
	}

}
