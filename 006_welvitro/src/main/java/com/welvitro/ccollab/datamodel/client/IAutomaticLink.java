package com.welvitro.ccollab.datamodel.client;

/**
 * A rule that turns text matching a pattern (for example an issue key) into a link.
 */
public interface IAutomaticLink {
	/** pattern of the text to link */
	String getRegex();

	String getTitle();

	String getTooltip();

	/** format of the link's URL; the matched text is filled in */
	String getUrlFormat();

	/**
	 * Whether the regex distinguishes upper and lower case when matching text.
	 */
	boolean isCaseSensitive();
}
