package com.welvitro.ccollab.gwt.safehtml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExtendedSafeHtmlUtilsTest {

	@Test
	void escapesOnlyAmpersandsThatStartNoCharacterReference() {
		// "&lt;", "&#39;" and "&#x41;" are already references and stay as they are. A bare "&",
		// and "&c" without a semicolon, are escaped.
		assertEquals("a &amp; b &lt; &#39; &#x41; &amp;c", ExtendedSafeHtmlUtils.replaceAmpersand("a & b &lt; &#39; &#x41; &c"));
	}

	@Test
	void plainTextDropsTagsAndDecodesReferences() {
		assertEquals("one & <two>\n\nthree", ExtendedSafeHtmlUtils.removeFormatWithSpecSymbols("<p><b>one</b> &amp; &lt;two&gt;</p><p>three</p>"));
		// Runs of spaces are collapsed, so only the order of the text is checked, not how many
		// spaces each tag becomes.
		assertEquals("a @x b", ExtendedSafeHtmlUtils.replaceBlockTags("a<br>@x<div class=\"c\">b").replaceAll(" +", " "));
	}
}
