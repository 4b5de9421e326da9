/*
 * Sanitizes possibly null text into SafeHtml and rewrites its single quotes before returning it.
 */
package com.welvitro.ccollab.gwt.safehtml.containercleaner;

import com.google.common.base.Strings;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.welvitro.ccollab.gwt.safehtml.ExtendedHtmlSanitizer;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;

public class FormattedTextContainerCleaner extends TextContainerCleaner {

    public FormattedTextContainerCleaner(String text) {
        super(text);
    }

    @Override
    public SafeHtml getCleanedText() {
        // Null text becomes an empty string, so the sanitizer always receives a value.
        SafeHtml cleanedText = ExtendedHtmlSanitizer.sanitizeHtml(Strings.nullToEmpty(text));
        String singleQuotesBack = ExtendedSafeHtmlUtils.replaceSingleQuotes(cleanedText.asString());
        // fromTrustedString wraps the string without escaping it again, so the sanitized markup is
        // not double-escaped.
        return SafeHtmlUtils.fromTrustedString(singleQuotesBack);
    }

}
