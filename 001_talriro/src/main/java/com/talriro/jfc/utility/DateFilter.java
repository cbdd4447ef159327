package com.talriro.jfc.utility;

import com.talriro.utility.Localization;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Filter for data columns.  This filter is shown as a combo display that uses
 * <CODE>SelectionIntervalTablePanel</CODE>.  See
 * <CODE>SelectionIntervalTablePanel</CODE> for a more detailed overview of the
 * workings of this filters functionality.
 * <p>
 */
public class DateFilter  extends ColumnFilter implements ActionListener {
  /**
   * Shared by all instances and taken once when the class loads.
   */
  private static Localization loc = UtilityLocalization.getLocalization();  

  /**
   * 0 means internal filter mode in the interval dialog; any other value means external.
   */
  private  int filterModelMode =0;
  private JComboBox comboBox;
  /**
   * Kept separately because the combo box may not exist yet; it is applied when the box is
   * created.
   */
  private boolean editable;
  
  /**
   * Constructor of the default filter.
   * Note: The constructor doesn't set the enabled and filter name properties.
   */  
  public DateFilter()
  {
    setFilterValue(new SelectionInterval());
  }

  /**
   * This is the main component of this filter; the combo box is created
   * on first use.
   */
  public JComponent getRendererComponent()
  {
    if(comboBox==null)
      createComboBox();
    return comboBox;
  }

  /**
   * Set the editability of the filter.  This property is passed directly to
   * the JComboBox underlying this filter.
   */
  public void setEditable(boolean isEditable)
  {
    this.editable = isEditable;
    if (comboBox != null)
      comboBox.setEditable(isEditable);
  }

  /**
   * Creates a <code>JComboBox</code> with the correct listeners and such.
   */
  protected void createComboBox()
  {
    // Events are held off while the box is built and reset, so setup does not count as a user
    // filter change.
    setEnableEvents(false);
    comboBox=new JComboBox();
    FilterComboBoxUI ui = new FilterComboBoxUI();
    comboBox.setUI(ui);
    comboBox.setEditable(editable);
    ui.exchangePopupListeners(this);
    // We initialize the combo box holding a blank space interval
    comboBox.addItem(new SelectionInterval());
    reset();
    setEnableEvents(true);
  }

  /**
   * Update {@link #filterModelMode} from given parameter.
   */
  public void setFilterMode(int newFilterModelMode) {
    this.filterModelMode = newFilterModelMode;    
  }   
  
  /**
   * Action executed when the combo box is filtered.
   * We pop up the {@link JDialog} which contains the {@link SelectionIntervalTablePanel}.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Selecting in the combo box takes the value at once; any other source opens the modal
    // interval dialog.
    if (e.getSource() == comboBox) {
        setFilterValue((Serializable)comboBox.getSelectedItem());
    }
    else {
        final JDialog d = new JDialog(SomeUtilities.getParentFrame(comboBox), loc.getLabel("datefilter.title"), true);

        // The dialog chooses between internal and external filtering from the current filter mode.
        boolean internalFilterMode = (filterModelMode==0);
        final SelectionIntervalTablePanel sp = new SelectionIntervalTablePanel(d, internalFilterMode);
        sp.setSelectionInterval((SelectionInterval)getFilterValue());
        d.getContentPane().add(sp);
        d.pack();
        SomeUtilities.centerDialog(d);
        
        sp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setFilterValue(sp.getSelectionInterval());
            }                       
        });
      
        // The dialog is modal, so this call blocks until the user closes it.
        d.setVisible(true);
    }
  }    
  
  /**
   * Set the filter value, e.g. after selecting a new value
   */
  public void setFilterValue(Serializable newValue)
  {            
    if(comboBox!=null)
    {
      // When the box is not editable it holds only the current value: the old item is swapped for
      // the new one.
      if (!editable)
      { 
        comboBox.removeItem(getFilterValue());
        comboBox.addItem(newValue);
      }
      comboBox.setSelectedItem(newValue);
      // Every value given here is assumed to be a SelectionInterval; any other type throws
      // ClassCastException.
      comboBox.setToolTipText(((SelectionInterval)newValue).getToolTipText());
      comboBox.repaint();
    }
    super.setFilterValue(newValue);
  }   

  /**
   * Checks the value against the current filter value.
   * 
   * @return - Return <B>true</B> if o matches the filter value.  Return <B>false</B> otherwise.
   */    
  public boolean match(Object o)
  {
    return ((SelectionInterval)getFilterValue()).match(o);
  }
 
  /**
   * This is the method required to reset this filter to it's default state.
   */    
  @Override
  public void reset()
  {
    setFilterValue(new SelectionInterval());
  }
  
  /**
   * Check if the filter is in default state.
   * <p>
   * 
   * Default state means: All dates and from now on to infinite.
   * 
   * @return Return <code>true</code> when the filter is in default state, <BR>
   *         <code>false</code> when the filter has a filter value applied
   */
  @Override
  public boolean isDefault()
  {
	SelectionInterval s = (SelectionInterval)getFilterValue(); 
    if (s == null) {
        return true;
    }
    // Default means unlimited, starting now, and not limited to null values only.
    return s.isUnlimited() && s.isNow() && !s.isAcceptOnlyNull();
  }



   
}
