package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.renderer.BarStyleListRenderer;
import com.talriro.jfc.utility.styles.BarStyle;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * This class makes the connection between JComboBox component and
 * BarStyle renderer (ListCellRenderer).
 */
public final class BarStyleCellEditor extends DefaultCellEditor {
    // constants
    private static final long serialVersionUID = 1L;

    // class members
    private JComboBox comboBox;

    // bar styles offered by the combo box
    private List<BarStyle> choices;

    /**
     * Creates a <code>DefaultCellEditor</code> that uses a combo box.
     * 
     * @param aComboBox
     *            a JComboBox component
     */
    public BarStyleCellEditor(JComboBox aComboBox) {
        super(aComboBox);
        this.comboBox = aComboBox;

        // The renderer is installed before the combo box is filled, so every item added below is
        // drawn by it.
        BarStyleListRenderer psr = new BarStyleListRenderer();
        comboBox.setRenderer(psr);


        // The returned list is kept so that an edited value can later be matched against the same
        // items the combo box shows.
        choices = BarStyle.init(comboBox);
    }

    /**
     * Implements the <code>TableCellEditor</code> interface.
     * 
     * @param table
     *            current table with focused cell
     * @param value
     *            new value for edit on specified location
     * @param isSelected
     *            true if selected else false
     * @param row
     *            the row for referencing the editor value
     * @param column
     *            the column for referencing the editor value
     * @return the component for editing directly the value of current cell
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        if (value instanceof BarStyle) {
            BarStyle bs = (BarStyle) value;

            // Runs before selection so the incoming style can be matched against the offered
            // items; setSelectedItem works by equals.
            BarStyle.reinit(bs, choices);
            comboBox.setSelectedItem(bs);
        }

        return comboBox;
    }

    /**
     * Implements the <code>TableCellEditor</code> interface.
     * 
     * @return the value of cell on which are the changes applied
     */
    @Override
    public Object getCellEditorValue() {
        // we have to clone currently selected bar style
        // and returned it as the returned object
        BarStyle bs = (BarStyle) comboBox.getSelectedItem();

        // A new BarStyle is built from the selection so the table never holds the instance owned
        // by the combo box; a later edit of that item cannot leak into the cell.
        BarStyle copy = new BarStyle(bs);

        return copy;
    }

}
