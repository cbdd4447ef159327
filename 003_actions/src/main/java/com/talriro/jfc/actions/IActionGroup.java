package com.talriro.jfc.actions;

import javax.swing.JMenu;

/** A group of actions with its menu */
public interface IActionGroup {
	/**
	 * Label and menu of a group of actions; isStandard marks built-in groups.
	 */
	String getMenuLabel ();
	JMenu getMenu ();
	boolean isStandard ();
}
