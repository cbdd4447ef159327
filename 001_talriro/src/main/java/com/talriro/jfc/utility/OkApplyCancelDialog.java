package com.talriro.jfc.utility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * <code>OkApplyCancelDialog</code> is a <code>JDialog</code>
 * with <code>JButton</code>s "Ok" and "Cancel". The content
 * of the <code>JDialog</code> is defined by the panel given
 * by the constructor. <p>
 * Apply button could be added additionally. 
 * <p>
 * "Enter" acts same as "Ok" and "Escape" acts same as "Cancel".
 * <p>
 */
public final class OkApplyCancelDialog extends JDialog 
										implements ActionListener
{
	private static final long serialVersionUID = 0L;

	private static final String CMD_APPLY = "APPLY";
	private static final String CMD_OK = "OK";
	private static final String CMD_CANCEL = "CANCEL";

	private static final String OK = UtilityLocalization.getLocalization().getMenuLabel("edit.ok");
	private static final String APPLY = UtilityLocalization.getLocalization().getMenuLabel("edit.apply");
	private static final String CANCEL = UtilityLocalization.getLocalization().getMenuLabel("edit.cancel");
	private static final String CLOSE = UtilityLocalization.getLocalization().getMenuLabel("edit.close");
	
	// panel of child dialog
	private IEditorPanel panel;

	private JButtonPanel pnButtons;
	private JButton btOk;
	private JButton btApply;
	private JButton btCancel;
	private JButton btAdditional;	
	
	/**
	 * Creates JDialog with buttons Ok and Cancel and a panel in the middle.
	 * 
	 * @param frame		parent frame of this
	 * @param title		title of this
	 * @param anEditorPanel	the middle panel
	 * @param isReadOnly only close button is active
	 */
	public OkApplyCancelDialog(Frame frame, 
			String title, 
			IEditorPanel anEditorPanel,
			boolean isReadOnly) 
	{
		super(frame, title, true);
		init(anEditorPanel, isReadOnly);
	}
	
	/**
	 * Creates <code>JDialog</code> with buttons <code>OK</code> and <code>Cancel</code> and a panel in the middle.
	 * 
	 * @param parentDialog		parent dialog of this
	 * @param title				title of this
	 * @param anEditorPanel	the middle panel
	 * @param isReadOnly        only close button is active
	 * */
	public OkApplyCancelDialog(JDialog parentDialog, 
		String title, 
		IEditorPanel anEditorPanel,
		boolean isReadOnly) 
	{
		super(parentDialog, title, true);
		init(anEditorPanel, isReadOnly);
	}
	
	/**
	 * Initializer which is called by the constructor.
	 * 
	 * @param anEditorPanel the middle panel
	 * @param isReadOnly only close button is active
	 */
	private void init(IEditorPanel anEditorPanel, boolean isReadOnly) {
		// The panel is required; a null one is rejected before any component is built.
		if (null == anEditorPanel) {
			throw new IllegalArgumentException(
					"Expected anEditorPanel not null. Found null!");
		}
		
		panel = anEditorPanel;
		panel.init();
		pnButtons = new JButtonPanel();
		if (!isReadOnly) {
			// In read-only mode no OK or Apply button exists, so btOk and btApply stay null and
			// the setters below ignore them.
			btOk = pnButtons.addButton(OK, !isReadOnly); //no default button in read only mode
			btOk.setActionCommand(CMD_OK);
			btOk.setName("edit.ok");
		}
		if (!isReadOnly) {
			btCancel = pnButtons.addButton(CANCEL);
		} else {
			btCancel = pnButtons.addButton(CLOSE);
		}
		// The same command is used for Cancel and Close, so both simply dispose the dialog in
		// actionPerformed.
		btCancel.setActionCommand(CMD_CANCEL);
		btCancel.setName("edit");
		//Adds handler for escape key to acts as "Cancel"
		btCancel.registerKeyboardAction(this,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		if (!isReadOnly) {
			btApply = pnButtons.addButton(APPLY, !isReadOnly);
			btApply.setActionCommand(CMD_APPLY);
			btApply.setName("edit.apply");
		}
		// Buttons are equalized after all of them are added; buttons added later are not resized.
		pnButtons.equalizeButtonsToMax();
		pnButtons.addActionListener(this);
		
		pnButtons.setPreferredSize(new Dimension( 200, 50));
		
		getContentPane().setLayout(new BorderLayout());
		// The cast means every editor panel passed in must also be a JComponent, or this throws
		// ClassCastException.
		getContentPane().add((JComponent)panel, BorderLayout.CENTER);
		getContentPane().add(pnButtons, BorderLayout.SOUTH);
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Packing happens before centering, so the centering uses the real dialog size.
		pack();
		panel.requestFocus();
		SomeUtilities.centerDialog(this);
	}
	
	public void setOkButtonName(String newName) {
		if (btOk != null) {
			btOk.setName(newName);
		}
	}
	
	public void setApplyButtonName(String newName) {
		if (btApply != null) {
			btApply.setName(newName);
		}
	}
	
	public void setCancelButtonName(String newName) {
		if (btCancel != null) {
			btCancel.setName(newName);
		}
	}
		
	/**
	 * Adds an additional Button with Action listener next to the OK Button.
	 * @param name
	 * @param al
	 */
	void addButton(String name,ActionListener al){
		btAdditional = new JButton(name);
		btAdditional.addActionListener(al);
		pnButtons.add(btAdditional);
	}
	
	/*
	 * Handles OK, Apply and Cancel/Escape commands.
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// An event without a command, such as the Escape key stroke, is treated as Cancel.
		if(cmd == null) {
			cmd = CMD_CANCEL;
		}

		if(cmd.equals(CMD_OK)) {
			// OK closes only when the panel accepts its values; otherwise the error is shown and
			// the dialog stays open.
			if (!panel.canApply()) {
				panel.displayErrorMessage();
				return;
			}
			panel.apply();
			setVisible(false);
			dispose();
		}
		else if (cmd.equals(CMD_APPLY)) {
			if (!panel.canApply()) {
				panel.displayErrorMessage();
				return;
			}
			// Apply keeps the dialog open after applying.
			panel.apply();
		}
		else {
			setVisible(false);
			dispose();
		}
	}
	
	@Override
	public void dispose() {
		// Fields are nulled after cleanup, so a second dispose call skips the panel and button
		// panel.
		if (panel != null) {
			panel.dispose();
			panel = null;
		}
		
		if(pnButtons != null){
			SomeUtilities.removeCompListeners(pnButtons);	
			pnButtons.dispose();
			pnButtons = null; 
		}		
		SomeUtilities.removeAllJDialogListeners(this);
		getContentPane().removeAll();
		getRootPane().removeAll();		
		super.dispose();
		btAdditional = null;
		btApply = null;
		btCancel = null;
		btOk = null;
	}
}
