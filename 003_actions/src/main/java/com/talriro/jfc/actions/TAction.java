package com.talriro.jfc.actions;

import com.talriro.utility.Icons;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Base action that wires one shared listener into its menu item, popup item and toolbar component
 * and keeps their icons, enabled and selected states in step.
 */
public abstract class TAction extends AbstractAction implements ActionListener, IActionDescriptor
{
	private static final long serialVersionUID = 0L;
	
    private static Logger log4j = Logger.getLogger (TAction.class);
	
    /* Frame whose glass pane shows the busy cursor while the action runs */
    private JFrame frame = null;
    
    /* Optional menu */
    private JMenu menu;
    
    /* Optional menu item */
	private JMenuItem menuItem;
	
	/* Optional popup menu item */
	private JMenuItem popupMenuItem;
	
	/* Optional toolbar component item */
	private JComponent toolBarComponent;
	
	/* The last selection state */
	private boolean selected;

	/* Standard listener added to all components */
	private UtilityActionListener utilActionLisener = new UtilityActionListener();
	
	/* Action Id, if standard */
	private ActionId actionId;
	
	/* The group the action belongs to*/
	private IActionGroup actionGroup;

    /* The section this action belongs to in the submenu of the actionGroup*/
	private String sectionName;

	/**
	 * The setup calls run after the fields are set, and each one first unhooks any previous
	 * component.
	 */
	private TAction (ActionId theActionId, IActionGroup theActionGroup, String aSectionName, JMenu theMenu, 
			JMenuItem theMenuItem, JMenuItem thePopupMenuItem, JComponent theToolbarComponent)
	{
		// Set members
		actionId = theActionId;
		actionGroup = theActionGroup;
		sectionName = aSectionName;
		menu = theMenu;

		// Set up the components
		setupMenuItem (theMenuItem);
		setupPopupMenuItem (thePopupMenuItem);
		setupToolbarComponent (theToolbarComponent);
	}
	
	public TAction (IActionGroup theActionGroup, String aSectionName, JMenu theMenu, JMenuItem theMenuItem, JMenuItem thePopupMenuItem, JComponent theToolbarComponent)
	{
		this (null, theActionGroup, aSectionName, theMenu, theMenuItem, thePopupMenuItem, theToolbarComponent);
	}
	
	public TAction (IActionGroup theActionGroup, String aSectionName, JMenuItem theMenuItem, JMenuItem thePopupMenuItem, JComponent theToolbarComponent)
	{
		this (null, theActionGroup, aSectionName, null, theMenuItem, thePopupMenuItem, theToolbarComponent);
	}
	
	public TAction (ActionId theActionId)
	{
		// All components come from the ActionId, and the section name is empty rather than null.
		this (theActionId, theActionId.getGroup (), "", null, theActionId.getMenuItem (), theActionId.getPopupMenuItem(), theActionId.getToolbarButton ());
	}
	
	public TAction ()
	{
		// Action with no components; getName then throws NullPointerException, because it needs a
		// menu item when there is no ActionId.
		this (null, null, null, null, null, null);
	}
	
	public abstract void actionPerformed (ActionEvent e);
	
	public void setFrame(JFrame aFrame) {
		frame = aFrame;
	}
	
	public JFrame getFrame() {
		return frame;
	}
	
	public String getName ()
	{
		// Standard actions use the ActionId name; others use the menu item text.
		return (getActionId() != null) ? actionId.name () : getMenuItem ().getText ();
	}

	public IActionGroup getGroupId() {
		return actionGroup;
	}

	public ActionId getActionId() {
		return actionId;
	}
	
	public boolean isStandard ()
	{
		return actionId != null;
	}

	public String getSectionName() {
		return sectionName;
	}
	
	@Override
	public IActionCategory getCategory() {
		return null;
	}
	
	@Override
	public int getOrdinal() {
		return 0;
	}
	
