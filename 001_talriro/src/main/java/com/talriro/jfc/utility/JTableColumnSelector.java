package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.io.Serializable;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class is a JTable that allows to get and set the set of columns the user
 * wants to visualize. It does this through a {@link ColumnSelectionPanel}
 * panel.
 */

public class JTableColumnSelector<T extends ICamTableEntry> extends JTableMap<T>
{
	private static final long		serialVersionUID	= 1L;
	private CTVPPreferences			preferences;
	private CamTableViewPanel<T>	ctvp				= null;

	/**
	 * 
	 * Constructs a <code>JTableColumnSelector</code> object with the specified model.
	 * <p>
	 * 
	 * @param iModel The model underlying the table view.
	 * @param camTable the owner
	 * @param thePreferences the preferences of the owner
	 */
	public JTableColumnSelector(ICamTableModel<T> iModel, CamTableViewPanel<T> camTable, CTVPPreferences thePreferences)
	{
		preferences = thePreferences;
		this.ctvp = camTable;
		super.setModel(iModel);
		ColumnSelectorSettings columnSelectorSettings = preferences.getColumnSelectorSettings();
		// Without stored settings every model column is shown in model order; stored settings are
		// re-applied against the current model by hidden column name.
		if (columnSelectorSettings == null)
			columnSelectorSettings = new ColumnSelectorSettings(ctvp.getDataModel().getColumnCount());
		else
			columnSelectorSettings.evalColumnsToHide(this);
		preferences.setColumnSelectorSettings(columnSelectorSettings);
	}

	/**
	 * Sets the current visible columns and communicate it to the Table View. It
	 * causes a table structure changed if the flag isLayoutChanged is set. It fires
	 * a column change event for the columns added and removed
	 * <p>
	 * <strong>Note</strong>: The fact that only added cols removed cols are given
	 * as parameter implies that this function will be never called with array full
	 * at <code>false</code> or all at <code>true</code> ((0 cols removed or added
	 * means that the labels changed).
	 * 
	 * @param isColAdded true if (at least 1) col added
	 * @param isColRemoved true if (at least 1) col removed
	 * @param isLayoutChanged true if it is necessary to call firetablestructure
	 */
	public void setVisibleColumns(boolean isColAdded, boolean isColRemoved, boolean isLayoutChanged)
	{
		if (isLayoutChanged)
			fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
		int iFlag = 0;

		if (isColAdded)
			iFlag |= 0x10;
		if (isColRemoved)
			iFlag |= 0x20;

		if (iFlag != 0)
			ctvp.fireColumnChanged(this, iFlag);
	}

	/**
	 * Returns an int array mapping the shown column indices to the model columns
	 * <p>
	 * 
	 * @return an int array mapping the shown column indices to the model columns
	 * 
	 */

	public int[] getMapColumnsToShow()
	{
		return preferences.getColumnSelectorSettings().getMapColumnsToShow();
	}

	/**
	 * Sets the columns to show mapping
	 * 
	 * @param mapColumnsToShow
	 */
	public void setMapColumnsToShow(int[] mapColumnsToShow)
	{
		// A null map is ignored and leaves the current columns and table unchanged.
		if (mapColumnsToShow == null)
			return;
		ColumnSelectorSettings columnSelectorSettings = preferences.getColumnSelectorSettings();
		columnSelectorSettings.setMapColumnsToShow(mapColumnsToShow);
		preferences.setColumnSelectorSettings(columnSelectorSettings);
		fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
	}

	/**
	 * Sets the model to be used as the underlying data model for this table.
	 * <p>
	 * 
	 * @param iModel a table model
	 * 
	 */

	@Override
	public void setModel(ICamTableModel<T> iModel)
	{
		super.setModel(iModel);
		// Replacing the model also resets the selection to all of its columns in model order.
		preferences.setColumnSelectorSettings(new ColumnSelectorSettings(model.getColumnCount()));
	}

	/**
	 * Returns the number of columns show
	 * <p>
	 * 
	 * @return the number of columns show
	 * 
	 */
	@Override
	public int getColumnCount()
	{
		return preferences.getColumnSelectorSettings().getMapColumnsToShow().length;
	}

