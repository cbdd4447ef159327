package com.talriro.input;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of label, date field and check box. By its mode the check box stands for "now" (1): the
 * current time replaces the date, or for "unlimited" (2): there is no date. While the box is
 * ticked the date field is disabled and its content does not count.
 */
public class DateInputPanel extends JPanel {
	private static final long	serialVersionUID	= 1L;
	/** Mode: the ticked box means the current time */
	private static final int	MODE_NOW			= 1;

	/** The label before the field */
	private JLabel				label;
	/** The date field */
	private CamDateInputField	field;
	/** The now/unlimited check box */
	private CamCheckBox			checkBox;
	/** MODE_NOW or 2 for unlimited */
	private final int			mode;
	/** Whether the user may change the date and the box */
	private boolean				editable			= true;

	/** Applies the state of the box to the field */
	private final ActionListener	checkBoxListener	= new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			updateStates();
		}
	};

	/**
	 * @param labelText the text of the label
	 * @param checkBoxLabel the text of the check box
	 * @param pm the widths and gaps of the row
	 * @param aMode 1: the box means "now", 2: the box means "unlimited"
	 * @param labelMnemonic the mnemonic of the label, which focuses the field
	 * @param checkBoxMnemonic the mnemonic of the check box
	 */
	public DateInputPanel(String labelText, String checkBoxLabel, PanelMetrics pm, int aMode,
			char labelMnemonic, char checkBoxMnemonic) {
		mode = aMode;
		label = new JLabel(labelText);
		field = new CamDateInputField();
		checkBox = new CamCheckBox(checkBoxLabel);
		// The label's mnemonic then moves the focus into the field.
		label.setLabelFor(field);
		label.setDisplayedMnemonic(labelMnemonic);
		checkBox.setMnemonic(checkBoxMnemonic);
		checkBox.addActionListener(checkBoxListener);

		// BoxLayout honours the maximum sizes set by sized, so the columns keep their widths.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(sized(label, pm.labelWidth, pm.height));
		add(Box.createRigidArea(new Dimension(pm.hGap, 0)));
		add(sized(field, pm.fieldWidth, pm.height));
		add(Box.createRigidArea(new Dimension(pm.hGap, 0)));
		add(sized(checkBox, pm.checkBoxWidth, pm.height));
		// Bottom-only empty border makes the vertical gap below the row.
		setBorder(BorderFactory.createEmptyBorder(0, 0, pm.vGap, 0));
		if (pm.fixedSize) {
			// Taken after all children and the border are added, else the size would miss them;
			// maximum equal to preferred stops a BoxLayout parent from stretching the row.
			setMaximumSize(getPreferredSize());
		}
		// The box starts unticked, so the field starts enabled.
		updateStates();
	}

	/** Fixes the width, and the height unless it is Integer.MIN_VALUE */
	private static JComponent sized(JComponent c, int width, int height) {
		// e.g. width 120 with Integer.MIN_VALUE gives 120 by the component's own preferred height;
		// minimum, preferred and maximum are equal so no layout resizes it.
		Dimension d = new Dimension(width, height == Integer.MIN_VALUE ? c.getPreferredSize().height : height);
		c.setMinimumSize(d);
		c.setPreferredSize(d);
		c.setMaximumSize(d);
		return c;
	}

	/** Enables the children by the panel's state and the box */
	private void updateStates() {
		// Reads the panel's own flag, so setEnabled must call super before this.
		boolean enabled = isEnabled();
		label.setEnabled(enabled);
		// A ticked box disables the field but keeps its text.
		field.setEnabled(enabled && !checkBox.isSelected());
		field.setEditable(editable);
		checkBox.setEnabled(enabled && editable);
	}

	/** @return the date field */
	public CamDateInputField getField() {
		return field;
	}

	/**
	 * Returns the date meant by the row: the current time when "now" is ticked or the field is
	 * empty, else the entered date.
	 * @return the date, never null
	 */
	public Date getDate() {
		// The ticked box replaces the date only in mode 1; an empty or invalid field also gives
		// the current time, so the result is never null.
		Date d = isSelected() && mode == MODE_NOW ? null : dateValue();
		return d != null ? d : new Date();
	}

	/**
	 * @return the entered date, null if the field is empty or invalid
	 */
	public Date dateValue() {
		// The cast holds because the date field parses to a Date.
		return (Date) field.getValue();
	}

	/**
	 * @param date the date to show, null empties the field
	 */
	public void setDate(Date date) {
		field.setValue(date);
	}

	/** @return whether the now/unlimited box is ticked */
	public boolean isSelected() {
		return checkBox.isSelected();
	}

	/**
	 * Ticks or clears the box and enables the field to match, as a click does.
	 * @param checked whether the box is ticked
	 */
	public void setChecked(boolean checked) {
		// setSelected fires no action event, so the field is updated here.
		checkBox.setSelected(checked);
		updateStates();
	}

	/**
	 * Same as {@link #setChecked(boolean)}.
	 * @param selected whether the box is ticked
	 */
	public void setSelected(boolean selected) {
		setChecked(selected);
	}

	/**
	 * @param isEditable whether the user may change the date and the box
	 */
	public void setEditable(boolean isEditable) {
		editable = isEditable;
		updateStates();
	}

	/**
	 * Enables or disables the panel with its label, field and box.
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateStates();
	}

	/**
	 * @return true if the box is ticked or the field holds a valid date
	 */
	public boolean isValueValid() {
		// A ticked box is valid whatever the field holds; an empty field is valid unless the field
		// says otherwise.
		return isSelected() || field.isValueValid();
	}

	/**
	 * Releases the listeners and the children. The panel is not used afterwards.
	 */
	public void dispose() {
		checkBox.removeActionListener(checkBoxListener);
		field.dispose();
		removeAll();
	}
}
