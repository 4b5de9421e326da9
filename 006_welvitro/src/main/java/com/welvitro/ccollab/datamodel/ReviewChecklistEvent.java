package com.welvitro.ccollab.datamodel;

import java.util.Date;

/**
 * One checking or unchecking of a review's checklist item.
 */
public class ReviewChecklistEvent extends EngineObjectBase<ReviewChecklistEvent, ReviewChecklistEventData> implements IReviewEvent {
    public ReviewChecklistEvent(Engine engine, ReviewChecklistEventData data) {
        super(engine, data);
    }

    public Date getDateModified() {
        return data.dateModified;
    }

    @Override
    public Date getTimestamp() {
        // The timeline timestamp is the modification date, the same value getDateModified returns.
        return data.dateModified;
    }

    @Override
    public Review getReview() {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    /**
     * For example: checklist item "Tests pass" checked by jsmith.
     */
    @Override
    public String getTimelineMessage() {
        User actor = getEngine().loadEngineObjectById(User.class, data.actorId);
        // Any isChecked value other than Engine.CHAR_Y, null included, reads as "unchecked". With
        // no actor loaded, the " by" part is left off.
        return "checklist item \"" + data.title + "\" " + (Engine.CHAR_Y.equals(data.isChecked) ? "checked" : "unchecked")
                + (actor == null ? "" : " by " + actor.getLogin());
    }
}
