package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.renderer.LineStyleListRenderer;
import com.talriro.jfc.utility.styles.LineStyle;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * This class makes the connection between JComboBox component and already
 * defined renderers of LineStyle (ListCellRenderer).
 */
public final class LineStyleCellEditor extends DefaultCellEditor {

    // constants
    private static final long serialVersionUID = 1L;

    // class members
    private JComboBox comboBox;

    // line styles offered by the combo box
    private List<LineStyle> choices;

    /**
     * Creates a <code>DefaultCellEditor</code> that uses a combo box.
     * 
     * @param aComboBox
     *            a JComboBox component
     */
    public LineStyleCellEditor(JComboBox aComboBox) {
        super(aComboBox);
        this.comboBox = aComboBox;

        // The renderer is set before the combo box is filled so every item is drawn as a line
        // style.
        LineStyleListRenderer psr = new LineStyleListRenderer();
        comboBox.setRenderer(psr);


        // Kept so later edited values are matched against the same items the combo box shows.
        choices = LineStyle.init(comboBox);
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
        if (value instanceof LineStyle) {
            LineStyle ls = (LineStyle) value;

            // Runs before selection so the incoming style can be matched against the offered items
            // by equals.
            LineStyle.reinit(ls, choices);

            // here we can contemplate the issue whether to search 
            // for index and to preset it by calling 
            // this.comboBox.setSelectedIndex(idx)
            comboBox.setSelectedItem(ls);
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
        // we have to clone currently selected line style 
        // and to return it as the returned object
        LineStyle ls = (LineStyle) comboBox.getSelectedItem();

        // A copy is returned so the table never holds the combo box's own instance; later edits to
        // that item cannot change the cell.
        LineStyle copy = new LineStyle(ls);

        return copy;
    }

}
