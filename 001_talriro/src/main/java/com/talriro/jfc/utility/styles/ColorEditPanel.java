package com.talriro.jfc.utility.styles;

import com.talriro.jfc.utility.UtilityLocalization;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel allows editing of a color.<br>
 * 		FocusListener to set the default Button.<br>
 * 		ActionListener to open a JColorChooser.<br>
 * 		Layout the cosponents<br>
 * 
 * @see ColorChooserButton
 * @see JColorChooser
 */
public final class ColorEditPanel extends JPanel 
{
	private static final long serialVersionUID = 1L;
	private JLabel lbText;
 /**
  * FlowLayout don't use the size hint
  */
	private JLabel lbAlignment;
  /**
   * Display the current color.
   */
	private ColorChooserButton btColor;
  /**
   * Allow user to keep the existing color.
   */
	private JCheckBox ckKeep;
  /**
   * Use to identify the panel
   */
	private int index;
  /**
   * Value to display for JColorChooser
   */
	private String strTitle;
  /**
   * Flag to know if the component is Read only.
   */
	private boolean readOnly;

 /**
  * Add a focus listener to the button.<br>
  * Add a Action Listner to the button when clicked open the JColorChoser and define color.<br>
  * Add a Action Listener to the checkbox Keep on click.<br>
  * Layout the components<br>
  *   						
  */
	public ColorEditPanel()
	{
		super();
		lbText = new JLabel();
		lbAlignment = new JLabel();
		strTitle = new String();
		ckKeep = new JCheckBox(UtilityLocalization.getLocalization().getLabel("coloredit.keep"));
		btColor = new ColorChooserButton("",false);
		
		FocusListener fl = new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				// The button is default-capable only while it has focus, so Enter triggers it just
				// then.
				btColor.setDefaultCapable(true);
				btColor.setSelected(true);
			}
			@Override
			public void focusLost(FocusEvent e)
			{
				btColor.setDefaultCapable(false);
				btColor.setSelected(false);
			}
		};
		btColor.addFocusListener(fl);
		
		ActionListener al_forColorChooser = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clicks do nothing while "keep" is checked, even if the button was re-enabled
				// elsewhere.
				if(!ckKeep.isSelected())
					displayColorChooser(btColor.getBackground());   
			}
		};
		 btColor.addActionListener(al_forColorChooser);
		 btColor.setPreferredSize(new Dimension(70,25));
		 btColor.setDefaultCapable(true);
		 
		 ActionListener al_forBtColor = new ActionListener()
		 {
		 public void actionPerformed(ActionEvent e)
		 {
			 if(!ckKeep.isSelected())
			 {
				 btColor.setText("");
				 btColor.setEnabled(true);
			 } 
			 else
			 {
				  // Checking "keep" replaces the background with light gray. Clearing it does not
				  // restore the old color, so getColor returns light gray until a color is chosen.
				  btColor.setText("?");
				  btColor.setBackground(Color.lightGray);
				  btColor.setEnabled(false);
			 }
		 }
		 }; 
		 ckKeep.addActionListener(al_forBtColor);
		 ckKeep.setMnemonic(UtilityLocalization.getLocalization().getLabel("coloredit.keep.mne").charAt(0));
		 // The placeholder takes the checkbox's size, so rows line up whether setColor shows the
		 // checkbox or the placeholder.
		 lbAlignment.setPreferredSize(ckKeep.getPreferredSize()); 
		 this.setLayout(new FlowLayout(FlowLayout.LEFT));
		 add(lbText);
		 add(btColor);
		 add(ckKeep);
		 add(lbAlignment);
	 }
	 /**
	  * Set the value to read only.
	  * @param readOnlyValue : true or false. 
	  */
	public void setReadOnly(boolean readOnlyValue)
	{
		readOnly=readOnlyValue;
		lbAlignment.setEnabled(!readOnly);
		ckKeep.setEnabled(!readOnly);
		// The button is enabled only when the panel is editable and "keep" is unchecked.
		if(( ckKeep.isSelected()) || (readOnly ))
		{
			btColor.setEnabled(false);
		}
		else
		{
			btColor.setEnabled(true);
		}
	}
	/**
	 * Set the index.
	 * @param newIndex : the index to set.
	 */
	public void setIndex(int newIndex)
	{
		index=newIndex;
	}
	/**
	 * Read the value of the index.
	 * @return  index 
	 */
	public int getIndex()
	{
		return index;
	}
	/**
	 * Set the lable Text.
	 * @param newText : the text value to set.
	 */
	public void setLabelText(String newText)
	{
		lbText.setText(newText);
		lbText.setName("Label_" + newText);
		btColor.setName("Button_" + newText);
	}
	/**
	 * Set the mnemonic to the label text and the button Text.
	 * @param cMnemonic : a char.
	 */
    public void setMnemonic(char cMnemonic) 
    {
        lbText.setLabelFor(btColor);
        lbText.setDisplayedMnemonic(cMnemonic);
        // The button mnemonic is upper-cased, while the label shows the character as given.
        btColor.setMnemonic(Character.toUpperCase(cMnemonic));
    }
    /**
     * Set the value to the strTitle.
     * @param title : a title to give to the JColerChoser.
     */
    public void setTitle(String title )
    {
    	strTitle=title;
    }
    /**
     * Set a width to the lable for alignment stuff.
     * @param w : a width.
     */
    public void setPreferredLabelWidth(int w)
    {
    	Dimension dim = new Dimension(w,lbText.getPreferredSize().height);
    	lbText.setMinimumSize(dim);
    	lbText.setPreferredSize(dim);
    	lbText.setMaximumSize(dim);
    } 
    /**
     * Get the preferred lable width.
     * @return a width. 
     */
    public int getPreferredLabelWidth()
    {
    	return(lbText.getPreferredSize().width);
    }
    /**
     * Set the values of the button's backgrounds.<br>
     * If there is one value or isTheSameValue return true then define background as the first value in the array<br>
     *      and reset button label to "".<br>
     * If more than one and  isTheSameValue return false then define background lightGray and set button label to "?".<br>
     *      
     * @param tabColor : an array of colors for eadh label.
     */
 public void setColor(Color[]tabColor)
    {
		// The array must hold at least one color: an empty one fails on tabColor[0] in
		// isTheSameValue, and a null array fails on length.
		if((tabColor.length==1 )|| (isTheSameValue(tabColor)))
        {
        	btColor.setBackground(tabColor[0]);
        	btColor.setText("");
        	ckKeep.setSelected(false);
        	ckKeep.setVisible(false);
        	lbAlignment.setVisible(true);
        	// This enables the button even after setReadOnly(true), so call setReadOnly after
        	// setColor to keep a read-only panel locked.
        	btColor.setEnabled(true);
        }
        else if(tabColor.length>1)
        {	
		   btColor.setBackground(Color.lightGray);
           btColor.setText("?");
           ckKeep.setVisible(true);
           // With differing colors, "keep" starts checked, so the existing colors stay untouched
           // unless the user clears the box and picks one.
           ckKeep.setSelected(true);
           lbAlignment.setVisible(false);  
           btColor.setEnabled(false);
        }
    }
 /**
  * Read the ckKeep value.
  * @return the selection of ckKeep if it is visible, otherwise false.
  */
    public boolean isKeepSelected() 
    {
		// The single-color branch of setColor unchecks and hides the box; visibility decides the
		// answer.
		if(ckKeep.isVisible())
	         return ckKeep.isSelected();
	    else 
	         return false;
    }
    /**
     * Read the value for btColor.
     * @return : a value of color.
     */
    public Color getColor()
    {
        return btColor.getBackground();
    }
    /**
     * Create a ColorChooser to enable the user to choose a color.
     * @param choserColor : realted to the button's color.
     */
    private void displayColorChooser(Color choserColor)
    {
        Color aColor = JColorChooser.showDialog(this, strTitle, choserColor);
        // showDialog returns null on cancel; the current color is then left unchanged.
        if(aColor!=null)
        {
           btColor.setBackground(aColor);
        }
    }
  /**
   * Chek if all values in the array are the same
   * @param tabColor : an array of color.
   * @return : true or flase
   */
    private boolean isTheSameValue(Color[]tabColor)
    {
    	Color color = tabColor[0];
    	for(int i=1;i<tabColor.length;i++)
    	{
    		// A null first entry throws here; a null later entry counts as different.
    		if(!color.equals(tabColor[i]))
    			return false;
    	}
    	return true;
    }    
  
}
