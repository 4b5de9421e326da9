package com.welvitro.ccollab.gwt.safehtml;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;

/**
 * Turns user text into safe HTML that keeps simple formatting: tags from a list of formatting
 * elements, written without attributes, are kept; every other '<' is escaped, as are '&' that do
 * not start an entity, '>' and quotes.
 */
public final class ExtendedHtmlSanitizer {

	private static final Set<String> ALLOWED_TAGS = new HashSet<String>(Arrays.asList(
			"b", "i", "u", "s", "em", "strong", "strike", "del", "ins", "sub", "sup", "code", "pre",
			"p", "br", "hr", "div", "span", "blockquote", "ul", "ol", "li",
			"h1", "h2", "h3", "h4", "h5", "h6", "table", "thead", "tbody", "tr", "th", "td"));

	private ExtendedHtmlSanitizer() {
	}

	public static SafeHtml sanitizeHtml(String html) {
		if (html == null) {
			throw new NullPointerException("html is null");
		}
		StringBuilder sb = new StringBuilder(html.length() + 16);
		boolean first = true;
		// The -1 limit keeps trailing empty segments, so a '<' at the very end is still escaped as
		// "&lt;".
		for (String segment : html.split("<", -1)) {
			if (first) {
				// text before the first '<'
				sb.append(SafeHtmlUtils.htmlEscapeAllowEntities(segment));
				first = false;
				continue;
			}
			int close = segment.indexOf('>');
			String tag = close < 0 ? null : segment.substring(0, close);
			// Only the text up to the first '>' is the tag. A tag with attributes, like "b
			// class=x", is not allowed and is escaped whole.
			if (tag != null && isAllowedTag(tag)) {
				sb.append('<').append(tag).append('>');
				sb.append(SafeHtmlUtils.htmlEscapeAllowEntities(segment.substring(close + 1)));
			} else {
				// There is no '>' or the tag is not allowed, so the '<' becomes "&lt;" and the
				// rest is escaped as text.
				sb.append("&lt;").append(SafeHtmlUtils.htmlEscapeAllowEntities(segment));
			}
		}
		return SafeHtmlUtils.fromTrustedString(sb.toString());
	}

	/** "name", "/name", "name/" or "name /" with an allowed name. */
	private static boolean isAllowedTag(String tag) {
		String name = tag;
		if (name.startsWith("/")) {
			name = name.substring(1);
		} else if (name.endsWith("/")) {
			// The trim lets "br /" through as "br".
			name = name.substring(0, name.length() - 1).trim();
		}
		return ALLOWED_TAGS.contains(name.toLowerCase());
	}
}
