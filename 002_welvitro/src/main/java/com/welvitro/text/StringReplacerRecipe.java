package com.welvitro.text;

import com.welvitro.collections.FastSortList;
import com.welvitro.io.IWriter;
import com.welvitro.io.StringBuilderWriter;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * A recipe for converting one string into another.
 * <P>
 * This class takes a list of offsets into a string and a text to
 * be used to replace the text between the offsets.  Insertions
 * are possible by specifying a starting and ending offset
 * that are the same.
 * <P>
 * Performing the replacement involves sorting the replacements by
 * their offsets.  If two offsets are the same, the first added
 * replacement comes first.
 * <P>
 * Methods addSearchReplacements(String) and addSearchReplacements(char)
 * are provided to handle fairly common use cases when one or more
 * strings or characters need to be replaced.
 */
public class StringReplacerRecipe implements ReplacerRecipe {

    /**
     * Recipe for a single source string. Replacements must not overlap when applied, except that
     * insertions may sit at the edges of other replacements.
     */
    final static boolean CHECK_REPLACEMENT_ERRORS = false;

    private final FastSortList<Replacement> replacements;
    private static final int SMALLEST_ORDER_FIELD_VALUE = -1;

    /**
     * Creates an empty string replacement recipe.
     */
    public StringReplacerRecipe() {
        replacements = new FastSortList<Replacement>(20);
    }

    /**
     * Creates an empty string replacement recipe and initializes it with
     * another string replacement recipe.  The replacements contained in it
     * are copied.
     *
     * @param toCopy a string replacement recipe
     */
    public StringReplacerRecipe( StringReplacerRecipe toCopy ) {
        replacements = new FastSortList<Replacement>(toCopy.replacements, true);
    }

    /**
     * The given list is used as given, not copied.
     */
    private StringReplacerRecipe(FastSortList<Replacement> replacements) {
        this.replacements = replacements;
    }

    /**
     * Returns a sub-recipe of this recipe.  A replacement recipe is not
     * allowed to start or end in the middle of a replacement.
     *
     * @param start The offset of the start of the portion of the string to include
     * @param stop The offset after the portion of the string to include
     * @return a newly constructed replacement recipe whose offsets have been changed.
     */
    public StringReplacerRecipe getSubRecipe(int start, int stop) {
        if (stop < start)
            throw new IllegalArgumentException();
        replacements.sort();
        // The search starts at offset start with no inclusive flag, so insertions at start are
        // included.
        int startIndex = locateOffset(start, false);
        // The inclusive search also includes insertions at stop. A replacement that begins at stop
        // and covers text is excluded. For stop 5, an insertion [5,5) is kept and a replacement
        // [5,7) is not.
        int endIndex = locateOffset(stop, true);
        // The replacement just before the range must not run past start. The first one after the
        // range must not begin before stop.
        if (startIndex > 0 && replacements.get(startIndex-1).end > start)
            throw new IllegalStateException("Start falls in the middle of a replacement.");
        if (endIndex < replacements.size() && replacements.get(endIndex).start < stop)
            throw new IllegalStateException("Stop falls in the middle of a replacement.");

        if (startIndex == endIndex)
            return new StringReplacerRecipe();

        FastSortList<Replacement> subReplacements =
                new FastSortList<Replacement>(endIndex - startIndex + 10);
        for (int r = startIndex; r < endIndex; ++r) {
            // Replacements are cloned so shifting their offsets leaves this recipe unchanged.
            Replacement rep = (Replacement) replacements.get(r).clone();
            rep.start -= start;
            rep.end -= start;
            subReplacements.add(rep);
        }

        return new StringReplacerRecipe(subReplacements);
    }

    /**
     * Performs the replacement of the specified string, returning a new
     * string.
     *
     * @param content The replacement is done into this string.
     * @param encoder The encoding to done for content
     * @return a new string with the contents replaced.
     */
    public final String doReplacement(String content, ContentEncoder encoder) {

        // The hook runs first so subclass data, such as SGML pairs, becomes replacements before
        // the empty check.
        finishAddingReplacements();
        if (replacements.isEmpty())
            return encoder.encode(content);
        StringBuilderWriter writer = new StringBuilderWriter();
        try {
            doReplacementIntoWriter(writer, content, encoder);
        } catch (IOException ioe) {
            // The StringBuilder-backed writer is not expected to throw.
            assert(false);
        }
        return writer.toString();
    }

    /**
     * Performs the replacement of the specified string, dumping the resulting
     * string into the specified writer.
     *
     * @param writer The writer that results are written directly to
     * @param content The string to be encoded and used as replacement base
     * @param encoder The encoding to used for the content
     * @throws IOException if the stream cannot be dumped to
     */
    public final void doReplacementIntoWriter(IWriter writer, String content,
                                              ContentEncoder encoder)
     throws IOException {

        finishAddingReplacements();
        if (replacements.isEmpty()) {
            writer.print(encoder.encode(content));
            return;
        }

        replacements.sort();
        Replacement[] sorted = replacements.toArray(new Replacement[replacements.size()]);
        int prevEnd = 0;
        for (int i = 0; i < sorted.length; ++i) {
            Replacement r = sorted[i];
            // The replacements must not overlap. When start and end tie, the add order decides
            // which is written first.
            assert(r.start >= prevEnd);
            // Only the text between replacements goes through the encoder. Replacement text is
            // written as it is.
            if (prevEnd < r.start)
                emitContent(writer, encoder, content, prevEnd, r.start - prevEnd);
            writer.print(r.text);
            prevEnd = r.end;
        }

        // The content after the last replacement is written in one piece, without emitContent.
        if (prevEnd < content.length())
            writer.print(encoder.encode(content.substring(prevEnd)));
    }

