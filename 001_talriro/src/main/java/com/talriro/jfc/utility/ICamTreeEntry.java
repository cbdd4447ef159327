/*
 * Tree entries implement this to pick their own icon from display state.
 */
package com.talriro.jfc.utility;

import javax.swing.ImageIcon;

/**
 * Interface for Tree entry
 * 
 */

public interface ICamTreeEntry {

	/**
	 * The icon may depend on all four flags: expanded, selected, leaf and cut.
	 */
	ImageIcon getIcon(boolean expanded, boolean selected, boolean leaf,
			boolean cut);
}
