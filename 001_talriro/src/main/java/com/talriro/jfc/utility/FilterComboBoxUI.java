package com.talriro.jfc.utility;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box UI that uses FilterComboPopup and can hand the arrow button over to a custom action
 * listener.
 */
public class FilterComboBoxUI extends BasicComboBoxUI {

	/**
	 * The name property of arrow buttons.
	 */
	public static final String ARROW_BUTTON_NAME = "ComboBox.arrowButton";

	/*
	 * (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicComboBoxUI#createPopup()
	 */
	protected ComboPopup createPopup() {
		return new FilterComboPopup(comboBox);
	}

	/*
	 * Return the base class popup menu object.
	 */
	public JPopupMenu getPopupMenu() {
		return (JPopupMenu) popup;
	}

	/**
	 * Change the ActionListener and some of the listeners of the arrow button to another listener.
	 * @param l the listener to add to the arrow button
	 */
	public void exchangePopupListeners(ActionListener l) {
		// remove default listener from the arrow button
		if (arrowButton != null) {
			// The fixed name lets other code find the arrow button by name.
			arrowButton.setName(ARROW_BUTTON_NAME);
			
			// Removing the default popup listeners stops the button and combo from opening the
			// standard popup, so only l reacts.
			arrowButton.removeKeyListener(popupKeyListener);
			arrowButton.removeMouseListener(popupMouseListener);
			arrowButton.removeMouseMotionListener(popupMouseMotionListener);
			// insert own
			arrowButton.addActionListener(l);
			// The button does not take focus on click, so focus stays in the combo editor.
			arrowButton.setRequestFocusEnabled(false);
		}
		
		if (comboBox != null) {
			comboBox.removeMouseListener(popupMouseListener);
			comboBox.removeMouseMotionListener(popupMouseMotionListener);
		}
	}

}
