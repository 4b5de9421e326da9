package com.welvitro.ccollab.client.commands.argrefs;

/**
 * Refers to a review template by numeric id or by name, as given.
 */
public interface IReviewTemplateRef {
    /**
     * The text is returned unparsed; telling an id from a name is left to the caller.
     */
    String getRef();
}
