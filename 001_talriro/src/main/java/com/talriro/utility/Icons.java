package com.talriro.utility;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the icons of a package: an icon named "cut" for a class is the file
 * <code>images/cut.gif</code> beside that class.
 */
public final class Icons
{
	/** Icon size. */
	public static enum Size { SMALL, MEDIUM }

	/** Icon state. */
	public static enum State { ENABLED, DISABLED }

	/** Icon toggle state. */
	public static enum ToggleState { SELECTED, UNSELECTED }

	private Icons()
	{
	}

	/**
	 * @param clazz class the images folder is resolved against
	 * @param name icon name without extension
	 * @return the icon, or null when there is no such file
	 */
	public static ImageIcon getIcon(Class<?> clazz, String name)
	{
		// The path is relative, so getResource looks in the images folder of clazz's own package.
		URL url = clazz.getResource("images/" + name + ".gif");
		// A missing file gives null, not an empty icon, so callers must check the result.
		return url == null ? null : new ImageIcon(url);
	}
}
