/*
 * Read-only description of an action: name, category, ordinal, hotkey.
 */
package com.talriro.jfc.actions;

import javax.swing.KeyStroke;

public interface IActionDescriptor 
{
	String getName ();
	IActionCategory getCategory ();
	int getOrdinal ();
	KeyStroke getHotkey ();
}
