package com.welvitro.util;

import java.net.MalformedURLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A URL of any scheme ("svn", "p4", "http", ...), from which the path is taken. Unlike
 * java.net.URL it needs no handler for the scheme.
 */
public class Url {
	// The scheme takes at least two characters so a drive letter such as "C:" is not a scheme.
	private static final Pattern URL_PATTERN = Pattern.compile(
			"([a-zA-Z][a-zA-Z0-9+.\\-]+):(//([^/?#]*))?([^?#]*)(\\?[^#]*)?(#.*)?", Pattern.DOTALL);

	private final String path;
	private final String host;
	private final String text;

	public Url(String url) throws MalformedURLException {
		Matcher m = url == null ? null : URL_PATTERN.matcher(url);
		if (m == null || !m.matches()) {
			throw new MalformedURLException("Not a URL: " + url);
		}
		path = m.group(4);
		// The authority without any "user:password@" part; empty when the URL has none.
		host = m.group(3) == null ? "" : m.group(3).substring(m.group(3).lastIndexOf('@') + 1);
		text = url;
	}

	public String getPath() {
		return path;
	}

	/**
	 * The host, with the port when the URL names one.
	 */
	public String getHost() {
		return host;
	}

	@Override
	public String toString() {
		return text;
	}
}
