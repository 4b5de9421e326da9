package com.welvitro.util;

import java.io.File;

/**
 * Where the client keeps its preference files: by default the hidden directory in the user's home
 * that also holds the trusted certificates, or the directory named by the system property
 * {@link #PREFERENCE_DIRECTORY_PROPERTY}. A relative name is taken relative to the user's home.
 */
public final class ConfigUtils {

	public static final String PREFERENCE_DIRECTORY_PROPERTY = "com.welvitro.prefdir";

	private static final String DEFAULT_PREFERENCE_DIRECTORY_NAME = ".smartbear";

	private ConfigUtils() {
	}

	public static String getPreferenceDirectoryName() {
		return System.getProperty(PREFERENCE_DIRECTORY_PROPERTY, DEFAULT_PREFERENCE_DIRECTORY_NAME);
	}

	public static void setPreferenceDirectorySystemProperty(String preferenceDirectoryName) {
		// Affects every later lookup in this JVM, since the name is read from the property each
		// time.
		System.setProperty(PREFERENCE_DIRECTORY_PROPERTY, preferenceDirectoryName);
	}

	public static File getPreferenceDirectory() {
		File dir = new File(getPreferenceDirectoryName());
		// An absolute name is used as is; a relative one is resolved against user.home, e.g.
		// "prefs" becomes "<home>/prefs".
		return dir.isAbsolute() ? dir : new File(System.getProperty("user.home"), getPreferenceDirectoryName());
	}

	/**
	 * Creates the preference directory where it is missing.
	 *
	 * @return true when the directory exists afterwards
	 */
	public static boolean initPreferenceDirectory() {
		File dir = getPreferenceDirectory();
		// isDirectory comes first because mkdirs returns false for a directory that already
		// exists; a plain file of that name gives false.
		return dir.isDirectory() || dir.mkdirs();
	}
}
