package com.talriro.jfc.utility.renderer;

import com.talriro.jfc.utility.CamTableWrapper;
import com.talriro.jfc.utility.ColumnSettings;
import com.talriro.jfc.utility.ICamTableEntry;
import com.talriro.jfc.utility.ICamTableModel;
import com.talriro.jfc.utility.TableSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * This is Camlines table cell renderer which chooses the right renderer for the value to render
 * @param <T> The type of the tables entry
 */
public final class TalriRoTableCellRenderer<T extends ICamTableEntry> extends DefaultTableCellRenderer {
	private static final long	serialVersionUID	= 1L;
	private static Logger		log4j				= Logger.getLogger(TalriRoTableCellRenderer.class);

	/**
	 * Default constructor
	 */
	public TalriRoTableCellRenderer() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean,
	 * boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Only tables that are a CamTableWrapper are supported; any other table gets null.
		if (!(table instanceof CamTableWrapper<?>)) return null;

		Component rendererComponent = null;
		CamTableWrapper<T> ctw = (CamTableWrapper<T>) table;
		CamTableRenderersFactory factory = ctw.getRenderersFactory();

		if (value == null) /* Null stuff comes here: */{
			rendererComponent = createDefaultRenderer();
		} else {
			// The factory's match, including supertype matches, wins over the table's own default
			// renderer.
			TableCellRenderer tcr = factory.getRendererForType(value.getClass());
			if (tcr == null) tcr = ctw.getDefaultRenderer(value.getClass());

			if (tcr != null) {
				rendererComponent = tcr.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			} else {
				log4j.info("Could not detect renderer for class = " + value.getClass().getName() + "! Playing with defaults...");
				rendererComponent = createDefaultRenderer();
			}
		}
		// The colours and font are applied to whatever component the delegate returned, which may
		// be shared between cells.
		setRendererProperties(ctw, rendererComponent, isSelected, column, row);
		return rendererComponent;
	}

	/**
	 * Creates a JLabel
	 * @return The generated JLabel
	 */
	private JLabel createDefaultRenderer() {
		JLabel lb = new JLabel();
		// A label has to be opaque, or the background set below would not be painted.
		lb.setOpaque(true);
		return lb;
	}

	/**
	 * Sets the given rendererComponent according to the tableWrapper's rules
	 * @param ctw            The tableWrapper
	 * @param rendererComp   The rendererComponent
	 * @param isSelected     The selected flag
	 * @param col            The columns index
	 * @param row            The rows index
	 */
	private void setRendererProperties(CamTableWrapper<T> ctw, Component rendererComp, boolean isSelected, int col, int row) {
		// A delegate may return null, as CamBooleanRenderer does for values that are not Boolean.
		if (rendererComp == null) return;

		// The column settings are looked up by the model column name, so reordering view columns
		// keeps each column's style.
		int modelColIdx = ctw.convertColumnIndexToModel(col);
		Font font = null;
		Color foreground = null;
		Color background = null;

		int settingsMode = ctw.getSettingsMode();

		ICamTableModel<T> ctm = (ICamTableModel<T>) ctw.getModel();

		// Mode 2: settings fixed by the prototype; modes 3 and 4: settings per entry
		if (settingsMode == TableSettings.COLUMN_BASED) {
			ICamTableEntry prototype = ctm.getPrototype();
			TableSettings fixedSettings = prototype.getTableSettings();
			ColumnSettings cs = fixedSettings.getColumnSettingsFor(ctm.getColumnName(modelColIdx));
			foreground = cs.getForeground();
			background = cs.getBackground();
			font = cs.getFont();
		} else if (settingsMode == TableSettings.ROW_BASED || settingsMode == TableSettings.INDIVIDUAL) {
			// The row index is used as the model index as it stands; with sorting or filtering it
			// may point at a different entry.
			ICamTableEntry entry = ctm.childAt(row);
			ICamTableEntry prototype = ctm.getPrototype();
			String colName = ctm.getColumnName(modelColIdx);
			// If the name is not found in the prototype, the model column index is used as the
			// fallback.
			int idx = modelColIdx;
			for (int i = 0; i < prototype.getColumnCount(); i++) {
				if (colName.equals(prototype.getColumnName(i))) {
					idx = i;
					break;
				}
			}
			// A column's index in the entry can differ from its index in the model; the
			// prototype's column order is what maps between them.
			ColumnSettings cs = entry.getColumnSettingsFor(idx);
			if (cs != null) {
				foreground = cs.getForeground();
				background = cs.getBackground();
				font = cs.getFont();
			}
		}

		// Any property not set by the mode's settings falls back to the table-wide value.
		foreground = foreground == null?ctw.getGlobalForeground():foreground;
		background = background == null?ctw.getGlobalBackground():background;
		font = font == null?ctw.getGlobalFont():font;

		if (isSelected) {
			// Selection colours always override the per-column colours; the font stays the same.
			rendererComp.setBackground(ctw.getSelectionBackground());
			rendererComp.setForeground(ctw.getSelectionForeground());
		} else {
			rendererComp.setBackground(background);
			rendererComp.setForeground(foreground);
		}
		rendererComp.setFont(font);

	}
}