	public KeyStroke[] getKeyStrokes () {
		return new KeyStroke[0];
	}

	public KeyStroke getHotkey () {
		KeyStroke k = null;
	    KeyStroke[] kss = getKeyStrokes();
	    // The first key stroke wins; the menu accelerator is used only when there are none.
	    if (kss != null && kss.length >= 1) {
	      k = kss[0];
	    }
	    else if (menuItem != null) {
	      k = menuItem.getAccelerator();
	    }
	    return k;
	}
	
	/** Menu maybe null for actions that are not from a group 	 */
	public JMenu getMenu() {
		return menu;
	}

	/** May be null only for actions that are not present in the menu   	 */
	public JMenuItem getMenuItem() {
		return menuItem;
	}

	/** May be null for actions that are been never added to the popup menu 	 */
	public JMenuItem getPopupMenuItem() {
		return popupMenuItem;
	}

	/** May be null for actions that are not present in toobars         	 */
	public JComponent getToolbarComponent() {
		return toolBarComponent;
	}

	/** May be null if the action has no popup menu item 	 */ 
	public JMenuItem getTopLevelPopupMenuItem ()
	{
		return getRootMenu (getPopupMenuItem ());
	}

	/** May be null if the action has no menu item 	 */ 
	public JMenu getTopLevelMenu ()
	{
		// Throws ClassCastException when the root item is a plain JMenuItem rather than a JMenu.
		return (JMenu)getRootMenu (getMenuItem ());
	}
	
	/** May be null if the action has no menu item 	 */ 
	public JMenuItem getTopLevelMenuItem ()
	{
		return getRootMenu (getMenuItem ());
	}
	
	/**
	 * Climbs from nested popup menus through their invokers to the top menu item; stops at a popup
	 * whose invoker is not a menu item.
	 */
	protected JMenuItem getRootMenu (JMenuItem theMenuItem)
	{
		JMenuItem parent = null;
		Container tmpParent = null;

		if (theMenuItem == null) return null;
		
		parent = theMenuItem;
		tmpParent = parent.getParent ();
		while ((tmpParent != null) && (tmpParent instanceof JPopupMenu))
		{
			if (!(((JPopupMenu)tmpParent).getInvoker () instanceof JMenuItem))
				break;
			parent = (JMenuItem)((JPopupMenu)tmpParent).getInvoker ();
		    tmpParent = parent.getParent ();
		}
		
		return parent;
	}

	/** Return the icon for the specified parameters; the enabled icon of the ActionId if standard, else null unless overridden in subclasses */
	public Icon getIcon (Icons.Size size, Icons.State state, Icons.ToggleState toggleState)
	{
		return (actionId != null && state == Icons.State.ENABLED) ? actionId.getIcon (size) : null;
	}
	
	UtilityActionListener  getActionListener ()
	{
		return utilActionLisener;
	}
	
    /**
     * Get the Selected attribute of the TAction object
     *
     * @return    The Selected value
     */
	public boolean isSelected() {
		return selected;
	}

    /**
     * Sets the Selected attribute of the TAction object. 
	 * True selects the action.
     *
     * @param newSelected  The new Selected value
     */
	public void setSelected (boolean newSelected) {
		// A disabled action can never be selected; the icons below use the resulting state.
		selected = isEnabled () ? newSelected : false;
		Icon smallIcon  = getIcon (Icons.Size.SMALL,  isEnabled () ? Icons.State.ENABLED : Icons.State.DISABLED, isSelected ()? Icons.ToggleState.SELECTED : Icons.ToggleState.UNSELECTED);
		Icon mediumIcon = getIcon (Icons.Size.MEDIUM, isEnabled () ? Icons.State.ENABLED : Icons.State.DISABLED, isSelected ()? Icons.ToggleState.SELECTED : Icons.ToggleState.UNSELECTED);

		if (menuItem != null)
		{
			menuItem.setSelected (selected);
			menuItem.setSelectedIcon (smallIcon);
		}
		
		if (popupMenuItem != null)
		{
			popupMenuItem.setSelected (selected);
			popupMenuItem.setSelectedIcon (smallIcon);
		}
		
		if (toolBarComponent != null)
		{
			if (toolBarComponent instanceof AbstractButton)
			{
				AbstractButton ab = (AbstractButton)toolBarComponent;
				ab.setSelected (selected);
				ab.setSelectedIcon (mediumIcon);
			}
		}
	}

