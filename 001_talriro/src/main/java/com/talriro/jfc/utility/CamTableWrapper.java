/*
 * Shows an ICamTableModel in a Swing table and keeps a map from column name to width, filled from
 * the model prototype and stored preferences, which is applied to the columns again after every
 * model change. User settings merge with the prototype's fixed settings to give row height, grid
 * lines, and global colors and font, which callers read through getters. A shared header renderer
 * draws sort arrows from the sorter. When the header is resized or repainted, it re-reads the
 * widths and notifies the filter panel and the multiline editor panel. The table also exports the
 * export model line by line through an export filter and builds tooltips by value type; dispose
 * releases the listeners, the filter and the references it holds.
 */
package com.talriro.jfc.utility;

import com.talriro.jfc.utility.editors.CamTableCellEditor;
import com.talriro.jfc.utility.editors.CamTableEditorsFactory;
import com.talriro.jfc.utility.editors.MultilineEditorPanel;
import com.talriro.jfc.utility.renderer.TalriRoTableCellRenderer;
import com.talriro.jfc.utility.renderer.CamTableRenderersFactory;
import com.talriro.utility.Icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * A table displaying an ICamTableModel, applying the table settings, the
 * column widths, the filters and the header sort arrows.
 *
 * <p>When tooltips are enabled, the full cell value is displayed in a tooltip
 * when the mouse is placed over the cell.
 */
