package com.welvitro.ccollab.gwt.safehtml;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Post-processing of sanitized HTML.
 */
public final class ExtendedSafeHtmlUtils {

	/** An ampersand that does not start a character reference such as "&amp;amp;" or "&amp;#39;". */
	private static final Pattern BARE_AMPERSAND = Pattern.compile("&(?!(?:#\\d+|#[xX]\\p{XDigit}+|\\p{Alnum}+);)");

	/** Opening or closing tags of elements that end a line of text. */
	private static final Pattern BLOCK_TAG = Pattern.compile(
			"</?(?:p|div|br|li|ul|ol|h[1-6]|blockquote|pre|table|tr|td|th)(?:\\s[^>]*)?/?>", Pattern.CASE_INSENSITIVE);

	private static final Pattern TAG = Pattern.compile("<[^>]*>");

	private ExtendedSafeHtmlUtils() {
	}

	/** Turns the escaped single quotes of sanitized HTML ("&#39;") back into "'". */
	public static String replaceSingleQuotes(String html) {
		return html == null ? null : html.replace("&#39;", "'");
	}

	/** Turns the escaped quotes of sanitized HTML ("&quot;", "&#34;", "&#39;") back into '"' and "'". */
	public static String replaceQuotes(String html) {
		return html == null ? null : replaceSingleQuotes(html.replace("&quot;", "\"").replace("&#34;", "\""));
	}

	/** Escapes each ampersand that does not already start a character reference as "&amp;amp;". */
	public static String replaceAmpersand(String html) {
		// "R&D &amp; x" becomes "R&amp;D &amp; x": "&D " has no ';', and the existing reference
		// stays.
		return html == null ? null : BARE_AMPERSAND.matcher(html).replaceAll("&amp;");
	}

	/** Removes the characters '<' and '>'. */
	public static String removeTagBrackets(String text) {
		return text == null ? null : text.replace("<", "").replace(">", "");
	}

	/** Replaces each tag of a block element (paragraph, div, line break, list item, ...) by a space. */
	public static String replaceBlockTags(String html) {
		// A space rather than nothing keeps the words on either side of a tag apart.
		return html == null ? null : BLOCK_TAG.matcher(html).replaceAll(" ");
	}

	/**
	 * The plain text of HTML: block tags become line breaks, other tags are dropped, and character
	 * references such as "&amp;amp;" become the characters they stand for.
	 */
	public static String removeFormatWithSpecSymbols(String html) {
		if (html == null) {
			return null;
		}
		// Block tags are replaced first, so their line breaks survive when the next step drops
		// every remaining tag.
		String text = BLOCK_TAG.matcher(html).replaceAll("\n");
		text = TAG.matcher(text).replaceAll("");
		// Non-breaking spaces from "&nbsp;" become plain spaces before trim, because trim removes
		// only characters up to ' '.
		return StringEscapeUtils.unescapeHtml(text).replace('\u00a0', ' ').trim();
	}
}
