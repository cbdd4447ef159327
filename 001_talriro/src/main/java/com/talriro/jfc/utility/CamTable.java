package com.talriro.jfc.utility;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

//
//          CamTable
//

/**
 * CamTable extends JTable and disables the default ENTER key event for
 * entering cell edit mode.
 */
class CamTable extends JTable {

	private static final long serialVersionUID = 1L;

	private JPopupMenu popup;
	private int selectedColumn;

	// This triggers TalriRoToolTipUI.<clinit> to take place if it has not
	// been called yet.
	static {
		// Runs once when the class is loaded, so the multiline tooltip format is in place before
		// any CamTable is built.
		TalriRoToolTipUI.setMultilineFormat();
	}

	/**
	 * Construct a default <code>CamTable</code> and removes the ENTER key
	 * binding.
	 */
	public CamTable() {
		super();
		// Only the ENTER binding with no modifiers on key press is removed, so ENTER no longer
		// enters cell edit mode.
		this.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
				0, false));

	}

	/**
	 * Returns the index of the selected column.
	 * 
	 * @return The index of the selected column
	 */
	@Override
	public int getSelectedColumn() {
		// This returns the model column chosen by the last popup click, not the JTable column
		// selection; it stays 0 until a popup has been shown.
		return selectedColumn;
	}

	/**
	 * Sets the given popup menu for the table. If the popup menu is not
	 * <code>null</code>, the user is allowed to call the popup by right-clicking
	 * on the table.
	 * 
	 * @param pPopup
	 *            The popup to set
	 */
	public void setPopup(JPopupMenu pPopup) {
		popup = pPopup;
	}

	/**
	 * Used to display the popup menu.
	 */
	@Override
	public void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		if (e.isPopupTrigger() && popup != null) {
			JComponent jComp = (JComponent) e.getSource();
			if (jComp.isShowing()) {
				int row = rowAtPoint(e.getPoint());
				// A right-click on an unselected row selects just that row, while a click inside
				// an existing selection keeps it.
				if (row >= 0 && !getSelectionModel().isSelectedIndex(row)) {
					getSelectionModel().setSelectionInterval(row, row);
				}
				columnModel = getColumnModel();
				int viewColumn = columnModel.getColumnIndexAtX(e.getX());
				// The column is stored as a model index, so it stays correct after the user
				// reorders columns.
				selectedColumn = convertColumnIndexToModel(viewColumn);
				showPopup(jComp, e.getX(), e.getY());
			}
		}
	}

	private void showPopup(JComponent source, int x, int y) {
		Point screenPoint = new Point(x, y);
		// The size comes from the last time the popup was shown; before the first show it may be
		// 0, so no shift happens.
		int popupWidth = popup.getWidth();
		int popupHeight = popup.getHeight();
		int popupX = x;
		int popupY = y;
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		SwingUtilities.convertPointToScreen(screenPoint, this);

		// decides how to show popup
		if ((int) dim.getWidth() - (int) screenPoint.getX() < popupWidth) {
			popupX -= popupWidth;
		}
		// move the popup up if it would reach below the bottom screen edge
		int diff = (int) dim.getHeight() - (int) screenPoint.getY();
		if (diff < popupHeight) {
			// Lifts the popup so its bottom sits 30 pixels above the screen edge, e.g. screen
			// 1000, click at 900, height 200: popupY = y - 200 + 100 - 30 = y - 130.
			popupY = popupY - popupHeight + diff - 30;
		}

		popup.show(source, popupX, popupY);
	}
}
