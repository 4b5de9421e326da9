package com.welvitro.text;

import com.welvitro.collections.FastSortList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * A string replacement recipe which also handles hints about where to wrap
 * text and what tags surround what.
 */
public class SgmlStringReplacerRecipe extends StringReplacerRecipe implements PairReplacerRecipe {

    /**
     * Holds pairs until finishAddingReplacements turns them into base-class replacements. Sorting
     * orders them by start ascending, then end descending.
     */
    private final FastSortList<MarkupPair> markupPairs;

    /**
     * Creates an empty SGML string replacement recipe.
     */
    public SgmlStringReplacerRecipe() {
        markupPairs = new FastSortList<MarkupPair>(20);
    }

    /**
     * Creates empty SGML string replacement recipe and initializes it with a
     * regular text replacement recipe.  The regular text replacement recipe
     * is copied.
     *
     * @param recipe a string replacement recipe
     */
    public SgmlStringReplacerRecipe(StringReplacerRecipe recipe) {
        super(recipe);
        markupPairs = new FastSortList<MarkupPair>(20);
    }

    /**
     * Creates empty SGML string replacement recipe and initializes it with another
     * SGML string replacement recipe.  The replacements contained in it
     * are copied.
     *
     * @param config a string replacement recipe
     */
    public SgmlStringReplacerRecipe(SgmlStringReplacerRecipe config) {
        super(config);
        // The second argument asks for a copy, so the two recipes do not share pair storage.
        markupPairs = new FastSortList<MarkupPair>(config.markupPairs, true);
    }

    /**
     * Creates an SGML string replacement recipe and initializes it with a
     * regular text replacement recipe:  this constructor takes the ownership
     * of the given markup pair storage.
     *
     * @param recipe a string replacement recipe
     * @param markupPairs a storage for the SGML markup pairs
     */
    private SgmlStringReplacerRecipe(StringReplacerRecipe recipe, FastSortList<MarkupPair> markupPairs) {
        super(recipe);
        // The list is used as given, not copied. The caller must not keep using it.
        this.markupPairs = markupPairs;
    }


    /**
     * Returns a sub-recipe of this recipe.  Only markup pairs lying entirely
     * within the range are included.  A replacement recipe is not allowed to
     * end in the middle of a replacement.
     *
     * @param start The offset of the start of the portion of the string to include
     * @param stop The offset after the portion of the string to include
     * @return a newly constructed replacement recipe whose offsets have been changed.
     */
    public SgmlStringReplacerRecipe getSubSgmlRecipe(int start, int stop) {

        StringReplacerRecipe subRecipe = getSubRecipe(start, stop);
        FastSortList<MarkupPair> subMarkupPairs = new FastSortList<MarkupPair>();
        markupPairs.sort();
        final int max = markupPairs.size();
        MarkupPair[] pairs = markupPairs.toArray(new MarkupPair[max]);
        // The search key has end = MAX_VALUE. Because ends compare in descending order, the key
        // sorts before every pair with the same start. The insertion point is therefore the first
        // pair whose start is at least the given start.
        int startIndex = Arrays.binarySearch(pairs, new MarkupPair(start, Integer.MAX_VALUE, "", ""));
        if (startIndex < 0)
            startIndex ^= -1;
        for (int i = startIndex; i < max; ++i) {
            MarkupPair pair = pairs[i];
            // Pairs that cross either edge are dropped. They are not clipped. Offsets are shifted
            // to be relative to start.
            if ( pair.start >= start && pair.end <= stop )
                subMarkupPairs.add(new MarkupPair(pair.start-start, pair.end-start, pair.startText, pair.endText));
            else if ( pair.start > stop )
                break;
        }
        return new SgmlStringReplacerRecipe(subRecipe, subMarkupPairs);
    }

