package com.welvitro.util;

import java.util.regex.Pattern;

/**
 * A compiled Ant-style file pattern: "*" matches any run of characters within one folder name,
 * "?" one such character, "**" any run including folder separators, and "**&#47;" any number of
 * leading folders, none included. A pattern ending in a separator matches everything below that
 * folder. The whole path must match.
 */
public class AntExpression {

	private Pattern regex;
	private boolean anySeparator;

	/**
	 * @param pattern the Ant-style pattern
	 * @param ignoreCase whether letters match regardless of case
	 * @param anySeparator whether '\' counts as a folder separator like '/', in pattern and path
	 */
	public void setPattern(String pattern, boolean ignoreCase, boolean anySeparator) {
		this.anySeparator = anySeparator;
		String p = anySeparator ? pattern.replace('\\', '/') : pattern;
		if (p.endsWith("/")) {
			p = p + "**";
		}
		StringBuilder re = new StringBuilder();
		int i = 0;
		while (i < p.length()) {
			char c = p.charAt(i);
			if (p.startsWith("**/", i)) {
				re.append("(?:.*/)?");
				i += 3;
			} else if (p.startsWith("**", i)) {
				re.append(".*");
				i += 2;
			} else if (c == '*') {
				re.append("[^/]*");
				i++;
			} else if (c == '?') {
				re.append("[^/]");
				i++;
			} else {
				// Every other character is quoted so regex characters such as "." or "+" match
				// literally.
				re.append(Pattern.quote(String.valueOf(c)));
				i++;
			}
		}
		// UNICODE_CASE makes case folding cover non-ASCII letters too.
		regex = Pattern.compile(re.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
	}

	/**
	 * @throws IllegalStateException when no pattern was set
	 */
	public boolean matches(String path) {
		if (regex == null) {
			throw new IllegalStateException("No pattern set");
		}
		if (path == null) {
			return false;
		}
		return regex.matcher(anySeparator ? path.replace('\\', '/') : path).matches();
	}
}
