package com.welvitro;

/**
 * File name utilities.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * The extension of the last name in the path, without the dot: "a/b.tar.gz" gives "gz";
	 * "" when the name has no dot, null for null. Both '/' and '\' separate names.
	 */
	public static String getExtension(String path) {
		if (path == null) {
			return null;
		}
		int dot = path.lastIndexOf('.');
		int separator = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		// A dot in a directory name, as in "a.b/c", lies before the separator and gives "".
		return dot > separator ? path.substring(dot + 1) : "";
	}
}
