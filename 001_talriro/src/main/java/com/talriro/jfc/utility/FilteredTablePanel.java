package com.talriro.jfc.utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * This panel which holds the components used in a table filter. It takes care
 * of (un)installing the components on columns change. It is not visible if an
 * update is in progress. !!! It is allowed to be instantiated in different
 * views !!!<br>
 */

class FilteredTablePanel<T extends ICamTableEntry> extends JPanel {

	private static final long serialVersionUID = 1L;
	private CamTableWrapper<T> tableView;

	// TODO: use one common interface
	private TableFilter tableFilter;
	private JComponent[] boxes;
	private boolean updatingFilter;

	public FilteredTablePanel() {
		super();
		boxes = new JComponent[0];
		setLayout(null);
	}

	/**
	 * Use this to install the table filter.
	 * 
	 * @param aTableFilter
	 *            - additional checks for column comparison.
	 */
	public void setTableFilter(TableFilter aTableFilter) {
		tableFilter = aTableFilter;
	}

	/**
	 * Designates the table model that might have a filter set.
	 * 
	 */
	public void setTableView(CamTableWrapper<T> tV) {
		tableView = tV;
		reallocateColumns();
	}

	/**
	 * This call makes sure that UI updates of the filter are not conflicting
	 * with layout preparation by the Swing layout manager.
	 */
	public void reallocateColumns() {

		// !!!
		if (isUpdatingFilter())
			return;
		setUpdatingFilter(true);

		removeComboBoxes();

		// One renderer component per model column. The boxes are indexed in model order and mapped
		// from view order in columnsResized.
		int colNo = tableView.getModel().getColumnCount();
		boxes = new JComponent[colNo];
		JTableFilter<T> filter = tableView.getFilter();
		for (int i = 0; i < colNo; i++) {
			// We assume here, that the names of the columns in the filter and in
			// the table model are the same. To be checked!!!
			String colName = filter.getColumnName(i);
			// Columns are looked up by name, so a name with no filter leaves cf null and its slot
			// stays empty.
			ColumnFilter cf = tableFilter.getFilterForColumn(colName);
			if (cf == null)
				continue;
			boxes[i] = cf.getRendererComponent();
			boxes[i].setVisible(true);
			add(boxes[i]);
		}
		setUpdatingFilter(false);
	}

	public int convertColumnIndexToModel(int i) {
		return tableView.convertColumnIndexToModel(i);
	}

	public int convertColumnIndexToView(int i) {
		return tableView.convertColumnIndexToView(i);
	}

	public void columnsResized() {

		// Line-up over the columns header
		int tblX = tableView.getLocation().x + 1;
		for (int i = 0; i < boxes.length; i++) {
			JTableHeader hdr = tableView.getTableHeader();
			TableColumn tc = hdr.getColumnModel().getColumn(i);
			int colWidth = tc.getWidth() - 1;
			int j = convertColumnIndexToModel(i);
			// A slot that is null is skipped, but tblX still moves forward for that column.
			if (boxes[j] != null) {
				boxes[j].setBounds(tblX, 0, colWidth, 18);
				boxes[j].setPreferredSize(new Dimension(colWidth, 18));
				boxes[j].validate();
				boxes[j].repaint();
			}
			tblX += colWidth + 1;
		}
	}

	private void removeComboBoxes() {
		for (int i = 0; i < boxes.length; i++) {
			if (boxes[i] == null)
				continue;
			boxes[i].setVisible(false);
			remove(boxes[i]);
			boxes[i] = null;
		}
		// The array is null until reallocateColumns gives it a new one, so nothing may use it
		// between these two points.
		boxes = null;
	}

	public Dimension getPreferredSize() {
		// The fixed size leaves layout to columnsResized, which places the children by hand
		// because the layout is null.
		return new Dimension(10, 20);
	}

	public synchronized void setUpdatingFilter(boolean newUpdatingFilter) {
		this.updatingFilter = newUpdatingFilter;
	}

	public synchronized boolean isUpdatingFilter() {
		return updatingFilter;
	}

	@Override
	public Component getComponent(int n) {
		Component c = null;
		// While the boxes are being swapped, no child is returned and nothing is painted, so Swing
		// never sees an array that is half rebuilt.
		if (isUpdatingFilter())
			return c;
		c = super.getComponent(n);
		return c;
	}

	@Override
	public void paint(Graphics g) {
		if (isUpdatingFilter())
			return;

		super.paint(g);
	}
	
	/**
	 * To be called before this class is discarded to free the resources allocated
	 * 
	 */

	void dispose() {
		
		boxes = null;
		tableFilter = null;
		tableView = null;
	}
}
