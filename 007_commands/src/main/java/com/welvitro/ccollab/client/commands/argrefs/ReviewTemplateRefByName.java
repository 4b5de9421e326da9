package com.welvitro.ccollab.client.commands.argrefs;

/**
 * A review template given by id or name; the text is kept as given.
 */
public class ReviewTemplateRefByName implements IReviewTemplateRef {
    private final String ref;

    /**
     * Kept as typed, untrimmed; a numeric text such as "12" stays a string here.
     */
    public ReviewTemplateRefByName(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return ref;
    }
}
