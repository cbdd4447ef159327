package com.talriro.jfc.utility;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Base of the models chained between a {@link CamTableModel} and its table view (column selector,
 * sorter, filter). It listens to the model below and passes every call through to it unchanged;
 * subclasses override the calls they map.
 */
public class JTableMap<T extends ICamTableEntry> extends AbstractTableModel
	implements ICamTableModel<T>, TableModelListener {

	private static final long serialVersionUID = 0L;

	/** The model below this one in the chain. */
	protected ICamTableModel<T> model;

	/**
	 * Creates a map without a model. Subclasses set their own fields first and then call
	 * setModel, so nothing overridable is called here.
	 */
	public JTableMap() {
		super();
	}

	/**
	 * Sets the model below this one; this map stops listening to the old model and listens to
	 * the new one.
	 */
	public void setModel(ICamTableModel<T> aModel) {
		// The old model is detached first, so a replaced model no longer sends its events to this
		// map.
		if (model != null)
			model.removeTableModelListener(this);
		model = aModel;
		if (model != null)
			model.addTableModelListener(this);
	}

	public ICamTableModel<T> getModel() {
		return model;
	}

	/**
	 * Each pass-through call needs a model set by setModel.
	 */
	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int aColumn) {
		return model.getColumnName(aColumn);
	}

	public Class<?> getColumnClass(int aColumn) {
		return model.getColumnClass(aColumn);
	}

	public boolean isCellEditable(int aRow, int aColumn) {
		return model.isCellEditable(aRow, aColumn);
	}

	public Object getValueAt(int aRow, int aColumn) {
		return model.getValueAt(aRow, aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
		model.setValueAt(aValue, aRow, aColumn);
	}

	public T childAt(int aRow) {
		return model.childAt(aRow);
	}

	public T getPrototype() {
		return model.getPrototype();
	}

	public IChoiceFilterModel getExternalChoiceFilterModel() {
		return model.getExternalChoiceFilterModel();
	}

	/**
	 * Passes the event of the model below on to the listeners of this map.
	 * @see javax.swing.event.TableModelListener
	 */
	public void tableChanged(TableModelEvent e) {
		// The event is passed on unchanged, so its row indexes stay those of the model below. A
		// subclass that re-orders rows must send its own event instead.
		fireTableChanged(e);
	}

	/**
	 * Stops listening to the model below; the data model itself is disposed by its owner.
	 */
	public void dispose() {
		// Only the listener is removed, and the model reference is kept.
		if (model != null)
			model.removeTableModelListener(this);
	}
}
