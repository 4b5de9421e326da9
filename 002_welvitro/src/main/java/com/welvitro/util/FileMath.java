package com.welvitro.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Arithmetic on file paths, by their names only.
 */
public final class FileMath {

	private FileMath() {
	}

	/**
	 * The path of file relative to parent.
	 *
	 * @throws IllegalArgumentException if file is not parent or below it
	 */
	public static File getRelativeFile(File parent, File file) {
		List<String> parentParts = split(parent.getAbsoluteFile());
		List<String> fileParts = split(file.getAbsoluteFile());
		// Whole names are compared, not string prefixes, so "/a/bc" is not taken to be inside
		// "/a/b".
		if (fileParts.size() < parentParts.size() || !fileParts.subList(0, parentParts.size()).equals(parentParts)) {
			throw new IllegalArgumentException("'" + file + "' is not in '" + parent + "'");
		}
		File relative = null;
		for (String part : fileParts.subList(parentParts.size(), fileParts.size())) {
			relative = relative == null ? new File(part) : new File(relative, part);
		}
		// No names remain when the file is the parent itself, so the result is the empty relative
		// path.
		return relative == null ? new File("") : relative;
	}

	/**
	 * The names along the path, from its first part to its last; a root contributes its own
	 * path, such as "/".
	 */
	public static List<String> split(File file) {
		List<String> parts = new ArrayList<String>();
		for (File f = file; f != null; f = f.getParentFile()) {
			// A root has no name, so its path, such as "/", is used in its place.
			parts.add(f.getParentFile() == null ? f.getPath() : f.getName());
		}
		Collections.reverse(parts);
		return parts;
	}

	/**
	 * The deepest path that contains both files, or null when they share nothing.
	 */
	public static File getLongestCommonPath(File a, File b) {
		List<String> aParts = split(a);
		List<String> bParts = split(b);
		File common = null;
		// The loop stops at the first name that differs. For example, "/a/b/c" and "/a/b/d" give
		// "/a/b". Relative paths with different first names give null.
		for (int i = 0; i < Math.min(aParts.size(), bParts.size()) && aParts.get(i).equals(bParts.get(i)); i++) {
			common = common == null ? new File(aParts.get(i)) : new File(common, aParts.get(i));
		}
		return common;
	}
}