public final class CamTableWrapper<T extends ICamTableEntry> 
	extends CamTable
{
	private static final long serialVersionUID = 0L;
	
	private static Logger log4j = Logger.getLogger(CamTableWrapper.class);

	/**
	 * Chooses which of the enabled or disabled foreground colors is copied into globalForeground.
	 */
	private boolean enabledMode = true;
	private Color globalForegroundEnabled = null;
	private Color globalForegroundDisabled = SystemColor.textInactiveText;
	private Color globalForeground = null;
	private Color globalBackground = null;
	private Color globalGridColor = null;
	private Font globalFont = null;
	/**
	 * Overwritten with the fixed settings' mode each time applyTableSettings receives non-null
	 * fixed settings.
	 */
	private int settingsMode = 1;
	/**
	 * Keyed by column name, so columns that share a name also share one width entry.
	 */
	private Map<String, Integer> currColWidths;
	private JTableFilter<T> filter = null;
	private HeaderRenderer headerRenderer;
	private MultilineEditorPanel<T> pnMultilineEditor;
	private ComponentAdapter componentListener;
	private IExportTableModelProvider expModelProvider;
	private Dimension preferredScrollableViewportSize = new Dimension(300, 100);
	/**
	 * Starts at 0, which equals JTable.AUTO_RESIZE_OFF; it is pushed into the table by the resize
	 * listener in the constructor.
	 */
	private int autoRszMode;
	private CTVPPreferences preferences;
	/**
	 * Records each listener added through addColumnModelListener so dispose can remove it; it is
	 * null after dispose.
	 */
	private List<TableColumnModelListener> colModelListeners;

	private CamTableEditorsFactory editorsFactory = null;
	private CamTableRenderersFactory renderersFactory = null;


	public CamTableWrapper(ICamTableModel<T> aModel, 
			JTableSorter<T> aSorter,
			JTableFilter<T> aFilter,
			CTVPPreferences thePreferences
			)
	{
		// The order matters: super.setModel fires tableChanged with a header-row event, which
		// reads preferences, currColWidths and the factories, so all of them are set before that
		// call.
		preferences = thePreferences;
		filter = aFilter;
		setF2Handling(true);

		// On every resize this reapplies the stored autoRszMode; until the first resize the table
		// keeps the AUTO_RESIZE_OFF set further down.
		addComponentListener(new ComponentAdapter()
				{
				public void componentResized(ComponentEvent e)
					{
					setAutoResizeMode(autoRszMode);
					}
				});
		// One listener instance is shared by the header renderer and, through
		// reinstallCellEditorsAndRenderers, by each column's own header renderer; it records the
		// actual widths and then refreshes the filter panel and multiline editor.
		componentListener = new ComponentAdapter()
			{
			public void componentResized(ComponentEvent e)
				{
				if(readCurrentColumnWidth() && getFilterPanel() != null)
					getFilterPanel().columnsResized();
				if(pnMultilineEditor != null)
					pnMultilineEditor.columnsResized();
				}
			};
		colModelListeners = new ArrayList<TableColumnModelListener>();
		headerRenderer = new HeaderRenderer(aSorter);
		headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		headerRenderer.addComponentListener(componentListener);
		this.getTableHeader().setDefaultRenderer(headerRenderer);
		super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		renderersFactory = new CamTableRenderersFactory();
		renderersFactory.setDefaultRendererTo(this);
		editorsFactory = new CamTableEditorsFactory();
		editorsFactory.setDefaultEditorTo(this);
		// The widths are built from the model before setModel so that the header-row event fired
		// by setModel already applies them.
		currColWidths = new HashMap<String, Integer>();
		initColumnWidth(aModel);
		resizeTableColumnsToCurrentWidth();
		super.setModel(aModel);
		// The filter is initialised only after the model is installed, and starts enabled or
		// disabled as stored in the preferences.
		if(filter != null) {
			filter.initFilters();
			filter.setFilterEnabled(preferences.isFilterEnabled());
		}
	}

	
	/**
	 * Sets the default editor and registers it in the table editor factory.
	 */
	public void setDefaultEditor(Class columnClass, TableCellEditor anEditor)
		{
		// Calls made before the constructor creates the factories reach only JTable's own
		// registry.
		if(editorsFactory != null)
			editorsFactory.addEditorFor(columnClass, anEditor);
		super.setDefaultEditor(columnClass, anEditor);
		}
	
	
	/**
	 * Sets the default renderer and registers it in the table renderer factory.
	 */
	public void setDefaultRenderer(Class columnClass, TableCellRenderer renderer)
		{
		// Calls made before the constructor creates the factories reach only JTable's own
		// registry.
		if(renderersFactory != null)
			renderersFactory.addRendererFor(columnClass, renderer);
		super.setDefaultRenderer(columnClass, renderer);
		}
	
	/**
	 * Get the table editor factory.
	 */
	public CamTableEditorsFactory getEditorsFactory()
		{
		return editorsFactory;
		}
	
	
	/**
	 * Get the table renderer factory.
	 */
	public CamTableRenderersFactory getRenderersFactory()
		{
		return renderersFactory;
		}
	
	
	/**
	 * An internal notification from the parent panel to be able to set the multirowEditing
	 * properties after the editor creation time.
	 */
	void setMultilineEditorPanel(MultilineEditorPanel<T> aMultilineEditorPanel)
		{
		pnMultilineEditor = aMultilineEditorPanel;
		}
	

	public void tableChanged(TableModelEvent e)
		{
		// An open edit is cancelled before the change is applied, so the editor does not stay tied
		// to a cell the event may move or remove.
		if(isEditing() && cellEditor != null)
			cellEditor.cancelCellEditing();
		super.tableChanged(e);
		// If we aren't dealing with a CamTableModel we can leave!
		if (!(getModel() instanceof ICamTableModel))
			return;
		ICamTableModel<T> tm = (ICamTableModel)getModel();
		FilteredTablePanel<T> pnFilter = getFilterPanel();
		if(pnFilter != null)
			pnFilter.reallocateColumns();
		// Only structure events (header-row events, including the one sent by setModel) reapply
		// the settings; widths and renderers below are reapplied for every event.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			applyTableSettings(
					preferences.getUserDefinedTableSettings(),
					tm.getPrototype().getTableSettings());
		resizeTableColumnsToCurrentWidth();
		reinstallCellEditorsAndRenderers();
		}

	
	public void editingStopped(ChangeEvent e)
		{
		super.editingStopped(e);
		if(pnMultilineEditor != null)
			pnMultilineEditor.applySelectionToFooter();
		}
	
	public JTableFilter<T> getFilter()
		{
		return filter;
		}
	
	public TableSettings getUserDefinedTableSettings()
		{
		return preferences.getUserDefinedTableSettings();
		}
	
	/**
	 * This updates the current settings for the table, graphical ones.
	 * All the non null settings in userSettings will be applied to the table.
	 * All the NON-null settings in fixedSettings will be applied to the table.
	 * The behavior is defined by the simple case of two non null settings,
	 * userSettings sets setShowHGrid=true and fixedSettings setShowHGrid=false :
	 * what will be applied is setShowHGrid=false because the fixedSettigns should
	 * override possible user choices.
	 * The prototype provides the fixed settings.
	 * @param userSettings
	 * @param fixedSettings
	 */
	void applyTableSettings(TableSettings userSettings, TableSettings fixedSettings)
		{
		// Each property takes the fixed value when it is non-null and falls back to the user value
		// otherwise; that user value must then be non-null, because its intValue or booleanValue
		// is called directly.
		TableModel tm = getModel();
		if (!(tm instanceof ICamTableModel))
			return;

		if (fixedSettings != null && fixedSettings.getRowHeight() != null)
			setRowHeight(fixedSettings.getRowHeight().intValue());
		else
			setRowHeight(userSettings.getRowHeight().intValue());

		if (fixedSettings != null && fixedSettings.isShowHGrid() != null)
			setShowHorizontalLines(fixedSettings.isShowHGrid().booleanValue());
		else
			setShowHorizontalLines(userSettings.isShowHGrid().booleanValue());

		if (fixedSettings != null && fixedSettings.isShowVGrid() != null)
			setShowVerticalLines(fixedSettings.isShowVGrid().booleanValue());
		else
			setShowVerticalLines(userSettings.isShowVGrid().booleanValue());
		
		// The globals are cleared first so values from an earlier call cannot survive when neither
		// settings object supplies them now.
		globalForeground = null;
		globalForegroundEnabled = null;
		globalBackground = null;
		globalFont = null;
		
		// Fixed colors and font are taken only in TABLE_BASED mode; any still null afterwards
		// comes from the user settings.
		if (fixedSettings != null) {
			settingsMode = fixedSettings.getMode();
			if (fixedSettings.getMode() == TableSettings.TABLE_BASED) {
				globalForegroundEnabled = fixedSettings.getForegroundFor("");
				globalBackground = fixedSettings.getBackgroundFor("");
				globalFont = fixedSettings.getFontFor("");
				}		
			}
		if (globalForegroundEnabled == null) 
			globalForegroundEnabled = userSettings.getForegroundFor("");
		if (globalBackground == null) 
			globalBackground = userSettings.getBackgroundFor("");
		// In disabled mode the enabled color is still resolved and stored, so setEnabledMode can
		// switch back to it later.
		if (enabledMode)
			globalForeground = globalForegroundEnabled;
		else
			globalForeground = globalForegroundDisabled;
		if (globalFont == null) 
			globalFont = userSettings.getFontFor("");
		// The grid color comes only from the user settings; a null value leaves the current grid
		// color unchanged.
		globalGridColor = userSettings.getGridColor();
		if(globalGridColor != null)
			setGridColor(globalGridColor);
		repaint();
		
		}

	

	/**
	 * Renders the column headers with the sort direction arrows.
	 */
	private class HeaderRenderer extends DefaultTableCellRenderer
		{
	    private static final long serialVersionUID = 1L;
		ImageIcon sort_asc_arrow_icon = Icons.getIcon(HeaderRenderer.class, "sort_asc_arrow");
		ImageIcon sort_desc_arrow_icon = Icons.getIcon(HeaderRenderer.class, "sort_desc_arrow");
		ImageIcon sort_asc_ext_arrow_icon = Icons.getIcon(HeaderRenderer.class, "sort_asc_ext_arrow");
		ImageIcon sort_desc_ext_arrow_icon = Icons.getIcon(HeaderRenderer.class, "sort_desc_ext_arrow");
		/**
		 * Set to null by dispose, after which getArrow returns no icon.
		 */
		private JTableSorter<T> sorter;
		
		
		HeaderRenderer(JTableSorter<T> aSorter)
			{
			sorter = aSorter;
			}
		
		
		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
			{
			// A single renderer instance paints every header cell, so the icon, text and border
			// are set again on each call; otherwise one column's arrow would appear on the next.
			ImageIcon arrow = getArrow(column);
			setIcon(arrow);
			String colTitle = value == null ? "" : value.toString();
			setText(colTitle);
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return this;
			}
		
		
		/**
		 * Swing sets a renderer's bounds each time it paints a header cell, so this runs on every
		 * header repaint and re-reads all column widths.
		 */
		public void setBounds(int x, int y, int width, int height)
			{
			super.setBounds(x, y, width, height);
			if(readCurrentColumnWidth() && getFilterPanel() != null)
				getFilterPanel().columnsResized();
			if(pnMultilineEditor != null)
				pnMultilineEditor.columnsResized();
			}
		
		
		/**
		 * Returns the appropriate icon according to the column model
		 */
		private ImageIcon getArrow(int column)
			{
			ImageIcon arrow = null;
			// An arrow is shown only when a sort column exists and either auto sort or external
			// sort is active, and only on the view column that maps to that model column.
			if(sorter == null)
				return null;
			// The view index is converted because the sorter reports a model index; for example,
			// model column 0 moved to view position 2 and sorted ascending internally shows
			// sort_asc_arrow_icon at position 2.
			int colModelIdx = convertColumnIndexToModel(column);
			int colToSort = sorter.getColumnToSortIdx();
			if(colToSort == -1 || (!sorter.isAutoSortEnabled() && !sorter.isExternalSort()))
				return null;
			else
				{
				if (colToSort == colModelIdx)
					{
					// External sorting uses its own pair of icons, so it looks different from the
					// sorter's automatic sorting.
					if (sorter.isExternalSort())
						arrow = sorter.isSortAscending() ? sort_asc_ext_arrow_icon : sort_desc_ext_arrow_icon;
					else
						arrow = sorter.isSortAscending() ? sort_asc_arrow_icon : sort_desc_arrow_icon;
					}
				}
			return arrow;
			}
		
	
		void dispose()
			{
			sorter = null;
			};
		}

	
	/**
	 * F2 key for editing a cell
	 */
	public void setF2Handling(boolean enabled)
		{
		// Unregistering first means repeated calls never stack F2 actions, and disabling just
		// leaves F2 unbound.
		unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		if(enabled)
			{
			registerKeyboardAction
				(   
				new ActionListener() 
					{
					public void actionPerformed(ActionEvent e)
						{
						ListSelectionModel rsm = getSelectionModel();
						// The row and column anchors of the selection decide which cell F2 edits.
						int anchorRow = rsm.getAnchorSelectionIndex();
						ListSelectionModel csm = getColumnModel().getSelectionModel();
						int anchorColumn = csm.getAnchorSelectionIndex();
						editCellAt(anchorRow, anchorColumn, new EventObject(this)); 
						// Focus goes to the editor only if the table still has focus and the model
						// reports the cell editable; otherwise it returns to the table itself.
						Component edComp = hasFocus() && getModel().isCellEditable(anchorRow, anchorColumn) ? 
								getEditorComponent() : CamTableWrapper.this;
						if(edComp != null)
							edComp.requestFocus();
						else
							log4j.debug("F2 problem: the editor component is null!");
						}
					},
					KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT 
				);
			}
		}

	private void resizeTableColumnsToCurrentWidth()
		{
		TableModel tm = getModel();
		if (!(tm instanceof ICamTableModel))
			return;
		// Nothing is resized while the view and model column counts differ.
		int colsize = getColumnCount();
		if (colsize != getModel().getColumnCount())
			return;
		for(int i=0; i<colsize; i++)
			{
			String colName = getColumnName(i);
			TableColumnModel cm = getColumnModel();
			// The column is found by name, so when two columns share a name the first match in the
			// column model is used.
			int colIdx = cm.getColumnIndex(colName);
			TableColumn tblColumn = cm.getColumn(colIdx);
			tblColumn.setMinWidth(ColNamePos.MIN_COL_WIDTH);
			Integer colWidthObj = currColWidths.get(colName);
			// A name missing from currColWidths gets DEFAULT_COL_WIDTH.
			int colWidth = colWidthObj != null ? colWidthObj.intValue() : ColNamePos.DEFAULT_COL_WIDTH;
			tblColumn.setPreferredWidth(colWidth);
			}
		resizeAndRepaint();
		JTableHeader hdr = getTableHeader();
		TableColumn hdrColumn = null;
		if(hdr!=null)
			{
			// A second pass applies the same widths by view position through the header's column
			// model, provided it has columns, and then repaints the header.
			for (int v=0; v<colsize; v++)
				{
				String colName = getColumnName(v);
				if (hdr.getColumnModel().getColumnCount() > 0) 
					{
					hdrColumn = hdr.getColumnModel().getColumn(v);
					Integer colWidthObj = currColWidths.get(colName);
					int colWidth = colWidthObj != null ? colWidthObj.intValue() : ColNamePos.DEFAULT_COL_WIDTH;
					hdrColumn.setPreferredWidth(colWidth);
					hdrColumn.setMinWidth(ColNamePos.MIN_COL_WIDTH);
					}
				}
			}
		resizeAndRepaint();
		if (hdr != null) 
			hdr.repaint();
		}

	
	private boolean readCurrentColumnWidth()
		{
		JTableHeader hdr = getTableHeader();
		// The map is rebuilt from the actual rendered widths under each view column's name; the
		// method always returns true, so callers always go on to check the filter panel.
		currColWidths.clear();
		for(int i = 0; i<getColumnCount(); i++)
			{
			TableColumn tblColumn = hdr.getColumnModel().getColumn(i);
			String colName = getColumnName(i);
			currColWidths.put(colName, tblColumn.getWidth());
			}
		return true;
		}
	
	
	private void initColumnWidth(ICamTableModel<T> aModel)
		{
		ICamTableEntry prototype = aModel.getPrototype();
		int numCols = aModel.getColumnCount();
		currColWidths.clear();
		// Three layers, each overriding the one before: DEFAULT_COL_WIDTH for every model column,
		// then the prototype's default where it is at least MIN_COL_WIDTH, then stored preferences
		// unless they hold only default widths.
		for(int i=0; i<numCols; i++)
			{
			currColWidths.put
				(aModel.getColumnName(i), ColNamePos.DEFAULT_COL_WIDTH);
			}
		// The prototype's columns are taken by their own index and name, since the model may hide
		// or move columns.
		for(int i=0; i<prototype.getColumnCount(); i++)
			{
			// A prototype width below MIN_COL_WIDTH is ignored, so the column keeps
			// DEFAULT_COL_WIDTH unless preferences give it another.
			if(prototype.getDefaultColumnWidth(i) >= ColNamePos.MIN_COL_WIDTH)
				currColWidths.put(prototype.getColumnName(i), prototype.getDefaultColumnWidth(i));
			}
		ColNamePos cnp[] = preferences.getCnp();
		boolean defaultWidth = ColNamePos.isDefaultWidth(cnp);
		if (cnp != null && !defaultWidth)
			{
			for(int i=0; i<aModel.getColumnCount(); i++)
				{
				currColWidths.put(aModel.getColumnName(i),
					ColNamePos.getColumnWidth(aModel.getColumnName(i), cnp));
				}
			}
		}

	
	/**
	 * Reinstalls cell editors and renderers eventually changed by the model
	 *
	 */
	void reinstallCellEditorsAndRenderers()
		{ 	
		TableModel tm = getModel();
		if (!(tm instanceof ICamTableModel))
			return;
		TableColumn column = null;
		String colName = null;
		// Skipped while the view and model column counts differ, as in
		// resizeTableColumnsToCurrentWidth.
		if (getModel().getColumnCount() != getColumnCount())
			return;
		for (int i=0; i<this.getColumnCount(); i++)
			{
			colName = getColumnName(i);
			if (colName != null)
				column = getColumn(colName);
			if(column != null)
				{
				// Each column gets a new renderer and a new editor, and the editor is given the
				// column's view index.
				column.setCellRenderer(new TalriRoTableCellRenderer<T>());
				column.setCellEditor(new CamTableCellEditor<T>(this, i));
				// The shared resize listener is removed before it is added, so repeated calls
				// leave it registered only once on each column header renderer.
				TableCellRenderer aHeaderRenderer = column.getHeaderRenderer();
				if(aHeaderRenderer instanceof DefaultTableCellRenderer)
					{
					((DefaultTableCellRenderer)aHeaderRenderer).removeComponentListener(componentListener);
					((DefaultTableCellRenderer)aHeaderRenderer).addComponentListener(componentListener);
					}
				}
			}
		}

	
	public void setExportModelProvider(IExportTableModelProvider expProvider)
		{
		expModelProvider = expProvider;
		}
	
	
	private TableModel getExportModel()
		{
		// Falls back to the table's own model when there is no provider, the provider returns
		// null, or it throws; the exception is logged at debug level.
		if(expModelProvider != null)
			try
				{
				TableModel tm = expModelProvider.getExportModel();
				if(tm != null)
					return tm;
				else
					return getModel();
				}
			catch(Exception e)
				{
				log4j.debug("Error getting the export model", e);
				return getModel();
				}
		else 
			return getModel();
		}
	
	public void export(ITableExportFilter expFilter)
		{
		// A return of -1 from startExport aborts the export before anything is written.
		if(-1 == expFilter.startExport(this))
			return;
		TableModel expTModel = getExportModel();
		if (expFilter.isIncludeHeaders())
			{
			expFilter.beginLine();
			// Separators go only between fields; for 3 columns the output is entry, separator,
			// entry, separator, entry, then the line ends.
			for (int i = 0; i < expTModel.getColumnCount(); ++ i)
				{
				expFilter.writeHeaderEntry(expTModel.getColumnName(i));
				if (i != expTModel.getColumnCount() - 1) 
					expFilter.writeFieldSeparator();
				}
			expFilter.endLine();
			}
		// Now process the data
		int startRow = 0;
		// Rows are written in the export model's own order, through its getRowCount and
		// getValueAt.
		for (int i = startRow; i < expTModel.getRowCount(); ++ i)
			{
			expFilter.beginLine();
			for (int c = 0; c < expTModel.getColumnCount(); ++ c)
				{
				expFilter.writeFieldEntry(expTModel.getValueAt(i, c));
				if (c != expTModel.getColumnCount() - 1) 
					expFilter.writeFieldSeparator();
				}
			expFilter.endLine();
			}
		expFilter.stopExport();
		}
	
	
	public void writeColumnSettings()
		{
		// Each entry stores the column's name, its current position and its remembered width, or
		// DEFAULT_COL_WIDTH if no width was recorded.
		ColNamePos cnp[] = new ColNamePos[getModel().getColumnCount()];
		for(int i=0; i<getModel().getColumnCount(); i++)
			{
			Integer colWidthObj = currColWidths.get(getColumnName(i));
			int colWidth = colWidthObj != null ? colWidthObj.intValue() : ColNamePos.DEFAULT_COL_WIDTH;
			cnp[i] = new ColNamePos(getColumnName(i), i, colWidth);
			}
		preferences.setCnp(cnp);
		}
	

	public void setUseToolTips(boolean useToolTips)
		{
		// The flag lives in the user settings and is read on every hover, so the change takes
		// effect on the next tooltip request.
		preferences.getUserDefinedTableSettings().setShowTooltip(new Boolean(useToolTips));
		}


	private boolean isToolTipUsed()
		{
		return preferences.getUserDefinedTableSettings().showTooltip();
		}


	public String getToolTipText(MouseEvent e)
		{
		if (! isToolTipUsed())
			return null;
		String tooltip = null;
		Point p = e.getPoint();
		// The column is converted to a model index; a point outside the columns stays -1, and the
		// outside-table label is shown.
		int hitColumnIndex = this.convertColumnIndexToModel(this.columnAtPoint(p));
		int hitRowIndex = rowAtPoint(p);
		if (hitColumnIndex != -1 && hitRowIndex != -1)
			{
			Object o = getModel().getValueAt(hitRowIndex, hitColumnIndex);
			if (o != null)
				{
				// Dates and Calendars use a full date and medium time in the localization's
				// locale; a Color shows its red, green and blue values on three labelled lines.
				if (o instanceof Date) {
					tooltip= DateFormat.getDateTimeInstance(
							DateFormat.FULL, DateFormat.MEDIUM,
							UtilityLocalization.getLocalization().getLocale()).format((Date)o);
					} 
				else if (o instanceof Calendar) {
					tooltip= DateFormat.getDateTimeInstance(
							DateFormat.FULL, DateFormat.MEDIUM,
							UtilityLocalization.getLocalization().getLocale()).format(((Calendar)o).getTime());
					} 
				else if (o instanceof TableCounter)
					{
					TableCounter tc = (TableCounter)o;
					tooltip = tc.getRenderedText(hitRowIndex, hitColumnIndex);
					}
				else if (o instanceof Color)
					{
					Color c = (Color)o;
					tooltip = UtilityLocalization.getLocalization().getLabel("table.outside.color.red")+c.getRed()+"\n";
					tooltip+= UtilityLocalization.getLocalization().getLabel("table.outside.color.green")+c.getGreen()+"\n";
					tooltip+= UtilityLocalization.getLocalization().getLabel("table.outside.color.blue")+c.getBlue();
					}
				else 
					{
				tooltip = o.toString();
					}
				} 
			else
				tooltip = UtilityLocalization.getLocalization().getMessage("null");
		} 
		else
			{
			tooltip = UtilityLocalization.getLocalization().getLabel("table.outside.tooltip");
			}
		return tooltip;
		}

	
	public FilteredTablePanel<T> getFilterPanel()
		{
		// Returns null when there is no filter; otherwise the filter gives the panel for this
		// table on each call.
		if(getFilter() == null)
			return null;
		JTableFilter<T> aFilter = getFilter();
		return aFilter.getFilterPanel(this);
		}
	
	
	public Dimension getPreferredScrollableViewportSize()
		{
		return preferredScrollableViewportSize;
		}

	public void setPreferredScrollableViewportSize(Dimension d)
		{
		preferredScrollableViewportSize = d;
		}


	public void setAutoRszMode(int newAutoResizeMode)
		{
		autoRszMode = newAutoResizeMode;
		}
	
	
	protected ListSelectionModel createDefaultSelectionModel()
		{
		// After indices are removed, an extra value-changed event with -1, -1 is fired so
		// listeners also hear of the removal.
		return new DefaultListSelectionModel()
			{
			private static final long serialVersionUID = 0L;
			
			public void removeIndexInterval(int index0, int index1)
				{
				super.removeIndexInterval(index0, index1);
				fireValueChanged(-1, -1, false);
				}
			};
		}
	
	/**
	 * Column selection changes start no table action here.
	 */
	public void columnSelectionChanged(ListSelectionEvent e) {}

	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
		{
		super.changeSelection(rowIndex, columnIndex, toggle, extend);
		// The whole table is repainted after each selection change, not only the cells whose
		// selection changed.
		repaint();
		}
	
	
	public void setShowHorizontalLines(boolean show)
		{
		// The intercell spacing is set to 1 pixel when lines are shown and 0 when hidden, so
		// hiding the grid leaves no gap between cells.
		Dimension d = getIntercellSpacing();
		d.height = show ? 1 : 0;
		setIntercellSpacing(d);
		super.setShowHorizontalLines(show);
		}
	
	
	public void setShowVerticalLines(boolean show)
		{
		// Same rule as for horizontal lines, applied to the column spacing.
		Dimension d = getIntercellSpacing();
		d.width = show ? 1 : 0;
		setIntercellSpacing(d);
		super.setShowVerticalLines(show);
		}
	
	
	/**
	 * Sets the foreground color for the enabled or disabled mode and
	 * toggles the F2 editing accordingly.
	 * @param  enabled   true if the table is in enabled mode
	 */
	public void setEnabledMode(boolean enabled)
		{
		// The foreground is updated on every call, but repainting and the F2 toggle happen only
		// when the mode really changes; switching to disabled sets textInactiveText, repaints and
		// unbinds F2.
		if (enabled)
			globalForeground = globalForegroundEnabled;
		else
			globalForeground = globalForegroundDisabled;
		if(enabledMode ^ enabled)
			{
			repaint();
			enabledMode = enabled;
			setF2Handling(enabledMode);
			}
		}
	
	
	public boolean isTableEnabled(){
		return enabledMode;
	}
	
	
	/**
	 * Return the mode of this table.
	 * @return int
	 */
	public int getSettingsMode(){
		return settingsMode;
	}
	
	
	public void setSettingsMode(int mode){
		this.settingsMode = mode;
	}
	
	
	public Font getGlobalFont(){
		return globalFont;
	}
	
	public Color getGlobalBackground(){
		return globalBackground;
	}
	
	/**
	 * Return the current foreground color
	 * @return Color
	 */
	public Color getGlobalForeground(){
		return globalForeground;
	}
	
	/**
	 * Adds the specified TableColumnModelListener to the column model 
	 * and keeps a record of it that will be automatically disposed in dispose 
	 * invocation time.
	 * @param tcl the listener to be added
	 */
	public void addColumnModelListener(TableColumnModelListener tcl)
		{
		// After dispose the list is null, so new listeners are silently ignored rather than added
		// to the column model.
		if(colModelListeners != null)
			{
			colModelListeners.add(tcl);
			getColumnModel().addColumnModelListener(tcl);
			}
		}
	
	
	/**
	 * Releases the listeners, the filter and the references held by the table.
	 */
	void dispose()
		{
		// Teardown order: cancel any edit, dispose the filter, remove the selection listeners,
		// remove the recorded column model listeners, release the header renderer's sorter, then
		// drop the popup and export provider.
		SomeUtilities.removeCompListeners(this);
		if(getCellEditor() != null)
			getCellEditor().cancelCellEditing();
		if(filter != null)
			{
			filter.dispose();
			filter = null;
			}
		removeAll();
		// The cast expects the selection model built by createDefaultSelectionModel.
		DefaultListSelectionModel lsm = (DefaultListSelectionModel)this.getSelectionModel();
		if( lsm != null)
			{
			ListSelectionListener[] lsl = lsm.getListSelectionListeners();
			if(lsl != null)
				for(int i=0; i<lsl.length; i++)
					lsm.removeListSelectionListener(lsl[i]);
			lsm.clearSelection();
			lsm = null;
			}
		if(colModelListeners != null)
			{
			TableColumnModel tcm = this.getColumnModel();
			Iterator<TableColumnModelListener> it = colModelListeners.iterator();
			while(it.hasNext())
				tcm.removeColumnModelListener(it.next());
			colModelListeners.clear();
			colModelListeners = null;
			}
		if(headerRenderer != null)
			{
			headerRenderer.dispose();
			headerRenderer = null;
			}
		setPopup(null);
		expModelProvider = null;
		}
	}
