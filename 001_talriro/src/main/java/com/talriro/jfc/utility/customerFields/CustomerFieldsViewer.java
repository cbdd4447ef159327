package com.talriro.jfc.utility.customerFields;

import com.talriro.input.validators.IValidator;
import com.talriro.jfc.utility.CamTableWrapper;
import com.talriro.jfc.utility.DefaultCamTableEntry;
import com.talriro.jfc.utility.DefaultVectorTableEntry;
import com.talriro.jfc.utility.TableAddMovePanel;
import com.talriro.jfc.utility.UtilityLocalization;
import com.talriro.utility.CamVector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Panel showing assigned and available custom fields in two tables.
 */
public class CustomerFieldsViewer extends JPanel {
	
	/**
	 * Component name given to the table panel by setNames.
	 */
	public final static String CFV_NAME = "TAMP";
	private static final long serialVersionUID = 1L;
	private TableAddMovePanel<CFCamTableEntry> tampCF = null;
	/**
	 * Keyed by identity, so a lookup needs the same CustomField instance, not an equal one.
	 */
	private Map<CustomField, IValidator> cfValidators;
	private class CompareCustomFields implements Comparator<CustomField> {
		public int compare(CustomField cf1, CustomField cf2) {
			// Orders by id alone; fields with the same id keep their relative order in
			// Arrays.sort.
			if (cf1.getId() > cf2.getId())
				return 1;
			if (cf1.getId() < cf2.getId())
				return -1;
			return 0;
		}
	} 

	public CustomerFieldsViewer() {
		this(null);
	}
	
	/**
	 * Constructor for the custom fields viewer. Group of dialog fields.
	 * @param serializationPath String
	 */
	public CustomerFieldsViewer(String serializationPath) {
		final CFCamTableEntry rightPrototype;
		final CFCamTableEntry leftPrototype;
		
		/* layout managment */
		setLayout(new BorderLayout());
		
		// Prototypes keep their null value, because isPrototype prevents a default being filled
		// in.
		rightPrototype = new CFCamTableEntry(new CustomField(CustomField.CF_BOOLEAN, "Name", null), false, true);
		leftPrototype  = new CFCamTableEntry(new CustomField(CustomField.CF_BOOLEAN, "Name", null), true, true);
		
		// The path form of the panel is used only when a serialization path is given.
		if (serializationPath == null)
			this.tampCF = new TableAddMovePanel<CFCamTableEntry>(TableAddMovePanel.IS_MOVE_PANEL, rightPrototype, leftPrototype);
		else
			this.tampCF = new TableAddMovePanel<CFCamTableEntry>(TableAddMovePanel.IS_MOVE_PANEL, serializationPath, rightPrototype, leftPrototype);
		// The assigned table is wider because it shows a third, value column.
		this.tampCF.setLeftTablePreferredSize(new Dimension(240, 120));
		this.tampCF.setRightTablePreferredSize(new Dimension(140, 120));
		this.tampCF.getLeftViewPanel().setMinimumSize(new Dimension(240, 120));
		this.tampCF.getRightViewPanel().setMinimumSize(new Dimension(140, 120));
		this.tampCF.setLeftGlobalEditingEnable(true);
		this.tampCF.setRightGlobalEditingEnable(false);
		this.tampCF.setLeftTitle(UtilityLocalization.getLocalization().getLabel("cf.assigned"));
		this.tampCF.setRightTitle(UtilityLocalization.getLocalization().getLabel("cf.available"));
		this.tampCF.getLeftViewPanel().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		this.tampCF.getRightViewPanel().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		final CamTableWrapper<CFCamTableEntry> wrapper = tampCF.getLeftViewPanel().getTableView();
		wrapper.setRowHeight(18);
		
		/* Propagate size to overall layout panel */
		add(this.tampCF, BorderLayout.CENTER);
		
		// Called after the panel exists, so the null check in setNames always passes here.
		setNames();
	}
	
	/* assign the component name to the table panel */
	private void setNames() {
		
		if (tampCF != null)
			tampCF.setName(CFV_NAME);
	}

	/**
	 * Assigned Table preferred size accessor. 
	 * @param d Dimension
	 */
	public void setLeftTablePreferredSize(Dimension d) {
		
		this.tampCF.setLeftTablePreferredSize(d);
	}
	
	/**
	 * Available Table preferred size accessor. 
	 * @param d Dimension
	 */
	public void setRightTablePreferredSize(Dimension d) {
		
		this.tampCF.setRightTablePreferredSize(d);
	}

	/**
	 * AutoResizeMode accessor for CustomerFieldsViewer's Assigned Table
	 * @param mode int
	 * @see javax.swing.JTable
	 */
	public void setLeftTableAutoResizeMode(int mode) {

		tampCF.getLeftViewPanel().setAutoResizeMode(mode);
	}
	
