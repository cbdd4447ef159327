package com.talriro.jfc.utility;

import com.talriro.jfc.utility.abstractions.IAction;
import com.talriro.jfc.utility.abstractions.IActionProvider;
import com.talriro.jfc.utility.abstractions.IToggleAction;
import com.talriro.jfc.utility.actions.DeleteItem;
import com.talriro.jfc.utility.actions.DisplayTableFilter;
import com.talriro.jfc.utility.actions.SaveSettingsOnDispose;
import com.talriro.jfc.utility.actions.UseExternalFilter;
import com.talriro.jfc.utility.actions.UseExternalSorter;
import com.talriro.jfc.utility.editors.MultilineEditorPanel;
import com.talriro.utility.CamVector;
import com.talriro.utility.Localization;
import com.talriro.utility.Utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public final class CamTableViewPanel <T extends ICamTableEntry> extends JPanel {


	private static final long serialVersionUID = 1L;
    
    /**
     * add more features to the table described by a flags attribute in the constructor of CamTableViewPanel.
     * This is the id for the JTableFilter.
     */
    public static final int USE_FILTER = 0x1;
    /**
     * add more features to the table described by a flags attribute in the constructor of CamTableViewPanel.
     * This is the id for the JTableSorter.
     */
    public static final int USE_SORTER = 0x2;
    /**
     * add more features to the table described by a flags attribute in the constructor of CamTableViewPanel.
     * This is the id for the JTableColumnSelector.
     */
    public static final int USE_COLUMN_SELECTOR = 0x4;
    /**
     * add more features to the table described by a flags attribute in the constructor of CamTableViewPanel.
     * This is the id for all models.
     */
    public static final int USE_ALL = USE_FILTER | USE_SORTER | USE_COLUMN_SELECTOR;
    /**
     * The filter starts with the external filter instead of the internal one.
     */
    public static final int FILTER_INITIALLY_EXTERN = 0x8;
    /**
     * allow deletion of item(s) (this sets the delete action enabled or disabled).
     */	
	public static final int ALLOW_DELETION = 0x10;
	/**
	 * the deletion of selected items is only requested from the listeners
	 * (it will not be done by the CamTableViewPanel itself,
	 * so if you use this flag, you have to provide a listener to handle this event).
	 */
	public static final int EXTERNAL_DELETION = 0x20;
    /**
     * The deletion Action (flag: ALLOW_DELETION) must be confirmed by the user with a messagebox.
     */	
	public static final int CONFIRM_DELETION = 0x40;
    /**
     * Allow adding of item(s) (sets the add action enabled or disabled and allows adding by the insert key).
     */	
	public static final int ALLOW_ADDING = 0x80;
	/**
	 * Use the filter and display it after instantiation.
	 */
	public static final int USE_FILTER_ACTIVE = 0x101;
	/**
	 * The Table will not have a popup Menu;
	 */
    public static final int NO_POPUP = 0x200;
    /**
     * disables using the print menu entry.
     */	
	public static final int NO_PRINT_MENU = 0x400;
    /**
     * disables using the export menu entry.
     */		
	public static final int NO_EXPORT_MENU = 0x800;
	/**
	 * Enables the Multiline editor panel with automatic
	 * editing of selected cell.
	 */
	public static final int HAS_MULTILINE_EDITOR = 1048576;
    /**
	 * rb for localizations.
	 */
	private static Localization loc = UtilityLocalization.getLocalization();
	/**
	 * Logger for the CamTableViewPanel
	 */
	private static Logger logger4j = Logger.getLogger(CamTableViewPanel.class);

	/**
	 * Flag for CamTableViewPanel to determine what components of the table have to be displayed.
	 */
	private int flags;
	
	// The table can have a title
	private String tableTitle;
		
	// This is the scrollpane
    private JScrollPane scrollpane;
    
    // This is the Table nested in the scrollpane
    private CamTableWrapper<T> tableView;
	
	private CamVector<ICamTableListener> listeners = new CamVector<ICamTableListener>();
	
	private CamVector<TableColumnPanelListener> columnListeners = new CamVector<TableColumnPanelListener>();
	
	private Vector<ISortListener> sorterListeners = new Vector<ISortListener>();
	
	private MouseAdapter sorterMouseListener;
	
	// This is the Content of the table
	private CamTableModel<T> dataModel;
	
    private JTableSorter<T> sorter			= null;
    private JTableColumnSelector<T> colSel 	= null;
	
    private CamVector<T> selectedChildrenCamVector = new CamVector<T>();
	
	private boolean allSelected = false;
	    
	private boolean fromSelectAll = false;
	
	// the tableview can be disabled
	private boolean enabled = true;
	
	// the maximal entries allowed by the model, 0 means no limit
	private int maxEntries;
	
	// the minimal entries to be left after deleting, 0 means no limit
	private int minEntries;
	
	private KeyEventDispatcher ked;
	
	private IActionProvider actionProvider;
	
	// Popup functionality
    private JPopupMenu popup = null;
    private JMenuItem jMenuForSelection = null;
    private JMenuItem jDefault = null;
    private PopupMenuListener popupMenuListener = null;
    
    private IPreferenceProvider prefProvider = null;
    private CTVPPreferences preferences = null;
    
    public CamTableViewPanel(IPreferenceProvider thePrefProvider, CamTableModel<T> theModel, int theFlags) {
		super();
	    flags = theFlags;
		dataModel = theModel;
		
		prefProvider = thePrefProvider;
		// With no provider given, a default one without a serialization file is used.
		if (prefProvider == null) prefProvider = new DefaultPreferenceProvider(null, flags);
		
		// Preferences must be read before init, since the column selector, sorter, filter and
		// wrapper all take them at construction.
		preferences = CTVPPreferences.readFrom(prefProvider, dataModel.getPrototype());
		
		init();
		// The popup is created after init, so setActionProvider can fill it; setActionProvider
		// needs tableView, so it must come after init as well.
		popup = new JPopupMenu();
		popup.setName("CTVP Popup Menu");
		setActionProvider(new DefaultActionProvider<T>(this, theFlags));
    }
    
    /**
     * constructor to create the listed table panel with a default preference provider
     * for the given serialization file.
     * @param theModel
     * @param theSerializationFileName: The Variable which serialization Filename to use.
     * @param theFlags: Settings for the tableView; see USE_SORTER etc. 
     */
    public CamTableViewPanel(CamTableModel<T> theModel, String theSerializationFileName, int theFlags) {
	    this(new DefaultPreferenceProvider(theSerializationFileName, theFlags), theModel, theFlags);
    }

    /**
     * configures the table to use the actions provided by anActionProvider.
     * the MenuItems of the popup Menu are created.
     * 
     * @param anActionProvider an IActionProvider containing the actions to use for the Table-Viewpanel.
     */
    public void setActionProvider(IActionProvider anActionProvider) {
    	actionProvider = anActionProvider;
    	// With NO_POPUP the provider is still stored, so key shortcuts and getDeleteAction keep
    	// working without a menu.
    	if ((flags & NO_POPUP) == 0) {
    		popup.removeAll();
    		initPopupMenu(actionProvider);
    		tableView.setPopup(popup);
    	}
    }
    
	private void init() {
		// normally the table is always viewed in a scrollPane
		setLayout(new BorderLayout());
		
		// The model chain is built from the inside out: data model, then column selector, then
		// sorter, then filter, each wrapping the one before; the table sees the outermost.
		// Changing this order changes what is sorted and what is filtered.
		ICamTableModel<T> actModelInChain = dataModel;
		
		if ((flags & USE_COLUMN_SELECTOR) != 0) {
			// use column selector under dataModel
			colSel = new JTableColumnSelector<T>(actModelInChain, this, preferences);          
			actModelInChain = colSel;
		}
		
		if ((flags & USE_SORTER) != 0) {
			// put sorter under column selector
			sorter = new JTableSorter<T>(actModelInChain,this,preferences);
			actModelInChain = sorter;
		}
		
		JTableFilter<T> filter = null;
		if ((flags & USE_FILTER) != 0)
		{
			filter = new JTableFilter<T>(actModelInChain, preferences); // this filter is over the sorter
			actModelInChain = filter;
		}

		// Sorter and filter are passed as well as the chain because the wrapper reaches them
		// directly; either may be null when its flag is not set.
		tableView = new CamTableWrapper<T>(actModelInChain, sorter, filter, preferences);
		tableView.requestFocus();
		
		// The dispatcher is registered with the global focus manager and must be removed in
		// dispose, or it keeps this panel reachable.
		ked = Utilities.dispatchEscapeKeyEvent(tableView, this);
		
		
		ListSelectionModel lsm	= tableView.getSelectionModel();
		lsm.addListSelectionListener(new SelectionListener(lsm));
		if (sorter != null)	addSorterMouseListenerToHeader();

		scrollpane = new JScrollPane(tableView);
		scrollpane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		scrollpane.setDoubleBuffered(false);
		// mouse presses on the empty viewport area are passed on to the table
		scrollpane.getViewport().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				tableView.dispatchEvent(e);
			};
			public void mouseReleased(MouseEvent e) {
				tableView.dispatchEvent(e);
			};
		});
		
		// The filter panel is shown at start only when the filter reports itself enabled;
		// displayFilter adds and removes it later.
		if (filter != null && filter.getFilterEnabled())
			add(tableView.getFilterPanel(), BorderLayout.NORTH);
		
		add(scrollpane, BorderLayout.CENTER);
		
		MultilineEditorPanel<T> pnMultilineEditor = null;
		if ((flags & HAS_MULTILINE_EDITOR) != 0) {
			pnMultilineEditor = new MultilineEditorPanel<T>(this, preferences);
			tableView.setMultilineEditorPanel(pnMultilineEditor);
			add(pnMultilineEditor, BorderLayout.SOUTH);
			// A permanent vertical scrollbar keeps the table width steady when the editor panel
			// below changes the visible height.
			scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}

		tableView.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 1) {
					mouse_Clicked(e);
				} else if (e.getClickCount() == 2) {
						// A disabled table still reports single clicks through mouse_Clicked,
						// which returns early itself; only double clicks are consumed here.
						if (enabled) {
							mouse_DblClicked(e);
						} else
							e.consume(); // a disabled table swallows double clicks
				}
			};
		});
		
		tableView.addKeyListener(new KeyAdapter() {		
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					key_Tab();					
				} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
					key_Tab();
				} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
					key_Tab();
				}					
			}
				
			public void keyPressed(KeyEvent e) {				
				if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
					key_bckSpace(e);
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == 0) {
					key_Enter(e);
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && ((e.getModifiers() & KeyEvent.ALT_MASK ) != 0 )) {
					key_Alt_Enter();
				} else if (e.getKeyCode() == KeyEvent.VK_C && ((e.getModifiers() & KeyEvent.CTRL_MASK ) != 0 )) {
					IAction copyAction = actionProvider.getAction("Copy");
					if (copyAction != null && copyAction.isEnabled())
						copyAction.actionPerformed(new ActionEvent(this,0,null));
				} else if (e.getKeyCode() == KeyEvent.VK_X && ((e.getModifiers() & KeyEvent.CTRL_MASK ) != 0 )) {
					IAction cutAction = actionProvider.getAction("Cut");
					if (cutAction != null && cutAction.isEnabled())
						cutAction.actionPerformed(new ActionEvent(this,0,null));
				} else if (e.getKeyCode() == KeyEvent.VK_V && ((e.getModifiers() & KeyEvent.CTRL_MASK ) != 0 )) {
					IAction pasteAction = actionProvider.getAction("Paste");
					if (pasteAction != null && pasteAction.isEnabled())
						pasteAction.actionPerformed(new ActionEvent(this,0,null));
				} else if (e.getKeyCode() == KeyEvent.VK_DELETE && (CamTableViewPanel.this.flags & CamTableViewPanel.ALLOW_DELETION) != 0) {
					deleteSelectedItems();
				} else if (e.getKeyCode() == KeyEvent.VK_INSERT && (CamTableViewPanel.this.flags & ALLOW_ADDING) !=0) {
					addItem();
					// Consumed so that the key is not handled again by the table.
					e.consume();
				} else if (e.getKeyCode() == KeyEvent.VK_A && ((e.getModifiers() & KeyEvent.CTRL_MASK ) != 0 )) {
					// Only marks the next settled selection change as select-all; the selection
					// itself is done by the table's own Ctrl+A.
					CamTableViewPanel.this.fromSelectAll = true;
				}
			}
		});
	}
	
	public JPopupMenu getPopupMenu() {
		return popup;
	}
	
	public CamTableModel<T> getDataModel() {
		return dataModel;
	}
	
	/**
	 * sets the title of the table.
	 * 
	 * @param newTableTitle to be set.
	 * @see #getTableTitle()
	 */
	public void setTableTitle(String newTableTitle) {
		tableTitle = newTableTitle;
	}
	
	/**
	 * gets the tableTitle, e.g. used as title of the export.
	 * 
	 * @return the tableTitle of the CamTableViewPanel.
	 * @see #setTableTitle(String newTableTitle)
	 */	
	public String getTableTitle() {
		return tableTitle;
	}
	
	public void setSelectionMode(int mode) {
		tableView.setSelectionMode(mode);
	}

	/**
	 * enables or disables the global editing for all columns.
	 * global means, that you cannot define special columns in 
	 * your data model as not editable by yourself. 
	 * 
	 * @param enable if true, the model decides whether the column is editable,
	 * 				 if false then the whole column and table is not editable.
	 */
	public void setGlobalEditingEnable(boolean enable) {
		if (dataModel != null) dataModel.setGlobalEditingEnable(enable);
		tableView.setF2Handling(enable);
	}

	/**
	 * is the table globally editable?
	 * 
	 * @return true if it is editable.
	 */
	public boolean isGlobalEditingEnable() {
		if (dataModel != null)	return dataModel.isGlobalEditingEnable();
		return false;
	}
	
	public void setExportModelProvider(IExportTableModelProvider expProvider) {
		tableView.setExportModelProvider(expProvider);
	}
	
	public CamVector<T> getSelectedItemsCamVector() {
		return selectedChildrenCamVector;
	}

	public CamTableWrapper<T> getTableView() {
		return tableView;
	}
	
	/**
	 * sets the default Item, it will be disabled, if the table is empty.
	 * If the selected column is editable, the item keeps its bold style,
	 * otherwise its bold style is toggled; italic is kept in both cases.
	 * 
	 * @param jDefaultMenu who has to be the default one in the table popup-Menu.
	 */
	void setDefaultPopupItem(JMenuItem jDefaultMenu) {
		// The menu item is stored even if null; enableDefaultMenu then does nothing.
		jDefault = jDefaultMenu;
		int selectedColumn = tableView.getSelectedColumn();
		boolean	bEditable = false;
		if (dataModel != null) bEditable = dataModel.getPrototype().isColumnValueEditable(convertColumnIndexToDataModel(selectedColumn));

		boolean	bItalic	  = false;
		boolean bBold	  = false;
		if (jDefault != null) {
			bItalic	  = jDefault.getFont().isItalic();
			bBold	  = jDefault.getFont().isBold();
		}
		int iDefaultStyle = Font.PLAIN;
		int iNormal		 = Font.PLAIN;
		
		// When the current font is bold, the non-editable case drops bold and the editable case
		// keeps it; when it is not bold, it is the other way round.
		if (bBold) {
			iDefaultStyle  |= Font.PLAIN;
			iNormal		   |= Font.BOLD;
		} else {
			iDefaultStyle  |= Font.BOLD;
			iNormal		   |= Font.PLAIN;
		}
		if (bItalic) {
			iDefaultStyle  |= Font.ITALIC;
			iNormal		   |= Font.ITALIC;
		}

		if(jDefault != null) {
			if (bEditable) jDefault.setFont(jDefault.getFont().deriveFont(iNormal));	// editable
			else 		   jDefault.setFont(jDefault.getFont().deriveFont(iDefaultStyle));
		}
	}
	
	/**
	 * Returnes the Action for deleting items as TableViewPanel is implemented.
	 * <li>For our default Implementations just call:<br>
	 * <code>CamTableViewPanel_instance.getDeleteAction().actionPerformed(new ActionEvent(CamTableViewPanel_instance, 0, null));</code>
	 * <br>And you are done.
	 *
	 * @return the Action to delete items, maybe for enabling/disabling the delete functions in an ALLOW_DELETION scenario.
	 */
	public Action getDeleteAction() {
		return actionProvider.getAction(DeleteItem.class);
	}
	
	/**
     * you may now set your menu item,
     * remember: this will be disabled when no items
     * are selected or the minimum of entries would be undercut.
     * 
	 * @param jm: the MenuItem, which has to be disabled if no items are selected.
	 */
	void setMenuForSelection(JMenuItem jm) {
		jMenuForSelection = jm;
	}
	
	public JTableSorter<T> getSorter() { return sorter; }
	
	public JTableColumnSelector<T> getColumnSelector() { return colSel; }
	
	/**
	 * Converts a column index of the table model into the index of that column in the data model
	 * and its prototype; they differ once the column selector hides or moves columns.
	 * 
	 * @param column a column index of the table model, -1 for none
	 * @return the column index in the data model, -1 for none
	 */
	public int convertColumnIndexToDataModel(int column) {
		return (colSel == null || column < 0) ? column : colSel.getMapColumnsToShow()[column];
	}
	
	public JScrollPane getScrollPane() { return scrollpane; }

	/**
	 * you cannot select/deselect and edit items in the table, 
	 * if the table is disabled, so this is a complete overwrite of the JTable
	 * setting.
	 *  
	 * @param en: true, if there shall be something selectable
	 * @see javax.swing.JTable#setEnabled(boolean)
	 */
	public void setEnabled(boolean en) {
		enabled = en;
		tableView.setEnabledMode(en);
		super.setEnabled(en);
		tableView.reinstallCellEditorsAndRenderers();
	}
	
	public boolean isEnabled() { return enabled; }
	
	/**
	 * Gets the minimum count of entries who are to be inside the model.
	 * 
	 * @return the count to be always at least in the model.
	 */
	public int getMinEntries() { return minEntries; }
	
	/**
	 * Gets the maximum count of entries inside the model.
	 * 
	 * @return the maximum count allowed inside the attached model.
	 */
	public int getMaxEntries() { return maxEntries; }
	
	/**
	 * sets the count of max elements in the table model.
	 * 
	 * @param entries: the amount of elements inside the table that is allowed.
	 */
	public void setMaxEntries(int entries) { maxEntries = entries; }
	
	/**
	 * sets the count of elements to to be in the model after deletion.
	 * 
	 * @param entries: the minimum amount of elements inside the table that is allowed.
	 */
	public void setMinEntries(int entries) { minEntries = entries; }
	
	/**
	 * you get the preferences of this table.
	 * 
	 *@see #setSaveSettingsOnDispose(boolean)
	 */
	public CTVPPreferences getPreferences() { return preferences; }

	/**
	 * <b>AUTO_RESIZE_OFF:&nbsp;</b>
	 * Don't automatically adjust the column's widths. Use a horizontal scrollbar.
	 * <br>
	 * <b>AUTO_RESIZE_NEXT_COLUMN:&nbsp;</b>
	 * When resizing a column, also resize the next one to compensate for any
	 * change to the header's total width.
	 * <br>
	 * <b>AUTO_RESIZE_SUBSEQUENT_COLUMNS:&nbsp;</b>
	 * When resizing a column, also resize subsequent columns to compensate
	 * for any change to the header's total width.
	 * <br>
	 * <b>AUTO_RESIZE_LAST_COLUMN:&nbsp;</b>
	 * When resizing a column, also resize the last column to compensate for any
	 * change to the header's total width. 
	 * <br>
	 * <b>AUTO_RESIZE_ALL_COLUMNS:&nbsp;</b>
	 * During all resize operations, apply adjustments to the whole
	 * table.
	 * 
	 * @param newAutoResizeMode, which should be enabled
	 * @see JTable#setAutoResizeMode(int)
	 */
	public void setAutoResizeMode(int newAutoResizeMode) { tableView.setAutoRszMode(newAutoResizeMode); }

	/**
	 * Returns the auto-resize mode of the users table.
	 *
	 * @return the CamTableViewPanel setting for this CamTableViewPanel
	 */
	public	int	getAutoResizeMode() { return tableView.getAutoResizeMode(); }

	/**
	 * Sets the initial size of the users table.
	 *
	 * @param d dimension to set the table to.
	 */
	public void setPreferredScrollableViewportSize(Dimension d)
	{ tableView.setPreferredScrollableViewportSize(d); }

	/**
	 * Gets the initial size of the users table.
	 *
	 * @return the preferredScrollableViewportSize of the CamTableViewPanel
	 */
	public Dimension getPreferredScrollableViewportSize() { return tableView.getPreferredScrollableViewportSize(); }

	public void setBackground(Color bg) {
		if (scrollpane != null) scrollpane.setBackground(bg);
		super.setBackground(bg);
	}

	public boolean isAllSelected() {
		return allSelected;
	}
	
	public void clearSelection() {
		if (tableView != null) tableView.clearSelection();
	}
	
	/**
	 * switches the sorter to external sorting or back to internal sorting.
	 * When switched on, no column is marked as sorted any more.
	 * 
	 * @param b if the external sorter shall be listened to or not.
	 */
	public void setUseExternalSorter(boolean b) {
		IToggleAction useExternalSorter = (IToggleAction) actionProvider.getAction(UseExternalSorter.class);
		if (useExternalSorter != null) useExternalSorter.setSelected(b);
		// Valid only when the table was built with USE_SORTER; sorter is null otherwise.
		sorter.setExternalSort(b);
		// While external sorting is on, no column shows as sorted.
		if (b) sorter.setNoSortedColumn();
	}
	
	/**
	 * Set up whether the actual settings are saved when the CamTableViewPanel is disposed.
	 * If the preferences don't allow for SaveSettingsOnDispose, nothing is changed.
	 * 
	 * @param b whether the settings for this TableView shall be written out on disposal.
	 */
	public void setSaveSettingsOnDispose(boolean b) {
		// Does nothing when the preferences give no such setting; when they do, the provider must
		// offer the matching toggle action.
		if (!preferences.existSaveSettingsOnDispose()) return;
		
		IToggleAction saveSettingsOnDispose = (IToggleAction) actionProvider.getAction(SaveSettingsOnDispose.class);
		if (saveSettingsOnDispose == null)
			throw new IllegalStateException("We expected a SaveSettingsOnDispose action. Found null!");

		saveSettingsOnDispose.setSelected(b);

		preferences.setSaveSettingsOnDispose(b);
	}
	
	public boolean isSaveSettingsOnDispose() {
		if (preferences != null) return preferences.isSaveSettingsOnDispose();
		else					 return false;
	}
	
	/**
	 * overwrites the default editor for a column class, if this column class already exists, it will be replaced by this one.
	 * If you don't like the default editor (or the desired class is not defined) then is helpful.
	 * 
	 * @param columnClass the columnClass you want to replace the editor for...
	 * @param anEditor the new Editor
	 */
	public void  setDefaultEditor(Class<?> columnClass, TableCellEditor anEditor) { tableView.setDefaultEditor(columnClass, anEditor); }
	
	
	/**
	 * Add TableColumnPanelListener to the table.
	 * @param l TableColumnPanelListener to add.
	 */
	public void addColumnCamTableListener(TableColumnPanelListener l) {
		if (!columnListeners.contains(l)) {
			columnListeners.addElement(l);
		}
	} 

	/**
	 * remove a TableColumnPanelListener from the table.
	 * @param l TableColumnPanelListener to remove
	 */
	public void removeColumnCamTableListener(TableColumnPanelListener l) {
		if (columnListeners.contains(l)) {
			columnListeners.removeElement(l);
		}
	}
	
	/**
	 * Add sort listener to the table view panel, to let anybody know, whether the sorting settings in CamTableViewPanel have been changed
	 * @param list ISortListener to listen to sort events (sort method is called)
	 */
	public void addTableSorterListener(ISortListener list) {
		if (sorterListeners.contains(list)) return;
		sorterListeners.add(list);
	}

	public boolean isExternalSorting() {
		// Any registered sort listener counts as external sorting, whatever the toggle action
		// says.
		return sorterListeners != null && sorterListeners.size() > 0;
	}
	
	/**
	 * remove a ISortListener from the table.
	 * @param list a sortListener to remove listening
	 */
	public void removeTableSorterListener(ISortListener list) {
		sorterListeners.remove(list);
	}
	
	/**
	 * Add ICamTableListener() to the table.
	 * @param l ICamTableListener to add. This will be fired, whenever a state inside the CamTableListener changes.
	 */
	public void addCamTableListener(ICamTableListener l) {
		if (!listeners.contains(l)) {
			listeners.addElement(l);
		}
	} 

	/**
	 * remove a ICamTableListener from the table.
	 * That means you will be not informed any more, when some state inside the CamTableListener changes.
	 * @param l the listener to remove, which is attached before.
	 */
	public void removeCamTableListener(ICamTableListener l) {
		if (listeners.contains(l)) {
			listeners.removeElement(l);
		}
	}
	
	/**
	 * adds a FocusListener to the attached Instance of a CamTableWrapper,
	 * not to the CamTableViewPanel (though, it is possible as well...).
	 * 
	 * @param l: the FocusListener to be added.
	 */
	public void addFocusListenerToTable(FocusListener l) { tableView.addFocusListener(l); }
	
	protected void fireSortChanged(String colName, boolean bAsc) {
		for(int i=0;i<sorterListeners.size();i++)
			((ISortListener)sorterListeners.get(i)).sort(colName, bAsc);
	}

	protected void fireCamTableEvent(CamTableEvent e)
	{
		for(int i=0;i<listeners.size();i++)
			((ICamTableListener)listeners.elementAt(i)).actionPerformed(e);
	}
	
	protected void fireColumnChanged(Object o, int type) {
		for(int i=0;i<columnListeners.size();i++)
			((TableColumnPanelListener)columnListeners.elementAt(i)).columnChanged(new TableColumnPanelEvent(o,type));
	}

	
	/**
	 * Tells whether the table has properties to show: a filter, a sorter,
	 * a column selector or table settings that are not restricted to modes 3 and 4.
	 *
	 * @return whether this table has a properties menu or not.
	 */
	public boolean hasPropertiesMenu() {
		TableSettings ts = dataModel.getPrototype().getTableSettings();
		boolean settings = true;
		if( ts != null
			&& ( ts.getMode() == TableSettings.ROW_BASED
			   ||ts.getMode() == TableSettings.INDIVIDUAL)) {
			settings = false;
		}
		return tableView.getFilter() != null
			|| sorter != null
			|| colSel != null
			|| settings;
	}
	
	/**
     * Fills the Popup menu with the actions of the action provider.
     */
    private void initPopupMenu(IActionProvider anActionProvider) {
    	// A null provider leaves the popup empty; a null action in the list becomes a separator
    	// and nameless actions are skipped.
    	if (anActionProvider == null) return;
    	
    	List<IAction> actions = anActionProvider.getActions();
    	
    	for (IAction action : actions) {
    		
    		if (action == null) {
    			popup.addSeparator();
    			continue;
    		}
    		
    		String actionName = (String) action.getValue(Action.NAME);
    		if (actionName == null || actionName.length() == 0) continue;
    		
    		createMenu(action);
    	}
    	
    	if (popupMenuListener != null) return;
    	popupMenuListener = new PopupMenuListener() {
    		public void popupMenuCanceled(PopupMenuEvent e) {
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			// Each time before showing, every action re-evaluates its enabled state, and the
			// default and selection items are refreshed.
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				for (IAction a : actionProvider.getActions()) {
					if (a!=null) a.enable();
				}
				
				enableDefaultMenu();
				enableMenuForSelection();
    		}
    	};
    	popup.addPopupMenuListener(popupMenuListener);
    }
    
    private void createMenu(IAction action) {
		JMenu menu = new JMenu(action);
		
		List<IAction> subActions = action.getSubActions();
		
		// An action without sub-actions becomes a plain item and the JMenu made above is dropped.
		if (subActions == null) {
			JMenuItem mi = createMenuItem(action, action);
			popup.add(mi);
			return;
		}
		
		for (IAction subAction : subActions) {
			if (subAction == null) {
				menu.addSeparator();
				continue;
			}
			JMenuItem mi = createMenuItem(action, subAction);
			menu.add(mi);
		    menu.setName(action.toString());
		}
		popup.add(menu);
    }
    
    private JMenuItem createMenuItem(IAction action, IAction subAction) {
		JMenuItem mi = null;
		// The check box type depends on the parent action; for a toggle parent every sub-action
		// must also be an IToggleAction, or the cast fails.
		if (!(action instanceof IToggleAction))
			mi = new JMenuItem(subAction);
		else {
			IToggleAction tsa = (IToggleAction) subAction;
			mi = new JCheckBoxMenuItem(subAction);
			mi.setSelected(tsa.isSelected());
		}
		mi.setName(subAction.toString());
		mi.setDisabledIcon(subAction.getDisabledIcon(Action.SMALL_ICON));
		return mi;
    }
    
    private void enableDefaultMenu()
    {
		// the default item is only usable if the table has rows
		if (jDefault != null) jDefault.setEnabled(tableView.getRowCount() > 0);
    }
    
    private void enableMenuForSelection()
    {
		// the selection menu needs a selection and must not undercut the minimum of entries
		
    	if (tableView.getRowCount() <= 0)
    	{
    		if(jMenuForSelection != null) jMenuForSelection.setEnabled(false);
    			return;
    	}
		
		// Uses dataModel's row count, not the filtered view, so the minimum is checked against all
		// entries; minEntries 0 means no limit.
		boolean isMinimunReached     = minEntries != 0 
									   && dataModel.getRowCount() - getSelectedItemsCamVector().size() < minEntries;
		boolean isOneEntrySelected = getSelectedItemsCamVector().size() != 0;
		
		if(jMenuForSelection != null) {
			if (isMinimunReached) jMenuForSelection.setEnabled(false);
			else				  jMenuForSelection.setEnabled(isOneEntrySelected);
		}
    }
	
    public void edit() {
		if ( enabled )
		{
			ListSelectionModel	rsm   = tableView.getSelectionModel();
			int					selAnchorRow	= rsm.getAnchorSelectionIndex();
			ListSelectionModel	csm   = tableView.getColumnModel().getSelectionModel();
		    int					selAnchorCol	= csm.getAnchorSelectionIndex();
	
		    // Editing starts only when both anchors point inside the current view; -1 means no
		    // anchor.
		    if ( selAnchorRow >=0 && selAnchorRow < tableView.getRowCount() &&
		    		selAnchorCol >=0 && selAnchorCol < tableView.getColumnCount() )
			{
		    	tableView.editCellAt(selAnchorRow, selAnchorCol, new EventObject(this));
		    	Component other = this.getTableView();
		    	if (tableView.isCellEditable(selAnchorRow, selAnchorCol)) {
		    		other = tableView.getEditorComponent();
		    	}

		    	if (other != null) {
		    		other.requestFocus();
				}
			}
		}
	}
	
	public void export()
	{
		DefaultTableExportFilter dtef = null;
		int index = 0;
		String fileName = null;

		Object serialFileName = prefProvider.getSerializationFileName(); 
		if (serialFileName instanceof String)
			fileName = (String)serialFileName;
		
		String sep = System.getProperty("file.separator");
		
		// Only the directory part of the serialization file, with its trailing separator, is kept;
		// export filter settings are read from and written back to that directory.
		if (fileName != null && -1 != (index = fileName.lastIndexOf(sep)))
			fileName = fileName.substring(0,index+1);
		
		if (fileName != null)
			dtef = DefaultTableExportFilter.readDefaultExportFilter(fileName);
		
		// Without stored settings a default filter is used; it is saved again only when a
		// directory is known.
		if (dtef == null)
			dtef = new DefaultTableExportFilter();
			
		// Over-write titles with tableTitle
		dtef.setTitle(loc.getFormattedMessage("ctvp.contents", new Object[]{tableTitle}));

		tableView.export(dtef);
		
		// write back DefaultTableExportFilter data
		if (fileName != null)
			DefaultTableExportFilter.writeDefaultExportFilter(dtef, fileName);
	}
	
	public void displayTableProperties() {
		Container parentFrame = SwingUtilities.getAncestorOfClass(Frame.class, this);
		OkApplyCancelDialog editDialog = new OkApplyCancelDialog((Frame)parentFrame, loc.getLabel("table.properties.editor"), new TablePropertiesEditorPanel(this), false);
		if (preferences.existSaveSettingsOnDispose())
			editDialog.addButton(loc.getMenuLabel("file.save"), new ActionListener() {
				public void actionPerformed(ActionEvent e) { CamTableViewPanel.this.saveSettings(); }
			});
		
		editDialog.setVisible(true);
		
		// The dialog is modeless, so this repaint runs right after it is shown, not after it
		// closes.
		getParent().repaint();
	}
	
	public void displayFilter(boolean isSelected) {
		
		IToggleAction displayFilterAction = (IToggleAction) actionProvider.getAction(DisplayTableFilter.class);
		if(displayFilterAction != null) displayFilterAction.setSelected(isSelected); 
		
		JTableFilter<T> filter = tableView.getFilter();
		// A table built without USE_FILTER has no filter, so this is only valid with that flag.
		filter.setFilterEnabled(isSelected);
		
		Dimension d = tableView.getPreferredScrollableViewportSize();
		FilteredTablePanel<T> pnFilter = tableView.getFilterPanel();
		
		if (!isSelected) {
			remove(pnFilter);
			pnFilter.setVisible(false);
			// Hiding the filter gives its height back to the table viewport; showing it takes that
			// height away, so the panel's overall size stays about the same.
			d.height += pnFilter.getPreferredSize().height;
		}
		else {
			add(pnFilter, BorderLayout.NORTH);
			pnFilter.setVisible(true);
			d.height -= pnFilter.getPreferredSize().height;
		}
		setPreferredScrollableViewportSize(d);
		
		validate();
	}
	
	/**
	 * Working with true switches the filter to the external filter model (mode 1), 
	 * else to the internal one (mode 0).
	 * 
	 * @param isSelected if the external filter shall be listened to or not.
	 */
	public void setUseExternalFilter(boolean isSelected) {
		IToggleAction useExtFilterAction = (IToggleAction) actionProvider.getAction(UseExternalFilter.class);
		if (useExtFilterAction != null) useExtFilterAction.setSelected(isSelected); 

		// 1 selects the external filter model and 0 the internal one.
		int mode = (isSelected ? 1 : 0);
		tableView.getFilter().setFilterModelMode(mode);
	}
	
	/**
	 * sorts the table by the selected column,
	 * if a sorter is added to this table.
	 */
	public void sort(boolean asc) {
		if (sorter == null) return;
		int aColumn = tableView.convertColumnIndexToModel(tableView.getSelectedColumn());
		if (aColumn != -1) sorter.sortByColumn(aColumn, asc);
		validate();
	}
	
	/**
	 * selects all items in the table.
	 */
	public void selectAll_actionPerformed() {
		tableView.requestFocus();
		if (tableView.getRowCount() > 0) {
			fromSelectAll = true;
			tableView.setRowSelectionInterval(0, tableView.getRowCount()-1);
		}
	}

	public void mouse_DblClicked(MouseEvent e)
	{
		if ( enabled )
		{
			int aRow = tableView.rowAtPoint( e.getPoint() );
			T child = null;
			if ( aRow != -1 )
				child = ((ICamTableModel<T>) tableView.getModel()).childAt( aRow );
			CamTableEvent cte = new CamTableEvent( this, CamTableEvent.DBL_CLICK_ON_ITEM, child );
			fireCamTableEvent(cte);
		}
	}
	
	public void mouse_Clicked(MouseEvent e)
	{
		if ( !enabled )	return;
		int aRow = tableView.rowAtPoint(e.getPoint());
		T child  = null;
		if (aRow != -1) child = ((ICamTableModel<T>) tableView.getModel()).childAt(aRow);		
		CamTableEvent cte = new CamTableEvent(this, CamTableEvent.FOCUS_CHANGED, child);
		fireCamTableEvent(cte);
	}

	private void key_Enter(KeyEvent e) {
		// an "EnterAction" of the action provider takes precedence over the event
		if ( enabled ) {
			// The event is consumed only when the action runs, so the table's own Enter handling
			// is kept otherwise.
			IAction enterAction = actionProvider.getAction("EnterAction");
			if (enterAction == null) {
				CamTableEvent cte = new CamTableEvent( this, CamTableEvent.RETURN_PRESSED_ON_ITEM );
				fireCamTableEvent( cte );
			} else {
				enterAction.actionPerformed(new ActionEvent(this,0,null));
				e.consume();
			}
		}
	}

	private void key_Alt_Enter() {
		if ( enabled ) {
			CamTableEvent cte = new CamTableEvent( this, CamTableEvent.ALT_RETURN_PRESSED_ON_ITEM );
			fireCamTableEvent( cte );
		}
	}
	
	private void key_bckSpace(KeyEvent e) {
		if (enabled) {
			// Same scheme as Enter: a "BackspaceAction" wins, otherwise code 3 is fired.
			IAction backspaceAction = actionProvider.getAction("BackspaceAction");
			if (backspaceAction == null) {
				CamTableEvent cte = new CamTableEvent(this, CamTableEvent.BACKSPACE_PRESSED_ON_ITEM);
				fireCamTableEvent( cte );
			} else {
				backspaceAction.actionPerformed(new ActionEvent(this,0,null));
				e.consume();
			}
		}
	}
	
	/**
	 * Tab, right and left arrow releases all land here; they fire the same code 200 event as a
	 * single click, but with no child attached.
	 */
	private void key_Tab() {
		if ( enabled ) {
			CamTableEvent cte = new CamTableEvent(this, CamTableEvent.FOCUS_CHANGED);
			fireCamTableEvent( cte );
		}
	}
	
	public boolean isExternalFilterAllowed() {
		return ( dataModel.getExternalChoiceFilterModel() != null );
	}

	/**
	*  saveSettings: 
	*  writes the actual settings into the preferences and saves them
	*  by the preference provider, if saving on dispose is enabled.
	*  
	**/
	public boolean saveSettings() {
		saveSettingsInMemory();

		boolean isSettingsSaved = false;
		
		// Settings are always copied into the preferences in memory, but written out by the
		// provider only when saving on dispose is on.
		if (isSaveSettingsOnDispose()) {
			isSettingsSaved = prefProvider.saveSettings();
		}
		return isSettingsSaved;
	}	
	
	/**
	 *  writes the actual settings into the preferences and saves them
	 *  by the preference provider now, whatever saving on dispose is set to.
	 */
	public boolean saveSettingsNow() {
		saveSettingsInMemory();
		return prefProvider.saveSettings();
	}
	
	public boolean deleteSettings() {
		boolean isResetDone = prefProvider.deleteSettings();
		// Code 1100 tells listeners that stored settings were removed and may need to be reloaded.
		if (isResetDone) fireCamTableEvent( new CamTableEvent( this, 1100 ) );
		return isResetDone;
	}	

	private void saveSettingsInMemory() {
		if (colSel != null) colSel.writeColumnSelectorSettings();
		if (tableView != null) tableView.writeColumnSettings();
		if (preferences != null) preferences.writeIn(prefProvider);
	}
	
	public T addItem()
	{
		if ( enabled )
		{
			// maxEntries 0 means no limit; otherwise nothing is added once the row count reaches
			// it, and null is returned.
			if ( maxEntries != 0 && dataModel.getRowCount() >= maxEntries )
				return	null;
			
			Class<?> c = dataModel.getPrototype().getClass();
			T e = null;
			try { // now call default constructor:
				// The new row is built from the prototype's class through its no-argument
				// constructor, even a private one, so entry classes need such a constructor.
				Constructor<?>[] constructors = c.getDeclaredConstructors();
				for (Constructor<?> constr : constructors) {
					Class<?>[] paramTypes = constr.getParameterTypes();
					if (paramTypes != null && paramTypes.length != 0) continue;

					// Accessibility is switched on only for the call and then put back as it was.
					boolean isAccessible = constr.isAccessible();
					constr.setAccessible(true);
					e = (T) constr.newInstance((Object[])null);
					constr.setAccessible(isAccessible);
					break;
				}
				
				// Reached when the class has no no-argument constructor at all, such as a
				// non-static inner class whose constructor takes the outer instance.
				if (e == null) throw new RuntimeException("Default constructor not found! Probably you have one that looks like default, but it isn't.");

				//OK, from now on, add item to data model:
				CamVector<T> v = dataModel.getContentCamVector();
				v.addElement( e );
				dataModel.setContentCamVector(v);
				// Code 1002 carries the new entry so listeners can fill it in or select it.
				fireCamTableEvent( new CamTableEvent( this, CamTableEvent.ITEM_ADDED, e ) );
				return e;
			}
			catch (InstantiationException ex)	{ logger4j.debug("Reflection problem", ex); return null;}
			catch (IllegalAccessException ex)	{ logger4j.debug("Reflection problem", ex); return null;}
			catch (IllegalArgumentException ex)	{ logger4j.debug("Reflection problem", ex); return null;}
			catch (InvocationTargetException ex){ logger4j.debug("Reflection problem", ex);	return null;}
		}
		return null;
	}
	
    /** 
    *	deleteSelectedItems
    *  removes the selected items from the table and the model.
    * the message will only be asked, if CONFIRM_DELETION is set, so you can avoid askin 
    **/
    public void deleteSelectedItems() {
		if ( enabled )
		{
			CamVector<T> content  = dataModel.getContentCamVector();
			CamVector<T> selected = getSelectedItemsCamVector();
			
			// Deletion is refused as a whole when it would leave fewer than minEntries rows; for
			// example 5 rows, 3 selected and minEntries 3 leaves 2, so nothing is removed.
			if ( minEntries != 0 && (content.size() - selected.size() < minEntries) )
				return;
			
			int siz = selected.size();
			if (siz == 0)
				return;

			if ( (flags & CONFIRM_DELETION) != 0 )
				if ( JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
					   loc.getMessage("ask.delete.selected"), 
					   loc.getMenuLabel( "nstvp.delete" ),
					   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ) return;

			// With EXTERNAL_DELETION only the code 1000 event is sent and the model is left
			// untouched; a listener must do the removal.
			if ( (flags & EXTERNAL_DELETION) != 0 ) {
				fireCamTableEvent( new CamTableEvent( this, CamTableEvent.DELETE_ITEMS_REQUESTED ) );
				return;
			}
			else
			{
				// inform listeners before deleting
				fireCamTableEvent( new CamTableEvent( this, CamTableEvent.DELETE_ITEMS ) );

				// The size is read again because the selection vector may have been replaced while
				// the dialog or the listeners ran.
				siz =  selected.size();
				for(int i = 0; i < siz; i++)
					content.removeElement(selected.elementAt(i));			

				// The edited content vector is handed back so the model refreshes; the selection
				// is then cleared since the removed rows are gone.
				dataModel.setContentCamVector(content);
				clearSelection();
			}
		}
	}
	
    public void processMouseEvent(MouseEvent e) {
		// Popup triggers on the panel are passed to the table so that the same menu appears.
		if (e.isPopupTrigger())
		{
			tableView.processMouseEvent(e);
		}
		else
		{
			super.processMouseEvent(e);
		}
	}
	
