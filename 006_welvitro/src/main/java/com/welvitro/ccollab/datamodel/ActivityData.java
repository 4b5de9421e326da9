/*
 * Holds one persisted activity record: which review and user it belongs to, a start time kept both
 * as epoch seconds and as a date, an accumulated duration in seconds, and a one-character code.
 * The record is filled by initialize, and its stored fields are bounded by the validators.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.annotation.LooseConsistency;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

class ActivityData extends DataObjectBase<Activity, ActivityData>
{
	public Integer startSecs = 0;
	public Date startDate = Engine.MIN_DATABASE_DATE;
	@LooseConsistency
	public Integer durationSecs = 0;
	public Integer userId = 0;
	public Integer reviewId = 0;
	public Character code = '?';

	@Override
	public void getValidators(Map<String, DataValidator> validators)
	{
		super.getValidators(validators);
		// Both second counts must stay within 0 to Integer.MAX_VALUE, so neither can go negative.
		validators.put("startSecs", new DataValidator(0, Integer.MAX_VALUE));
		validators.put("durationSecs", new DataValidator(0, Integer.MAX_VALUE));
		validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
		validators.put("userId", DataValidator.getObjectId().setForeignKey(UserData.class, false));
		validators.put("startDate", new DataValidator(0, Integer.MAX_VALUE, true).setSince(519));
	}

	public void initialize(Review review, User user, int startSecs, int initialDuration, Character code)
	{
		// The review and user must be non-null, since their ids are read directly.
		reviewId = review.getId();
		userId = user.getId();
		this.startSecs = startSecs;
		// The cast to long comes before the multiply, so 3,000,000 seconds gives 3,000,000,000 ms
		// instead of overflowing int.
		startDate = UtcDateUtils.UTC((long)(startSecs) * 1000L);
		durationSecs = initialDuration;
		this.code = code;
	}

	public ActivityData()
	{
	}
}