	public boolean isEnabled()
	{
		return true;
	}
	
	public void setEnabled(boolean enabled)
	{
		// Disabled components get their icon through setDisabledIcon and keep the old normal icon.
		Icon smallIcon  = getIcon (Icons.Size.SMALL,  enabled ? Icons.State.ENABLED : Icons.State.DISABLED, isSelected ()? Icons.ToggleState.SELECTED : Icons.ToggleState.UNSELECTED);
		Icon mediumIcon = getIcon (Icons.Size.MEDIUM, enabled ? Icons.State.ENABLED : Icons.State.DISABLED, isSelected ()? Icons.ToggleState.SELECTED : Icons.ToggleState.UNSELECTED);
		
		if (menuItem != null)
		{
			menuItem.setEnabled (enabled);
			if (enabled)
				menuItem.setIcon (smallIcon);
			else
				menuItem.setDisabledIcon (smallIcon);
		}
		
		if (popupMenuItem != null)
		{
			popupMenuItem.setEnabled (enabled);
			if (enabled)
				popupMenuItem.setIcon (smallIcon);
			else
				popupMenuItem.setDisabledIcon (smallIcon);
		}
		
		if (toolBarComponent != null)
		{
			toolBarComponent.setEnabled (enabled);
			if (toolBarComponent instanceof AbstractButton)
			{
				AbstractButton ab = (AbstractButton)toolBarComponent;
		
				if (enabled)
					ab.setIcon (mediumIcon);
				else
					ab.setDisabledIcon (mediumIcon);
			}
		}
	}

	/** This is to set up a popup menu item for a standard or stand alone action. Removes the old one, if it was there */
	void setupPopupMenuItem (JMenuItem thePopupMenuItem)
	{
		// Remove existance
		if (popupMenuItem != null)
		{
			popupMenuItem.removeActionListener (utilActionLisener);
		}

		// Set the new Menu Item
		popupMenuItem = thePopupMenuItem;
		if (popupMenuItem != null)
		{
			popupMenuItem.addActionListener (utilActionLisener);
			// Init icon; without one the item keeps its own
			Icon icon = getIcon (Icons.Size.SMALL, Icons.State.ENABLED, Icons.ToggleState.UNSELECTED);
			if (icon != null)
				popupMenuItem.setIcon (icon);
		}
	}
	
	
	/** This is to set up a menu item for a standard or stand alone action. Removes the old one, if it was there */
	void setupMenuItem (JMenuItem theMenuItem)
	{
		// Remove existance
		if (menuItem != null)
		{
			menuItem.removeActionListener (utilActionLisener);
		}

		// Set the new Menu Item
		menuItem = theMenuItem;
		if (menuItem != null)
		{
			menuItem.addActionListener (utilActionLisener);
			// Init icon; without one the item keeps its own
			Icon icon = getIcon (Icons.Size.SMALL, Icons.State.ENABLED, Icons.ToggleState.UNSELECTED);
			if (icon != null)
				menuItem.setIcon (icon);
		}
	}
	
	
	/** This is to set up a toolbar component for a standard or stand alone action. Removes the old one, if it was there */
	void setupToolbarComponent (JComponent theToolbarComponent)
	{
		// Toolbar components need not be buttons, so the listener is added by reflection through
		// any public addActionListener(ActionListener).
		Class<?> aClass = null;
		// Parameter list for adding Action Listener to toolbar component - Needed for invocation by reflection
		Class<?>[] parameterTypes = new Class[]{java.awt.event.ActionListener.class};
		Object[] arguments = new Object[]{utilActionLisener};
		// Remove existence
		if (toolBarComponent != null)
		{
			aClass = toolBarComponent.getClass ();
			try
			{
				java.lang.reflect.Method aMethod = null;
				aMethod = aClass.getMethod ("removeActionListener",  parameterTypes);
				aMethod.invoke (toolBarComponent, arguments);
			}
			catch (Exception e)
			{
				// A component without removeActionListener is only logged at debug level; the old
				// component then keeps the listener.
				log4j.debug ("Could nor invoke method removeActionListener through reflection", e);
			}
		}

		// Set the new toolBar componet
		toolBarComponent = theToolbarComponent;
		if (toolBarComponent != null)
		{
			aClass = toolBarComponent.getClass ();
			try
			{
				java.lang.reflect.Method aMethod = null;
				aMethod = aClass.getMethod ("addActionListener",  parameterTypes);
				aMethod.invoke (toolBarComponent, arguments);
			}
			catch (Exception e)
			{
				log4j.debug ("Could nor invoke method addActionListener through reflection", e);
			}

			// Init icon
			if (toolBarComponent instanceof AbstractButton)
			{
				AbstractButton ab = (AbstractButton)toolBarComponent;
				// Without an icon the button keeps its own
				Icon icon = getIcon (Icons.Size.MEDIUM, Icons.State.ENABLED, Icons.ToggleState.UNSELECTED);
				if (icon != null)
					ab.setIcon (icon);
			}
		}
	}
	
