/*
 * Builds a Swing panel for editing a numeric filter made of one comparison, or two comparisons
 * joined by a concat operator, and copies its state to and from a NumberInterval. The constructor
 * builds the second line before the first, stacks them vertically, and wires listeners so the
 * second line is editable only when the first operator is not EQUAL and the checkbox is ticked.
 * Callers load a filter with setModel, check it with isErrorMessage and write it back with
 * applyModel. setParentDialog must come before dispatchEsc, and dispose unregisters the escape
 * dispatchers that dispatchEsc installed.
 */
package com.talriro.jfc.utility;

import com.talriro.input.CamDoubleInputField;
import com.talriro.input.CamInputField;
import com.talriro.input.CamLongInputField;
import com.talriro.utility.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This class is responsible for GUI components for search conditions.<br>
 * The GUI is as follows:<br>
 * <ul>
 * <li> LINE one     (filler and JComboBox and input field)
 * <li> LINE two (JCheckBox and JComboBox and JComboBox and
 * input field)
 * </ul>
 * <li>it is possible to choose the type of applied input field: CamLongInputField
 * or CamDoubleInputField. see the constants IF_TYPE_INT and IF_TYPE_DOUBLE </li>
 */
public class NumberIntervalPanel extends JPanel {
	/** Explicit serialVersionUID */
	private static final long serialVersionUID = 0L;
	/** Used height for GUI components */
	public static final int HEIGHT_NIP = 20;
	/** Used distance for between GUI components into a number filter panel */
	public static final int DIST = 5;
	/** IF_TYPE_INT means integer */
	public static final short IF_TYPE_INT = 0;
	/** IF_TYPE_DOUBLE means decimal */
	public static final short IF_TYPE_DOUBLE = 1;

	/** Indicates type of fields set (IF_TYPE_INT, IF_TYPE_DOUBLE) */
	private short type;

	/** Controls the first filter operator (=,<,<=,>,>=) */
	private JComboBox cbFirstCond;
	/** Field associate to the cbFirstCond */
	private CamInputField ifFirstCond;
	/** Enable/Disable the second part of the filter */
	private JCheckBox ckEnableSecondCond;
	/** Controls the second part of the filter : (AND, OR) */
	private JComboBox cbAndOr;
	/** Second Control of the filter: (=,<,<=,>,>=) */
	private JComboBox cbSecondCond;
	/** Field associate to the cbSecondCond */
	private CamInputField ifSecondCond;

    /**
     * Root pane owner for the escape dispatchers; it stays null until setParentDialog is called,
     * so dispatchEsc depends on that call.
     */
    private JDialog dialog;
    
    /** Used for mappings */
    private KeyEventDispatcher kedIf1;
    /** Used for mappings */
    private KeyEventDispatcher kedIf2;
    /** Used for mappings */
    private KeyEventDispatcher kedCk;
    /** Used for mappings */
    private KeyEventDispatcher kedAndOr;
    /** Used for mappings */
    private KeyEventDispatcher kedCb1;
    /** Used for mappings */
    private KeyEventDispatcher kedCb2;
    

