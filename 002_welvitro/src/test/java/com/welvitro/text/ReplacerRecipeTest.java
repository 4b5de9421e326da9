package com.welvitro.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ReplacerRecipeTest {

    private static final ContentEncoder NONE = s -> s;

    @Test
    void appliesReplacementsInOffsetOrder() {
        StringReplacerRecipe recipe = new StringReplacerRecipe();
        String text = "a-b-c";
        recipe.addSearchReplacements(text, '-', "+");
        recipe.addInsertion(0, "[");
        recipe.appendText(text, "]");
        recipe.addDeletion(2, 3);
        assertEquals("[a++c]", recipe.doReplacement(text, NONE));
        // only text between replacements goes through the encoder
        assertEquals("[A++C]", recipe.doReplacement(text, String::toUpperCase));

        StringReplacerRecipe sub = recipe.getSubRecipe(2, 5);
        assertEquals("+c]", sub.doReplacement("b-c", NONE));
        StringReplacerRecipe wide = new StringReplacerRecipe();
        wide.addReplacement(1, 4, "X");
        assertThrows(IllegalStateException.class, () -> wide.getSubRecipe(2, 5));
    }

    @Test
    void sgmlRecipeNestsAndSplitsMarkupAndEscapesEntities() {
        String text = "abcdef";
        SgmlStringReplacerRecipe recipe = new SgmlStringReplacerRecipe();
        recipe.addMarkupElementPair(0, 4, "<b>", "</b>");
        recipe.addSplittableMarkupElementPair(2, 6, "<i>", "</i>");
        assertEquals("<b>ab<i>cd</i></b><i>ef</i>", recipe.doReplacement(text, NONE));

        SgmlStringReplacerRecipe entities = new SgmlStringReplacerRecipe();
        String markup = "x<y & \"z\"";
        SgmlStringReplacerRecipe.addSgmlEntityReplacements(entities, markup);
        assertEquals("x&lt;y &amp; &quot;z&quot;", entities.doReplacement(markup, NONE));
    }

    @Test
    void hyperlinkDecoratorLinksUrlsAndEmail() {
        String text = "see http://example.com/a?b=1&c or mail bob@example.org.";
        SgmlStringReplacerRecipe recipe = new SgmlStringReplacerRecipe();
        new CompositeTextDecorator().addDecorator(HyperlinkTextDecorator.INSTANCE).decorate(recipe, text);
        assertEquals("see <a target=\"_blank\" rel=\"noopener noreferrer\" href=\"http://example.com/a?b=1&amp;c\">"
                + "http://example.com/a?b=1&c</a> or mail <a href=\"mailto:bob@example.org\" title=\"Send email\">"
                + "bob@example.org</a>.", recipe.doReplacement(text, NONE));
    }
}
