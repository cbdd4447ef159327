package com.talriro.jfc.utility.editors;

import com.talriro.input.CamInputField;
import com.talriro.input.InvalidValueException;
import com.talriro.input.validators.IValidator;
import com.talriro.input.visitors.IInputFieldVisitor;
import com.talriro.input.visitors.InputFieldClearValueVisitor;
import com.talriro.input.visitors.InputFieldSetValidatorVisitor;
import com.talriro.input.visitors.InputFieldSetValueVisitor;
import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.utility.Localization;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Cell editor that edits the cell content with a CamInputField and
 * refuses to stop editing while the entered value is invalid.
 */
public final class CamDefaultCellEditor
        extends DefaultCellEditor {
    // static members
    private final static Localization LOC = UtilityLocalization
            .getLocalization();

    // constants
    private static final long serialVersionUID = 1L;

    // class members
    private int numClicks = 2;

    // provide some means to differentiate between mouse events and 
    // key events in order to disable the cell editing in case
    // when editable property of the table is false 
    private boolean wasKeyEvent;

    /**
     * Shared with the superclass as its editor component; every method below assumes it is
     * non-null once constructed.
     */
    private CamInputField cif = null;

    /**
     * Constructs DefaultCellEditor given for specified input field and number
     * of clicks, which are needed to invoke editing of the cell.
     * 
     * @param aCamInputField
     *            input field given for editing of cell content
     * @param clicks
     *            number of clicks for invocation of editing on double clicked
     *            cell
     */
    public CamDefaultCellEditor(CamInputField aCamInputField, int clicks) {
        super(aCamInputField);
        this.cif = aCamInputField;
        // A mouse event must reach this click count before editing starts; a value of 1 or less
        // starts on a single click.
        this.numClicks = clicks;
    }

    /**
     * Constructs DefaultCellEditor given for specified input field and number
     * of clicks, which are needed to invoke editing of the cell to the default
     * value of two.
     * 
     * @param aCamInputField
     *            input field given for editing of cell content
     */
    public CamDefaultCellEditor(CamInputField aCamInputField) {
        // Two clicks is the default, so a single click only selects the cell.
        this(aCamInputField, 2);
    }

    /**
     * Sets the <code>value</code> for the cell in the table.
     * 
     * @param table
     *            the <code>JTable</code> that is asking the editor to edit;
     *            can be <code>null</code>
     * @param value
     *            the value of the cell to be edited; it is up to the specific
     *            editor to interpret and draw the value. For example, if value is
     *            the string "true", it could be rendered as a string or it could
     *            be rendered as a check box that is checked. <code>null</code>
     *            is a valid value
     * @param isSelected
     *            true if the cell is to be rendered with highlighting
     * @param row
     *            the row of the cell being edited
     * @param column
     *            the column of the cell being edited
     * @return the component for editing and validation of new value
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // keyboard-started editing clears the field, otherwise the value is shown
        IInputFieldVisitor setValueVisitor = new InputFieldSetValueVisitor(
                value);
        IInputFieldVisitor clearValueVisitor = new InputFieldClearValueVisitor();

        // Enter is consumed by the field, so pressing it does not move the table selection.
        cif.setConsumeEnter(true);
        try {
            // Keyboard-started editing begins on an empty field, so typing replaces the old value
            // rather than appending to it.
            if (wasKeyEvent) {
                clearValueVisitor.visit(cif);
            } else {
                setValueVisitor.visit(cif);
            }
        } catch (InvalidValueException e) {
            // an invalid value is ignored
        }

        // The field is returned even when setting the value failed, leaving whatever it held
        // before.
        return cif;
    }

    /**
     * Returns the value contained in the editor.
     * 
     * @return the value of the cell
     */
    @Override
    public Object getCellEditorValue() {
        return cif != null ? cif.getValue() : null;
    }

    /**
     * Returns true if anEvent is <b>not </b> a <code>MouseEvent</code>.
     * Otherwise, it returns true if the necessary number of clicks have
     * occurred, and returns false otherwise.
     * 
     * @param e
     *            the event
     * @return true if cellEditable
     * @see #setClickCountToStart
     * @see #getClickCountToStart
     */
    @Override
    public boolean isCellEditable(EventObject e) {
        // A null event is taken as keyboard-started editing; the flag is read later by
        // getTableCellEditorComponent.
        wasKeyEvent = e == null;
        if (e instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) e;
            // Counted with >=, so a triple click also starts a two-click editor.
            return me.getClickCount() >= numClicks;
        }

        return super.isCellEditable(e);
    }

    /**
     * Forces the current value to be stored if it is valid in the editors 
     * else the editing cannot be finished. 
     * 
     * @return true if editing was stopped; false otherwise
     */
    @Override
    public boolean stopCellEditing() {
        // Returning false keeps the table in editing mode until the value is corrected or editing
        // is cancelled.
        if (!cif.isValueValid()) {
            Window w = SomeUtilities.getParentWindow(cif);
            JOptionPane.showMessageDialog(w,
                    LOC.getMessage("ctvp.invalid.editor.value"));
            return false;
        }
        return super.stopCellEditing();
    }

    /**
     * Tests whether the entered value is valid or not.
     */
    public boolean isValid() {
        return cif.isValueValid();
    }

    /**
     * Assigns validator to the entered value.
     * @param aValidator - the validator to be attached to the 
     * value of the selected cell
     */
    public void setValidator(IValidator aValidator) {
        InputFieldSetValidatorVisitor setValidatorVisitor =
                new InputFieldSetValidatorVisitor(aValidator);
        // Replaces the field's validator through a visitor so each input field type applies it in
        // its own way.
        setValidatorVisitor.visit(cif);
    }

    /**
     * Setups an indicator that shows is the input
     * from keyboard or from mouse.
     * @param ev the ev to set
     */
    public void setWasKeyEvent(boolean ev) {
        // Lets a wrapping editor pass on its own key or mouse decision, since this editor's
        // isCellEditable may not be asked.
        this.wasKeyEvent = ev;
    }
}
