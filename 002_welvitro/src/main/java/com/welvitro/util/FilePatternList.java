package com.welvitro.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

/**
 * A list of file name patterns with the wildcards * and ?, such as "*.exe, *.dll". A pattern
 * without a path separator is matched against the file name, one with a separator against the
 * whole path; case is ignored.
 */
public class FilePatternList {

	private final List<String> patterns = new ArrayList<String>();

	/**
	 * The patterns of a text that separates them by commas, semicolons or line breaks; blank parts
	 * are skipped.
	 */
	public static FilePatternList fromString(String text) {
		FilePatternList list = new FilePatternList();
		if (text != null) {
			// Runs of separators split only once, and a leading separator yields an empty part
			// that the blank check skips.
			for (String pattern : text.split("[,;\\r\\n]+")) {
				if (!pattern.trim().isEmpty()) {
					list.patterns.add(pattern.trim());
				}
			}
		}
		return list;
	}

	/**
	 * True when a pattern matches the path; never for a null path.
	 */
	public boolean matches(String path) {
		if (path == null) {
			return false;
		}
		// Both path and pattern are converted to "/", so Windows and Unix separators compare
		// alike.
		String unixPath = FilenameUtils.separatorsToUnix(path);
		String name = FilenameUtils.getName(unixPath);
		for (String pattern : patterns) {
			String unixPattern = FilenameUtils.separatorsToUnix(pattern);
			String subject = unixPattern.contains("/") ? unixPath : name;
			if (FilenameUtils.wildcardMatch(subject, unixPattern, IOCase.INSENSITIVE)) {
				return true;
			}
		}
		return false;
	}
}
