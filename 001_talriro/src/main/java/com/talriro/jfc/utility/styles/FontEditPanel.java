package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.FontChooser;
import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.utility.Localization;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This panel allows edition of a font.<br>
 * 		ActionListener to open a FontChooser.<br>
 * 		Layout the cosponents<br>
 * 
 * @see JTextField
 * @see JDialog
 * @see FontChooser
 * @see SomeUtilities
 * @see Localization
 * @see UtilityLocalization
 */
public final class FontEditPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	static Localization loc = UtilityLocalization.getLocalization();
 /**
  * Flag to know if the component is Read only.
  */
	private boolean readOnly;
 /**
  * Label describing the edited entity.
  */
	private JLabel lbText = new JLabel();
 /**
  * A JTextField which contains the Font name.
  */
	private JTextField tfTitle = new JTextField();
 /**
  * An object to handle the selected font
  */
	private Font crtFont;
 /**
  * Button to open JDialog and select the font.
  */
	private JButton btFontChooser = new JButton();
 /**
  * Allow user to keep the existing font.
  */
	private JCheckBox ckKeep = new JCheckBox(loc.getLabel("fontedit.keep"));
 /**
  * FlowLayout don't use the size hint
  */
	private JLabel lbAlignment = new JLabel();
	/**
	 * Holds one null entry until setFont runs, so the checkbox listener needs setFont to have been
	 * called first.
	 */
	private Font[] m_tabFont = new Font[1];

	public FontEditPanel() 
	{
		setLayout(new FlowLayout());
		add(lbText);
		ckKeep.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Toggling restores the first font's look in the field before showing "?" or its
				// name.
				tfTitle.setFont(m_tabFont[0]);
				if(ckKeep.isSelected())
				{
					tfTitle.setText("?");
					btFontChooser.setEnabled(false);
				}
				else
				{
					tfTitle.setText(m_tabFont[0].getFontName());
					btFontChooser.setEnabled(true);
				}
			}			
		});
		tfTitle.setPreferredSize(new Dimension(150, 25));
		tfTitle.setHorizontalAlignment(JTextField.CENTER);
		tfTitle.setName("FontEditTitle");
		// The field starts disabled, and setReadOnly(false) is what enables it.
		tfTitle.setEnabled(false);
		btFontChooser.setName("FontEditFontChooser");
		add(tfTitle);
		btFontChooser.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				FontChooser fcFontChooser = null;
				JDialog parentDlg = null;
				// The chooser is owned by the enclosing JDialog when there is one, otherwise by
				// the parent frame.
				Window w = SomeUtilities.getParentWindow(FontEditPanel.this);
				if (w instanceof JDialog)
					parentDlg = (JDialog)w;
				
				JFrame parentFrame = null;
				if (parentDlg == null)
					parentFrame = (JFrame)SomeUtilities.getParentFrame(FontEditPanel.this);
				
				if(parentDlg != null)
				 fcFontChooser = new FontChooser(parentDlg,loc.getLabel("fontedit.choose"),true,crtFont);
				else
					fcFontChooser = new FontChooser(parentFrame,loc.getLabel("fontedit.choose"),true,crtFont);
				SomeUtilities.centerDialog(fcFontChooser);
				fcFontChooser.pack();
				fcFontChooser.setVisible(true);
				// The chooser is modal, so this runs after it closes. The result replaces crtFont
				// and is shown in the field.
				crtFont = fcFontChooser.getPanel().getNewFont();
				tfTitle.setFont(crtFont);
				tfTitle.setText(crtFont.getFontName());
				fcFontChooser.dispose();
			}
		});
		btFontChooser.setPreferredSize(new Dimension(70, 25));
		btFontChooser.setText("...");
		add(btFontChooser);
		add(ckKeep);
		// The placeholder matches the checkbox size, so rows keep their width when setFont hides
		// the checkbox.
		lbAlignment.setPreferredSize(ckKeep.getPreferredSize());
		add(lbAlignment);
	}
	/**
	 * Set the value to read only.
	 * @param readOnlyValue : true or false.
	 */
	public void setReadOnly(boolean readOnlyValue)
	{
		readOnly=readOnlyValue;
		tfTitle.setEnabled(!readOnly);
		ckKeep.setEnabled(!readOnly);
		lbAlignment.setEnabled(!readOnly);
		// The chooser button is enabled only when the panel is editable and "keep" is unchecked.
		if(( ckKeep.isSelected()) || (readOnly ))
		{
			btFontChooser.setEnabled(false);
		}
		else
		{
			btFontChooser.setEnabled(true);
		}
	}
	/**
	 * Add a lable to the Text Field, this field is set to name to see what the class do.
	 * @param newText : the name.
	 */
	public void setLabelText(String newText)
	{
		lbText.setText(newText);
		lbText.setName(newText);
		tfTitle.setName("FontEditTitle" + newText);
		btFontChooser.setName("FontEditFontChooser" + newText);
		ckKeep.setName("FontEditKeep" + newText);
	}
	/**
	 * set the mnemonic to the lablaText.
	 * @param cMnemonic : a character.
	 */
	public void setMnemonic(char cMnemonic) 
	{
		// The mnemonic moves focus to the chooser button.
		lbText.setLabelFor(btFontChooser);
		lbText.setDisplayedMnemonic(cMnemonic);
	}
	 
	/**
	 * Set the labeltext preferred width.
	 * @param w : a width. 
	 */
	public void setPreferredLabelWidth(int w)
	{
		lbText.setPreferredSize(new Dimension(w,lbText.getPreferredSize().height));
	}
 /**
  * Return the height of the lable.
  * @return a height. 
  */
	public int getPreferredLabelHeight()
	{
		return(lbText.getPreferredSize().height);
	}
	/**
	 * Return the width of the lable.
	 * @return a width.
	 */
	public int getPreferredLabelWidth()
	{
		return(lbText.getPreferredSize().width);
	}
	/**
	 * Set the values to the Font Text Fields.<br>
     * If there is one value or isTheSameValue return true then define crtFont as the first value
     *      of m_tabFont and show it.<br>
	 * If more than one and  isTheSameValue return false then define crtFont as a copy of the first value of the 
	 *	   m_tabFont and show "?". <br>
	 * @param tabFont : an array of records for each label.
	 */
	public void setFont(Font[] tabFont)
	{
		// Shallow copy, so later changes to the caller's array do not reach this panel; the Font
		// objects are shared.
		m_tabFont=new Font[tabFont.length];
		for(int i=0;i<tabFont.length;i++)
			m_tabFont[i] = tabFont[i];
		// An empty array fails on m_tabFont[0] in isTheSameValue; a null first entry fails in
		// equals.
		if((m_tabFont.length==1 )|| (isTheSameValue(m_tabFont)))
		{
			crtFont = m_tabFont[0];
			tfTitle.setFont(m_tabFont[0]);
			tfTitle.setText(m_tabFont[0].getFontName());
			ckKeep.setVisible(false);
			ckKeep.setSelected(false);
			btFontChooser.setEnabled(true);
			lbAlignment.setVisible(true);
		}
		else if(tabFont.length>1)
		{	
             // A separate Font built from the first font's name, style and size serves as the
             // start value for the chooser.
             crtFont = new Font(m_tabFont[0].getFontName(), m_tabFont[0].getStyle(), m_tabFont[0].getSize());
             tfTitle.setText("?");
			 btFontChooser.setEnabled(false);
			 ckKeep.setVisible(true);
			 // With differing fonts, "keep" starts checked and the chooser button disabled, so the
			 // fonts stay untouched unless the user clears the box.
			 ckKeep.setSelected(true);	
			 lbAlignment.setVisible(false);
		}
	}
	 /**
	  * Check if the ckKeep is visibe if it is return it's value.
	  * @return a boolean value.
	 */
	public boolean isKeepSelected() 
	{
		// A hidden checkbox does not apply; visibility decides the answer.
		if(ckKeep.isVisible())
			return ckKeep.isSelected();
		else
			return false;
	}
  /**
   * Return the current font.
   * @return a font.
   */
	public Font getFont1()
	{
		return crtFont;
	}

 /**
  * Returns true if they are all the same
  * @param tabFont : the font to compare.
  * @return true if theme are same.
  */
	private boolean isTheSameValue(Font[] tabFont)
	{	
		Font font = tabFont[0];
		for(int i=1;i<tabFont.length;i++)
		{	
			if(!font.equals(tabFont[i]))
				return false;
		}
		return true;
	}
}
