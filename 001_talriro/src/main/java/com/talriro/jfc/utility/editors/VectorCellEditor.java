package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.VectorTableEntry;
import com.talriro.utility.CamVector;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Cell editor for VectorTableEntry values shown in a JComboBox.
 */
public final class VectorCellEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private Object selObject = null;
	private JComboBox cb;
	
	private VectorTableEntry<Object> vte;
	private CamVector<Object> items;

	/**
	 * Constructor, uses the given combo box as a non-editable editor.
	 */
	public VectorCellEditor(JComboBox aComboBox) {
		this(aComboBox, false);
	}
	

	public VectorCellEditor(JComboBox aComboBox, boolean isEditable) {
		super(aComboBox);
		cb = aComboBox;
		cb.setEditable(isEditable);
	}


	/**
	 * Implements TableCellEditor interface method.
	 * Configures JComboBox and returns.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		vte = (VectorTableEntry<Object>) value;
		int origSelIdx = 0;
		if (vte != null) {
			origSelIdx = vte.getSelectedIndex();
		}
		//first we may remove any listeners from the combo box
		ActionListener[] actionListeners = cb.getActionListeners();
		for (ActionListener al:actionListeners) {
			cb.removeActionListener(al);
		}
		ItemListener[] itemListeners = cb.getItemListeners();
		for (ItemListener il:itemListeners) {
			cb.removeItemListener(il);
		}
		cb.removeAllItems();
		if (vte != null) {
			items = vte.getDataVector();
			for (int i = 0; i < items.size(); i++) {
				cb.addItem(items.get(i));
			}
		}
		if (vte != null) {
			// The saved selected index is applied first; when the entry has a selected value, that
			// value then takes precedence.
			if (origSelIdx < cb.getItemCount()) {
				cb.setSelectedIndex(origSelIdx);
			}
			selObject = vte.getSelectedValue();
		}
		if (selObject != null) {
			cb.setSelectedItem(selObject);
		}

		for (ActionListener al : actionListeners) {
			cb.addActionListener(al);
		}
		for (ItemListener il : itemListeners) {
			cb.addItemListener(il);
		}

		return cb;
	}


	/**
	 * Implements CellEditor interface method.
	 * @return the edited vector table entry.
	 */
	public Object getCellEditorValue() {
		// Index -1 means the user typed text into an editable combo box. The previously typed item
		// is replaced by the new one in both the combo box and the entry's vector.
		if (cb.getSelectedIndex() == -1) {
			if (selObject != null) {
				cb.removeItem(selObject);
				items.removeElement(selObject);
			}
			selObject = cb.getSelectedItem();
			if (selObject != null) {
				cb.addItem(selObject);
				items.addElement(selObject);
			}
		}
		if (cb.getSelectedIndex() == -1) {
			if (cb.getItemCount() > 0) {
				vte.setSelectedIndex(0);
			}
		} else {
			vte.setSelectedIndex(cb.getSelectedIndex());
		}
		return vte;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.DefaultCellEditor#isCellEditable(java.util.EventObject)
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent) {
		if (anEvent instanceof MouseEvent) { 
			// Entries that ask for double-click editing need two clicks; any other event starts
			// editing right away.
			int clickCount = (vte != null && vte.editOnDblClick()) ? 2 : 1;
			int clickCountToStart = clickCount;
			return ((MouseEvent)anEvent).getClickCount() >= clickCountToStart; 
		}
		return true;
	}
	

	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#stopCellEditing()
	 */
	@Override
	public boolean stopCellEditing() {
		return super.stopCellEditing();
	}
	
	/**
	 * Used on an editor where the vector can be changed dynamically
	 * Removes all listeners 
	 */
	public void dispose() {
		SomeUtilities.removeCompListeners(cb);
	}
}
