package com.talriro.jfc.utility.styles;

import java.awt.Color;

/**
 * This interface is used to catch or notifying the Colors changes.  
 */
public interface IColorObserver 
{

	/**
	 * Update color.
	 * @param color : define the new color to set.
	 */
	 void update(Color color);
}
