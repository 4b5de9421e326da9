package com.welvitro.filetypes.coloring;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import com.welvitro.filetypes.ParsePoint;
import com.welvitro.highlighting.IBaseLexicalInfo;
import com.welvitro.highlighting.ILexemePattern;
import com.welvitro.text.SgmlStringReplacerRecipe;

/**
 * Colours source text: finds its lexemes with the lexical info of its language and wraps each
 * in the markup of its nature, one markup pair per line, so the recipe can be cut into lines.
 */
public final class SyntaxColoringHtml {

    private SyntaxColoringHtml() {
    }

    /** A lexeme pattern being searched through the text. */
    private static final class Searcher {
        final Matcher matcher;
        final ParsePoint.Nature nature;
        /**
         * -1 until the first search; after that, the pending non-empty match.
         */
        int start = -1;
        int end = -1;
        boolean exhausted = false;

        Searcher(Matcher matcher, ParsePoint.Nature nature) {
            this.matcher = matcher;
            this.nature = nature;
        }

        /** Moves to the first non-empty match starting at or after pos. */
        void advanceTo(int pos, int limit) {
            // Searches again only when the pending match starts before pos; a match still ahead of
            // pos is reused.
            while (!exhausted && start < pos) {
                int from = pos;
                boolean found = false;
                // from <= limit keeps find(int) from throwing past the end. Empty matches are
                // retried one character later; an empty lexeme would never move pos forward and
                // the main loop would not end.
                while (from <= limit && matcher.find(from)) {
                    if (matcher.end() > matcher.start()) {
                        found = true;
                        break;
                    }
                    from = matcher.start() + 1;
                }
                if (found) {
                    start = matcher.start();
                    end = matcher.end();
                } else {
                    exhausted = true;
                }
            }
        }
    }

    /**
     * The colouring of the source's lines.
     *
     * @param lines the lines of the source's content, as FileTypeUtils.parseLines gives them
     * @return a recipe of markup pairs; empty when the source's language is not known
     */
    public static SgmlStringReplacerRecipe getColorRecipe(IContentSource source, List<ParsePoint> lines,
            ISyntaxColorTags tags) {
        SgmlStringReplacerRecipe recipe = new SgmlStringReplacerRecipe();
        IBaseLexicalInfo info = source.getLexicalInfo();
        // Without a known language nothing is coloured.
        if (info == null) {
            return recipe;
        }
        String content = source.getContent();
        for (ParsePoint token : getLexemes(content, info)) {
            String startTag = tags.getStartTag(token.getNature());
            String stopTag = tags.getStopTag(token.getNature());
            // Natures without markup are skipped, so they add no pairs.
            if (startTag == null || stopTag == null || (startTag.isEmpty() && stopTag.isEmpty())) {
                continue;
            }
            // Splits the lexeme at line boundaries so every markup pair lies inside one line; a
            // comment spanning "a\nb" gives two pairs.
            for (int i = firstLineEndingAtOrAfter(lines, token.getStart()); i < lines.size(); i++) {
                ParsePoint line = lines.get(i);
                // Lines are in order, so no later line can overlap the lexeme either.
                if (line.getStart() >= token.getEnd()) {
                    break;
                }
                int start = Math.max(line.getStart(), token.getStart());
                int end = Math.min(line.getEnd(), token.getEnd());
                // Skips lines the lexeme touches only at their ending, such as a lexeme that is
                // just the '\n'.
                if (start < end) {
                    recipe.addMarkupElementPair(start, end, startTag, stopTag);
                }
            }
        }
        return recipe;
    }

