package com.talriro.jfc.utility;

import com.talriro.utility.CamVector;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

final class ColumnSelectionPanel extends JPanel implements IEditorPanel {
   
	private static final long serialVersionUID = 1L;

	/**
	 * Flags passed to the add/move panel; the meaning of the individual bits is defined by
	 * TableAddMovePanel.
	 */
	private int flags = 1133;
	/**
	 * The two placeholder entries act as prototypes that give both tables their column layout;
	 * their text is not shown as data.
	 */
	private TableAddMovePanel<ColumnName> tamp = 
		new TableAddMovePanel<ColumnName>(flags,
				                          new ColumnName("xxxxxxxxxxxxxxxxxxxxxxxxxx"),				                           
				                          new ColumnName("xxxxxxxxxxxxxxxxxxxxxxxxxx")); 

	private CamVector<ColumnName> dataLeft  = null;
	private CamVector<ColumnName> dataRight = null;

	private JTableColumnSelector<?> colSelector;

	/**
	   * Static inner class that represents a column name to be displayed in
	   * table. This class is used in CTVP-Editor dialog to select the columns.
	   * <p>
	   */
	private static class ColumnName extends DefaultCamTableEntry {
		/**
		 * The column label handled by this entry; it is the value of the table's only column.
		 */
		private String strColumn = "";
		private ColumnSettings columnSettings = new ColumnSettings("Column Name");
		private TableSettings ts = new TableSettings(null, null, JTable.AUTO_RESIZE_LAST_COLUMN,  null, null, null);

		/**
		 * Each entry carries its own one-column table settings, and the row height is left unset.
		 */
		public ColumnName(String str) {
			ts.setRowHeight(null);
			ts.addColumnSettings(columnSettings);
			strColumn = str;
		}

		public String getColumnName() {
			return strColumn;
		}

		/**
		 * Every entry returns the same localized header whatever pCol is, because the table has
		 * one column.
		 */
		public String getColumnName(int pCol) {			
			return UtilityLocalization.getLocalization().getLabel("jtcs.colname");
		}
		
		@Override
		public int getDefaultColumnWidth(int col) {
			return 150;
		}

		public int getColumnCount() {
			return 1;
		}

		public Object getColumnValue(int col) {
			return strColumn;
		}

		@Override
		public void setColumnValue(Object value, int col) {
			strColumn = (String)value;	
		}

		@Override
		public boolean isViewable() {
			return true;
		}
		
		@Override
		public boolean isColumnValueEditable(int col) {
			return false;
		}

		@Override
		public TableFilter getTableFilter() {
			return null;
		}

		@Override
		public ColumnSettings getColumnSettingsFor(int col) {			
			return columnSettings;
		}

		@Override
		public TableSettings getTableSettings() {
			return ts;
		}
	}


	/**
	 * Both lists get the same preferred size and resize mode so the shown and hidden tables line
	 * up.
	 */
	public ColumnSelectionPanel(JTableColumnSelector<?> theColSelector) {
		this.colSelector = theColSelector;
		tamp.setLeftTablePreferredSize(new Dimension(130, 160));
		tamp.setRightTablePreferredSize(new Dimension(130, 160));		
		tamp.getLeftViewPanel().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tamp.getRightViewPanel().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		
		tamp.setLeftTitle(UtilityLocalization.getLocalization().getLabel("jtcs.show"));
		tamp.setRightTitle(UtilityLocalization.getLocalization().getLabel("jtcs.hide"));

		tamp.getLeftViewPanel().setMinEntries(1);  //left panel must have at least 1 item
		
		setLayout(new BorderLayout());
		add(tamp, BorderLayout.CENTER);
	}

	/**
	 * Fills the shown and hidden column lists from the column selector preferences,
	 * or shows all model columns when no selection is stored.
	 */
	public void init() {
		// New vectors are built on every call, so init can be called again without keeping stale
		// entries.
		dataLeft = new CamVector<ColumnName>();
		dataRight = new CamVector<ColumnName>();		
		
		CTVPPreferences preferences = colSelector.getPreferences();
		JTableColumnSelector.ColumnSelectorSettings colSettings = preferences.getColumnSelectorSettings();
		
		CamVector<String> cols2Hide = colSettings.getColumnsToHide();
		ColNamePos cols2Show [] = colSettings.getColumnsToShow();
		
		// When neither list is stored, every model column starts as shown, in model order, and
		// nothing is hidden.
		if (cols2Hide == null && cols2Show == null) {
			TableModel tm = colSelector.getModel();
	        for (int i=0;i<tm.getColumnCount();i++) {
	            ColumnName cn = new ColumnName(tm.getColumnName(i));
	            dataLeft.addElement(cn);
	        }
		}
		else {
			// When only one list is stored, the other side simply stays empty.
			if (cols2Hide != null) {
				for (String colName : cols2Hide) {
					ColumnName cn = new ColumnName(colName);
		            dataRight.addElement(cn);
				}
			}
			if (cols2Show != null) {
				for (ColNamePos cnp : cols2Show) {
					ColumnName cn = new ColumnName(cnp.getName());
		            dataLeft.addElement(cn);
				}
			}	
		}
		tamp.setLeftDataVector(dataLeft);
		tamp.setRightDataVector(dataRight);
	}