	public String toString ()
	{
		String s = "TAction:";
		
		if (menuItem != null)
			s  += "\n" + menuItem.getClass().getName() + " [" + menuItem.getText() + "]";
		
		if (popupMenuItem != null)
			s  += "\n" + popupMenuItem.getClass().getName() + " [" + popupMenuItem.getText() + "]";
		
		if (toolBarComponent != null)
		{
			java.lang.reflect.Method getTextMethod = null;
			Class<?> cl = toolBarComponent.getClass ();
			s += "\n" + cl.getName ();
			try
			{
				getTextMethod = cl.getMethod ("getText", (Class[])null);
				s += " [" + getTextMethod.invoke (toolBarComponent, (Object[]) null) + "]";
			}
			catch (Exception e)
			{
				log4j.debug ("Could not invoke method getText() through reflection", e);
			}
		}
		
		return s;
	}
	
    /**
     * Sets the name attribute of the components of the TAction object
     *
     */
	public void setName(String theName) {
		// The prefixes keep the three components' names apart for the same action name.
		if (menuItem != null)
			menuItem.setName ("mi" + theName);
		if (popupMenuItem != null)
			popupMenuItem.setName ("pmi" + theName);
		if (toolBarComponent != null)
			toolBarComponent.setName ("tc" + theName);
	}
	
	/**
	 * This inner class implements intermediate actionListener; It enables setting 
	 * the busy cursor for the action and always resets it.
	 */
	
	class UtilityActionListener implements ActionListener 
	{
		/**
		 * Shows the wait cursor over the frame's glass pane while the action runs and always
		 * removes it, even if the action throws.
		 */
		public void actionPerformed (ActionEvent e)
		{
			// Copied locally so the cursor is reset on the same frame even if setFrame changes it
			// meanwhile.
			JFrame localFrame = frame;
			if (localFrame != null)
			{
				localFrame.getGlassPane().setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	            localFrame.getGlassPane().setVisible(true);	 	             
			}
			try
			{
				TAction.this.actionPerformed(e);
			}
			finally
			{
				if (localFrame != null)
				{
		            localFrame.getGlassPane().setCursor(Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
		            localFrame.getGlassPane().setVisible(false);	 
				}
			}
		}
	}
}
