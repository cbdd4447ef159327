/*
 * Lets the user edit a SelectionInterval: a from date with an unlimited check, a to date with a
 * now check, and a restrict box with a count field and samples/days radio buttons, followed by
 * optional OK, Cancel and Apply buttons. setSelectionInterval loads a clone into the widgets and
 * must run before the radio handlers or getSelectionInterval, because si starts null and is
 * dereferenced there. getSelectionInterval writes the widgets back into that copy and returns a
 * fresh clone. Restricting by days derives the from date as the to date minus the count and locks
 * the from field. Button presses are validated, may close the dialog, then reach the single
 * listener.
 */
package com.talriro.jfc.utility;

import com.talriro.input.CamCheckBox;
import com.talriro.input.CamIntInputField;
import com.talriro.input.DateInputPanel;
import com.talriro.input.PanelMetrics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class SelectionIntervalPanel extends JPanel
{
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Button modes for the int constructor: OK, Cancel and Apply; OK and Cancel only; or no button
     * panel at all.
     */
    public static final int SHOW_BUTTONS_ALL = 1;
    public static final int SHOW_BUTTONS_NO_APPLY = 2;
    public static final int SHOW_BUTTONS_NO_BUTTON_PANEL = 3;
    
    /**
     * Working copy of the interval; null until setSelectionInterval, and never the caller's own
     * object.
     */
    private SelectionInterval		si;
    
    private DateInputPanel          tfFrom;
    private DateInputPanel          tfTo;
    private JPanel                  cpRestrict;
    private JButtonPanel            jbp;
    private JRadioButton            rbSamples;
    private JRadioButton            rbDays;
    private CamIntInputField        iifRestrictTo;
    private CamCheckBox             cbRestrict;
    private JButton                 btOk;
    private JButton                 btCancel;
    /**
     * Remembers the from field's unlimited check before a days restriction clears it, so it can be
     * restored when the restriction is lifted or samples are chosen.
     */
    private boolean                 isOldChecked = false;
    
    private JDialog                 dialog;
    /**
     * Single listener told of OK and Apply after validation; addActionListener replaces any
     * earlier one.
     */
    private ActionListener          listener;
	  

	public SelectionIntervalPanel( JDialog theDialog )
	{
		this( theDialog, true );
	}
	
	public SelectionIntervalPanel( JDialog theDialog, boolean hasApplyButton )
	{
		this( theDialog, hasApplyButton ? SHOW_BUTTONS_ALL : SHOW_BUTTONS_NO_APPLY );
	}
	
	public SelectionIntervalPanel( JDialog theDialog, int buttons )
	{
		super();
		// Without a given dialog a new one is created, so OK and Cancel always have a window to
		// close.
		if ( theDialog == null )
		{
		    dialog = new JDialog( SomeUtilities.getParentFrame( this ) );
		}
		else
		    dialog = theDialog;
		
		this.setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );
		
		// The interval box is added first so it sits above the buttons in the vertical BoxLayout;
		// setNames runs last because it needs the built components.
		loadPnInterval();
		loadSelectionIntervalPanel( buttons );
		setNames();	
	}
	
    /**
     * Set names to components
     */
    private void setNames()
    {
        // The buttons stay null in SHOW_BUTTONS_NO_BUTTON_PANEL mode, hence the null checks.
        if ( btOk != null )         btOk.setName        ( "edit.ok" );
        if ( btCancel != null )     btCancel.setName    ( "edit.cancel" );
        if ( tfFrom != null )       tfFrom.setName      ( "selection_from" );
        if ( tfTo != null )         tfTo.setName        ( "selection_to" );
        if ( rbSamples != null )    rbSamples.setName   ( "rbSamples" );
        if ( rbDays != null )       rbDays.setName      ( "rbDays" );
        if ( iifRestrictTo != null ) iifRestrictTo.setName ( "selection_count" );
        if ( cbRestrict != null )   cbRestrict.setName  ( "cbRestrict" );
    }
	
	private void loadPnInterval()
	{
	    PanelMetrics localPm = new PanelMetrics( 57,  150,  135,  20,  5,  Integer.MIN_VALUE,  true );
	    
        tfFrom = new DateInputPanel( UtilityLocalization.getLocalization().getLabel("selection.from"),
                UtilityLocalization.getLocalization().getLabel("selection.unlimited"), localPm,  2,
                UtilityLocalization.getLocalization().getLabel("selection.from.mne").charAt(0),
                UtilityLocalization.getLocalization().getLabel("selection.unlimited.mne").charAt(0) );
        tfFrom.getField().setEmptyIsValidState(false);
        
        tfTo   = new DateInputPanel( UtilityLocalization.getLocalization().getLabel("selection.to"),
                UtilityLocalization.getLocalization().getLabel("selection.now"), localPm, 1,
                UtilityLocalization.getLocalization().getLabel("selection.to.mne").charAt(0),
                UtilityLocalization.getLocalization().getLabel("selection.now.mne").charAt(0) );
        tfTo.getField().setEmptyIsValidState(false);
        
        // Confirming the to field recomputes the from date when restricting by days, since that
        // date is derived from the to date.
        tfTo.getField().addActionListener(new ActionListener() {
            public void actionPerformed( ActionEvent e )
            {                                
                setLastDays();
            }
        });
        
     // restrict
        cpRestrict = new JPanel();
        cpRestrict.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        
        cbRestrict = new CamCheckBox( UtilityLocalization.getLocalization().getLabel("selection.restrict") );
        cbRestrict.setMnemonic( UtilityLocalization.getLocalization().getLabel("selection.restrict.mne").charAt(0) );
        cbRestrict.addActionListener( new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent ae) 
            {
                actionPerformedRestricted();
            }
        });
        
        cpRestrict.add(cbRestrict);
        
        iifRestrictTo = new CamIntInputField();
        iifRestrictTo.setInvalidBackground(Color.yellow);
        iifRestrictTo.setColumns(6);
        cpRestrict.add(iifRestrictTo);
    
        rbSamples = new JRadioButton( UtilityLocalization.getLocalization().getLabel("selection.samples") );
        rbSamples.setMnemonic( UtilityLocalization.getLocalization().getLabel("selection.samples.mne").charAt(0) );
        
        rbSamples.addActionListener( new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // By now the group has deselected rbDays, so the from field becomes editable again
                // and setLastDays re-enables it.
                tfFrom.setEditable( !rbDays.isSelected() );
                
                setLastDays();
                
                // Restores the unlimited check that choosing days saved and setLastDays cleared.
                tfFrom.setChecked( isOldChecked );
                
                setLimitationsForField();
                // Clamps the count to the sample limit: with a limit of 500, a typed 700 or an
                // invalid entry becomes 500; a limit of 0 leaves the count alone.
                if ( si.getLimitSamples() > 0 )
                {
                	if( !iifRestrictTo.isValueValid() ||
                        iifRestrictTo.getValue().intValue() > si.getLimitSamples() )
                	{
                		iifRestrictTo.setValue( si.getLimitSamples() );
                	}
                }
            }
        });
            
        cpRestrict.add(rbSamples);
        
        rbDays = new JRadioButton( UtilityLocalization.getLocalization().getLabel("selection.day") );
        rbDays.setMnemonic( UtilityLocalization.getLocalization().getLabel("selection.day.mne").charAt(0) );
        
        rbDays.addActionListener( new java.awt.event.ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // Saved only when days becomes selected, before setLastDays clears the unlimited
                // check.
                if ( rbDays.isSelected() == true )
                {
                    isOldChecked = tfFrom.isSelected();
                }
                
                setLastDays();
                
                tfFrom.setEditable( !rbDays.isSelected() );
                
                setLimitationsForField();
            }
        });
        
        cpRestrict.add(rbDays);
        
       // Grouping makes samples and days mutually exclusive, which the handlers' isSelected checks
       // rely on.
       ButtonGroup grp = new ButtonGroup();
        
        grp.add(rbSamples);
        grp.add(rbDays);
        
        JPanel cpInterval = new CamPanel(UtilityLocalization.getLocalization().getLabel("selection.selection"));
        cpInterval.setLayout(new BoxLayout(cpInterval, BoxLayout.Y_AXIS));
        
        tfFrom.setAlignmentY( 0F );
        tfTo.setAlignmentY( 0F );
        cpRestrict.setAlignmentY( 0F );
            
        cpInterval.add(tfFrom);
        cpInterval.add(tfTo);
        cpInterval.add(cpRestrict);
        add(cpInterval);
	}
	
	private void loadSelectionIntervalPanel( int buttons )
	{	    
	    // In no-button mode jbp, btOk and btCancel stay null, so nothing here closes the dialog or
	    // calls the listener.
	    if ( buttons != SHOW_BUTTONS_NO_BUTTON_PANEL )
	    {
    		jbp = new JButtonPanel();
        
    		btOk = jbp.addButton(  UtilityLocalization.getLocalization().getMenuLabel("edit.ok"), true, new Dimension( 100, 25 ) );
	        btCancel = jbp.addButton( UtilityLocalization.getLocalization().getMenuLabel("edit.cancel"), true, new Dimension( 100, 25 ) );
	        
	        ActionListener al = new java.awt.event.ActionListener() 
	        {
	            public void actionPerformed( ActionEvent e ) 
	            {
	                buttonPanel_actionPerformed( e );
	            }
	        };
	        
	        // Escape in the focused window fires the same listener with btCancel as source, so it
	        // is handled exactly like Cancel.
	        btCancel.registerKeyboardAction( al, UtilityLocalization.getLocalization().getMenuLabel("edit.cancel"), 
	                    KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE,0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	        
	        if ( buttons != SHOW_BUTTONS_NO_APPLY )
	        {
	        	// Apply is not kept in a field; its press passes the source checks, so it
	        	// validates and notifies the listener but leaves the dialog open.
	        	jbp.addButton(  UtilityLocalization.getLocalization().getMenuLabel("edit.apply"), true, new Dimension( 100, 25 ) );
	        }
	        
	        jbp.addActionListener( al );
            
	        add( jbp );
	    }
	}
	
	private  void actionPerformedRestricted()
	{   
	    // The count field and radio buttons follow the restrict box. Checking it with days
	    // selected derives and locks the from date, and with samples selected it unlocks the
	    // field. Unchecking unlocks the field and restores the saved unlimited check.
	    setLastFieldsEnabled( cbRestrict.isSelected() );
	    
	    if ( cbRestrict.isSelected() == true )
	    {
	        isOldChecked = tfFrom.isSelected();
	            
	        if ( rbDays.isSelected() )
	        {
	            if ( tfFrom.isEnabled() )
	            {
	                setLastDays();
	                
	                tfFrom.setEnabled( false );
	                tfFrom.setEditable ( false );
	            }
	        }
	        else
	        {
	            if ( !tfFrom.isEnabled())
	            {
	                tfFrom.setEnabled( true );
                    tfFrom.setEditable( true );
	            }
	        }
	    }
	    else
	    {
	        if ( !tfFrom.isEnabled() )
	        {
	            tfFrom.setEditable( true );
	            tfFrom.setEnabled( true );
	            tfFrom.setChecked( isOldChecked );
	        }
	    }
	}
	
	private void setLastFieldsEnabled( boolean enabled )
	{
	    iifRestrictTo.setEditable( enabled );
	    iifRestrictTo.setEnabled( enabled );
	    rbSamples.setEnabled( enabled );
	    rbDays.setEnabled( enabled );    
	}
	
	private void buttonPanel_actionPerformed( ActionEvent e )
	{
	    if ( e.getSource() == btCancel )
	    {
	        if ( dialog != null )
	        {
	            dialog.setVisible(false);
	            dialog.dispose();
	        }
	     
	        return;
	    }

	    // Cancel returned above. OK and Apply continue only on valid input; otherwise isValidInput
	    // has already shown its error and the dialog stays open.
	    if ( !isValidInput() ) 
			return;
		
	    // Only OK closes the dialog; Apply keeps it open.
	    if ( e.getSource() == btOk && dialog != null )
	    {
			dialog.setVisible( false );
			dialog.dispose();
	    }
		
		// The listener receives the original event, so it can tell OK from Apply by its source or
		// command.
		if ( listener != null )
			listener.actionPerformed( e );
	}
	
	/**
	 * Requires all three fields to be valid and the from time not after the to time. On failure it
	 * shows an error dialog, so any caller gets a message box as a side effect.
	 */
	public boolean isValidInput()
	{        
	    boolean retValue = true;
	    
	    if ( !tfFrom.isValueValid() ) 	retValue = false;
	    if ( !tfTo.isValueValid() )		retValue = false;
	    if ( !iifRestrictTo.isValueValid() ) retValue = false;
	        
	    if ( retValue == true )
	    {
            // An unlimited from counts as 0 and a now to as the current time; for example, a from
            // of 2000 seconds and a to of 1000 seconds fails on start > end.
            int start = 0;    
            
            if ( !tfFrom.isSelected() )
            {
                Date dateFrom = tfFrom.getDate();
                start = (int) ( dateFrom.getTime() / 1000 );
            }
            
            int end;
        	
   		 	if ( tfTo.isSelected() )
		 	{
   		 		end = (int) ( System.currentTimeMillis() / 1000 );
	 	 	}
            else
            {
                Date dateTo = tfTo.getDate();
                end = (int) ( dateTo.getTime() / 1000 );
            }
            
            if ( start > end )
                retValue = false;
	    }

	    
        if ( !retValue )
        {
            JOptionPane.showMessageDialog( this, UtilityLocalization.getLocalization().getMessage("selection.wrong_dates"), 
                                            UtilityLocalization.getLocalization().getLabel("error"), JOptionPane.ERROR_MESSAGE );
        }
        
        return retValue;
	}
	
	public void setSelectionInterval( SelectionInterval newSi ) 
	{
		// Expects a non-null interval. The caller's object is never modified; edits go into this
		// clone.
		this.si = (SelectionInterval) newSi.clone();
		
		// The from date is editable unless restricting by days, where it is derived.
		tfFrom.setEditable( !si.isRestricted() || !si.isRestrictedToDays() );
		tfFrom.setDate( new Date( si.getStart() * 1000L ) );
		tfFrom.setChecked( si.isUnlimited() );
		isOldChecked = tfFrom.isSelected();
		
		tfTo.setDate( new Date( si.getEnd() * 1000L ) );
		tfTo.setChecked( si.isNow() );
		cbRestrict.setSelected( si.isRestricted() );
		rbDays.setSelected( si.isRestrictedToDays() );
		rbSamples.setSelected( !si.isRestrictedToDays() );
		// A positive user wish, 20 by default in SelectionInterval, fills the count; otherwise the
		// sample limit does.
		if (si.getUserWish() > 0){
			iifRestrictTo.setValue(si.getUserWish());
		}else{
			iifRestrictTo.setValue( si.getLimitSamples() );
		}
		
		// For a days restriction, the stored start is replaced by the to date minus the count.
		if ( si.isRestricted() && si.isRestrictedToDays() )
			setLastDays();
		
		// The range is set after si is assigned because setLimitationsForField reads its sample
		// limit.
		setLimitationsForField();
		
		setLastFieldsEnabled( si.isRestricted() );
	}
	
	public SelectionInterval getSelectionInterval()
	{
		// Start and end are overwritten only when unlimited or now is unchecked; otherwise the
		// loaded values are kept. A from date before 1970 gives a negative time, and setStart
		// throws IllegalArgumentException.
		si.setUnlimited( isUnlimited() );
		
        if ( !isUnlimited() )            
	    {				
	    	si.setStart( getFromDate() );
	    }

		si.setNow( isNow() );
        
		if ( !isNow() )                
	    {
	    	si.setEnd( getToDate() );
	    }
		
		si.setUserWish( getLast() );
		
		si.setRestricted( isRestricted() );
		si.setRestrictedToDays( isRestrictedToDays() );
		
		// Returns a clone, so later widget edits do not reach the caller's result.
		return (SelectionInterval) si.clone();
	}
	
	private void setLastDays()
	{
	    // An invalid count or to date leaves the from field untouched, since the derived date
	    // cannot be computed.
	    if ( !iifRestrictTo.isValueValid() || !tfTo.isValueValid() )
	        return;
	    
	    if ( cbRestrict.isSelected() && rbDays.isSelected() )
	    {
	        // Subtracts the count in days from the to date: day 40 of the year minus 7 gives day
	        // 33. The unlimited check is cleared because a concrete start now applies.
	        Date d = tfTo.getDate();
	        GregorianCalendar gc = new GregorianCalendar();
	        gc.setTime( d );
	        gc.add( Calendar.DAY_OF_YEAR, -iifRestrictTo.intValue() );
	        tfFrom.setDate( gc.getTime() );
	        tfFrom.setSelected( false );
	    }
	    
	    // The from field is enabled exactly when not restricting by days; the comparison skips
	    // redundant calls.
	    boolean bSet = !cbRestrict.isSelected() || !rbDays.isSelected();
	    
	    if ( tfFrom.isEnabled() != bSet )
	    {
	        tfFrom.setEnabled( bSet );
	        tfFrom.setEditable( bSet );
        }
	}
	
	/**
	 * Requires si to be set. Samples allow 1 to the sample limit when one exists (500 gives
	 * 1..500), or 0..1000000 with a limit of 0; days always allow 0..1000000.
	 */
	public void setLimitationsForField()
	{
	    if ( rbSamples.isSelected() )
	    {
	        iifRestrictTo.setRange( si.limitSamples > 0 ? 1 : 0, si.limitSamples > 0 ? si.limitSamples : 1000000 );
	    }
	    else
	        iifRestrictTo.setRange( 0, 1000000 );
	}

    private int getFromDate()
    {
        // With an empty to date and a days restriction, the start is now minus the count in days.
        // Otherwise it is the from field's date, or 0 if the field is empty. A resolved date is
        // written back, so the field shows what was stored.
        Date dFrom = null;
        
        Date dTo = tfTo.dateValue();
        if ( dTo == null && cbRestrict.isSelected() && rbDays.isSelected() )
        {
            Date d = new Date();
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime( d );
            gc.add( Calendar.DAY_OF_MONTH, -iifRestrictTo.intValue() );
            dFrom = gc.getTime();
        }
        else
        {
            dFrom = tfFrom.dateValue();
            if ( dFrom == null )
                return 0;            
        }
        
        tfFrom.getField().setValue( dFrom );
        
        return (int) ( dFrom.getTime() / 1000 );
    }
    
    private int getToDate()
    {
        // An empty to date means now, which is written back to the field as the stored end.
        Date d = tfTo.dateValue();
        
        if ( d == null ) 
            d = new Date();
        
        
        tfTo.getField().setValue( d );
        
        return (int) ( d.getTime() / 1000 );
    }  
  
    private int getLast()
    {
        return iifRestrictTo.getValue();    
    }
    
    private boolean isNow()
    {
        return tfTo.isSelected();
    }
    
    private boolean isUnlimited()
    {
        return tfFrom.isSelected();
    }
    
    private boolean isRestricted()
    {
        return cbRestrict.isSelected();
    }
    
    private boolean isRestrictedToDays()
    {
        return rbDays.isSelected();
    }
    
	
	public void addActionListener( ActionListener aListener )
	{
		listener = aListener;
	}
	
	public void dispose()
	{
	    // Empties the panel, disposes the date, count and button sub-panels, and strips listeners
	    // from the radio buttons, checkbox, buttons and dialog.
	    this.removeAll();
	    		    	    
        if ( cpRestrict != null )
        {
           cpRestrict.removeAll();
        }
        
        if ( tfFrom != null )
        {
            tfFrom.dispose();
        }
        
        if ( tfTo != null )
        {
            tfTo.dispose();
	    }
	    
	    if ( jbp != null )
	    {
	        jbp.dispose();
        }
        
        if ( iifRestrictTo != null )
        {
            iifRestrictTo.dispose();
        }  
        
        SomeUtilities.removeCompListeners( rbSamples );
        SomeUtilities.removeCompListeners( rbDays );
        SomeUtilities.removeCompListeners( cbRestrict );
        SomeUtilities.removeCompListeners( btOk );
        SomeUtilities.removeCompListeners( btCancel );
        SomeUtilities.removeAllJDialogListeners( dialog );
	}
	
}