	/** {@inheritDoc} */
	public void apply() {				
		CTVPPreferences preferences = colSelector.getPreferences();
		JTableColumnSelector.ColumnSelectorSettings colSettings = preferences.getColumnSelectorSettings();
		// The stored shown list is the baseline the dialog result is compared against.
		ColNamePos [] prefCols2Show = colSettings.getColumnsToShow();				
		boolean isColAdded = false;
		boolean isColRemoved = false;
		boolean isColOrderChanged = false;
		//analyze differencies between lists (preferences, dialog)
		int numLeftCols = dataLeft.size();
		String col;
		String colOld;
		boolean found = false;
		int i, k, numLeftPrefCols;
		if (prefCols2Show != null) {
			numLeftPrefCols = prefCols2Show.length;
			// A change in count always counts as an order change, even if the columns that remain
			// keep their relative order.
			if (numLeftCols != numLeftPrefCols) {
				isColOrderChanged = true;//order change and either add and remove
			}
			else {
				//same number of columns
				//before doing add or remove check order difference
				for (i=0; i<numLeftCols; i++) {
					col = dataLeft.get(i).getColumnName();
					colOld = prefCols2Show[i].getName();
					if (colOld.compareTo(col) != 0) {
						isColOrderChanged = true;
						break;
					}
				}
			}
			//now addition and removal - are additional or less columns 
			//selected?
			for (i=0; i<numLeftCols;i++) {	
				col = dataLeft.get(i).getColumnName();
				found = false;
				for (k=0; k<numLeftPrefCols;k++) {							
				  colOld = prefCols2Show[k].getName();					  								
				  if (colOld.compareTo(col) == 0) {								
				  	  found = true;
				  	  break;
				  }
				}//inner for
				if (found == false) {
					isColAdded = true;//particular column for now is not found in the OLD table controlled by preference
				    break;
				}
			}//outer for
			//were some columns removed
			for (i=0; i<numLeftPrefCols;i++) {		
				colOld = prefCols2Show[i].getName();
				found = false;
				for (k=0; k<numLeftCols;k++) {
					col = dataLeft.elementAt(k).getColumnName();
				    if (colOld.compareTo(col) == 0) {
				    	found = true;
				    	break;
				    }
				}//inner for
				if (found == false) {
					isColRemoved = true;
					break;
				}
			}//outer for
		}
		else {
			// With no stored baseline, every kind of change is reported so the table rebuilds
			// fully.
			isColAdded = true;//OLD preferences do not have columns to be displayed
			isColRemoved = true;
			isColOrderChanged = true;
		}

        ColNamePos[] oldCnp = preferences.getCnp();
		// generate cnp from dataLeft
		ColNamePos [] cnpToShow = new ColNamePos[numLeftCols];
		String colName;		
		for (i=0; i<numLeftCols; i++) {
			colName = dataLeft.get(i).getColumnName();
			// Positions follow the dialog order from 0, and the widths are taken from the old
			// settings where the name matches.
			cnpToShow[i] = new ColNamePos(colName, i, ColNamePos.getColumnWidth(colName, oldCnp));
		}		
		// generate columns to hide
		CamVector<String> colsToHide = new CamVector<String>();
		for (i=0; i<dataRight.size(); i++) {
			colsToHide.addElement(dataRight.get(i).getColumnName());
		}
		// Preferences and the table are updated only when something changed, so a dialog left
		// unchanged is a no-op.
		if (isColAdded || isColRemoved || isColOrderChanged) {
			colSettings.setVisibleColumns(cnpToShow, colsToHide, colSelector);
			preferences.setCnp(cnpToShow);
			colSelector.setVisibleColumns(isColAdded, isColRemoved, isColOrderChanged);
		}	
	}
	
	/** {@inheritDoc} */
	public boolean canApply() {
		return true;
	}

	/** {@inheritDoc} */
	public void displayErrorMessage() {
		/* do nothing */		
	}
	
	/** {@inheritDoc} */
	public void dispose() {
		// After dispose the panel cannot be used again; tamp is null.
		tamp.dispose();
		tamp = null;
	}
}
