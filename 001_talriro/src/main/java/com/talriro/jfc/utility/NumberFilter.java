package com.talriro.jfc.utility;

import com.talriro.utility.Localization;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class NumberFilter extends ColumnFilter implements ActionListener {

	/** The localization-object */
	private static Localization loc = UtilityLocalization.getLocalization();
	private JComboBox<Object> comboBox;
	private short type;

	private boolean editable;
	private NumberIntervalPanel nip = null;
	private JDialog d = null;
	private JButtonPanel pnButtons;

	/**
	 * Constructor for class NumberFilter
	 * 
	 * @param aType
	 *            0 for integer values, 1 for double values
	 */
	public NumberFilter(short aType) {
		// The value is never null after construction, so match can cast it right away.
		setFilterValue(new NumberInterval());
		type = aType;
	}

	/**
	 * Gets Renderer Component for filter (= JComboBox) in current state.
	 * 
	 * @return JComboBox
	 */
	public JComponent getRendererComponent() {
		if (comboBox == null)
			createComboBox();
		return comboBox;
	}

	/**
	 * Sets whether the combo box is editable.
	 * 
	 * @param isEditable
	 *            State for editable or not editable.
	 */
	public void setEditable(boolean isEditable) {
		editable = isEditable;
		if (comboBox != null)
			comboBox.setEditable(isEditable);
	}

	protected void createComboBox() {
		// Events are off while the combo box is filled and reset, so building it sends no filter
		// change.
		this.setEnableEvents(false);

		comboBox = new JComboBox<Object>();
		FilterComboBoxUI ui = new FilterComboBoxUI();
		comboBox.setUI(ui);
		comboBox.setEditable(editable);
		ui.exchangePopupListeners(this);

		NumberInterval ni = new NumberInterval();

		Object listItem = ni;

		comboBox.addItem(listItem);
		reset();

		this.setEnableEvents(true);
	}

	/** Invoked when an action occurs */
	public void actionPerformed(ActionEvent e) {
		// Only the combo box and the popup button send actions here.
		if (e.getSource() == comboBox) {
			//
			// user has selected an item from the pull down list
			//
			setFilterValue((Serializable) comboBox.getSelectedItem());
		} else {
			//
			// user has pushed the button
			//
			String title = loc.getLabel("filter");

			/* pick a derived parent */

			JFrame pf = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class,
					comboBox);
			// The dialog owner is the enclosing frame, else the enclosing dialog, else the first
			// open frame.
			if (pf != null) {
				d = new JDialog(pf, title, true);
			} else {
				JDialog pd = (JDialog) SwingUtilities.getAncestorOfClass(
						JDialog.class, comboBox);

				if (pd != null)
					d = new JDialog(pd, title, true);
				else
					d = new JDialog(Frame.getFrames()[0], title, true);
			}

			/* add a content pane */
			nip = new NumberIntervalPanel(type);
			nip.setParentDialog(d);

			/* set the actual model */
			nip.setModel((NumberInterval) getFilterValue());

			/* interval panel plus JButtonPanel with OK and CANCEL */
			d.getContentPane().add(nip, BorderLayout.CENTER);
			d.getContentPane().add(createButtonsPanel(), BorderLayout.SOUTH);

			d.pack();

			/* Center the dialog on screen */
			SomeUtilities.centerDialog(d);

			/* give focus to first component */
			nip.requestFocusInWindow();

			/* the calling thread waits here */
			d.setVisible(true);

			/* clean up */
			nip.dispose();
			// References are dropped so the next button press builds a fresh dialog.
			pnButtons.dispose();
			d.getRootPane().removeAll();
			d.getContentPane().removeAll();
			d.dispose();
			d = null;
			nip = null;
		}
	}

	/**
	 * @return created panel
	 */
	private JPanel createButtonsPanel() {
		//
		//	user has pushed the OK-button
		//
		JButton btOk = new JButton(loc.getMenuLabel("edit.ok"));
		btOk.setName("edit.ok");

		btOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null message means the input is valid.
				String msg = nip.isErrorMessage();
				if (msg == null) {
					// A new interval is used so the old value stays distinct and can be removed
					// from the combo box.
					NumberInterval ni = new NumberInterval();
					nip.applyModel(ni);
					setFilterValue(ni);
					// Closing the window ends the modal setVisible call in actionPerformed.
					d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
				} else {
					JOptionPane.showMessageDialog(d, msg, 
						loc.getLabel("error"), JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		JButton btCancel = new JButton(loc.getMenuLabel("edit.cancel"));
		btCancel.setName("edit.cancel");
		btCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
			}
		});

		/*
		 * Pressing the ESC-key is like fire an OK or CANCEL The OK-Button
		 * defaults the ENTER key and the CANCEL-Button the ESC key
		 */

		SomeUtilities.setDefaultButton(d, btOk);
		SomeUtilities.setCancelButtonForEsc(d, btCancel);
		nip.dispatchEsc();

		/* JButtonPanel with OK and CANCEL */
		pnButtons = new JButtonPanel();
		pnButtons.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 3));
		pnButtons.addButton(btOk);
		pnButtons.addButton(btCancel);
		pnButtons.equalizeButtonsToMax();

		return pnButtons;
	}

	/**
	 * Setzt neuen Wert für den Filter und ersetzt ggf. alten.
	 * 
	 * @param newValue
	 *            the new NumberInterval
	 */
	public void setFilterValue(Serializable newValue) {
		if (comboBox != null) {
			// When not editable, the combo box holds only the current value. The old item must be
			// removed before super.setFilterValue, since getFilterValue still returns it here.
			if (!editable) {
				/* remove the old item from combo box, if there is any */
				comboBox.removeItem(getFilterValue());
				/* add the new value */
				comboBox.addItem(newValue);
			}
			comboBox.setSelectedItem(newValue);

			// The cast means this filter accepts only NumberInterval values.
			comboBox.setToolTipText(((NumberInterval) newValue).toString());
			comboBox.repaint();
		}

		super.setFilterValue(newValue);
	}

	/**
	 * Checks whether the value lies in the filter's interval.
	 * 
	 * @param o
	 * @return boolean
	 */
	public boolean match(Object o) {
		return ((NumberInterval) getFilterValue()).match(o);
	}

	/**
	 * Does nothing for this filter.
	 */
	public void reset() {

	}

	public boolean isDefault() {
		// Null or two empty bounds mean default, so this column does not count as an active
		// filter.
		NumberInterval ni = (NumberInterval) getFilterValue();
		if (ni == null)
			return true;
		else
			return (ni.getFirstValue().length() == 0 && ni.getSecondValue()
					.length() == 0);
	}

}
