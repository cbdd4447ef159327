package com.talriro.jfc.utility.editors;

import com.talriro.input.CamInputField;
import com.talriro.input.validators.IValidator;
import com.talriro.jfc.utility.CamTableWrapper;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.ICamTableModel;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Wrapper class that wraps up different editors. It is used as the uniform
 * editor for the CamTable component.
 */
public final class CamTableCellEditor<T extends ICamTableEntry>
        extends DefaultCellEditor {
    // constants
    private static final long serialVersionUID = 1L;

    // class members
    // editor which has been obtained from an editors factory
    private TableCellEditor currentEditor;
    // component returned by the current editor
    private Component editorComponent;

    // provide some means to differentiate between mouse events and 
    // key events in order to disable the cell editing in case
    // when editable property of the table is false 
    private boolean wasKeyEvent;

    // indicator that is true if the table instance is enabled
    private boolean tableEnabled;

    // index of the edited column in the prototype
    private int protoColIdx;

    // constructors
    /**
     * Constructs Table Cell Editor for given table.
     * 
     * @param ctw
     *            the table context
     * @param colIdx
     *            the index of the edited column
     */
    public CamTableCellEditor(CamTableWrapper<T> ctw, int colIdx) {
        // The text field only satisfies the superclass; editing is delegated to currentEditor.
        super(new JTextField());

        // Read once here, so later changes to the table's enabled state do not affect this editor.
        tableEnabled = ctw.isTableEnabled();

        CamTableEditorsFactory editorsFactory = ctw.getEditorsFactory();

        ICamTableModel<T> ctm = (ICamTableModel<T>) ctw.getModel();
        // The prototype row decides the column type; with a null prototype value no editor is
        // chosen yet and a later non-null value picks one.
        ICamTableEntry prototype = ctm.getPrototype();

        // The column is found in the prototype by its name, since the table may hide or move
        // columns.
        protoColIdx = colIdx;
        for (int i = 0; i < prototype.getColumnCount(); i++) {
            if (prototype.getColumnName(i).equals(ctw.getColumnName(colIdx))) {
                protoColIdx = i;
                break;
            }
        }
        Object colValue = prototype.getColumnValue(protoColIdx);
        IValidator validator = prototype.getValidator(protoColIdx, colValue);

        if (colValue != null) {
            Class<?> classType = colValue.getClass();
            currentEditor = editorsFactory.getEditorForType(classType,
                    validator);
        }
    }

    /**
     * Sets an initial <code>value</code> for the editor. This will cause the
     * editor to <code>stopEditing</code> and lose any partially edited value
     * if the editor is editing when this method is called.
     * 
     * @return the component that is handling the editing session
     */
    @SuppressWarnings("unchecked")
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        // Precondition: this editor only works inside a CamTableWrapper; any other table causes a
        // ClassCastException.
        CamTableWrapper<T> ctw = (CamTableWrapper<T>) table;
        CamTableEditorsFactory editorsFactory = ctw.getEditorsFactory();
        ICamTableModel<T> ctm = (ICamTableModel<T>) ctw.getModel();
        ICamTableEntry prototype = ctm.getPrototype();
        IValidator validator = prototype.getValidator(protoColIdx, value);

        // A null value keeps the editor chosen for the previous value or by the constructor.
        if (value != null) {
            currentEditor = editorsFactory.getEditorForType(value.getClass(),
                    validator);
        }

        // if we keyboard is invoked we will pass this info
        // to the specified editor
        if (currentEditor instanceof CamDefaultCellEditor) {
            CamDefaultCellEditor cde =
                    (CamDefaultCellEditor) currentEditor;
            // Must run before getTableCellEditorComponent below, which decides from this flag
            // whether to clear the field.
            cde.setWasKeyEvent(wasKeyEvent);
        }

        if (currentEditor != null) {
            editorComponent =
                    currentEditor.getTableCellEditorComponent(table, value,
                            isSelected, row, column);

            return editorComponent;
        }

        // With no editor for the column, null is returned and no editing component is shown.
        return null;
    }

    /**
     * Adds a listener to the list that's notified when the editor stops, or
     * cancels editing.
     * @param x - the listener that listen for editing events on the cell
     */
    @Override
    public void addCellEditorListener(CellEditorListener x) {
        // Listeners go to the delegate so its stop and cancel events reach the table; if the
        // delegate changes later, listeners stay on the old one.
        if (currentEditor != null) {
            currentEditor.addCellEditorListener(x);
        } else {
            super.addCellEditorListener(x);
        }
    }

    /**
     * Removes a listener from the list that's notified
     * 
     * @param x
     *            the CellEditorListener
     */
    @Override
    public void removeCellEditorListener(CellEditorListener x) {
        if (currentEditor != null) {
            currentEditor.removeCellEditorListener(x);
        } else {
            super.removeCellEditorListener(x);
        }
    }

    /**
     * Returns the new value of a cell after editing.
     * @return the new value of the cell after editing
     */
    @Override
    public Object getCellEditorValue() {
        // For input fields the field is read directly, since the shared factory editor for that
        // type may not own this component.
        if (editorComponent instanceof CamInputField) {
            CamInputField camfld = (CamInputField) editorComponent;
            return camfld.getValue();
        }
        // Throws if no editor was ever chosen; stopCellEditing and cancelCellEditing below share
        // this precondition.
        return currentEditor.getCellEditorValue();
    }

    /**
     * Tells the editor to stop editing
     * and accept any partially edited value as the value of the editor. The
     * editor returns false if editing was not stopped; this is useful for
     * editors that validate and can not accept invalid entries.
     * 
     * @return true if editing was stopped; false otherwise
     */
    @Override
    public boolean stopCellEditing() {
        return currentEditor.stopCellEditing();
    }

    /**
     * Tells the editor to cancel editing
     * and not accept any partially edited value.
     */
    @Override
    public void cancelCellEditing() {
        currentEditor.cancelCellEditing();
    }

    /**
     * Asks the editor if it can start editing using anEvent.
     * anEvent is in the invoking component's coordinate system.
     * The editor can not assume the Component returned by
     * getTableCellEditorComponent is installed.  This method
     * is intended for the use of client to avoid the cost of
     * setting up and installing the editor component if editing is
     * not possible. If editing can be started this method returns true.
     * 
     * @param   e  the event the editor should use to consider
     *          whether to begin editing or not
     * @return  true if editing can be started
     * @see #shouldSelectCell
     */
    @Override
    public boolean isCellEditable(EventObject e) {
        // if e == null, this is due to keyboard event
        wasKeyEvent = e == null;
        // A disabled table refuses editing whatever the event; the key flag above is still
        // recorded first.
        if (!tableEnabled) {
            return false;
        }
        // Without a delegate, editing is allowed and the editor is picked from the value in
        // getTableCellEditorComponent.
        return currentEditor != null ? currentEditor.isCellEditable(e) : true;
    }
}
