package com.talriro.jfc.utility;

import com.talriro.jfc.utility.renderer.CamTreeCellRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

//
//  CamTree
//

/**
 * CamTree extends <code>JTree</code> to add some special rendering properties.
 */
public class CamTree extends JTree
{
	private static final long serialVersionUID = 0L;
	
	private JPopupMenu popup;
	
	/** Member set to <code>true</code> if the focus boder should be rendered */
	protected boolean paintFocusBorder;
	
	/**
	 * Constructs a default <code>CamTree</code>.
	 */
	public CamTree()
	{
		super();
		
		setRootVisible(true);
	    // Row height 0 lets the renderer set the height of each row.
	    setRowHeight(0); 	    
	    setEditable(false);
	    setScrollsOnExpand(true);
	    setCellRenderer(new CamTreeCellRenderer());
	    addFocusListener(new FocusListener() 
	    {
	    	/**
	    	 * Invoked when a component gains the keyboard focus.
	    	 */
	    	public void focusGained(FocusEvent e) 
	    	{
	    		if (paintFocusBorder)
	    		{
		    		// The etched border shows only while the tree has focus; on focus loss it is
		    		// drawn in the background color so the layout stays the same.
		    		setBorder(new EtchedBorder(Color.black, Color.gray));
		    		repaint();
	    		}
	    	}

	    	/**
	    	 * Invoked when a component loses the keyboard focus.
	    	 */
	    	public void focusLost(FocusEvent e) 
	    	{
	    		if (paintFocusBorder)
	    		{
		    		setBorder(new EtchedBorder(getBackground(), getBackground()));
		    		repaint();
	    		}
	    	}
	    	
	    });
	}
	
	/**
	 * Returns the object that corresponds to the selected node in the tree.
	 * 
	 * @return The selected child
	 */
	public Object getSelectedObject() 
	{
		TreePath path=getSelectionPath();
		// Null when nothing is selected.
		return (path != null) ? path.getLastPathComponent() : null;
	}

	/**
	 * Returns the selection path as a string using a given sperator char.
	 * 
	 * @param includeRootObject <code>true</code> if the root object is to be 
	 *                          included in the path
	 * @param separator The seperator char string
	 * @return The selection path
	 */
	public String getPathString(boolean includeRootObject, String separator) 
	{
		String retval="";
		TreePath path=getSelectionPath();
		if (path != null) 
		{
			int count=path.getPathCount();
			// Starting at 1 skips the root. The separator goes before every element but the first
			// path element, so with the root excluded the string begins with the separator, e.g.
			// "/a/b".
			for (int i=(includeRootObject?0:1); i<count; i++) 
			{
				if (i>0) retval+=separator;
				retval+=path.getPathComponent(i).toString();
			}
		}
		return retval;
	}
	
	/**
	 * Sets the popup menu for this component.
	 * 
	 * @param thePopup The popup to set
	 */
	public void setPopup(JPopupMenu thePopup)
	{
		popup = thePopup;
	}
	
	/**
	 * Returns the current popup.
	 *
	 * @return A <code>JPopupMenu</code>
	 */
	public JPopupMenu getPopup()
	{
		return popup;
	}
	
	/**
	 * Used to display the popup menu.
	 */
	@Override
	public void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		if (e.isPopupTrigger() && popup != null)
		{
			TreePath path = getPathForLocation(e.getX(), e.getY());
			// A right-click on an unselected node selects it, and the popup still shows over empty
			// space.
			if (path != null && !isPathSelected(path)) 
			{
				setSelectionPath(path);
			}
			showPopup(e.getX(), e.getY());
		}
	}
	
	private void showPopup(int x, int y)
	{
		Point screenPoint = new Point(x, y);
		// we need to validate popup-size, therefore we do a show, which creates the
		// popup (otherwise we get 0,0)
		popup.show(this, -1000, -1000);
		popup.setVisible(false);
		int popupWidth = popup.getWidth(); 
		int popupHeight = popup.getHeight();
		int popupX = x; 
		int popupY = y;
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		SwingUtilities.convertPointToScreen(screenPoint, this);
		
		// decides how to show popup
		if ((int)dim.getWidth() - (int)screenPoint.getX() < popupWidth)
		{
			popupX -= popupWidth;
		}
		
		// move the popup up if it would reach below the bottom screen edge
		int diff = (int)dim.getHeight() - (int)screenPoint.getY();
		if (diff < popupHeight)
		{
			// Lifts the popup so its bottom sits 30 pixels above the screen edge, e.g. screen
			// 1000, click at 900, height 200: popupY = y - 200 + 100 - 30 = y - 130.
			popupY = popupY - popupHeight + diff - 30;
		}		
		
		popup.show(this, popupX, popupY);
	}
	
	/**
	 * Sets the paint focus border flag.
	 * 
	 * @param newPaintFocusBorder The new flag to set
	 */
	public void setPaintFocusBorder(boolean newPaintFocusBorder)
	{
		paintFocusBorder = newPaintFocusBorder;
	}
	
	/**
	 * Returns the paint focus border flag of this tree.
	 * 
	 * @return The flag of the tree
	 */
	public boolean isPaintFocusBorder()
	{
		return paintFocusBorder;
	}
	
	/**
	 * Removes the listeners of this tree and releases the popup.
	 */
	public void dispose()
	{
		SomeUtilities.removeCompListeners(this);
		
		TreeSelectionListener[] listeners = getTreeSelectionListeners();
		for (int i = 0; i < listeners.length; i++)
		{
			// Iterates over a copy of the listener array, so removing each one during the loop is
			// allowed.
			removeTreeSelectionListener(listeners[i]);
		}
		//		nullify
		popup = null;
	}
}
