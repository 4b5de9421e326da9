package com.welvitro.text;

/**
 * Collects edits of a text by offsets into the original text; the edits are applied together
 * later, so offsets never shift while they are being added.
 */
public interface ReplacerRecipe {

    /**
     * Replaces the text from start (inclusive) to end (exclusive) with the given text; start ==
     * end inserts.
     */
    void addReplacement(int start, int end, String text);

    /** Inserts text at the offset. */
    void addInsertion(int offset, String text);

    /** Removes the text from start (inclusive) to end (exclusive). */
    void addDeletion(int start, int end);

    /** Inserts text at the end of target. */
    void appendText(String target, String text);
}
