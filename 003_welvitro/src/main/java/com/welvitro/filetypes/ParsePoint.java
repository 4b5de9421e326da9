package com.welvitro.filetypes;

/**
 * A range [start, end) of a text: a line (without its line ending) or a lexeme of a given nature.
 */
public final class ParsePoint {

    /** What a range of source text is, for colouring. */
    public enum Nature {
        OTHER, COMMENT, KEYWORD, FUNCTIONAL, CONSTANT, INNER
    }

    private final int start;
    private final int end;
    private final Nature nature;

    /**
     * The range is not checked: substring throws when start > end or either lies outside the
     * content.
     */
    public ParsePoint(int start, int end, Nature nature) {
        this.start = start;
        this.end = end;
        this.nature = nature;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public Nature getNature() {
        return nature;
    }

    /** The text of this range in the content it was made from. */
    public String substring(String content) {
        // Meaningful only on the content the offsets were taken from; start is inclusive, end
        // exclusive.
        return content.substring(start, end);
    }
}