	/**
	 * AutoResizeMode accessor for CustomerFieldsViewer's AvailablesTable
	 * @param mode int
	 * @see javax.swing.JTable
	 */
	public void setRightTableAutoResizeMode(int mode) {

		tampCF.getRightViewPanel().setAutoResizeMode(mode);
	}	
	/**
	 * Assigned Table Title accessor.
	 * @param title String
	 */
	public void setLeftTitle(String title) {
		
		this.tampCF.setLeftTitle(title);
	}	
	
	/**
	 * Available Table Title accessor.
	 * @param title String
	 */
	public void setRightTitle(String title) {
		
		this.tampCF.setRightTitle(title);
	}
	
	/**
	 * Same as setCustomFields(customFields, validators) with no validator for any field.
	 * 
	 * @param theCustomFields CustomField[] array of custom fields 
	 * (fields with a value are assigned). Can be <i>null</i>.
	 * If <i>null</i> then a shared/fixed array is sent to setCustomFields(CustomField[], IValidator[]);
	 * @see CustomField#NO_CUSTOM_FIELD
	 */
	public void setCustomFields(CustomField[] theCustomFields) {
		
		CustomField[] customFields = theCustomFields;
		
		if (customFields == null) {
			customFields = CustomField.NO_CUSTOM_FIELD;
		}
		
		// All slots stay null, so every field ends up without a validator.
		IValidator[] defaultValidators = new IValidator[customFields.length];
		Arrays.fill(defaultValidators, null);
		setCustomFields(customFields, defaultValidators);
	}
	
	/**
	 * Fills the tables: fields with a value go to the assigned table, the others to the available table.
	 * @param customFields CustomField[] ignored if <i>null</i>
	 * @param validators IValidator[] one validator per custom field, can be <i>null</i>
	 */
	public void setCustomFields(CustomField[] customFields, IValidator[] validators) {
	
		if (customFields == null)
			return;

		cfValidators = new IdentityHashMap<CustomField, IValidator>();
		// Must hold at least customFields.length entries or indexing throws; extra entries are
		// ignored.
		if (validators != null)
			for (int i = 0; i < customFields.length; i++) {
				cfValidators.put(customFields[i], validators[i]);
			}
		/* the target array for assigned to the left table */
		CamVector<CFCamTableEntry> cfLeftEntries  = 
			new CamVector<CFCamTableEntry>(customFields.length);
		/* the target array for available to the right table */
		CamVector<CFCamTableEntry> cfRightEntries = 
			new CamVector<CFCamTableEntry>(customFields.length);
		
		for (int i = 0; i < customFields.length; i++) {
			// Fields with a value go left as assigned; the others go right with a default value
			// filled in by CFCamTableEntry.
			if (customFields[i].getValue() != null)
				cfLeftEntries.addElement(new CFCamTableEntry(customFields[i], true, false));
			else
				cfRightEntries.addElement(new CFCamTableEntry(customFields[i], false, false));
		}
		// Replaces both tables' contents; a null element in customFields throws before this point.
		tampCF.setRightDataVector(cfRightEntries);
		tampCF.setLeftDataVector(cfLeftEntries);
	}

	public CustomField[] getCustomFields() {
		
		final CamVector<CFCamTableEntry> right = tampCF.getRightDataVector();
		final CamVector<CFCamTableEntry> left = tampCF.getLeftDataVector();
		// concat
		CustomField[] all = new CustomField[ right.size() + left.size() ];
		int i = 0;
		for (i = 0; i < right.size(); i++) { 
			// Unassigned fields go out as copies without a value, so only assigned fields carry
			// one; the table keeps its own field and value.
			all[i] =  (CustomField) ((CFCamTableEntry)right.elementAt(i)).getEntry().clone();
			all[i].setValue(null);
		}
		for (int j = 0; j < left.size(); j++) {
			all[i + j] = ((CFCamTableEntry)left.elementAt(j)).getEntry();
		}
		
		CompareCustomFields comp = new CompareCustomFields();
		// The combined result is ordered by id, not by table.
		Arrays.sort(all, comp);
		
		return all;
	}
	
	/**
	 * @return the custom fields of the assigned table.
	 */
	public CustomField[] getAssignedCustomFields() {
		
		final CamVector<CFCamTableEntry> left = tampCF.getLeftDataVector();
		final CustomField[] leftCfs = new CustomField[left.size()];
		for (int i = 0; i < left.size(); i++) {
			leftCfs[i] = ((CFCamTableEntry)left.elementAt(i)).getEntry();
		}
		
		return leftCfs; 
	}

	/**
	 * @return the custom fields of the available table.
	 */
	public CustomField[] getUnassignedCustomFields() {
		
		final CamVector<CFCamTableEntry> right = tampCF.getRightDataVector();
		final CustomField[] rightCfs = new CustomField[right.size()];
		for (int i = 0; i < right.size(); i++) {
			rightCfs[i] = ((CFCamTableEntry)right.elementAt(i)).getEntry();
		}
		
		return rightCfs; 
	}
	
	/**
	 * Enables or disables the table panel and the editing of both tables.
	 * @param state boolean
	 */
	public void setEnabled(boolean state) {
		
		// Editing of both tables follows the same state, so disabling also stops the
		// assigned-value edits.
		this.tampCF.setLeftGlobalEditingEnable(state);
		this.tampCF.setRightGlobalEditingEnable(state);
		this.tampCF.setEnabled(state);	
	}
	
