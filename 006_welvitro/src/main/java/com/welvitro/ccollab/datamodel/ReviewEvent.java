/*
 * Wraps one stored review event record and exposes its fields through typed getters. It loads the
 * owning Review through the engine by its review id and builds a timeline message by dispatching
 * on the event's type.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Throwables;
import com.welvitro.ccollab.service.CacheService;

import java.util.Date;

public final class ReviewEvent extends EngineObjectBase<ReviewEvent, ReviewEventData> implements IReviewEvent {
	public ReviewEvent(Engine engine, ReviewEventData data) {super(engine, data);}

	@Override
	public Date getTimestamp() {
		// occurredAt holds epoch seconds, and Date wants milliseconds; casting to long before
		// multiplying avoids int overflow, e.g. 1,000,000,000 s becomes 1,000,000,000,000 ms.
		return new Date((long)this.data.occurredAt * 1000L);
	}

	public EventType getEventType() {
		return EventType.fromId(this.data.eventTypeId);
	}

	public Integer getRef1Id() {
		return this.data.ref1Id;
	}

	public Integer getRef2Id() {
		return this.data.ref2Id;
	}

	public Integer getRef3Id() {
		return this.data.ref3Id;
	}

	@Override
	public Review getReview() {
		return getEngine().loadEngineObjectById(Review.class, this.data.reviewId);
	}

	@Override
	public String getTimelineMessage() {
		String ret;
		try {
			// Catching every Throwable means a rendering failure yields a readable error text with
			// the ids and stack trace instead of breaking the timeline.
			ret = this.getEventType().accept(this, new ReviewTimelineMessageBuilder(this));
		} catch (Throwable e) {
			ret = new StringBuilder()
				.append("Error displaying ReviewEvent")
				.append(" (id=").append(this.getId())
				.append(", type=").append(this.getEventType())
				.append(", refId1=").append(this.getRef1Id())
				.append(", refId2=").append(this.getRef2Id())
				.append(")\n\n")
				.append(Throwables.getStackTraceAsString(e))
				.toString();
		}
		return ret;
	}

	@Override
	protected void deleteParts() {
		// Drops this review's cached event list so later lookups reload without the deleted event.
		CacheService.REVIEW_EVENTS_BY_REVIEW_CACHE.invalidate(this.data.reviewId);
	}
}
