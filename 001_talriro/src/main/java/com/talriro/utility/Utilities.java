package com.talriro.utility;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * Small helpers used by several packages.
 */
public final class Utilities
{
	private static Logger log4j = Logger.getLogger(Utilities.class);

	private Utilities()
	{
	}

	/**
	 * Loads a properties file that lies in the folder given by a base URL.
	 * An unreadable file is logged and leaves the target unchanged.
	 * @param target properties to load into
	 * @param baseUrl folder URL, with or without the trailing '/'
	 * @param fileName file name relative to the folder
	 */
	public static void loadClientPropertiesFromURL(Properties target, URL baseUrl, String fileName)
	{
		try
		{
			String base = baseUrl.toExternalForm();
			// Without the trailing slash, resolution would replace the last path segment: .../help
			// with x.properties would give .../x.properties.
			URL url = new URL(new URL(base.endsWith("/") ? base : base + '/'), fileName);
			InputStream is = url.openStream();
			try
			{
				target.load(is);
			}
			finally
			{
				// Closed in finally, so the stream is freed even when load fails.
				is.close();
			}
			if(log4j.isDebugEnabled()) log4j.debug("Loaded properties from : " + url); //$NON-NLS-1$
		}
		catch (IOException e)
		{
			// The caller is not told of the failure, so a missing file counts as optional.
			log4j.info("Could not load " + fileName + " from " + baseUrl, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Forwards the ESC key typed in the source to the target, so that the target's
	 * (or its window's) ESC binding fires even when the source would consume the key.
	 * The dispatcher is registered with the current KeyboardFocusManager; the caller
	 * removes it with removeKeyEventDispatcher when done.
	 * @return the registered dispatcher
	 */
	public static KeyEventDispatcher dispatchEscapeKeyEvent(final JComponent source, final JComponent target)
	{
		KeyEventDispatcher ked = new KeyEventDispatcher()
		{
			public boolean dispatchKeyEvent(KeyEvent e)
			{
				if(e.getComponent() != source
						|| (e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyChar() != KeyEvent.VK_ESCAPE))
				{
					return false;
				}
				// A new event is built with target as its source, because the original names
				// source as its component.
				target.dispatchEvent(new KeyEvent(target, e.getID(), e.getWhen(), e.getModifiersEx(), e
						.getKeyCode(), e.getKeyChar(), e.getKeyLocation()));
				// Returning true stops the focus manager from delivering the original event to
				// source.
				return true;
			}
		};
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(ked);
		return ked;
	}

	/**
	 * Switches off double buffering for the given component.
	 */
	public static void disableDoubleBufferingOf(JComponent c)
	{
		c.setDoubleBuffered(false);
	}

	/**
	 * Joins two conditions with an operator, e.g. (">5", "<10", "and") gives ">5 and <10".
	 */
	public static String getComposedCond(String first, String second, String concatOp)
	{
		return first + " " + concatOp + " " + second;
	}
}
