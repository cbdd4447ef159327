package com.talriro.jfc.utility;

/**
 * A properties editor panel combining the column, filter, sorter
 * and settings editors of a table view panel in tabs.
 *
 */
class TablePropertiesEditorPanel extends TabbedEditorPanel {

	private static final long serialVersionUID = 0;

    // ---------------------------------------------------------------------- //
	// member section - object
	// ---------------------------------------------------------------------- //
	private final static String[] tabLabels = {"jtcs.columns", "filter", "sorter", "settings"};
	/**
	 * These four slots line up by index with tabLabels; any that stay null produce no tab.
	 */
	private IEditorPanel[] editorPanels = new IEditorPanel[4];

	// ---------------------------------------------------------------------- //
	// public access
	// ---------------------------------------------------------------------- //
	/**
	 * Creates the editor panels for the given table view panel.
	 * 
	 * @param ctvp the table view panel this property panel is editing.
	 */
	public TablePropertiesEditorPanel(CamTableViewPanel<?> ctvp) {
		super();
    // 1. editor for columns
    JTableColumnSelector<?> tblColSelector = ctvp.getColumnSelector();
    // The column, filter and sorter editors are optional and stay null when the table has no such
    // component; the settings editor is always created.
    if (tblColSelector != null)
      editorPanels[0] = tblColSelector.getJTableColumnSelectorEditorPanel();
		// 2. editor for table filter
    JTableFilter<?> tblFilter = ctvp.getTableView().getFilter();
    if (tblFilter != null)
      editorPanels[1] = tblFilter.getJTableFilterPropertiesEditorPanel(ctvp);
		// 3. editor for sorting
    JTableSorter<?> tblSorter = ctvp.getSorter();
    if (tblSorter != null)
      editorPanels[2] = tblSorter.getJTableSorterPropertiesEditorPanel();
    // 4. editor for preferences & settings
    editorPanels[3] = new TableSettingsEditorPanel(ctvp);
		// This must run only once per instance, because setEditorPanels cannot be called twice.
		setEditorPanels(editorPanels, tabLabels);
	}
	
	
}
