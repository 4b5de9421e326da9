package com.welvitro.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps every match of a pattern in markup built from the match.
 */
public abstract class RegexTextDecorator extends AbstractTextDecorator {

    protected abstract Pattern getPattern();

    /** The markup placed before a match. */
    protected abstract String getInsertionBefore(Matcher matcher);

    /** The markup placed after a match. */
    protected abstract String getInsertionAfter(Matcher matcher);

    @Override
    public void decorate(PairReplacerRecipe recipe, String text) {
        Matcher matcher = getPattern().matcher(text);
        // Each find starts after the previous match, so matches never overlap.
        while (matcher.find()) {
            // Splittable pairs keep the markup nested where a match crosses regions already
            // marked.
            recipe.addSplittableMarkupElementPair(matcher.start(), matcher.end(),
                    getInsertionBefore(matcher), getInsertionAfter(matcher));
        }
    }
}