    /**
     * Creates a number of sub-recipes of this recipe.  A replacement recipe is not
     * allowed to end in the middle of a replacement.  This method is more
     * efficient than calling getSubSgmlRecipe() multiple times if a large
     * number of sub-recipes is needed.
     *
     * @param startStops An array of offset pairs, each holding the start at index 0
     * and the stop at index 1
     * @return a newly constructed array of replacement recipes whose offsets have
     * been changed
     */
    public SgmlStringReplacerRecipe[] getSubRecipes(int[][] startStops) {
        SgmlStringReplacerRecipe[] result = new SgmlStringReplacerRecipe[startStops.length];
        markupPairs.sort();
        final int max = markupPairs.size();
        MarkupPair[] pairs = markupPairs.toArray(new MarkupPair[max]);
        // pairIndex carries over between ranges, so ranges must come in ascending order. Otherwise
        // pairs before pairIndex are never seen for later ranges.
        for (int i = 0, pairIndex = 0; i < startStops.length; ++i) {
            int[] lineStartStops = startStops[i];
            FastSortList<MarkupPair> subMarkupPairs = new FastSortList<MarkupPair>();
            StringReplacerRecipe subRecipe = getSubRecipe(lineStartStops[0], lineStartStops[1]);
            for (int j = pairIndex; j < max; ++j) {
                MarkupPair pair = pairs[j];
                if ( pair.start >= lineStartStops[0] && pair.end <= lineStartStops[1] )
                    subMarkupPairs.add(new MarkupPair(pair.start-lineStartStops[0], pair.end-lineStartStops[0], pair.startText, pair.endText));
                else if ( pair.start > lineStartStops[1] ) {
                    // The next range resumes its scan at the first pair starting at or after this
                    // stop. If the loop ends without a break, the next range rescans from the old
                    // index.
                    pairIndex = j;
                    while (pairIndex > 0 && pairs[pairIndex - 1].start >= lineStartStops[1])
                        --pairIndex;
                    break;
                }
            }
            result[i] = new SgmlStringReplacerRecipe(subRecipe, subMarkupPairs);
        }
        return result;
    }

    /**
     * Once all insertions have been performed, this method converts the
     * SGML information into actual replacements in the base class.
     */
    @Override
    protected void finishAddingReplacements() {
        // After sorting, an enclosing pair comes before the pairs nested in it that share its
        // start.
        markupPairs.sort();
        Object[] markupPairsArray = markupPairs.toArray();

        //
        // Do the end elements first, so that inserting the start elements at the
        // same location as an end element causes the new elements to be inserted
        // after the old ones.
        //
        for (int i = markupPairsArray.length - 1; i >= 0; --i ) {
            MarkupPair pair = (MarkupPair) markupPairsArray[i];
            // An empty pair emits its start and end text together, in this order, at one offset.
            if ( pair.start == pair.end )
                addReplacement(pair.start, pair.start, pair.startText);
            addReplacement(pair.end, pair.end, pair.endText);
        }

        //
        // Now do the start elements
        //
        for (int i = 0; i < markupPairsArray.length; ++i) {
            MarkupPair pair = (MarkupPair) markupPairsArray[i];
            if ( pair.start != pair.end )
                addReplacement(pair.start, pair.start, pair.startText);
        }

        //
        // Discard the MarkupPairs, no longer needed.
        //
        markupPairs.clear();
    }

    /**
     * Adds SGML entity replacements for special SGML characters embedded in
     * the supplied text to the given string replacement recipe.
     *
     * @param recipe The recipe to add replacements to
     * @param text The text to use as a search target for special characters.
     */
    public static void addSgmlEntityReplacements(ReplacerRecipe recipe, String text) {

        // Each special character becomes a one-character replacement at its own offset. Tab, LF
        // and CR (9, 10, 13) are left unchanged.
        char[] chars = text.toCharArray();
        final int len = text.length();
        for ( int k = 0; k < len; ++k ) {
            char ch = chars[k];
            switch (ch) {
			case '&':
				recipe.addReplacement(k, k + 1, "&amp;");
				break;
			case '<':
				recipe.addReplacement(k, k + 1, "&lt;");
				break;
			case '>':
				recipe.addReplacement(k, k + 1, "&gt;");
				break;
			case '"':
				recipe.addReplacement(k, k + 1, "&quot;");
				break;
			// Other C0 controls and DEL are shown as the matching Unicode control-picture
			// characters, so they stay visible in the markup.
			case (char)0:
				recipe.addReplacement(k, k + 1, "&#x2400;");
				break;
			case (char)1:
				recipe.addReplacement(k, k + 1, "&#x2401;");
				break;
			case (char)2:
				recipe.addReplacement(k, k + 1, "&#x2402;");
				break;
			case (char)3:
				recipe.addReplacement(k, k + 1, "&#x2403;");
				break;
			case (char)4:
				recipe.addReplacement(k, k + 1, "&#x2404;");
				break;
			case (char)5:
				recipe.addReplacement(k, k + 1, "&#x2405;");
				break;
			case (char)6:
				recipe.addReplacement(k, k + 1, "&#x2406;");
				break;
			case (char)7:
				recipe.addReplacement(k, k + 1, "&#x2407;");
				break;
			case (char)8:
				recipe.addReplacement(k, k + 1, "&#x2408;");
				break;
			case (char)11:
				recipe.addReplacement(k, k + 1, "&#x240b;");
				break;
			case (char)12:
				recipe.addReplacement(k, k + 1, "&#x240c;");
				break;
			case (char)14:
				recipe.addReplacement(k, k + 1, "&#x240e;");
				break;
			case (char)15:
				recipe.addReplacement(k, k + 1, "&#x240f;");
				break;
			case (char)16:
				recipe.addReplacement(k, k + 1, "&#x2410;");
				break;
			case (char)17:
				recipe.addReplacement(k, k + 1, "&#x2411;");
				break;
			case (char)18:
				recipe.addReplacement(k, k + 1, "&#x2412;");
				break;
			case (char)19:
				recipe.addReplacement(k, k + 1, "&#x2413;");
				break;
			case (char)20:
				recipe.addReplacement(k, k + 1, "&#x2414;");
				break;
			case (char)21:
				recipe.addReplacement(k, k + 1, "&#x2415;");
				break;
			case (char)22:
				recipe.addReplacement(k, k + 1, "&#x2416;");
				break;
			case (char)23:
				recipe.addReplacement(k, k + 1, "&#x2417;");
				break;
			case (char)24:
				recipe.addReplacement(k, k + 1, "&#x2418;");
				break;
			case (char)25:
				recipe.addReplacement(k, k + 1, "&#x2419;");
				break;
			case (char)26:
				recipe.addReplacement(k, k + 1, "&#x241a;");
				break;
			case (char)27:
				recipe.addReplacement(k, k + 1, "&#x241b;");
				break;
			case (char)28:
				recipe.addReplacement(k, k + 1, "&#x241c;");
				break;
			case (char)29:
				recipe.addReplacement(k, k + 1, "&#x241d;");
				break;
			case (char)30:
				recipe.addReplacement(k, k + 1, "&#x241e;");
				break;
			case (char)31:
				recipe.addReplacement(k, k + 1, "&#x241f;");
				break;
			case (char)127:
				recipe.addReplacement(k, k + 1, "&#x2421;");
				break;
			default:
				break;
			}
        }
    }