//  The selection listener
	private class SelectionListener implements ListSelectionListener
	{
		private ListSelectionModel lsm;
		
		public SelectionListener(ListSelectionModel aLsm) { lsm = aLsm; }
	
		public void valueChanged(ListSelectionEvent lse) {
			int selected_min, selected_max;
			T selectedChild;
			
			// Work only once the selection has settled, so a drag or a range change fires one code
			// 100 event instead of one per step; a null event is treated as settled.
			if (lse == null || !lse.getValueIsAdjusting() ) {
				// A fresh vector is built on each change, so a reference taken earlier from
				// getSelectedItemsCamVector keeps the old selection.
				selectedChildrenCamVector  = new CamVector<T>();
				selected_min = lsm.getMinSelectionIndex();
				selected_max = lsm.getMaxSelectionIndex();
				
				if (selected_max != -1) {
					if (tableView == null) return;
					// Row indexes here are view rows of the outermost model in the chain (filter,
					// sorter or column selector), not rows of dataModel; the loop also stops at
					// the current row count in case the selection runs past it.
					for(int i = selected_min; i <= selected_max && i < tableView.getRowCount();i++) {
						if (lsm.isSelectedIndex(i)) {
							selectedChild = ((ICamTableModel<T>)tableView.getModel()).childAt(i);
							selectedChildrenCamVector.addElement( selectedChild );
						}
					}
				}

				// fromSelectAll is set by Ctrl+A or selectAll_actionPerformed just before the
				// selection changes; it is consumed by the first settled change, so only that
				// change reports allSelected.
				if(fromSelectAll) {
					allSelected = true;
					fromSelectAll = false;
				}
				else allSelected = false;
				
				CamTableEvent e = new CamTableEvent(CamTableViewPanel.this, CamTableEvent.SELECTION_CHANGED);
				fireCamTableEvent(e);
			}
		}
	}
	
	// because of dispose mechanism down below
	public boolean requestFocusInWindow() {
		// After dispose the table is gone, so focus requests fall back to the panel itself.
		return tableView != null ? tableView.requestFocusInWindow() : super.requestFocusInWindow(); 
	}
	
	/**
	 * Newly sets the selected items, that is: 
	 * <b>clears the selection first</b>
	 * and then selects the given items.
	 * Also, the location of the cursor is held as well.
	 * 
	 * @param items: the CamVector of items to be selected in the table.
	 */
	public void setSelectedItems(CamVector<T> items) {
		ListSelectionModel	rsm   = tableView.getSelectionModel();
		// The adjusting flag holds back the selection listener until the end, so the items
		// selected here produce one code 100 event.
		rsm.setValueIsAdjusting(true);
		int					nColumn		= tableView.getColumnModel().getSelectionModel().getAnchorSelectionIndex();
		int					nRow  		= rsm.getAnchorSelectionIndex();
				
		clearSelection();
		
		ICamTableModel<T> tm = (ICamTableModel<T>)tableView.getModel();
		int max = tm.getRowCount();
		// Items are matched by indexOf, that is by equals, against view rows; items that are
		// filtered out stay unselected.
		for (int i=0; i < max; ++i) {
			Object o = tm.childAt(i);
            if (-1 != items.indexOf(o)) {
            	tableView.addRowSelectionInterval(i,i);
            }
        }
		
		if (tableView.getAutoscrolls()) {
		    Rectangle cellRect = tableView.getCellRect(nRow, nColumn, false);
			if (cellRect != null) tableView.scrollRectToVisible(cellRect);
		}
		
		// The old anchor is put back only if there was one, so the cursor stays where it was.
		if ( nColumn >= 0 && nRow >= 0 )
		{
			rsm.setAnchorSelectionIndex(nRow);
			tableView.getColumnModel().getSelectionModel().setAnchorSelectionIndex(nColumn);
			tableView.repaint();
		}
		rsm.setValueIsAdjusting(false);
	}

	
	public void dispose() {
		// Settings are saved first, while preferences, provider and table still exist; everything
		// after this point sets fields to null.
		saveSettings();
		preferences = null;
		prefProvider = null;

		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		kfm.removeKeyEventDispatcher(ked); ked = null;
		
		if (popup != null) {
			// Popup links to this panel and to no owner are cut before the popup is cleared.
			SomeUtilities.disconnect(popup, this);
			SomeUtilities.disconnect(popup, null);
			SomeUtilities.clear(popup);
			remove(popup);
			popup = null;
		}
		
		if (actionProvider != null) {
			actionProvider.dispose();
			actionProvider = null;
		}

		SomeUtilities.removeListeners(jMenuForSelection);
		SomeUtilities.removeListeners(jDefault);

		jMenuForSelection = null;
		jDefault = null;
		
		sorter = null;
		colSel = null;
		
		if (listeners != null) listeners.clear();
		if (sorterListeners != null) sorterListeners.clear();
		if (columnListeners != null) columnListeners.clear();

		if (tableView != null) {
			JTableHeader tableHeader = tableView.getTableHeader();
			if (tableHeader != null)
				tableHeader.removeMouseListener(sorterMouseListener);
		
			sorterMouseListener = null;

			tableView.dispose();
			tableView = null;
		}
		
		if ( dataModel != null) {
			dataModel.dispose(); dataModel = null; }
		selectedChildrenCamVector.clear();
		
		if (scrollpane != null) {
			SomeUtilities.removeCompListeners(scrollpane.getViewport());
			SomeUtilities.removeCompListeners(scrollpane);

			scrollpane.removeAll();
			scrollpane = null;
		}
		removeAll();
	}
	
	private void addSorterMouseListenerToHeader()
	{
		tableView.setColumnSelectionAllowed(false);
		
		// click sorts ascending, shift+click descending, ctrl+click switches the auto sort off
		sorterMouseListener = new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				final TableColumnModel columnModel = tableView.getColumnModel();
				int viewColumn =     columnModel.getColumnIndexAtX(e.getX());
				int column     = tableView.convertColumnIndexToModel(viewColumn);
				
				// Right or meta clicks, double clicks and clicks beside any column are left to
				// other listeners.
				if (e.isMetaDown() || e.getClickCount() != 1 || column == -1) return;
				
				int shiftPressed = e.getModifiers() & java.awt.event.InputEvent.SHIFT_MASK;
				int ctrlPressed  = e.getModifiers() & java.awt.event.InputEvent.CTRL_MASK;
				
				boolean asc = (shiftPressed == 0);

				// Ctrl+click turns auto sorting off with an empty column name instead of sorting.
				if (ctrlPressed != 0)
					sorter.setAutoSortEnabled(false, "", asc);
					else
					sorter.sortByColumn(column, asc);
			}
		};
		JTableHeader th = tableView.getTableHeader();
		th.setToolTipText(UtilityLocalization.getLocalization().getLabel("table.headline.tooltip"));
		th.addMouseListener(sorterMouseListener);
	}

	/**
	 * Sorts a specific column.
	 * 
	 * @param colName name of column to sort.
	 * @param ascending is the sort order descending or ascending.
	 */
	public void sortColumn(String colName, boolean ascending) {
		JTableSorter<T> jTableSorter = getSorter();
		// Turns on auto sort by column name; does nothing without a sorter.
		if (jTableSorter != null) jTableSorter.setAutoSortEnabled(true,colName, ascending);	
	}
}