	public class CFCamTableEntry extends DefaultCamTableEntry {
		
		private CustomField cf;
		
		/**
		 * 
		 * @param aCf CustomField 
		 * @param isLeft boolean is the table Assigned 
		 * (<i>true</i> is left and <i>false</i> is right)
		 * @param isPrototype boolean is the table used for creating prototype entries
		 * (else is either the left or the right table).
		 */
		public CFCamTableEntry(CustomField aCf, boolean isLeft, boolean isPrototype) {
			
			this.cf = aCf;
			setLeft(isLeft);
			// Non-prototype entries without a value get a default, so right-table fields gain a
			// value while shown.
			if (cf.getValue() == null && !isPrototype)
				cf.setValue(getDefaultValue(cf.getType(), cf.getChoices()));
		}
		
		public CustomField getEntry() {
			return this.cf;
		}
		
		/**
		 * @return the columnCount
		 */
		public int getColumnCount() {

			// The available table hides the value column: 3 columns on the left, 2 on the right.
			return isLeft() ? 3 : 2;
		}
	
		/**
		 * @param col int
		 * @return the String representation of column col
		 */
		public String getColumnName(final int col) {

			final String id  = 
				UtilityLocalization.getLocalization().getLabel("cf.id");
			final String name  = 
				UtilityLocalization.getLocalization().getLabel("cf.name");
			final String value  = 
				UtilityLocalization.getLocalization().getLabel("cf.value");
			
			switch (col) {
				case 0: return id;
				case 1: return name;
				case 2: return isLeft() ? value : null;
				default: return null;
			}
		}
	
		/**
		 *  @param col int 
		 *  @return the value at index col
		 */
		public Object getColumnValue(final int col) {
	
			Object value = null;
			
			switch (col) {
				case 0: value = new Integer(cf.getId()); break;
				case 1: value = cf.getName(); break;
				case 2: 
					if (cf.getType() == CustomField.CF_COMBO) {
						// Combo values are wrapped so the cell shows the choices with the current
						// value selected.
						final CamVector<String> choices = new CamVector<String>(cf.getChoices());
						final DefaultVectorTableEntry<String> dvte = new DefaultVectorTableEntry<String>(choices, cf.getValue());
					   value = dvte;
					} else {
						value = cf.getValue();
					}
					break;
				default: value = null;
			}
			
			return value;
		}
		
		public IValidator getValidator(final int col, final Object value) { 
		
			// Only the value column has a validator.
			if (col != 2) 
				return null;
			
			return getMapValidators(value);
		}
		
		/**	
		 * @param value Object 
		 * @param col int
		 */
		public void setColumnValue(Object value, int col) {
		
			// Writes only the assigned table's value column; other cells are ignored.
			if (this.isLeft() && col==2) {
				
				if (cf.getType() == CustomField.CF_COMBO) {
					// A combo cell must come back as the wrapper built in getColumnValue, or the
					// cast fails.
					DefaultVectorTableEntry<String> dvte = (DefaultVectorTableEntry<String>) value;
					dvte.setSelectedIndex(dvte.getSelectedIndex());
					cf.setValue(dvte.getSelectedValue());
				} else {
					cf.setValue(value);
				}
			}
		}
		
		/**
		 * @param col int
		 * @return boolean cell is editable
		 */
		public boolean isColumnValueEditable(final int col){

			/* only the value column of the assigned table */
			return isLeft() && (col==2);
		}
	
		public int getDefaultColumnWidth(final int i) {
	
			switch (i) {
				case 0: return 40;
				case 1: return 100;
				case 2: return 100;
				default: return 0;
			}
		}
	} // end of CFCamTableEntry
	
	private Object getDefaultValue(short type, String[] choices) {
		
		switch(type) {	
			case CustomField.CF_BOOLEAN: return new Boolean(false);
			// Empty choices give an empty string; otherwise the first choice is the default.
			case CustomField.CF_COMBO: return choices == null || choices.length == 0 ? "" : choices[0];
			case CustomField.CF_TEXT: return "";
			case CustomField.CF_FILE: return new File("");
			case CustomField.CF_INTEGER: return new Integer(0);
			case CustomField.CF_DOUBLE: return new Double(0);
			default: return null;
		}
	}
	
	private IValidator getMapValidators(final Object value) {
		
		if (cfValidators == null)
			return null;
		
		Iterator<Entry<CustomField, IValidator>> it = cfValidators.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<CustomField,IValidator> entry = (Entry<CustomField, IValidator>) it.next();
			
			// Matches by reference between the field's current value and the cell value, so the
			// first field holding that very object wins.
			if (entry.getKey().getValue() == value) {
				IValidator validator = entry.getValue();
				return validator;
			}
		}
		return null;
	}
	
	public void dispose() {
		
		if (tampCF != null)
			tampCF.dispose();
		// Cleared after dispose; most methods then throw a NullPointerException.
		tampCF = null;
	}
}
