package com.talriro.jfc.utility.editors;

import com.talriro.jfc.utility.CTVPPreferences;
import com.talriro.jfc.utility.CamTableViewPanel;
import com.talriro.jfc.utility.CamTableWrapper;
import com.talriro.jfc.utility.ColNamePos;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.ICamTableModel;
import com.talriro.jfc.utility.SomeUtilities;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.utility.Localization;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * The panel created over the CamTableViewPanel to edit multiple values at once
 * Each editor can be disabled through its check box
 */
public final class MultilineEditorPanel<T extends ICamTableEntry> extends JPanel {

	/**uid*/
	private static final long serialVersionUID = 1L;

	/**log4j*/
	private static Logger log4j = Logger.getLogger(MultilineEditorPanel.class);

	/**String localizer*/
	private static final Localization LOC = UtilityLocalization.getLocalization();

	/** name for the multiline editor panel */
	public static final String MULTI_EDITOR_NAME = "ctvp_multiline_editor";
	/** name for the check box prefix concatenated with the column name */
	public static final String CK_PREFIX = "ck_";
	/** name for multiline editor component */
	public static final String ED_COMP_PREFIX = "ed_comp_";
	/** name for mini editor component prefix concantenated with column name */
	public static final String MINI_EDITOR_PREFIX = "mini_ed_";
	/** name for apply button */
	public static final String APPLY_BUTTON_NAME = "apply_button";

	/** The y coordinate of the components */
	private static final int Y_START = 5;
	/** the height of the components*/
	private static final int COMP_HEIGHT = 18;
	/** the check box default width */
	private static final int CK_KEEP_WIDTH = 15;

	/** the table view this panel is designed to configure */
	private CamTableViewPanel<T> ctvp;
	/** the table view wrapper */
	private CamTableWrapper<T> ctw;
	/** the table view preferences */
	private CTVPPreferences preferences;
	/** a list with elements of type ColumnEditor == chkbox + editor */
	private Map<ColNamePos, ColumnEditor> components;
	/** entries that are now selected in this table */
	private List<T> selectedEntries;
	/** will apply the new values on selected entries */
	private JButton btApply;

	/**
	 * @param aCtvp
	 * @param thePreferences
	 */
	public MultilineEditorPanel(CamTableViewPanel<T> aCtvp, CTVPPreferences thePreferences) {
		this.ctvp = aCtvp;
		this.ctw = aCtvp.getTableView();
		preferences = thePreferences;
		components = new LinkedHashMap<ColNamePos, MultilineEditorPanel<T>.ColumnEditor>();
		selectedEntries = new CopyOnWriteArrayList<T>();
		btApply = new JButton(new ApplyAction());
		btApply.setName(APPLY_BUTTON_NAME);

		setLayout(null);
		// The panel is one row high: the component height plus the top margin above and below, 18
		// + 2 * 5 = 28 pixels.
		Dimension d = new Dimension(ctw.getPreferredSize().width, COMP_HEIGHT + 2 * Y_START);
		setPreferredSize(d);

		SelectionListener selListener = new SelectionListener();
		// Every selection change in the table rebuilds the editors, so the panel always mirrors
		// the current selection.
		ctw.getSelectionModel().addListSelectionListener(selListener);
		setName(MULTI_EDITOR_NAME);
	}

	/**
	 * @param entry 
	 */
	private void identifyComponents(T entry) {
		if (entry == null) {
			return;
		}
		// Editors are built only for the preferred columns, and only from the first selected
		// entry; the other selected entries are read later when values are filled in.
		ColNamePos[] colsToShow = preferences.getCnp();
		if (colsToShow == null) {
			return;
		}

		for (int i = 0; i < colsToShow.length; i++) {
			ColNamePos cnp = colsToShow[i];
			Object colValue = getColumnValue(entry, cnp);
			// A column the entry does not have (or whose value is null) gets no editor and is
			// absent from the components map.
			if (colValue == null) {
				log4j.info(cnp.getName() + " has col value = " + colValue);
				continue;
			}
			CamTableEditorsFactory editorsFactory = ctw.getEditorsFactory();
			TableCellEditor tce = null;
			// A read-only column still gets a ColumnEditor with a null editor, so it keeps its
			// place in the row as an empty panel.
			if (entry.isColumnValueEditable(getColIdx(entry, cnp))) {
				tce = editorsFactory.createEditorForType(colValue.getClass(), entry.getValidator(getColIdx(entry, cnp), colValue));
				if (tce == null) {
					log4j.info(cnp + " editor not found");
					continue;
				}
			}
			ColumnEditor comp = new ColumnEditor(colValue,
					tce, entry, cnp);
			components.put(cnp, comp);
		}

		List<ColNamePos> cols2ShowList = new ArrayList<ColNamePos>();
		for (int i = 0; i < colsToShow.length; i++) {
			cols2ShowList.add(colsToShow[i]);
		}

	}
	/**
	 * @param entry 
	 * 
	 */
	public void realocateComponents(T entry) {
		// Old editors are dropped before new ones are built, so no component from a previous
		// selection stays on the panel.
		removeAll();
		components.clear();
		identifyComponents(entry);
		// With no selection or no matching columns, the panel stays empty and the apply button is
		// not shown either.
		if (components != null && components.values().size() > 0) {
			for (ColumnEditor c : components.values()) {
				add(c);
			}
			add(btApply);
			columnsResized();
		}
		validate();
		repaint();
	}

