package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.jfc.utility.renderer.ColorCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Cell editor that lets the user pick a color from a combo box of default
 * colors or from a color chooser dialog.
 */
final class ColorCellEditor
        extends DefaultCellEditor
        implements ActionListener {

    // constants
    private static final long serialVersionUID = 1L;

    // default items in combo box
    // if you know some additional colors that can be placed on default
    // positions it is easy to update this list
    private static final Object[] COLOR_OPTIONS = {Color.red,
            Color.green,
            Color.blue,
            Color.yellow,
            Color.cyan,
            Color.magenta,
            Color.pink,
            Color.white,
            Color.gray,
            Color.lightGray,
            Color.darkGray,
            Color.black,
            UtilityLocalization.getLocalization().getLabel("more.colors")// entry opening the color chooser
    };

    // class members
    private Color currentColor;
    /**
     * Its last item is the label, not a Color; getTableCellEditorComponent's search stops before
     * it for that reason.
     */
    private JComboBox comboBox;

    /**
     * Constructs ColorCellEditor for specified combobox.
     * Adds the editor as ActionListener to the provided combobox.
     * @param cb - the combobox used as a rendering component
     */
    public ColorCellEditor(JComboBox cb) {
        super(cb);
        comboBox = cb;
        // The model is built on COLOR_OPTIONS, so inserting a custom color at index 0 shifts all
        // defaults by one.
        comboBox.setModel(new DefaultComboBoxModel(COLOR_OPTIONS));
        comboBox.addActionListener(this);
        comboBox.setRenderer(new ColorCellRenderer());
        comboBox.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                // Up or Down opens the popup if it is closed, rather than changing the selection
                // straight away.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    if (!comboBox.isPopupVisible()) {
                        comboBox.showPopup();
                    }
                }

                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    if (!comboBox.isPopupVisible()) {
                        comboBox.showPopup();
                    }
                }
            }
        });
    }

    /**
     * Sets an initial <code>value</code> for the editor.  This will cause
     * the editor to <code>stopEditing</code> and lose any partially edited
     * value if the editor is editing when this method is called. <p>
     *
     * Returns the component that should be added to the client's
     * <code>Component</code> hierarchy.  Once installed in the client's
     * hierarchy this component will then be able to draw and receive
     * user input.
     *
     * @param   table           the <code>JTable</code> that is asking the
     *                          editor to edit; can be <code>null</code>
     * @param   value           the value of the cell to be edited; it is
     *                          up to the specific editor to interpret and draw
     *                          the value.  For example, if value is the string
     *                         "true", it could be rendered as a string or it
     *                          could be rendered as a check box that is checked.
     *                          <code>null</code> is a valid value
     * @param   isSelected      true if the cell is to be rendered with
     *                          highlighting
     * @param   row     the row of the cell being edited
     * @param   column  the column of the cell being edited
     * @return  the component for editing
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        if (value instanceof Color) {
            Color cValue = (Color) value;
            boolean isColorFound = false;
            // The upper bound skips the label entry at the end, which is not a Color.
            for (int i = 0; i < COLOR_OPTIONS.length - 1; i++) {
                if (cValue.equals(COLOR_OPTIONS[i])) {
                    isColorFound = true;
                    break;
                }
            }

            if (!isColorFound) {
                // the cValue was not found in the list of default colors
                if (comboBox.getItemCount() > COLOR_OPTIONS.length) {
                    // that means that from the last time we modified 
                    // the list and we must remove one position
                    // before we instert the next one
                    comboBox.removeItemAt(0);
                }
                // Only custom colors set currentColor here; for a default color it changes only
                // via the selection event.
                currentColor = (Color) value;
                comboBox.insertItemAt(value, 0);
            }
        }
        // Selecting the value fires actionPerformed, which updates currentColor for default
        // colors.
        comboBox.setSelectedItem(value);
        return comboBox;
    }

    /**
     * Returns the value contained in the editor.
     * @return the value contained in the editor
     */
    @Override
    public Object getCellEditorValue() {
        return currentColor;
    }

    /**
     * Action listener on combo box selection.
     * @param e - the action performed on combo box
     */
    public void actionPerformed(ActionEvent e) {
        Object o = comboBox.getSelectedItem();
        if (o == null) {
            // An empty selection cancels editing rather than storing null.
            fireEditingCanceled();
            return;
        }
        Color returnedColor = currentColor;
        if (o instanceof Color) {
            currentColor = (Color) o;
            returnedColor = currentColor;
        } else {
            // The label entry opens a chooser owned by the first application frame; this fails if
            // no frame exists.
            returnedColor = JColorChooser.showDialog(Frame.getFrames()[0],
                    UtilityLocalization.getLocalization().getLabel("select.color"),
                    currentColor);
            currentColor = (returnedColor != null) ? returnedColor : currentColor;
        }

        // Null only when the chooser was closed without a choice; the previous color is then
        // selected again.
        if (returnedColor == null) {
            fireEditingCanceled();
            comboBox.setSelectedItem(currentColor);
        } else {
            fireEditingStopped();
        }
    }

    /**
     *  Returns true if <code>anEvent</code> is <b>not</b> a <code>MouseEvent</code>.
     * Otherwise, it returns true if exactly one click has occurred, and
     * returns false otherwise.
     *
     * @param   anEvent         the event
     * @return  true  if cellEditable
     * @see javax.swing.CellEditor#isCellEditable
     */
    @Override
    public boolean isCellEditable(EventObject anEvent) {
        if (anEvent instanceof MouseEvent) {
            // Exactly one click opens the combo box; a double click is not accepted.
            return ((MouseEvent) anEvent).getClickCount() == 1;
        }
        return true;
    }

    void dispose() {
        // Detaches the listeners registered on the combo box so the editor can be released.
        SomeUtilities.removeCompListeners(comboBox);
    }
}