    /**
     * Called by doReplacementIntoWriter() to emit content between
     * replacements.  Subclasses may override it.
     *
     * @param writer the writer that results are written directly to
     * @param encoder The encoding to used for the content
     * @param content the string to be encoded and used as replacement base
     * @param start the starting position of the clip to be encoded
     * @param length the length of the clip to be encoded
     * @throws IOException if the stream cannot be dumped to
     */
    protected void emitContent(IWriter writer, ContentEncoder encoder,
                               String content, int start, int length)
                    throws IOException {
        writer.print(encoder.encode(content.substring(start, start+length)));
    }

    /**
     * See ReplacerRecipe for implementation details.
     */
    public final void addReplacement(int start, int end, String text)
                    throws IllegalStateException {
        assert(text != null);
        assert(start >= 0);
        assert(end >= start);

        // do NOT add trivial replacement
        if (start == end && text.length() == 0) {
            return;
        }

        Replacement newReplacement = new Replacement();
        newReplacement.start = start;
        newReplacement.end = end;
        newReplacement.text = text;
        // order is the list size at the time of the add. It grows with each add and is never below
        // 0, so it keeps the add order for ties.
        newReplacement.order = replacements.size();
        replacements.add(newReplacement);
        assert(replacements.size() > 0);
        assert(newReplacement.order > SMALLEST_ORDER_FIELD_VALUE);
    }

    /**
     * See ReplacerRecipe for implementation details.
     */
    public final void addInsertion(int offset, String text) {
        addReplacement(offset, offset, text);
    }

    /**
     * See ReplacerRecipe for implementation details.
     */
    public final void addDeletion(int start, int end) {
        addReplacement(start, end, "");
    }

    /**
     * See ReplacerRecipe for implementation details.
     */
    public final void appendText(String target, String text) {
        // Only the length of target is used. The text goes at the end of that string.
        addInsertion(target.length(), text);
    }

    /**
     * Adds replacements to this recipe for every occurrence of the given
     * substring, replacing it with the replacement text.  Only whole
     * substring matches are included.
     *
     * @param target The string to search for substrings to replace.
     * @param substring The string to search for.  Only whole matches are allowed.
     * @param replacement The replacement text for wherever the substring is found
     */
    public final void addSearchReplacements(String target, String substring,
    		String replacement) {
        // An empty substring would match at every position without advancing the search, so it is
        // ignored.
        if (StringUtils.isEmpty(substring))
            return;

        final int substringLength = substring.length();
        // Matches do not overlap. Searching "aaa" for "aa" replaces only offset 0.
        for (int pos = 0; (pos = target.indexOf(substring, pos)) >= 0; pos += substringLength)
            addReplacement(pos, pos + substringLength, replacement);
    }

    /**
     * Adds replacements to this recipe for every occurrence of the given
     * character, replacing it with the replacement text.
     *
     * @param target The string to search for characters to replace.
     * @param ch The character to search for.
     * @param replacement The replacement text for wherever the character is found
      */
    public final void addSearchReplacements(String target, char ch,
    		String replacement) {
        for ( int pos = 0; (pos = target.indexOf(ch, pos)) >= 0; pos += 1 )
            addReplacement(pos, pos + 1, replacement);
    }

    /**
     * A hook to do any processing on added replacements immediately before
     * a replacement is built.
     */
    protected void finishAddingReplacements() {
        //
        // By default, do nothing
        //
    }

    /**
     * This class unifies all of the different replacement types into
     * a single class, defining what it means to be a replacement.
     * <P>
     * A replacement is defined by where it starts, where it stops, and what
     * should be inserted.  In addition, each replacement knows its order
     * so that inserts will be done in the right order when
     * replacements overlap.
     */
    private static final class Replacement implements Comparable<Replacement>, Cloneable {

        /** The location of the start of the replacement */
        public int start;

        /** The location of the end of the replacement */
        public int end;

        /** The replacement text */
        public String text;

        /** The position in which the replacement was added */
        public int order;

        /**
         * The fields are all ints or a String, so the shallow copy from super.clone() is enough.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException cnse) {
                throw new AssertionError();
            }
        }

        /**
         * Replacements are ordered by where they begin, then by where they end,
         * then by the order in which they were added, and finally by their text.
         *
         * @param r the object to be compared to
         * @return smaller than 0 if the object is less than r, 0 if they are the same,
         * bigger than 0 if the object is more than r
         */
        public int compareTo(Replacement r) {
            int cmp = start - r.start;
            if ( cmp != 0 )
                return cmp;
            cmp = end - r.end;
            if ( cmp != 0 )
                return cmp;
            // When start and end are equal, the earlier add sorts first. The text comparison only
            // decides between entries with the same order.
            cmp = order - r.order;
            if ( cmp != 0 )
                return cmp;
            return text.compareTo(r.text);
        }

        /**
         * @return String representation of the object
         */
        public String toString() {
            return "#" + order + "[" + start + "," + end + ") -> \"" + text + "\"";
        }
    }

    /**
     * Returns the index of the first replacement at or after a key (offset, end, order -1). Order
     * -1 sorts before every real entry with the same start and end.
     */
    private int locateOffset(int offset, boolean inclusiveInserts) {
        Replacement startTarget = new Replacement();
        startTarget.start = offset;
        if (inclusiveInserts)
            startTarget.end = offset + 1;
        else
            startTarget.end = offset;
        startTarget.order = SMALLEST_ORDER_FIELD_VALUE;
        int possibleStartIndex = replacements.binarySearch(startTarget);
        if (possibleStartIndex < 0)
            possibleStartIndex ^= -1;
        return possibleStartIndex;
    }

}
