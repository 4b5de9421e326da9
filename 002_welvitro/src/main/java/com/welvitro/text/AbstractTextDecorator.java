package com.welvitro.text;

/**
 * Adds markup for some parts of a text to a recipe, e.g. links around URLs.
 */
public abstract class AbstractTextDecorator {

    /**
     * Adds this decorator's markup pairs for the text to the recipe; offsets are offsets into the
     * text.
     */
    public abstract void decorate(PairReplacerRecipe recipe, String text);
}
