package com.welvitro.collaborator.preferences;

/**
 * Read access to the plugin's preference values, so PrefsHelper can be given another store than
 * the platform's.
 */
public interface PrefsWrapper {
	String getString(String key);

	/**
	 * defaultValue stands in when key has no value in the store.
	 */
	String getString(String key, String defaultValue);

	long getLong(String key);

	boolean getBoolean(String key);
}