    /**
     * Matches a space, then a closing or punctuation mark, then a non-space. The match start is
     * the space.
     */
    private static final Pattern PATTERN_SPACE_WONT_WRAP =
        Pattern.compile(" [/\\.,;:\\?\\)\\!%\\}\\]](?:[^ ])");


    /**
     * Adds replacements for tabs and spaces.
     *
     * Tabs are expanded into spaces, and spaces between characters on the
     * same line are potentially replaced with a non-breaking space in
     * alternating pairs.
     *
     * @param recipe The recipe to add replacements to
     * @param text The text to use as a search target for spaces and tabs.
     * @param tabStops The number of spaces within each tab stop or 0 to
     * replace each tab with a single space.
     */
    public static void addExpandedTabsAndSpaces(
    		ReplacerRecipe recipe, String text, int tabStops) {

        if (StringUtils.isEmpty(text))
            return;

        char[] chars = text.toCharArray();
        final int len = chars.length;
        int column = 0;
        // Spaces alternate between &nbsp; and a plain space, so a run of spaces does not collapse
        // but can still wrap. A line starts in the expanding state, so a leading space becomes
        // &nbsp;.
        boolean expandNextSpace = true;
        for ( int i = 0; i < len; ++i ) {
            char ch = chars[i];
            if ( ch == '\t' ) {
                // numSpaces is the distance to the next tab stop. With tabStops 4, a tab at column
                // 0 gives 4 spaces and a tab at column 3 gives 1.
                int numSpaces = tabStops == 0 ? 1 : tabStops - (column % tabStops);
                String twospaces;
                String onespace;
                if ( expandNextSpace ) {
                    twospaces = "&nbsp; ";
                    onespace = "&nbsp;";
                } else {
                    twospaces = " &nbsp;";
                    onespace = " ";
                }
                // With 4 spaces in the expanding state the result is "&nbsp; &nbsp; ". The state
                // is unchanged because an even count ends where it began.
                String r = StringUtils.repeat(twospaces, numSpaces / 2);
                if ( (numSpaces & 1) == 1 ) {
                    //
                    // odd number of spaces:
                    // add one more space and toggle the expansion state
                    //
                    r += onespace;
                    // An odd count leaves the alternation on the other phase for the next space or
                    // tab.
                    expandNextSpace = !expandNextSpace;
                }
                recipe.addReplacement(i, i + 1, r);
                column += numSpaces;
            } else if ( ch == ' ' ) {
                if ( expandNextSpace )
                    recipe.addReplacement(i, i + 1, "&nbsp;");
                expandNextSpace = !expandNextSpace;
                column += 1;
            } else if ( ch == '\n' || ch == '\r' ) {
                column = 0;
                expandNextSpace = true;
            } else {
                // A visible character resets the state, so the next space stays plain and allows a
                // break after the word.
                expandNextSpace = false;
                column += 1;
            }
        }
    }