	/**
	 * Returns the column name of the column indexed.
	 * <p>
	 * 
	 * @param aColumn the index of the column
	 * @return the column name of the column indexed
	 * 
	 */
	@Override
	public String getColumnName(int aColumn)
	{
		ColumnSelectorSettings columnSelectorSettings = preferences.getColumnSelectorSettings();
		// View column index aColumn maps to a model column through mapColumnsToShow; with map
		// {2,0}, view column 0 reads model column 2. The same mapping applies to class, value,
		// setValueAt and isCellEditable.
		return model.getColumnName(columnSelectorSettings.getMapColumnsToShow()[aColumn]);
	}

	/**
	 * Returns the column class of the column indexed.
	 * <p>
	 * 
	 * @param aColumn the index of the column
	 * @return the column class of the column indexed
	 * 
	 */
	@Override
	public Class<?> getColumnClass(int aColumn)
	{
		ColumnSelectorSettings columnSelectorSettings = preferences.getColumnSelectorSettings();
		return model.getColumnClass(columnSelectorSettings.getMapColumnsToShow()[aColumn]);
	}

	/**
	 * Returns the object value, in the underlying model, of the column indexed.
	 * <p>
	 * 
	 * @param aRow the index of the row
	 * @param aColumn the index of the column
	 * @return the object value of the column indexed
	 * 
	 */
	@Override
	public Object getValueAt(int aRow, int aColumn)
	{
		ColumnSelectorSettings columnSelectorSettings = preferences.getColumnSelectorSettings();
		return model.getValueAt(aRow, columnSelectorSettings.getMapColumnsToShow()[aColumn]);
	}

	/**
	 * Sets the new object value, in the underlying model, of the column indexed.
	 * <p>
	 * 
	 * @param aValue the new value
	 * @param aRow the index of the row
	 * @param aColumn the index of the column
	 * 
	 */
	@Override
	public void setValueAt(Object aValue, int aRow, int aColumn)
	{
		model.setValueAt(aValue, aRow, preferences.getColumnSelectorSettings().getMapColumnsToShow()[aColumn]);
	}

	/**
	 * Returns whether the cell, in the underlying model, of the column indexed is editable.
	 * <p>
	 * 
	 * @param aRow the index of the row
	 * @param aColumn the index of the column
	 * @return whether the cell is editable
	 * 
	 */
	@Override
	public boolean isCellEditable(int aRow, int aColumn)
	{
		return model.isCellEditable(aRow, preferences.getColumnSelectorSettings().getMapColumnsToShow()[aColumn]);
	}

	public ColumnSelectionPanel getJTableColumnSelectorEditorPanel()
	{
		ColumnSelectionPanel columnSelectionPanel = new ColumnSelectionPanel(this);
		return columnSelectionPanel;
	}

	/**
	 * Stores the columns currently shown by the table view in the settings
	 */
	public void writeColumnSelectorSettings()
	{
		ColumnSelectorSettings columnSelectorSettings = preferences.getColumnSelectorSettings();
		columnSelectorSettings.evalVisibleColumns(getTableView());
	}

	public JTable getTableView()
	{
		return ctvp.getTableView();
	}

	CTVPPreferences getPreferences()
	{
		return preferences;
	}

	/**
	 * Does nothing.
	 */
	@Deprecated
	public void setSaveSettings(boolean saveSettings)
	{
	}

	@Override
	public void tableChanged(TableModelEvent e)
	{
		int row = e.getFirstRow();
		if (row == TableModelEvent.HEADER_ROW)
		{
			// A header-row event means the model structure changed, so any column selection is
			// discarded and all model columns are shown again in model order.
			preferences.setColumnSelectorSettings(new ColumnSelectorSettings(model.getColumnCount()));
			fireTableStructureChanged();
		} else
			super.tableChanged(e);
	}

	public static class ColumnSelectorSettings implements Serializable
	{
		static final long			serialVersionUID	= 5074309279962694271L;
		private int[]				mapColumnsToShow;
		/** Stores the names of the columns that mustn't be seen */
		private CamVector<String>	columnsToHide;
		/** This array contains the list of the columns to show at ... */
		private ColNamePos[]		colNamePos;

