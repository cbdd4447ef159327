package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.renderer.HatchingListRenderer;
import com.talriro.jfc.utility.styles.hatchings.AbstractHatching;
import com.talriro.jfc.utility.styles.hatchings.HatchingsFactory;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * This class makes the connection between JComboBox component and 
 * already defined renderers of Hatchings (ListCellRenderer).
 */
public final class HatchingCellEditor extends DefaultCellEditor {
    // constants
    private static final long serialVersionUID = 1L;

    // class members
    private JComboBox comboBox;

    // hatchings offered by the combo box
    private List<AbstractHatching> choices;

    /**
     * Creates a <code>DefaultCellEditor</code> that uses a combo box.
     * 
     * @param aComboBox
     *            a JComboBox component
     */
    public HatchingCellEditor(JComboBox aComboBox) {
        super(aComboBox);
        this.comboBox = aComboBox;

        // The renderer is set before the combo box is filled so every item is drawn as a hatching.
        HatchingListRenderer hlr = new HatchingListRenderer();
        comboBox.setRenderer(hlr);


        // Kept so later edited values are matched against the same items the combo box shows.
        choices = HatchingsFactory.init(comboBox);
    }

    /**
     * Implements the <code>TableCellEditor</code> interface.
     * 
     * @param table the current table of the edited cell
     * @param value the new value to be set in the receiving component
     * @param isSelected true if this value is selected within the parent component
     * @param row the row of the table cell
     * @param column the column of the table cell
     * 
     * @return the edited component
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        if (value instanceof AbstractHatching) {
            AbstractHatching hatching = (AbstractHatching) value;

            // here we can contemplate the issue whether 
            // to search for index and to preset it by calling 
            // this.comboBox.setSelectedIndex(idx)

            HatchingsFactory.reinit(hatching, choices);
            comboBox.setSelectedItem(hatching);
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
        // we have to clone currently selected hatching 
        // and returned it as the returned object
        AbstractHatching hatching =
                (AbstractHatching) comboBox.getSelectedItem();

        // A copy is returned so the table never holds the instance owned by the combo box; later
        // edits of that item cannot change the cell.
        AbstractHatching copy = HatchingsFactory.createCopy(hatching);

        return copy;
    }
}
