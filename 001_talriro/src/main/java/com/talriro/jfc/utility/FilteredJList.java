package com.talriro.jfc.utility;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * JList - extension which provides a filter functionality. 
 * 
 */
public final class FilteredJList extends JList {
	private static final long serialVersionUID = 0L;

	private static final int DEFAULT_FIELD_WIDTH = 20;
	private static final Icon FILTER_ON = new ImageIcon(FilteredJList.class
			.getResource("images/filter_on.png"));
	private static final Icon FILTER_OFF = new ImageIcon(FilteredJList.class
			.getResource("images/filter_off.png"));

	private FilterModel filterModel;
	private FilteredField filteredField;
	private JLabel lbFilter;
	private JPanel pnFilter;

	/**
	 * Creates a new instance of FilteredJList
	 */
	public FilteredJList() {
		super();
		// The list model is built only after these parts exist, because the model refreshes this
		// label and reads the field's text.
		lbFilter = new JLabel(FILTER_OFF);
		filteredField = new FilteredField();
		pnFilter = new JPanel();
		pnFilter.setLayout(new BorderLayout());
		pnFilter.add(filteredField, BorderLayout.CENTER);
		pnFilter.add(lbFilter, BorderLayout.EAST);
		filterModel = new FilterModel(filteredField, lbFilter);
		// The field and the model point at each other, so typing refilters the list at once.
		filteredField.setFilterModel(filterModel);
		// This must pass the check in setModel, so a plain JList model cannot take its place.
		setModel(filterModel);
	}

	/***
	 * Returns the filter panel; consisting of the filter field and an icon label
	 * 
	 * @return gets the filter panel
	 */
	public JPanel getFilteredField() {
		return pnFilter;
	}

	@Override
	public boolean requestFocusInWindow() {
		// Focus goes to the filter field so the user can start typing a filter straight away.
		return filteredField.requestFocusInWindow();
	}

	@Override
	public void setModel(ListModel model) {
		// Any other model would get round the filter, so anything that is not a FilterModel, null
		// included, is refused.
		if (!(model instanceof FilterModel))
			throw new IllegalArgumentException(
					"Sorry, I work only with FilterModel typ");
		super.setModel(model);
	}

	/**
	 * Adds a new item to the FilteredJList
	 * 
	 * @param item
	 *            the item to add
	 */

	public void addItem(Object item) {
		// After dispose the model is null, so items added later are dropped without an error.
		if (filterModel != null)
			filterModel.addElement(item);
	}

	/***************************************************************************
	 * This call is to be used to free the resources used by this instance of
	 * FilteredJList.
	 */

	public void dispose() {

		if (pnFilter != null)
			pnFilter.removeAll();
		pnFilter = null;

		if (filteredField != null) {
			// The model is unlinked first so that no document event that follows can reach the
			// model while it is being torn down.
			filteredField.setFilterModel(null);
			filteredField.dispose();
		}
		lbFilter = null;
		filteredField = null;

		if (filterModel != null)
			filterModel.dispose();
		filterModel = null;
	}

	/*****************************************************************************
	 * Private class extending AbstractListModel
	 */

	private static class FilterModel extends AbstractListModel {
		private static final long serialVersionUID = 0L;

		private FilteredField filteredField;
		private JLabel lbFilter;
		private List<Object> items;
		private List<Object> filterItems;

		FilterModel(FilteredField aFilteredField, JLabel aLbFilter) {
			filteredField = aFilteredField;
			lbFilter = aLbFilter;
			items = new ArrayList<Object>();
			filterItems = new ArrayList<Object>();
		}

		@Override
		public Object getElementAt(int index) {
			// A Swing view may ask for an index past the filtered size while a change is in
			// flight, so that returns null instead of throwing.
			if (index < filterItems.size())
				return filterItems.get(index);
			return null;
		}

		@Override
		public int getSize() {
			return filterItems.size();
		}

		public void addElement(Object item) {
			items.add(item);
			refilter();
		}

		private void refilter() {

			// The filtered list is rebuilt in full from items on every change, so it never holds
			// an item twice unless items does.
			filterItems.clear();
			String term = filteredField.getText();

			for (Object item : items) {
				// The match is case-insensitive and ignores spaces at either end of the term. A
				// blank term matches everything, and a null item throws here.
				if (item.toString().toLowerCase()
						.indexOf(term.trim().toLowerCase(), 0) != -1)
					filterItems.add(item);
			}
			// The icon shows whether the filter hides anything, not whether text has been typed. A
			// term that matches every item still shows the off icon.
			if (filterItems.size() == items.size())
				lbFilter.setIcon(FILTER_OFF);
			else
				lbFilter.setIcon(FILTER_ON);

			// The whole range is reported as changed, even when rows were removed, so the view
			// repaints every row.
			fireContentsChanged(this, 0, getSize());
		}

	/***************************************************************************
	 * This call is to be used to free the resources allocated to the internal
	 * model, namely lists of items.
	 */
		
		void dispose() {
			
			// After dispose the model cannot be used: a later refilter or getSize throws because
			// the lists are null.
			if (items != null)	items.clear();
			items = null;
			if (filterItems != null)	filterItems.clear();
			lbFilter = null;
			filterItems  = null;
			filteredField = null;
		}
	}

	/*****************************************************************************
	 * Private class extending JTextField
	 */

	private static class FilteredField extends JTextField implements
			DocumentListener {
		private static final long serialVersionUID = 0L;

		private FilterModel filterModel;

		FilteredField() {
			// The width is a column count used for the preferred size, not a character limit.
			super(DEFAULT_FIELD_WIDTH);
			getDocument().addDocumentListener(this);
		}

		public void setFilterModel(FilterModel aFilterModel) {
			filterModel = aFilterModel;
		}

		public void changedUpdate(DocumentEvent e) {
			if (filterModel != null)
				filterModel.refilter();
		}

		public void insertUpdate(DocumentEvent e) {
			if (filterModel != null)
				filterModel.refilter();
		}

		public void removeUpdate(DocumentEvent e) {
			if (filterModel != null)
				filterModel.refilter();
		}
		
	/***************************************************************************
	 * This call is to be used to free the resources associated with the internal
	 * text field. 
	 */

		public void dispose() {
			
			// The listener is removed first so that the field no longer calls into a model that
			// has been disposed.
			getDocument().removeDocumentListener(this);
			SomeUtilities.removeCompListeners(FilteredField.this);
			filterModel = null;
		}
		
	}
}