		public ColumnSelectorSettings(ICamTableEntry prototype)
		{
			// With a null prototype every field stays null.
			if (prototype == null)
				return;
			colNamePos = new ColNamePos[prototype.getColumnCount()];
			mapColumnsToShow = new int[prototype.getColumnCount()];
			columnsToHide = new CamVector<String>();
			for (int i = 0; i < prototype.getColumnCount(); i++)
			{
				colNamePos[i] = new ColNamePos(prototype.getColumnName(i), i);
				mapColumnsToShow[i] = i;
			}
		}

		public ColumnSelectorSettings(int columns)
		{
			// This constructor only fills the identity map; colNamePos and columnsToHide stay
			// null.
			mapColumnsToShow = new int[columns];
			for (int i = 0; i < columns; i++)
				mapColumnsToShow[i] = i;
		}

		public void evalColumnsToHide(JTableColumnSelector<?> parent)
		{
			evalColumnsToHide(columnsToHide, parent);
		}

		/**
		 * Visible columns are ordered first as in the saved colNamePos, then any remaining visible
		 * model columns in model order. Example: model columns A,B,C, hidden {B}, saved order C,A
		 * gives mapColumnsToShow {2,0}.
		 */
		private void evalColumnsToHide(CamVector<String> cTH, JTableColumnSelector<?> jTCS)
		{
			columnsToHide = cTH;
			if (columnsToHide == null)
				columnsToHide = new CamVector<String>();
			int x = 0; // number of visible columns, later index to mapColumnsToShow
			CamVector<ColNamePos> visibleColumns = new CamVector<ColNamePos>();
			for (int i = 0; i < jTCS.getModel().getColumnCount(); i++)
			{
				String cname = jTCS.getModel().getColumnName(i);
				if (!columnsToHide.contains(cname))
				{
					x++;
					visibleColumns.addElement(new ColNamePos(cname, i));
				}
			}
			// The map is sized to the count of model columns whose name is not in columnsToHide.
			mapColumnsToShow = new int[x];
			x = 0;
			for (int i = 0; colNamePos != null && i < colNamePos.length; i++)
			{
				ColNamePos cnp = colNamePos[i];
				// Matching a saved entry to a model column relies on ColNamePos equality; an entry
				// that matches nothing is skipped.
				int index = visibleColumns.indexOf(cnp);
				if (index != -1)
				{
					mapColumnsToShow[x++] = (visibleColumns.elementAt(index)).getPosition();
					// Removing the match means the later loop appends only model columns absent
					// from the saved order.
					visibleColumns.removeElementAt(index);
				}
			}
			for (int i = 0; i < visibleColumns.size(); i++)
				mapColumnsToShow[x++] = (visibleColumns.elementAt(i)).getPosition();

			if (jTCS.getTableView() != null)
			{
				TableColumn tblColumn = null;
				TableColumnModel cm = jTCS.getTableView().getColumnModel();
				for (int vi = cm.getColumnCount() - 1; vi >= 0; vi--)
				{
					tblColumn = cm.getColumn(vi);
					cm.removeColumn(tblColumn);
				}
				for (int i = 0; i < visibleColumns.size(); i++)
				{
					tblColumn = new TableColumn(i);
					tblColumn.setIdentifier(visibleColumns.elementAt(i));
					cm.addColumn(tblColumn);
				}
			}
		}

		private void evalVisibleColumns(JTable tableView)
		{
			// Records the view's current column names and view positions as the saved order.
			colNamePos = new ColNamePos[tableView.getColumnCount()];
			for (int i = 0; i < colNamePos.length; i++)
				colNamePos[i] = new ColNamePos(tableView.getColumnName(i), i);
		}

		public void setMapColumnsToShow(int[] mapColumnsShow)
		{
			if (mapColumnsShow == null)
				return;
			mapColumnsToShow = mapColumnsShow;
		}

		public void setVisibleColumns(ColNamePos[] colPos, CamVector<String> columnsHide, JTableColumnSelector<?> jTCS)
		{
			colNamePos = colPos;
			evalColumnsToHide(columnsHide, jTCS);
		}

		public CamVector<String> getColumnsToHide()
		{
			return columnsToHide;
		}

		public int[] getMapColumnsToShow()
		{
			return mapColumnsToShow;
		}

		public ColNamePos[] getColumnsToShow()
		{
			return colNamePos;
		}

		@Override
		public String toString()
		{
			return "shown cols = " + Arrays.asList(colNamePos).toString() + ", hidden cols = "
					+ columnsToHide.toString();
		}
	}
}
