package com.welvitro.highlighting;

import java.util.List;

/**
 * What syntax colouring needs to know about a language: its keywords and the patterns of its
 * lexemes.
 */
public interface IBaseLexicalInfo {

    /** Whether keywords match only in the case they are written in. */
    boolean isCaseSensitive();

    /**
     * Literal keyword strings. Keywords given as regular expressions come from getKeywordPatterns
     * instead.
     */
    List<String> getKeywords();

    /** Characters besides letters, digits and '_' that may be part of a keyword. */
    String getExtraKeywordChars();

    /**
     * Each pattern carries its own enabled flag, and a disabled one is not applied.
     */
    List<ILexemePattern> getCommentPatterns();

    List<ILexemePattern> getStringPatterns();

    List<ILexemePattern> getConstantPatterns();

    List<ILexemePattern> getFunctionalPatterns();

    List<ILexemePattern> getKeywordPatterns();

    /** Patterns of regions written in an embedded language. */
    List<ILexemePattern> getInnerPatterns();

    /** The embedded language of the inner regions, or null. */
    IBaseLexicalInfo getInnerLexicalInfo();
}
