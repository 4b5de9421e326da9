package com.welvitro.highlighting;

import java.util.regex.Pattern;

/**
 * A regular expression that marks one kind of lexeme (comment, string, constant, ...) of a
 * highlighting schema.
 */
public interface ILexemePattern {

    String getTitle();

    String getDescription();

    /** Disabled patterns are not applied. */
    boolean isEnabled();

    /**
     * The compiled form. Test isEnabled before matching with it.
     */
    Pattern getRegExPattern();
}
