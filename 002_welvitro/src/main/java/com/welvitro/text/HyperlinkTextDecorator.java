package com.welvitro.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Decorates a string by replacing a e-mail address or an URL with a hyperlink
 */
public class HyperlinkTextDecorator extends RegexTextDecorator {

    /**
     * Instance of HyperlinkTextDecorator class
     */
    public static final AbstractTextDecorator INSTANCE = new HyperlinkTextDecorator();

    private HyperlinkTextDecorator() {
    }

    @Override
    protected Pattern getPattern() {
        // The URL alternative comes first, so text that matches both is linked as a URL in group
        // 1.
        return EMAIL_OR_URL_PATTERN;
    }

    @Override
    protected String getInsertionBefore(Matcher matcher) {
        String url = matcher.group(1);
        if (url != null) {
            // Only the URL is HTML-escaped before it goes into the attribute.
            return "<a target=\"_blank\" rel=\"noopener noreferrer\" href=\"" + StringEscapeUtils.escapeHtml(url) + "\">";
        }
        // When group 1 did not take part in the match, the email alternative must have matched.
        String emailAddress = matcher.group(2);
        assert emailAddress != null;
        return "<a href=\"mailto:" + emailAddress + "\" title=\"Send email\">";
    }

    @Override
    protected String getInsertionAfter(Matcher matcher) {
        return "</a>";
    }

    private static final String URL_REGEX = "\\b((?!(?i:javascript|vbscript|livescript|data):)[+\\w]+://[\\S]+)\\b";
    private static final String EMAIL_REGEX = "\\b([A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4})\\b";

    /**
     * A pattern to find EMail address or an URL.
     *
     * The first group will contain an URL and the second group will contain an email address.
     */
    public static final Pattern EMAIL_OR_URL_PATTERN = Pattern.compile(
            "(?:" + URL_REGEX + ")|" +
            "(?:" + EMAIL_REGEX + ")");

}