    /**
     * The smallest index whose line ends at or after pos, or lines.size() when pos is past every
     * line. Lines [0,3) and [4,7) with pos 5 give 1.
     */
    private static int firstLineEndingAtOrAfter(List<ParsePoint> lines, int pos) {
        int low = 0;
        int high = lines.size();
        while (low < high) {
            // Unsigned shift avoids overflow of low + high.
            int mid = (low + high) >>> 1;
            if (lines.get(mid).getEnd() < pos) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    /**
     * The lexemes of the content in order. Where several patterns match, the earliest match wins,
     * and at the same position comments, then strings, constants, functional lexemes, keyword
     * patterns and inner regions; words of the keyword list between matches are keywords.
     * Strings are coloured as constants.
     */
    static List<ParsePoint> getLexemes(String content, IBaseLexicalInfo info) {
        List<Searcher> searchers = new ArrayList<Searcher>();
        // The order of adding sets the priority on ties, since only a strictly earlier start
        // replaces the best match.
        addSearchers(searchers, info.getCommentPatterns(), ParsePoint.Nature.COMMENT, content);
        addSearchers(searchers, info.getStringPatterns(), ParsePoint.Nature.CONSTANT, content);
        addSearchers(searchers, info.getConstantPatterns(), ParsePoint.Nature.CONSTANT, content);
        addSearchers(searchers, info.getFunctionalPatterns(), ParsePoint.Nature.FUNCTIONAL, content);
        addSearchers(searchers, info.getKeywordPatterns(), ParsePoint.Nature.KEYWORD, content);
        addSearchers(searchers, info.getInnerPatterns(), ParsePoint.Nature.INNER, content);

        boolean caseSensitive = info.isCaseSensitive();
        Set<String> keywords = new HashSet<String>();
        if (info.getKeywords() != null) {
            for (String keyword : info.getKeywords()) {
                if (keyword != null && !keyword.isEmpty()) {
                    // With case ignored, keywords are lowercased with Locale.ROOT, like the words
                    // looked up, so the default locale cannot change matches.
                    keywords.add(caseSensitive ? keyword : keyword.toLowerCase(Locale.ROOT));
                }
            }
        }
        String extraChars = info.getExtraKeywordChars() == null ? "" : info.getExtraKeywordChars();

        List<ParsePoint> lexemes = new ArrayList<ParsePoint>();
        int length = content.length();
        int pos = 0;
        while (pos < length) {
            Searcher best = null;
            for (Searcher s : searchers) {
                // A pending match that starts before pos is dropped and searched again from pos,
                // so lexemes never overlap.
                s.advanceTo(pos, length);
                if (!s.exhausted && (best == null || s.start < best.start)) {
                    best = s;
                }
            }
            int limit = best == null ? length : best.start;
            // Keyword words are looked for only in the gap before the next match, so words inside
            // comments or strings are not marked.
            addKeywords(lexemes, content, pos, limit, keywords, caseSensitive, extraChars);
            if (best == null) {
                break;
            }
            lexemes.add(new ParsePoint(best.start, best.end, best.nature));
            // Always moves forward, because matches are never empty. Lexemes come out in
            // ascending, non-overlapping order.
            pos = best.end;
        }
        return lexemes;
    }

    private static void addSearchers(List<Searcher> searchers, List<ILexemePattern> patterns,
            ParsePoint.Nature nature, String content) {
        if (patterns == null) {
            return;
        }
        for (ILexemePattern pattern : patterns) {
            if (pattern.isEnabled() && pattern.getRegExPattern() != null) {
                // Each searcher needs its own Matcher over the content, since a Matcher keeps its
                // search state.
                searchers.add(new Searcher(pattern.getRegExPattern().matcher(content), nature));
            }
        }
    }

    private static void addKeywords(List<ParsePoint> lexemes, String content, int from, int to,
            Set<String> keywords, boolean caseSensitive, String extraChars) {
        // Without a keyword list the gaps are not scanned.
        if (keywords.isEmpty()) {
            return;
        }
        int i = from;
        while (i < to) {
            if (!isWordChar(content.charAt(i), extraChars)) {
                i++;
                continue;
            }
            int start = i;
            // Words end at the gap's end, so a word cut by a pattern match is judged only on its
            // part inside the gap.
            while (i < to && isWordChar(content.charAt(i), extraChars)) {
                i++;
            }
            String word = content.substring(start, i);
            if (keywords.contains(caseSensitive ? word : word.toLowerCase(Locale.ROOT))) {
                lexemes.add(new ParsePoint(start, i, ParsePoint.Nature.KEYWORD));
            }
        }
    }

    private static boolean isWordChar(char c, String extraChars) {
        // Letters and digits in the Unicode sense, '_' and the language's extra keyword
        // characters.
        return Character.isLetterOrDigit(c) || c == '_' || extraChars.indexOf(c) >= 0;
    }
}
