package com.talriro.jfc.utility;

/**
 * Provides methods for interaction with a preferences object.
 *
 */

public interface IPreferenceProvider
{
	/** Retrieve a preference setting (due to a key) from the preference object */
	public Object getPreference(String key);

	/** Store a preference setting (due to a key and its value) */
	public Object setPreference(String key, Object value);

	/**
	 * Saves the settings
	 */
	boolean saveSettings();

	/**
	 * Deletes the saved settings
	 * 
	 * @return true if the saved settings were deleted
	 */
	boolean deleteSettings();

	/**
	 * Returns the name of the file where the preference are set. This method must
	 * be implemented because a {@link CamTableViewPanel} may store different
	 * settings within the same file.
	 * <p>
	 * 
	 * @return the file name where the depository allocated by this object will be
	 *         saved
	 * 
	 */
	String getSerializationFileName();
}