    /**
     * Adds potential word wrap markers to the given replacement recipe,
     * using the supplied text line to compute what should actually wrap.
     *
     * @param recipe The recipe to add replacements to
     * @param text The text to use as a search target for potential word wrap
     * boundaries.
     * @param optionalWrapTag Tag to add to a string
     * @param wrapStops number of symbols in wrap string
     */
    public static void addOptionalWordWraps(
                ReplacerRecipe recipe, String text, String optionalWrapTag, int wrapStops) {
        if (StringUtils.isEmpty(text) || wrapStops <= 0 || StringUtils.isEmpty(optionalWrapTag))
            return;
        char[] chars = text.toCharArray();
        // lastWillWrapPos is the last whitespace or inserted break. lastWrappablePos and
        // lastCouldWrapPos are the best and fallback break candidates since then. -1 means none.
        int lastWillWrapPos = -1;
        int lastWrappablePos = -1;
        int lastCouldWrapPos = -1;
        final int len = chars.length;
        for ( int i = 0; i < len; ++i ) {
            char ch = chars[i];
            if ( ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t' ) {
                lastWillWrapPos = i;
                lastWrappablePos = -1;
                lastCouldWrapPos = -1;
            } else if ( ch >= WRAP_TABLE_SIZE || CAN_WRAP_AFTER_TABLE[ch] )
                lastWrappablePos = i + 1;
            else if ( COULD_WRAP_AFTER_TABLE[ch] &&
                      (lastWillWrapPos < 0 || i < lastWillWrapPos + wrapStops) )
                lastCouldWrapPos = i + 1;
            else if ( i > lastWillWrapPos + 1 && COULD_WRAP_AT_TABLE[ch] )
                lastCouldWrapPos = i;
            // The run since the last break has grown past wrapStops. With wrapStops 5 and
            // "abcdefgh", i = 5 has no candidate, so the tag goes at offset 5 and the next break
            // is counted from there.
            if ( (i - lastWillWrapPos) > wrapStops ) {
                if ( lastWrappablePos < 0 ) {
                    if ( lastCouldWrapPos > 0 )
                        lastWrappablePos = lastCouldWrapPos;
                    else
                        lastWrappablePos = i;
                }
                recipe.addInsertion(lastWrappablePos, optionalWrapTag);
                // A fallback at or before the new break is now behind it and no longer usable.
                if ( lastCouldWrapPos <= lastWrappablePos )
                    lastCouldWrapPos = -1;
                // The inserted tag acts like a whitespace just before lastWrappablePos, so the
                // next run is measured from it.
                lastWillWrapPos = lastWrappablePos - 1;
                lastWrappablePos = -1;
            }
        }

        //
        // Add a wrap opportunity after each space that is followed by
        // punctuation and a non-space character.
        //
        Matcher matcher = PATTERN_SPACE_WONT_WRAP.matcher(text);
        while (matcher.find()) {
            // The tag goes just after the space, so punctuation placed directly after a space can
            // still start a new line.
            int boundAt = matcher.start() + 1;
            recipe.addInsertion(boundAt, optionalWrapTag);
        }
    }

    @Override
    public void addMarkupElementPair(int startOffset, int endOffset,
                                     String openElement,
                                     String closeElement) {

        // No check is made for overlap with existing pairs. Overlapping pairs can produce badly
        // nested tags. addSplittableMarkupElementPair avoids this.
        MarkupPair pair = new MarkupPair();
        pair.start = startOffset;
        pair.end = endOffset;
        pair.startText = openElement;
        pair.endText = closeElement;
        markupPairs.add(pair);
    }