	/**
	 * Update the graphic based on resized columns
	 */
	public void columnsResized() {
		ColNamePos[] colsToShow = preferences.getCnp();
		if (colsToShow == null) {
			return;
		}
		JTableHeader hdr = ctw.getTableHeader();
		TableColumnModel cm = hdr.getColumnModel();
		if (cm.getColumnCount() == 0) {
			return;
		}
		// Editors are laid out from left to right, each one as wide as its table column minus one
		// pixel, leaving a one-pixel gap that lines up with the grid.
		int c = 1 + ctw.getLocation().x;
		for (int i = 0; i < cm.getColumnCount(); i++) {
			// Each view column takes the editor of the column with its name; a column without an
			// editor leaves its place empty.
			ColumnEditor footerComp = components.get(new ColNamePos(ctw.getColumnName(i)));
			TableColumn tc = cm.getColumn(i);
			int w = tc.getWidth() - 1;
			if (footerComp != null) {
				footerComp.setBounds(c, Y_START, w, COMP_HEIGHT);
				footerComp.setPreferredSize(new Dimension(w, COMP_HEIGHT));
				footerComp.validate();
				footerComp.repaint();
			}
			c += w + 1;
		}

		Integer scrollBarWidth = (Integer) UIManager.get("ScrollBar.width");

		// The apply button uses the scroll bar width so it fits in the strip beside the table;
		// when the look and feel gives no width, it falls back to 15.
		int btApplyWidth = (scrollBarWidth != null) ? scrollBarWidth.intValue() : CK_KEEP_WIDTH;
		btApply.setBounds(ctw.getBounds().width + 2, Y_START, btApplyWidth, COMP_HEIGHT);
		btApply.setPreferredSize(new Dimension(btApplyWidth, COMP_HEIGHT));

	}

	/**
	 * Enters selected objects on the components on the panel
	 */
	public void applySelectionToFooter() {
		ColNamePos[] colsToShow = preferences.getCnp();
		if (colsToShow == null || components == null) {
			return;
		}

		for (int i = 0; i < colsToShow.length; i++) {
			ColumnEditor footerComp = components.get(colsToShow[i]);
			if (footerComp != null) {
				List<Object> selObjects = resolveObjectFor(colsToShow[i]);
				if (selObjects != null) {
					footerComp.setEditorValue(selObjects);
				}
			}
		}
	}

	/**
	 * Creates objects to show on the components based on the selection
	 * @param cnp 
	 */
	private List<Object> resolveObjectFor(ColNamePos cnp) {
		// Returns an empty list rather than null, so callers can always iterate over the result.
		if (selectedEntries == null || selectedEntries.size() == 0) {
			return Collections.emptyList();
		}
		Object cellValue = null;
		// A LinkedHashSet drops equal values but keeps the order in which they were first seen, so
		// entry 0 still gives the first value.
		Set<Object> columnValues = new LinkedHashSet<Object>();
		for (Iterator<T> itr = selectedEntries.iterator(); itr.hasNext();) {
			T entry = itr.next();
			int col = getColIdx(entry, cnp);
			cellValue = entry.getColumnValue(col);
			columnValues.add(cellValue);
		}
		List<Object> aList = new ArrayList<Object>(columnValues);
		return aList;
	}

	/**
	 * Returns the value of the first column with the given name 
	 * @param entry
	 * @param cnp
	 * @return the column value, or null if no column matches
	 */
	private Object getColumnValue(T entry, ColNamePos cnp) {
		for (int col = 0; col < entry.getColumnCount(); col++) {
			if (cnp.getName().equals(entry.getColumnName(col))) {
				return entry.getColumnValue(col);
			}
		}
		return null;
	}

