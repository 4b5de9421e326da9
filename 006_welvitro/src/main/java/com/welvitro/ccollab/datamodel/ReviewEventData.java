package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One event in a review's timeline: its type, up to three objects it refers to, and when it
 * happened (seconds since 1970).
 */
public class ReviewEventData extends DataObjectBase<ReviewEvent, ReviewEventData>
{
    public Integer eventTypeId = 0;
    public Integer reviewId = 0;
    public Integer ref1Id = 0;
    public Integer ref2Id = 0;
    public Integer ref3Id = 0;
    /**
     * Whole seconds since 1970 in an int. This holds only up to Integer.MAX_VALUE seconds.
     */
    public Integer occurredAt = 0;

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        validatorsMap.put("eventTypeId", new DataValidator(1, 1000));
        validatorsMap.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        // 0 means no reference, which initialize stores for a null ref. There is no foreign key,
        // because the event type decides what kind of object each ref points to.
        validatorsMap.put("ref1Id", new DataValidator(0, Integer.MAX_VALUE));
        validatorsMap.put("ref2Id", new DataValidator(0, Integer.MAX_VALUE));
        validatorsMap.put("ref3Id", new DataValidator(0, Integer.MAX_VALUE));
        validatorsMap.put("occurredAt", new DataValidator(0, Integer.MAX_VALUE, true));
    }

    /**
     * For events with at most two references. ref3 is passed as null, so validateRef3 must accept
     * null.
     */
    public void initialize( final Review review, final EventType eventType, final IHasId ref1, final IHasId ref2 )
    {
        initialize(review, eventType, ref1, ref2, null);
    }

    public void initialize( final Review review, final EventType eventType, final IHasId ref1, final IHasId ref2, final IHasId ref3 )
    {
        // All three refs are checked before any field is set, so a rejected event leaves this
        // object unchanged.
        if (!eventType.validateRef1(ref1))
        {
            throw new DataModelException("improper ref1 type for event: " + ref1 + ", " + eventType);
        }
        if (!eventType.validateRef2(ref2))
        {
            throw new DataModelException("improper ref2 type for event: " + ref2 + ", " + eventType);
        }
        if (!eventType.validateRef3(ref3))
        {
            throw new DataModelException("improper ref3 type for event: " + ref3 + ", " + eventType);
        }

        this.reviewId = review.getId();
        this.eventTypeId = eventType.getEventTypeId();
        this.ref1Id = ref1 == null ? Integer.valueOf(0) : ref1.getId();
        this.ref2Id = ref2 == null ? Integer.valueOf(0) : ref2.getId();
        this.ref3Id = ref3 == null ? Integer.valueOf(0) : ref3.getId();
        // Drops the milliseconds. For example, 1500 ms after a whole second is stored as that
        // second.
        this.occurredAt = (int)(System.currentTimeMillis() / 1000L);
    }
}
