package com.welvitro.text;

/**
 * A recipe that also wraps regions of the text in opening and closing markup.
 */
public interface PairReplacerRecipe extends ReplacerRecipe {

    /** Puts openElement before startOffset and closeElement after endOffset. */
    void addMarkupElementPair(int startOffset, int endOffset, String openElement, String closeElement);

    /**
     * Like addMarkupElementPair, but splits the region where it crosses regions already marked, so
     * the markup stays properly nested.
     */
    void addSplittableMarkupElementPair(int startOffset, int endOffset, String openElement, String closeElement);
}
