package com.welvitro.text;

import com.welvitro.util.commons.ArrayUtils;

/**
 * Applies multiple decorators enclosed in it.
 */
public class CompositeTextDecorator extends AbstractTextDecorator {

    /**
     * Creates empty composite decorator.
     */
    public CompositeTextDecorator() {
        decorators = EMPTY_ABSTRACT_DECORATOR_ARRAY;
    }

    /**
     * Creates composite decorator that consists of specified decorators.
     *
     * @param children decorators to be applied by this composite decorator
     */
    public CompositeTextDecorator(AbstractTextDecorator... children) {
        // The array is copied, so later changes to the caller's array do not change this
        // decorator.
        decorators = children.clone();
    }

    /**
     * Adds one more decorator to the composite decorator.
     *
     * @param decorator decorator to be added
     * @return this
     */
    public CompositeTextDecorator addDecorator(AbstractTextDecorator decorator) {
        // Decorators run in the order they were added. An empty composite decorates nothing.
        decorators = ArrayUtils.add(decorators, decorator);
        return this;
    }

    @Override
    public void decorate(PairReplacerRecipe recipe, String text) {
        // Every decorator writes into the same recipe and reads the same undecorated text. Later
        // decorators see earlier pairs only through the recipe.
        for (AbstractTextDecorator decorator : decorators) {
            decorator.decorate(recipe, text);
        }
    }

    private AbstractTextDecorator[] decorators;

    private static final AbstractTextDecorator[] EMPTY_ABSTRACT_DECORATOR_ARRAY = new AbstractTextDecorator[0];
}
