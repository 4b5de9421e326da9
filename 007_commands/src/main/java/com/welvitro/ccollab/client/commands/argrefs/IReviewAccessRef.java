package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.client.ReviewAccess;

/**
 * Refers to a review access restriction by its command-line name.
 */
public interface IReviewAccessRef {
    /**
     * The text as typed, untrimmed, for messages; getReviewAccess holds the parsed value.
     */
    String getRef();

    ReviewAccess getReviewAccess();
}
