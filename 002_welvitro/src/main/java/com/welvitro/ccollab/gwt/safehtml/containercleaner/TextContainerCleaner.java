package com.welvitro.ccollab.gwt.safehtml.containercleaner;

import com.google.gwt.safehtml.shared.SafeHtml;

/**
 * Holds user-entered text and gives it back as HTML that is safe to show.
 */
public abstract class TextContainerCleaner {

    /** The text as entered; may be null. */
    protected final String text;

    protected TextContainerCleaner(String text) {
        this.text = text;
    }

    /**
     * Subclasses decide how the text, which may be null, becomes safe HTML.
     */
    public abstract SafeHtml getCleanedText();
}