	/**
	 * Returns the index of the first column with the given name 
	 * @param entry
	 * @param cnp
	 * @return the column index, or -1 if no column matches
	 */
	private int getColIdx(T entry, ColNamePos cnp) {
		for (int i = 0; i < entry.getColumnCount(); i++) {
			if (cnp.getName().equals(entry.getColumnName(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Listens for selection changes in the table
	 */
	private class SelectionListener implements ListSelectionListener {

		/* (non-Javadoc)
		 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
		 */
		@SuppressWarnings("unchecked")
		public void valueChanged(ListSelectionEvent e) {
			ListSelectionModel lsm = (ListSelectionModel) ctw.getSelectionModel();
			// Events fired while the selection is still changing are ignored, so the panel is
			// rebuilt once per finished selection.
			if (e.getValueIsAdjusting()) {
				return;
			}

			// selectedEntries is a CopyOnWriteArrayList, so clearing it here does not disturb an
			// iteration already running over the old contents.
			selectedEntries.clear();
			// Rows are checked by view index and passed straight to childAt, which treats view
			// rows as model rows.
			for (int i = 0; i < ctw.getRowCount(); i++) {
				if (lsm.isSelectedIndex(i)) {
					//do we consider sub-selections here?
					T selectedChild = (T) ((ICamTableModel) ctw.getModel()).childAt(i);
					selectedEntries.add(selectedChild);
				}
			}
			T entry = selectedEntries.size() > 0 ? selectedEntries.get(0) : null;
			realocateComponents(entry);
			applySelectionToFooter();
		}
	}

	/**
	 * the editor combined with a check box. Can be set to be disabled (not guaranteed
	 * on cell renderer)
	 */
	private class ColumnEditor extends JPanel {

		/**uid*/
		private static final long serialVersionUID = 1L;

		/**default col width*/
		private static final int DEF_COL_WIDTH = 70;
		/** can be null. In this case means the UI won't allow this kind of edit */
		private TableCellEditor editor;
		/** the editor component */
		private Component editorComp;

		/** checked, then the selected values is applied */
		private JCheckBox ckApply;
		/** column */
		private ColNamePos cnp;
		/**
		 * the entry
		 */
		private T entry;

		/**
		 * @param selValue
		 * @param anEditor
		 * @param anEntry
		 * @param aCnp
		 */
		ColumnEditor(Object selValue, TableCellEditor anEditor, T anEntry, ColNamePos aCnp) {
			editor = anEditor;
			cnp = aCnp;
			entry = anEntry;
			setLayout(null);

			// The check box exists only for editable columns, and the code relies on this: a null
			// ckApply means "keep the value" in isValueKept and "skip" in setEditorValue.
			if (editor != null && isColumnEditable()) {
				editorComp = editor.getTableCellEditorComponent(ctw, selValue, true, 0, getColIdx(anEntry, aCnp));
				ckApply = new JCheckBox();
				ckApply.setMargin(new Insets(0, 0, 0, 0));
				ckApply.addActionListener(new ActionListener() {

					/* (non-Javadoc)
					 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
					 */
					public void actionPerformed(ActionEvent e) {
						// The check box turns the editor on or off, so only checked columns take
						// part in Apply.
						editorComp.setEnabled(ckApply.isSelected());
					}
				});

				add(editorComp);
				add(ckApply);
				applyBounds(DEF_COL_WIDTH, CK_KEEP_WIDTH);
				ckApply.setName(CK_PREFIX + aCnp.getName());
			} else {
				editorComp = new JPanel();
				add(editorComp);
				applyBounds(DEF_COL_WIDTH, 0);
			}
			editorComp.setName(ED_COMP_PREFIX + aCnp.getName());
			setName(MINI_EDITOR_PREFIX + aCnp.getName());
		}

		/**
		 * @return true for editable columns
		 */
		private boolean isColumnEditable() {
			return (entry != null) ? entry.isColumnValueEditable(getColIdx(entry, cnp)) : false;
		}

		/**
		 * Set the list of values for the column
		 * @param selObjects 
		 * 
		 */
		private void setEditorValue(List<Object> selObjects) {
			if ((ckApply == null) || editorComp == null) {
				return;
			}
			// When the selected rows hold different values, the box starts unchecked and the
			// editor disabled, so Apply leaves those mixed values alone unless the user opts in.
			ckApply.setSelected(!isKeepSelected(selObjects));
			editorComp.setEnabled(!isKeepSelected(selObjects));
			Object crtSelectedValue = null;
			if (!selObjects.isEmpty()) {
				crtSelectedValue = (Object) selObjects.get(0);
			}
			// Loads the first distinct value into the editor; with an empty list it receives null.
			editor.getTableCellEditorComponent(ctw, crtSelectedValue, true, 0, getColIdx(entry, cnp));
		}

		/* (non-Javadoc)
		 * @see javax.swing.JComponent#setBounds(int, int, int, int)
		 */
		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, y, width, height);
			// The check box keeps a fixed 15 pixels, and the editor takes the rest of the width
			// given by the column layout.
			applyBounds(width, (ckApply != null ? CK_KEEP_WIDTH : 0));
		}

		/**
		 * @param width 
		 * @param ckWidth 
		 * 
		 */
		private void applyBounds(int width, int ckWidth) {
			// One pixel is kept between the editor and the check box; for example, a 70-pixel
			// column with a check box leaves a 54-pixel editor.
			int editorWidth = width - ckWidth - 1;
			editorComp.setBounds(0, 0, editorWidth, COMP_HEIGHT);
			if (ckApply != null) {
				ckApply.setBounds(editorWidth, 0, ckWidth, COMP_HEIGHT);
			}
			setPreferredSize(new Dimension(editorWidth +1 + ckWidth, 2 * Y_START + COMP_HEIGHT));
		}

		/**
		 * @param selObjects
		 * @return true if the selected values differ
		 */
		private boolean isKeepSelected(List<Object> selObjects) {
			if (selObjects == null) {
				return false;
			}
			// Values are compared by toString, so two different objects that print the same text
			// count as one value.
			Set<String> strings = new HashSet<String>();
			for (Object so : selObjects) {
				strings.add(String.valueOf(so));
			}
			return strings.size() > 1;
		}

		/**
		 * @return true if the check box is not checked
		 */
		private boolean isValueKept() {
			return (ckApply != null) ? !ckApply.isSelected() : true;
		}

		/**
		 * Apply the edited value on all selected entries
		 * @return the column name pos if failed
		 */
		@SuppressWarnings("unchecked")
		private ColNamePos applyFooterSelectedEntries(List<T> theSelectedEntries) {
			// An invalid CamDefaultCellEditor reports its column and writes nothing, so no
			// selected entry is changed for that column.
			if (editor instanceof CamDefaultCellEditor) {
				boolean isEditorValid = ((CamDefaultCellEditor) editor).isValid();
				if (!isEditorValid) {
					return cnp;
				}
			}
			for (Iterator<T> itr = theSelectedEntries.iterator(); itr.hasNext();) {
				T e = itr.next();
				int colIdx = getColIdx(e, cnp);
				// The editor value is fetched again for each entry, so every entry gets whatever
				// getCellEditorValue returns, not one shared copy.
				Object newValue = editor.getCellEditorValue();
				e.setColumnValue(newValue, colIdx, ctvp.getDataModel());
			}	
			return null;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return cnp.getName();
		}
	}

	/**
	 * applies new values on selected entries
	 */
	private class ApplyAction extends AbstractAction {

		/**uid*/
		private static final long serialVersionUID = 1L;

		/**
		 * default constructor
		 */
		ApplyAction() {
			putValue(SHORT_DESCRIPTION, LOC.getLabel("multiline.editor.apply"));
			putValue(Action.SMALL_ICON, new ImageIcon(CamTableViewPanel.class.getResource("images/go_b&w.gif")));

		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent e) {
			List<Entry<ColNamePos, ColumnEditor>> miniEditors =
				new ArrayList<Entry<ColNamePos, ColumnEditor>>(components.entrySet());
			List<ColNamePos> invalidColumns = new ArrayList<ColNamePos>();
			// Works on a snapshot, so a selection change fired while values are being written
			// cannot change which entries are updated.
			List<T> copyOfSelectedEntries = new ArrayList<T>(selectedEntries);
			for (int i = 0; i < miniEditors.size(); i++) {
				Entry<ColNamePos, ColumnEditor> entry = miniEditors.get(i);
				ColumnEditor footerComp = entry.getValue();
				if (!footerComp.isValueKept()) {
					ColNamePos cnp = footerComp.applyFooterSelectedEntries(copyOfSelectedEntries);
					if (cnp != null) {
						invalidColumns.add(cnp);
					}
				}
			}			
			if (invalidColumns.size() > 0) {
				// Invalid columns are listed by name through ColumnEditor.toString's counterpart,
				// the ColNamePos text.
				String errMessage = LOC.getFormattedMessage("multiline.editor.invalid.value",
						new Object[] {invalidColumns.toString()});
				Window w = SomeUtilities.getParentWindow(MultilineEditorPanel.this);
				JOptionPane.showMessageDialog(w, errMessage);
			}
			ctw.repaint();
		}
	}
}