	/** Creates a panel whose input fields match the given type (IF_TYPE_INT, IF_TYPE_DOUBLE) */
	public NumberIntervalPanel(short newType) {
		// Must be IF_TYPE_INT or IF_TYPE_DOUBLE; any other value leaves both input fields null,
		// and the build steps below then fail on them.
		type = newType;

		// The second line is built first because createPnFirstCond sizes its fillers from
		// ckEnableSecondCond and cbAndOr, which only exist once this call returns.
		JPanel pnSecondCond = createPnSecondCond(NumberInterval.Operator
				.getSecondCondOps());
		JPanel pnFirstCond = createPnFirstCond(NumberInterval.Operator
				.getFirstCondOps());

		JPanel pnCond = new JPanel();
		pnCond.setLayout(new BoxLayout(pnCond, BoxLayout.Y_AXIS));

		pnCond.add(pnFirstCond);
		pnCond.add(Box.createRigidArea(new Dimension(0, DIST)));
		pnCond.add(pnSecondCond);

		// Sets the initial enabled state from the default operator selection before any listener
		// is attached.
		setSearchPanelEnabled();

		setLayout(new BorderLayout());

		add(pnCond, BorderLayout.CENTER);

		cbFirstCond.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// EQUAL allows no second condition, so the checkbox is cleared and locked. For any
				// other operator the checkbox is unlocked and its existing tick decides the second
				// line.
				if (NumberInterval.Operator.EQUAL.equals(cbFirstCond
						.getSelectedItem())) {
					ckEnableSecondCond.setSelected(false);
					ckEnableSecondCond.setEnabled(false);
					setSecondCondEnabled(false);
				} else {
					ckEnableSecondCond.setEnabled(true);
					setSecondCondEnabled(ckEnableSecondCond.isSelected());
				}
			}
		});

		ckEnableSecondCond.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setSecondCondEnabled(ckEnableSecondCond.isSelected());
			}
		});

		// Fields are nulled in dispose, so no method that touches them may be called afterwards.
		setBorder(BorderFactory.createEmptyBorder(DIST, DIST, DIST, DIST));
		
		setNames();
	}
	
    public void setParentDialog(JDialog aDialog) {
        dialog = aDialog;
    }

	/** Builds the first virtual line */
	private JPanel createPnFirstCond(NumberInterval.Operator[] conds) {
		cbFirstCond = new JComboBox(conds);

		if (type == IF_TYPE_INT)
			ifFirstCond = new CamLongInputField();
		if (type == IF_TYPE_DOUBLE)
			ifFirstCond = new CamDoubleInputField();

		JPanel pn = new JPanel();
		setFirstCondEnabled(true);

		pn.setLayout(new BoxLayout(pn, BoxLayout.X_AXIS));

		Dimension dim;

		dim = cbFirstCond.getPreferredSize();
		dim = new Dimension(dim.width, HEIGHT_NIP);
		cbFirstCond.setPreferredSize(dim);
		cbFirstCond.setMinimumSize(dim);
		cbFirstCond.setMaximumSize(dim);

		ifFirstCond.setPreferredSize(new Dimension(100, HEIGHT_NIP));
		ifFirstCond.setMinimumSize(new Dimension(100, HEIGHT_NIP));
		ifFirstCond.setMaximumSize(new Dimension(Short.MAX_VALUE, HEIGHT_NIP));

		// The fillers match the checkbox width, the AND/OR combo width and DIST, so cbFirstCond
		// lines up above cbSecondCond and the two input fields start at the same x.
		pn.add(Box.createRigidArea(new Dimension(ckEnableSecondCond
				.getPreferredSize().width, 0)));
		pn.add(Box.createRigidArea(new Dimension(cbAndOr.getPreferredSize().width,
				0)));
		pn.add(Box.createRigidArea(new Dimension(DIST, 0)));
		pn.add(cbFirstCond);
		pn.add(Box.createRigidArea(new Dimension(DIST, 0)));
		pn.add(ifFirstCond);

		return pn;
	}

	/** Builds the second virtual line */
	private JPanel createPnSecondCond(NumberInterval.Operator[] conds) {
		// Owns the checkbox, AND/OR combo, second operator combo and second input field that the
		// rest of the class reads.
		ckEnableSecondCond = new JCheckBox();
		cbAndOr = new JComboBox(NumberInterval.Operator.getConcatOps());
		cbSecondCond = new JComboBox(conds);
		if (type == IF_TYPE_INT)
			ifSecondCond = new CamLongInputField();
		if (type == IF_TYPE_DOUBLE)
			ifSecondCond = new CamDoubleInputField();

		JPanel pn = new JPanel();
		pn.setLayout(new BoxLayout(pn, BoxLayout.X_AXIS));

		Dimension dim = null;

		dim = cbAndOr.getPreferredSize();
		dim = new Dimension(dim.width, HEIGHT_NIP);
		cbAndOr.setPreferredSize(dim);
		cbAndOr.setMinimumSize(dim);
		cbAndOr.setMaximumSize(dim);

		dim = cbSecondCond.getPreferredSize();
		dim = new Dimension(dim.width, HEIGHT_NIP);
		cbSecondCond.setPreferredSize(dim);
		cbSecondCond.setMinimumSize(dim);
		cbSecondCond.setMaximumSize(dim);

		ifSecondCond.setPreferredSize(new Dimension(100, HEIGHT_NIP));
		ifSecondCond.setMinimumSize(new Dimension(100, HEIGHT_NIP));
		ifSecondCond.setMaximumSize(new Dimension(Short.MAX_VALUE, HEIGHT_NIP));

		// Order matters for alignment with the first line's fillers: checkbox, concat combo, gap,
		// operator combo, gap, field.
		pn.add(ckEnableSecondCond);
		pn.add(cbAndOr);
		pn.add(Box.createRigidArea(new Dimension(DIST, 0)));
		pn.add(cbSecondCond);
		pn.add(Box.createRigidArea(new Dimension(DIST, 0)));
		pn.add(ifSecondCond);

		return pn;
	}

	/** Enable/Disable GUI */
	private void setSearchPanelEnabled() {
		setFirstCondEnabled(true);
		// Compares the selected operator's text with "=". The cbFirstCond listener compares the
		// item with EQUAL instead, so both rules rely on EQUAL's text being "=".
		String sign = cbFirstCond.getSelectedItem().toString();
		ckEnableSecondCond.setEnabled(!"=".equals(sign.toString()));
		// Both conditions are needed because a checkbox that was ticked and then disabled still
		// reports selected.
		setSecondCondEnabled(ckEnableSecondCond.isEnabled()
				&& ckEnableSecondCond.isSelected());
	}

	/** Enable the first part of the filter */
	private void setFirstCondEnabled(boolean enabled) {
		cbFirstCond.setEnabled(enabled);
		ifFirstCond.setEnabled(enabled);
	}

	/** Enable the second part of the filter */
	private void setSecondCondEnabled(boolean enabled) {
		cbAndOr.setEnabled(enabled);
		cbSecondCond.setEnabled(enabled);
		ifSecondCond.setEnabled(enabled);
	}

	/** Sets the used number filter */
	public void setModel(NumberInterval ni) {
		// setSelected on the checkbox fires no action event and setSelectedItem fires one only
		// when the item changes, so setSearchPanelEnabled at the end resynchronises the enabled
		// state.
		cbFirstCond.setSelectedItem(ni.getFirstOp());
		ifFirstCond.setText(ni.getFirstValue());
		ckEnableSecondCond.setSelected(ni.isSecondCondActivated());
		cbAndOr.setSelectedItem(ni.getConcatOp());
		cbSecondCond.setSelectedItem(ni.getSecondOp());
		ifSecondCond.setText(ni.getSecondValue());
		setSearchPanelEnabled();
	}

	/** Apply state of the GUI to the filter */
	public void applyModel(NumberInterval ni) {
		// Copies every control, including the second line's values while it is disabled, so the
		// second value may hold text the user cannot see as active.
		ni.setFirstOp((NumberInterval.Operator) cbFirstCond.getSelectedItem());
		ni.setFirstValue(ifFirstCond.getText());
		ni.setSecondCondActivated(ckEnableSecondCond.isSelected());
		ni.setConcatOp((NumberInterval.Operator) cbAndOr.getSelectedItem());
		ni.setSecondOp((NumberInterval.Operator) cbSecondCond.getSelectedItem());
		ni.setSecondValue(ifSecondCond.getText());
	}

	/** @return null if filter is correct, the error message else. */
	public String isErrorMessage() {
		NumberInterval.Operator firstOp = (NumberInterval.Operator) cbFirstCond
				.getSelectedItem();
		NumberInterval.Operator secondOp = (NumberInterval.Operator) cbSecondCond
				.getSelectedItem();

		// Side effect: whenever the second part is inactive, the second field's text is cleared. A
		// check then counts as passing and returns null.
		if (NumberInterval.Operator.EQUAL.equals(firstOp)) {
			if (cbAndOr.isEnabled())
				throw new IllegalStateException(
						"The second part of the GUI should not be active !");
			ifSecondCond.setText("");
			return null;
		}

		// The concat combo's enabled state is used as the sign that the second line is active.
		if (!cbAndOr.isEnabled()) {
			ifSecondCond.setText("");
			return null;
		}

		// Both fields blank counts as no filter and passes. Exactly one blank is reported as
		// "filter.value.empty".
		if ((ifFirstCond.getText().trim().length() == 0)
				&& (ifSecondCond.getText().trim().length() == 0))
			return null;

		if ((ifFirstCond.getText().trim().length() == 0)
				|| (ifSecondCond.getText().trim().length() == 0))
			return UtilityLocalization.getLocalization().getMessage(
					"filter.value.empty");

		/*
		 * both operators must not point in the same direction
		 */
		if (firstOp.toString().charAt(0) == secondOp.toString().charAt(0))
			return UtilityLocalization.getLocalization().getMessage(
					"filter.op.error");

		// Only AND pairs are range-checked; an OR pair with opposite directions passes whatever
		// its values.
		if (NumberInterval.Operator.AND.equals(cbAndOr.getSelectedItem())) {

			/*
			 * lower and upper bound must describe a non-empty interval
			 */
			long iFirstValue;
			long iSecondValue;
			double dFirstValue;
			double dSecondValue;

			switch (type) {
			case IF_TYPE_INT:

				// Parses the raw, untrimmed text. A non-numeric entry makes parseLong throw rather
				// than return a message.
				iFirstValue = Long.parseLong(ifFirstCond.getText());
				iSecondValue = Long.parseLong(ifSecondCond.getText());

				// Rejects an empty range. GR 10 AND LE 5 fails because 10 <= 5 is false, and LE 5
				// AND GR 10 fails because 5 >= 10 is false. Equal bounds such as GRE 5 AND LEE 5
				// pass.
				if (((firstOp.equals(NumberInterval.Operator.GR) || firstOp
						.equals(NumberInterval.Operator.GRE))
						&& (secondOp.equals(NumberInterval.Operator.LE) || secondOp
								.equals(NumberInterval.Operator.LEE)) && !(iFirstValue <= iSecondValue))
						|| ((firstOp.equals(NumberInterval.Operator.LE) || firstOp
								.equals(NumberInterval.Operator.LEE))
								&& (secondOp.equals(NumberInterval.Operator.GR) || secondOp
										.equals(NumberInterval.Operator.GRE)) && !(iFirstValue >= iSecondValue)))
					return UtilityLocalization.getLocalization().getMessage(
							"filter.value.error");

				break;
			case IF_TYPE_DOUBLE:
				dFirstValue = Double.parseDouble(ifFirstCond.getText());
				dSecondValue = Double
						.parseDouble(ifSecondCond.getText());

				// Same rule as the long branch written with strict comparisons. GR 10.0 AND LE 5.0
				// fails because 10.0 > 5.0, and equal values pass.
				if (((firstOp.equals(NumberInterval.Operator.GR) || firstOp
						.equals(NumberInterval.Operator.GRE))
						&& (secondOp.equals(NumberInterval.Operator.LE) || secondOp
								.equals(NumberInterval.Operator.LEE)) && (dFirstValue > dSecondValue))
						|| ((firstOp.equals(NumberInterval.Operator.LE) || firstOp
								.equals(NumberInterval.Operator.LEE))
								&& (secondOp.equals(NumberInterval.Operator.GR) || secondOp
										.equals(NumberInterval.Operator.GRE)) && (dFirstValue < dSecondValue)))
					return UtilityLocalization.getLocalization().getMessage(
							"filter.value.error");
			}

		}
		// Reached for a valid AND range, any OR pair, or when the switch matches neither type.
		return null;
	}

	public NumberInterval.Operator getFirstOperator() {
		return (NumberInterval.Operator) cbFirstCond.getSelectedItem();
	}

	public NumberInterval.Operator getSecondOperator() {
		return (NumberInterval.Operator) cbSecondCond.getSelectedItem();
	}

	public NumberInterval.Operator getConcatOperator() {
		return (NumberInterval.Operator) cbAndOr.getSelectedItem();
	}

	public boolean isSecondCondEnabled() {
		return ckEnableSecondCond.isSelected();
	}

	/** Returns first value */
	public Object getFirstValue() {
		// Returns whatever the input field gives, typed by that field's class, rather than the raw
		// text.
		return ifFirstCond.getValue();
	}

	/** Returns second value */
	public Object getSecondValue() {
		return ifSecondCond.getValue();
	}

	/**
	 * Request the focus for the first input field.
	 */
	@Override
	public boolean requestFocusInWindow() {
		// Moves focus to the first input field so callers focusing the panel land on the first
		// value.
		return ifFirstCond.requestFocusInWindow();
	}
	

    /**
     * Installs escape key dispatchers for the input components, bound to
     * the root pane of the parent dialog.
     */
    public void dispatchEsc() {
        // Each returned dispatcher is stored so dispose can remove it from the global
        // KeyboardFocusManager; without that it stays registered after the panel is gone.
        kedIf1 = Utilities.dispatchEscapeKeyEvent(ifFirstCond, dialog.getRootPane());
        kedIf2 = Utilities.dispatchEscapeKeyEvent(ifSecondCond, dialog.getRootPane());
        kedCb1 = Utilities.dispatchEscapeKeyEvent(cbFirstCond, dialog.getRootPane());
        kedCb2 = Utilities.dispatchEscapeKeyEvent(cbSecondCond, dialog.getRootPane());
        kedAndOr = Utilities.dispatchEscapeKeyEvent(cbAndOr, dialog.getRootPane());
        kedCk = Utilities.dispatchEscapeKeyEvent(ckEnableSecondCond, dialog.getRootPane());
    }

	public void dispose() {
		// Clears the children first, then removes the six global dispatchers. The six removals
		// take the fields as they stand, so they pass null for any dispatcher dispatchEsc never
		// created.
		removeAll();
		 KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	        kfm.removeKeyEventDispatcher(kedIf1);
	        kfm.removeKeyEventDispatcher(kedIf2);
	        kfm.removeKeyEventDispatcher(kedCb1);
	        kfm.removeKeyEventDispatcher(kedCb2);
	        kfm.removeKeyEventDispatcher(kedCk);
	        kfm.removeKeyEventDispatcher(kedAndOr);
	        
		// After listeners are removed and references nulled, the panel cannot be reused; the input
		// fields are null-checked before dispose is called on them.
		SomeUtilities.removeCompListeners(cbFirstCond);
		cbFirstCond = null;
		if (ifFirstCond != null) {
			ifFirstCond.dispose();
			ifFirstCond = null;
		}
		SomeUtilities.removeCompListeners(ckEnableSecondCond);
		ckEnableSecondCond = null;
		SomeUtilities.removeCompListeners(cbAndOr);
		cbAndOr = null;
		if (ifSecondCond != null) {
			ifSecondCond.dispose();
			ifSecondCond = null;
		}
		SomeUtilities.removeCompListeners(cbSecondCond);
		cbSecondCond = null;
	}

	
    /**
     * Gives each control a fixed component name. Every check passes once the constructor has built
     * both lines, since setNames runs as its last step.
     */
    private void setNames() {
        if(cbFirstCond != null) {
            cbFirstCond.setName("FirstOperator");
        }
        if(ifFirstCond != null) {
            ifFirstCond.setName("FirstOperand");
        }
        
        if(ckEnableSecondCond != null) {
            ckEnableSecondCond.setName("CompoundCondition");
        }
        if(cbAndOr != null) {
            cbAndOr.setName("ConcatOperator");
        }
        if(cbSecondCond != null) {
            cbSecondCond.setName("SecondOperator");
        }
        if(ifSecondCond != null) {
            ifSecondCond.setName("SecondOperand");
        }
        
    }
}