    /**
     * Associate an SGML element pair with a region of the undecorated
     * enclosed text, splitting it into pieces to accomodate
     * overlapping SGML tags so that they don't create invalid SGML output.
     *
     * This operation is slower than addMarkupElementPair().
     *
     * @param startOffset the starting location
     * @param endOffset the ending location
     * @param openElement the text to place the starting location
     * @param closeElement the text to place the ending location
     */
    @Override
    public void addSplittableMarkupElementPair(int startOffset, int endOffset,
                                               String openElement,
                                               String closeElement) {

        // An empty region cannot overlap anything, so it needs no splitting.
        if (startOffset == endOffset) {
            addMarkupElementPair(startOffset, endOffset, openElement, closeElement);
            return;
        }

        // We need a list of the pairs that start before the insertion and end
        // within the region, the pairs that start within the region and end after it,
        // and the pairs that start and end within the region.

        int sizeEstimate = markupPairs.size() / 2;

        ArrayList<MarkupPair> startIntersectedPairs = new ArrayList<MarkupPair>(sizeEstimate);
        ArrayList<MarkupPair> endIntersectedPairs = new ArrayList<MarkupPair>(sizeEstimate);
        ArrayList<MarkupPair> spannedPairs = new ArrayList<MarkupPair>(sizeEstimate);

        // Partition the pairs into three sets

        markupPairs.sort();
        for (MarkupPair pair : markupPairs) {
            // These pairs start at or before the new region and end strictly inside it. Only their
            // end cuts the new region.
            if (pair.start <= startOffset && pair.end < endOffset && pair.end > startOffset)
                startIntersectedPairs.add(pair);
            else if (pair.start < endOffset && pair.start > startOffset &&
                     pair.end >= endOffset) {
                endIntersectedPairs.add(pair);
            } else if (pair.start >= startOffset && pair.end <= endOffset)
                spannedPairs.add(pair);
            else if( pair.start > endOffset ){
            	break;
            }
        }

        // Get an ordered list of breaks for tags and pair starts

        TreeSet<Integer> tagBreaks = new TreeSet<Integer>();

        for (MarkupPair pair : startIntersectedPairs)
            tagBreaks.add(pair.end);

        for (MarkupPair pair : endIntersectedPairs)
            tagBreaks.add(pair.start);

        for (MarkupPair pair : spannedPairs) {
            tagBreaks.add(pair.start);
            tagBreaks.add(pair.end);
        }

         // Add the non-overlapping pairs in the ordered set of tag positions

        int startPoint = startOffset;

        for (int endPoint : tagBreaks) {
            // A break equal to startOffset yields an empty pair at startOffset.
            addMarkupElementPair(startPoint, endPoint, openElement, closeElement);
            startPoint = endPoint;
        }

        if (startPoint < endOffset)
            addMarkupElementPair(startPoint, endOffset, openElement, closeElement);
    }

    private static final class MarkupPair implements Comparable<MarkupPair> {
        public int start;
        public int end;
        public String startText;
        public String endText;

        MarkupPair() {}
        MarkupPair(int start, int end, String startText, String endText) {
            this.start = start;
            this.end = end;
            this.startText = startText;
            this.endText = endText;
        }

        /**
         * Ends compare in reverse, so for the same start the longer, enclosing pair sorts first.
         * Subtraction assumes the offsets are far enough from the int limits not to overflow.
         */
        public int compareTo(MarkupPair p) {
            int cmp;

            cmp = start - p.start;
            if ( cmp != 0 )
                return cmp;
            else
                return p.end - end;
        }

        public String toString() {
            return "(" + start + ", " + end + ") " + startText + "<->" + endText;
        }
    }

    private static final boolean[] CAN_WRAP_AFTER_TABLE = createCanWrapTable();
    private static boolean canWrapAfterCondition( char ch ) {
        return !Character.isLetterOrDigit(ch) &&
                                    ch != ')' && ch != '}' && ch != ']' &&
                                    ch != '_' && ch != '-';
    }
    private static boolean[] createCanWrapTable() {
        // The tables cover ASCII only. Callers test ch >= 128 before indexing.
        boolean[] table = new boolean[WRAP_TABLE_SIZE];
        for (int i = 0; i < WRAP_TABLE_SIZE; ++i )
           table[i] = canWrapAfterCondition((char)i);
        return table;
    }

    private static final boolean[] COULD_WRAP_AT_TABLE = createCouldWrapTable();
    private static boolean couldWrapAtCondition(char ch) {
        // Used as a break point before the character, which splits camel-case runs.
        return Character.isUpperCase(ch);
    }
    private static boolean[] createCouldWrapTable() {
        boolean[] table = new boolean[WRAP_TABLE_SIZE];
        for (int i = 0; i < WRAP_TABLE_SIZE; ++i )
           table[i] = couldWrapAtCondition((char)i);
        return table;
    }

    private static final boolean[] COULD_WRAP_AFTER_TABLE = createCouldWrapAfterTable();
    private static boolean couldWrapAfterCondition(char ch) {
        return !Character.isLetterOrDigit(ch) &&
                !couldWrapAtCondition(ch);
    }
    private static boolean[] createCouldWrapAfterTable() {
        boolean[] table = new boolean[WRAP_TABLE_SIZE];
        for (int i = 0; i < WRAP_TABLE_SIZE; ++i )
           table[i] = couldWrapAfterCondition((char)i);
        return table;
    }
    private static final int WRAP_TABLE_SIZE = 128;
}
