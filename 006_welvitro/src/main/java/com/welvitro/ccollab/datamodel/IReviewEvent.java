package com.welvitro.ccollab.datamodel;

import java.util.Date;

/**
 * An entry of a review's timeline.
 */
public interface IReviewEvent {

    Date getTimestamp();

    Review getReview();

    /**
     * Text shown for this event on the review's timeline.
     */
    String getTimelineMessage();
}
