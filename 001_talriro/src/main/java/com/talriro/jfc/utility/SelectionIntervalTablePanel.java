/*
 * Lets a user edit a SelectionInterval in a dialog, using a "from" date with an "unlimited"
 * checkbox, a "to" date with a "now" checkbox, and an accept-only-null checkbox that locks both
 * dates. Below them is a button row with OK, Cancel and an optional Apply. setSelectionInterval
 * stores a clone and loads its second-based bounds into the inputs. getSelectionInterval writes
 * the inputs back into that clone and returns a further clone, so it must follow a
 * setSelectionInterval call. Button presses go through buttonPanel_actionPerformed, which decides
 * whether to close the dialog and whether to notify the single registered listener.
 */
package com.talriro.jfc.utility;

import com.talriro.input.DateInputPanel;
import com.talriro.input.PanelMetrics;
import com.talriro.utility.Localization;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SelectionIntervalTablePanel extends JPanel
{
  private final static long       serialVersionUID = 0L;
  
  private static final Localization LOCALIZATION   = UtilityLocalization.getLocalization();
  
  private SelectionInterval  si;
  private DateInputPanel     tfFrom;
  private DateInputPanel     tfTo;
  private JCheckBox          acceptOnlyNull;
  private JButtonPanel       jbp;
  private JButton            btCancel;
  private JButton            btOk;
  private JDialog            dialog;
  private ActionListener     listener;
  /**
   * Only reported by hasApplyButton; the layout itself uses the constructor argument directly.
   */
  private boolean            m_hasApplyButton;
  private PanelMetrics       localPm; 

  /**
   * Creates a time interval input panel with an apply button. It will be attached to a JDialog.
   */
  public SelectionIntervalTablePanel(JDialog aDialog)
  { 
    this(aDialog, true);   
  }
  public SelectionIntervalTablePanel(JDialog theDialog, boolean hasApplyButton)
  {
    dialog           = theDialog;      
    m_hasApplyButton = hasApplyButton;
    
    String from            = LOCALIZATION.getLabel("selection.from");
    String unlimited       = LOCALIZATION.getLabel("selection.unlimited");
    String to              = LOCALIZATION.getLabel("selection.to");
    String now             = LOCALIZATION.getLabel("selection.now");

    Dimension dimFrom      = SomeUtilities.getLabelPreferredSize(from);
    Dimension dimTo        = SomeUtilities.getLabelPreferredSize(to);
    
    Dimension dimUnlimited = SomeUtilities.getLabelPreferredSize(unlimited);
    Dimension dimNow       = SomeUtilities.getLabelPreferredSize(now);
    
    // The label column is as wide as the wider of the "from" and "to" labels.
    int firstCompWidth     = Math.max(dimFrom.width,dimTo.width);

    // Fits the wider checkbox label plus a fixed 85 pixels; for example, widths of 40 and 30 give
    // 125.
    int thirdCompWidth     = Math.max(dimUnlimited.width,dimNow.width)+50+30+5;

    // Both date inputs receive this one PanelMetrics instance.
    localPm = new PanelMetrics(firstCompWidth,120,thirdCompWidth,5,5);
    
    tfFrom = new DateInputPanel(from,unlimited,localPm, 
                                2, 
                                LOCALIZATION.getLabel("selection.from.mne").charAt(0),
                                LOCALIZATION.getLabel("selection.unlimited.mne").charAt(0));
    tfTo   = new DateInputPanel(to,now,localPm, 
                                1,   
                                LOCALIZATION.getLabel("selection.to.mne").charAt(0),
                                LOCALIZATION.getLabel("selection.now.mne").charAt(0));
                
    acceptOnlyNull = new JCheckBox(LOCALIZATION.getLabel("accept_only_null"));
    
    // Reads the selection at event time, so it also runs when setSelectionInterval calls doClick.
    acceptOnlyNull.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
      {
        tfFrom.setEditable(!acceptOnlyNull.isSelected());
        tfTo.setEditable(!acceptOnlyNull.isSelected());
      }
    });
    loadSelectionIntervalPanel(hasApplyButton);    
  }

  
  private void loadSelectionIntervalPanel(boolean hasApplyButton)
  {
    jbp = new JButtonPanel();
    btOk     = jbp.addButton(LOCALIZATION.getMenuLabel("edit.ok"), true);
    btCancel = jbp.addButton(LOCALIZATION.getMenuLabel("edit.cancel"), true);
    
    btOk.setName("edit.ok");
    btCancel.setName("edit.cancel");
    
    // Escape anywhere in the focused window sends an event whose source is btCancel, so it closes
    // the dialog just like a click.
    btCancel.registerKeyboardAction(new ActionListener()
                                    {
                                      public void actionPerformed(ActionEvent e) 
                                      {
                                        buttonPanel_actionPerformed(e);
                                      }
                                    },LOCALIZATION.getMenuLabel("edit.cancel"), 
                                      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                      JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    if (hasApplyButton)
      jbp.addButton(LOCALIZATION.getMenuLabel("edit.apply"), true);
    
    jbp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
      {
        buttonPanel_actionPerformed(e);
      }
    });
    jbp.equalizeButtonsToMax();
    
    tfFrom.setAlignmentX(0.0f);
    tfTo.setAlignmentX(0.0f);
    acceptOnlyNull.setAlignmentX(0.0f);
    jbp.setAlignmentX(0.0f);
    acceptOnlyNull.setMargin(new Insets(-3,-3,-3,3));
    JPanel pnCenter = new JPanel();
    pnCenter.setLayout(new BoxLayout(pnCenter,BoxLayout.Y_AXIS));
    pnCenter.add(tfFrom);
    pnCenter.add(Box.createRigidArea(new Dimension(0,5)));
    pnCenter.add(tfTo);
    pnCenter.add(Box.createRigidArea(new Dimension(0,5)));
    pnCenter.add(acceptOnlyNull);
    
    pnCenter.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
    
    setLayout(new BorderLayout());
    add(pnCenter,BorderLayout.CENTER);
    add(jbp,BorderLayout.SOUTH);
  }
  
  /**
   * Cancel is checked first, so it closes without validation and never reaches the listener.
   * Invalid input returns early, which leaves the dialog open. OK closes the dialog and then
   * notifies the listener; Apply only notifies it.
   */
  void buttonPanel_actionPerformed(ActionEvent e)
  {
    if (e.getSource() == btCancel)
    {
      dialog.setVisible(false);
      dialog.dispose();
      return;
    }
    if (!isValidInput()) return;
    
    if (e.getSource() == btOk)
    {
      dialog.setVisible(false);
      dialog.dispose();
    }
    if (listener != null) listener.actionPerformed(e);
  }
  /**
   * Check, if the input fits the requirements.
   * 
   * @return boolean
   */
  private boolean isValidInput()
  {
    if (!tfFrom.isValueValid()) return false;
    if (!tfTo.isValueValid())   return false;
    return true;
  }
  
  /**
   * Declare the demanded time interval.
   * 
   * @param newSi      the time interval to be set, cloned internally
   */
  public void setSelectionInterval(SelectionInterval newSi)
  {
    // Cloning keeps later getSelectionInterval writes from changing the caller's object.
    si = (SelectionInterval)newSi.clone();

    // Start and end are held in seconds, and Date expects milliseconds; the long literal 1000l
    // makes the product long, so 1,700,000,000 seconds does not overflow int.
    tfFrom.setDate(new Date(si.getStart()*1000l));
    tfFrom.setChecked(si.isUnlimited());

    tfTo.setDate(new Date(si.getEnd()*1000l));
    tfTo.setChecked(si.isNow());
    
    if (newSi.isAcceptOnlyNull())
    {
      // doClick fires the checkbox listener, so both date inputs also become non-editable.
      acceptOnlyNull.doClick();
    }
  }

  /**
   * Read out the entered time interval as a copy.
   **/
  public SelectionInterval getSelectionInterval() 
  { 
    // si is null until setSelectionInterval has run, so calling this first would throw
    // NullPointerException.
    si.setUnlimited(isUnlimited());
    
    // When "unlimited" is checked, the previously stored start is kept unchanged.
    if (!isUnlimited()) si.setStart(getFromDate());
    
    si.setNow(isNow());      
    if (!isNow())       si.setEnd(getToDate());
    
    // These three fields are always reset, whatever the interval passed to setSelectionInterval
    // held.
    si.setUserWish(0);
    si.setRestricted(false);
    si.setRestrictedToDays(false);
    si.setAcceptOnlyNull(acceptOnlyNull.isSelected());
    
    // Returning a clone keeps the caller's edits out of the panel's own copy.
    return (SelectionInterval)si.clone(); 
  }

  public boolean hasApplyButton()
  {
    return m_hasApplyButton;
  }
  /**
   * Read out the date from the input, if any.
   **/
  private int getFromDate()
  {
    Date dFrom = tfFrom.dateValue();
    // An empty "from" input gives 0. A real date is also written back to the field and truncated
    // to whole seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
    if (dFrom == null) return 0;
    tfFrom.getField().setValue(dFrom);
    
    return (int)(dFrom.getTime()/1000l);
  }
  
  /**
   * Read out the date from the input, falling back to the current time.
   **/
  private int getToDate()
  {
    Date d =  tfTo.dateValue();
    // An empty "to" input falls back to the current time, which is then written back into the
    // field.
    if (d == null) d = new Date();
    tfTo.getField().setValue(d);

    return (int)(d.getTime()/1000l);    
  }
  
  /**
   * Is the "now" checkbox of the upper bound checked.
   */
  private boolean isNow() {return tfTo.isSelected(); } 
  
  /**
   * Reflects the checkbox of the "from" input.
   */
  private boolean isUnlimited() {return tfFrom.isSelected(); } 

  public void addActionListener(ActionListener aListener) 
  { 
    // Only one listener is held: a new call replaces the old one, and null disables notification.
    listener = aListener; 
  }
}
