package com.talriro.jfc.utility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

//
//            ChoiceFilter
//

/**
 * Column filter that offers its choices in a combo box.
 */
public class ChoiceFilter extends ColumnFilter
	implements ActionListener, PopupMenuListener
{
	public static final int MATCH_WILDCARD = 1;
	public static final int MATCH_EQUALS_STRING = 2;
	public static final int MATCH_EQUALS = 3;
	
	// gui
	private JComboBox<String> comboBox;

	// other
	private IChoiceFilterModel model;
	private boolean editable;
	/**
	 * Any value other than MATCH_EQUALS, including MATCH_EQUALS_STRING, goes to equality with a
	 * wildcard fallback in match.
	 */
	private int matchMethod = MATCH_EQUALS;
	
	/**
	 * Returns the match method 
	 * @return
	 */
	public int getMatchMethod()
	{
		return matchMethod;
	}
	
	/**
	 * Sets the match method for the filter values.
	 * @param aMatchMethod
	 */
	public void setMatchMethod(int aMatchMethod)
	{
		matchMethod = aMatchMethod;
	}
	
	/**
	 * Returns the data model that provides the choices.
	 * @return
	 */
	public IChoiceFilterModel getModel()
	{
		return model;
	}
	
	/**
	 * Sets the data model that provides the choices.
	 * @param aModel
	 */
	public void setModel(IChoiceFilterModel aModel)
	{
		model = aModel;
	}
	
	/**
	 * Returns the rendering component i.e. the combobox-filter
	 * 
	 * @return Renderer component
	 */
	public JComponent getRendererComponent() 
	{
		// The combo box is created on first request so the column name and model are set first.
		if (comboBox==null) 
		{
			createComboBox();
		}
		return comboBox;
	}

	/**
	 * Enables/disables the editing of the renderer component.
	 * 
	 * @param bEdit Edit flag
	 */
	public void setEditable(boolean bEdit) 
	{
		editable = bEdit;
		if (comboBox!=null) {
			comboBox.setEditable(editable);
		}
	}

	/**
	 * Constructs the renderer component comboBox.
	 */
	private void createComboBox() 
	{
		comboBox = new JComboBox<String>();
		comboBox.setName(getColumnName());
		FilterComboBoxUI ui = new FilterComboBoxUI();
		comboBox.setUI(ui);
		comboBox.setEditable(editable);
		comboBox.addActionListener(this);
		JPopupMenu popupmenu = ui.getPopupMenu();
		popupmenu.addPopupMenuListener(this);
		update();
		ComboBoxEditor editor = comboBox.getEditor();
		Component comp = editor.getEditorComponent();
		
		comp.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// digit and letter keys without Ctrl/Alt are consumed
				if (e.getKeyCode()>=KeyEvent.VK_0&& e.getKeyCode()<=KeyEvent.VK_Z) {
					if (!e.isControlDown() && !e.isAltDown()) {
						e.consume();
					}
				}
				
				// F5 applies the edited text as filter value
				if (comboBox.isEditable()&&e.getKeyCode()==KeyEvent.VK_F5) {
					setFilterValue((Serializable) comboBox.getEditor().getItem());
					comboBox.requestFocusInWindow();
				}
			}
		});
	}
	
	/**
	 * Changes the filter value to refects the new combo value.
	 * 
	 * @param e event which cause the call of this method
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Action events from any source other than the own combo box are ignored.
		if (e.getSource()!=comboBox) {
			return;
		}
		
		Serializable selItem = (Serializable) comboBox.getSelectedItem();
		setFilterValue(selItem);
	}
	
	/**
	 * Updates the available filter choices from the data model.
	 */
	@Override
	public void update() 
	{
		if (comboBox==null || model==null) {
			return;
		}
		
		// Events are held off while the items are rebuilt so that clearing and refilling the combo
		// box does not fire a filter change for every step.
		setEnableEvents(false);
		// Read before the items are cleared: clearing fires an action event that sets the value
		// to null.
		Serializable colFilter = getFilterValue();
		comboBox.removeAllItems();
		Object[] arr = model.getChoicesFor(this);

		Vector<String> choices = new Vector<String>();
		for (int i=0; i<arr.length; i++) {
			choices.add(arr[i].toString());
		}

		// FILTER_OFF is always offered, at the top unless the model already supplies it.
		if (!choices.contains(FILTER_OFF)) {
			choices.add(0,FILTER_OFF);
		}
		comboBox.setModel(new DefaultComboBoxModel<String>(choices));
		// The old value is reselected in the new list; with no value FILTER_OFF is chosen.
		setFilterValue(colFilter != null ? colFilter : FILTER_OFF);
		setEnableEvents(true);
	}

	/**
	 * Sets the filter value and selects it in the combo box.
	 * 
	 * @param newValue The value of the filter
	 */
	@Override
	public void setFilterValue(Serializable newValue) 
	{
		if (comboBox!=null) 
		{
			// Selecting the item fires actionPerformed, which calls this method again; the second
			// call finds the value unchanged.
			comboBox.setSelectedItem(newValue);
			comboBox.repaint();
		}
		super.setFilterValue(newValue);
	}

	/**
	 * Resets the filter value.
	 */
	@Override
	public void reset() 
	{
		setFilterValue(FILTER_OFF);
	}

	@Override
	public boolean isDefault() 
	{
		Serializable filterValue = getFilterValue();
		if (filterValue==null)
			return true;
		
		// FILTER_OFF counts as default only when it is the String itself.
		if ((filterValue instanceof String) && filterValue.equals(FILTER_OFF))
			return true;
		
		return false;
	}
	
	/**
	 * Returns whether the filter state matches the given object or not.
	 */
	@Override
	public boolean match(Object o) 
	{
		if (o==null) return false;
		Serializable filterValue = getFilterValue();
		if (filterValue==null) 
			return false;
		if (matchMethod==MATCH_EQUALS) {
			// MATCH_EQUALS needs exact equality, so a FILTER_OFF value only matches the string "*"
			// itself.
			return filterValue.equals(o);
		}
		if (filterValue.equals(o))
			return true;
		if (!(filterValue instanceof String)) return false;
		// used wildcard matching
		return WildCard.match(o, (String) filterValue);
	}

	@Override
	public String toString() 
	{
		return getColumnName() + " Filter Value = " + getFilterValue();
	}
	
	/**
	 * If the popup menu is cancelled, we do nothing here. 
	 */
	public void popupMenuCanceled(PopupMenuEvent e) 
	{
	      // do nothing
	}

	/**
	 * If the popup menu will disappear (is not longuer visible), we do nothing
	 * here.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
	{
		// do nothing
	}

	/**
	 * If the popup will appear, then we have to refresh the entries of the combobox
	 * content - this for makeing shure that the entries are alway up to date.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
	{
		// Choices are rebuilt every time the list opens, so they follow the current data.
		update();
	}
}
