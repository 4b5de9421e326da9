package com.welvitro.filetypes.coloring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.welvitro.filetypes.ParseLinesCache;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.highlighting.IBaseLexicalInfo;
import com.welvitro.highlighting.ILexemePattern;
import com.welvitro.text.SgmlStringReplacerRecipe;

class SyntaxColoringHtmlCacheTest {

    /**
     * DOTALL lets ".*?" in the comment pattern run across a line break.
     */
    private static ILexemePattern pattern(String regex) {
        return new ILexemePattern() {
            public String getTitle() { return regex; }
            public String getDescription() { return regex; }
            public boolean isEnabled() { return true; }
            public Pattern getRegExPattern() { return Pattern.compile(regex, Pattern.DOTALL); }
        };
    }

    /** A small C-like language: block comments, double-quoted strings, numbers, two keywords. */
    private static final IBaseLexicalInfo C_LIKE = new IBaseLexicalInfo() {
        public boolean isCaseSensitive() { return true; }
        public List<String> getKeywords() { return Arrays.asList("int", "return"); }
        public String getExtraKeywordChars() { return ""; }
        public List<ILexemePattern> getCommentPatterns() { return Collections.singletonList(pattern("/\\*.*?\\*/")); }
        public List<ILexemePattern> getStringPatterns() { return Collections.singletonList(pattern("\"[^\"]*\"")); }
        public List<ILexemePattern> getConstantPatterns() { return Collections.singletonList(pattern("\\b\\d+\\b")); }
        public List<ILexemePattern> getFunctionalPatterns() { return Collections.emptyList(); }
        public List<ILexemePattern> getKeywordPatterns() { return Collections.emptyList(); }
        public List<ILexemePattern> getInnerPatterns() { return Collections.emptyList(); }
        public IBaseLexicalInfo getInnerLexicalInfo() { return null; }
    };

    private static IContentSource source(String text) {
        return new ContentSourceByteArray(text.getBytes(StandardCharsets.UTF_8), C_LIKE, StandardCharsets.UTF_8);
    }

    @Test
    void coloursKeywordsCommentsAndConstantsPerLine() {
        String text = "int x = 42; /* a\nb */ return \"int\";\n";
        IContentSource src = source(text);
        ParseLinesCache lines = new ParseLinesCache();
        SyntaxColoringHtmlCache cache = new SyntaxColoringHtmlCache(1 << 20);

        List<ParsePoint> parsed = lines.getLines(src);
        assertEquals(2, parsed.size());
        // substring gives the line text without its line break.
        assertEquals("b */ return \"int\";", parsed.get(1).substring(text));

        // One recipe covers the whole content. getSubRecipes cuts it at each line's start and end
        // offsets, so every span closes inside its own line.
        SgmlStringReplacerRecipe recipe = cache.getColorRecipe(src, parsed);
        SgmlStringReplacerRecipe[] perLine = recipe.getSubRecipes(new int[][] {
                { parsed.get(0).getStart(), parsed.get(0).getEnd() },
                { parsed.get(1).getStart(), parsed.get(1).getEnd() } });
        // The function passed to doReplacement only changes the source text. The quotes of the
        // class attributes stay raw, as the second line shows.
        assertEquals("<span class=\"CodeKeyword\">int</span> x = <span class=\"CodeConstant\">42</span>; "
                + "<span class=\"CodeComment\">/* a</span>",
                perLine[0].doReplacement(parsed.get(0).substring(text), s -> s));
        // the keyword inside the string is part of the string constant
        assertEquals("<span class=\"CodeComment\">b */</span> <span class=\"CodeKeyword\">return</span> "
                + "<span class=\"CodeConstant\">&quot;int&quot;</span>;",
                perLine[1].doReplacement(parsed.get(1).substring(text), s -> s.replace("\"", "&quot;")));
    }

    @Test
    void cachesBySameContentAndSkipsLargeContent() {
        ParseLinesCache lines = new ParseLinesCache();
        List<ParsePoint> first = lines.getLines(source("int a;\n"));
        // Equal content read through a new source returns the same cached list instance.
        assertSame(first, lines.getLines(source("int a;\n")));
        // Two requests with one answered from the cache give a hit rate of 1 / 2 = 0.5.
        assertEquals(2, lines.getCacheRequests());
        assertEquals(0.5, lines.getHitRate());

        SyntaxColoringHtmlCache cache = new SyntaxColoringHtmlCache(1 << 20);
        // The 7 bytes of content exceed the limit of 3. The text therefore comes back uncoloured,
        // and nothing is cached, so the size stays 0.
        cache.setMaxHighlightSize(3);
        IContentSource src = source("int a;\n");
        assertEquals("int a;\n", cache.getColorRecipe(src, first).doReplacement("int a;\n", s -> s));
        assertEquals(0, cache.getSize());
    }
}
