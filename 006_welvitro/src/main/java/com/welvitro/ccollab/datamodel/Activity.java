package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataFieldInfo;
import com.welvitro.database.query.IQueryExpression;
import com.welvitro.database.query.Query;
import com.welvitro.database.query.QueryComparison;
import com.welvitro.database.query.QueryConstantInteger;
import com.welvitro.database.query.QueryField;
import com.welvitro.database.query.QueryIntegerExpr;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.List;

public class Activity extends EngineObjectBase<Activity, ActivityData>
{
	/**
	 * Shared zero-length array, so callers can return it instead of allocating an empty one.
	 */
	public static final Activity[] EMPTY_ARRAY = new Activity[0];

	public static final Character CODE_AUTHOR = 'A';
	public static final Character CODE_REVIEW = 'R';
	public static final Character CODE_PASSIVE = 'P';

	private static final int NO_ACTIVITY_TRACKING = 0;
	
	public static final int MIN_ACTIVITY_TRACKING_INTERVAL_SECONDS = 16;

	/**
	 * A row that ended more than this many minutes ago is not extended; a new row is started.
	 */
	static final int CONSTANT_ACTIVITY_THRESHOLD_MINUTES = 8;
	static final int IMPLIED_ACTIVITY_SECONDS = 5;
	/**
	 * Read once at class load from a system property, with a fallback of 60 seconds.
	 */
	static final int THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS =
			NumberUtils.parseInteger(System.getProperty("com.welvitro.collab.datamodel.activity.update.interval"), 60);


	public Activity(Engine engine, ActivityData data)
	{
		super(engine, data);
	}

	public int getDurationSeconds()
	{
		return data.durationSecs;
	}

	public Date getStartDate()
	{
		return UtcDateUtils.UTC(data.startDate.getTime());
	}

	public Date getEndDate()
	{
		// startSecs is moved forward on each update, so this is the last checkpoint rather than
		// start plus duration.
		int currSeconds = data.startSecs;
		return UtcDateUtils.UTC(currSeconds * 1000L);
	}

	public Review getReview()
	{
		return getEngine().loadEngineObjectById(Review.class, data.reviewId);
	}

	public User getUser()
	{
		return getEngine().loadEngineObjectById(User.class, data.userId);
	}

	public static int getSeconds(int updateThresholdSecs)
	{
		if (updateThresholdSecs <= 0)
		{
			return NO_ACTIVITY_TRACKING;
		}
		else if (updateThresholdSecs < MIN_ACTIVITY_TRACKING_INTERVAL_SECONDS)
		{
			return MIN_ACTIVITY_TRACKING_INTERVAL_SECONDS;
		}
		else if (updateThresholdSecs > THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS)
		{
			return THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS;
		}
		else
		{
			return updateThresholdSecs;
		}
	}

	static void applyActivity(Review review, User user, long timestamp, int updateThresholdSecs)
	{
		// The requested interval is clamped first: zero or negative disables tracking, below 16
		// becomes 16, above the configured update interval becomes that interval. With the default
		// of 60, 10 gives 16 and 300 gives 60.
		updateThresholdSecs = getSeconds(updateThresholdSecs);
		if (updateThresholdSecs == NO_ACTIVITY_TRACKING)
		{
			// do no tracking!
			return;
		}

		if (review == null || user == null)
		{
			return;
		}

		Engine engine = review.getEngine();
		if (!review.getPhase().isActivityLogged())
		{
		    // activity is not logged in this phase
		    return;
		}
        Character code = getActivityCode(review, user);

	    int currSecs = millsToSeconds(timestamp);
	    Activity activity = findExistingActivity(engine, review, currSecs, user, code);
		if (activity != null)
		{
		    // Elapsed time since the row's checkpoint plus the implied 5 seconds. A checkpoint at
		    // 1000 and a call at 1056 gives 61, which reaches a 60-second threshold.
		    int newDuration = currSecs - activity.data.startSecs + IMPLIED_ACTIVITY_SECONDS;
			// update this guy...
		    if(newDuration >= updateThresholdSecs)
		    {
		        // Duration grows by a whole interval, not by the measured gap, and the checkpoint
		        // moves to now so the next interval is measured from here.
		        activity.data.durationSecs += updateThresholdSecs;
		        activity.data.startSecs = currSecs;
		        activity.data.code = code;
		        engine.saveAll();
		    }
		}
        else
        {
            // No row ended within the last 8 minutes, so a new row starts now and is credited one
            // full interval up front.
            engine.activityCreate(review, user, currSecs, updateThresholdSecs, code);
            engine.saveAll();
        }
	}
	private static Character getActivityCode(Review review, User user)
	{
		Assignment assign = review.getAssignmentForUser(user);
		if (assign == null)
		{
			// users without an assignment are passive
			return CODE_PASSIVE;
		}

		if (assign.getRole().isAuthor())
		{
			// authors are always interesting...
			return CODE_AUTHOR;
		}
		else if (assign.getRole().isRequiredToFinishReviews())
		{
			// roles required to finish the review count as reviewing
			return CODE_REVIEW;
		}
		else
		{
			// anyone else is neither an author nor required to finish,
			// which means they're passive
			return CODE_PASSIVE;
		}
	}

    protected static Activity findExistingActivity(Engine engine, Review review, int currSecs,
            User user, Character code)
    {
        Activity activity = null;

        // try to find the existing activity.
        final Query query = new Query();
        query.appendColumn(Engine.getField(ActivityData.class, "id"));

        // add expressions in the where clause
        final DataFieldInfo activityReviewIdFieldInfo = Engine.getField(ActivityData.class, "reviewId");
        final IQueryExpression activityReviewId = new QueryField(activityReviewIdFieldInfo);

        final DataFieldInfo activityUserIdFieldInfo = Engine.getField(ActivityData.class, "userId");
        final IQueryExpression activityUserId = new QueryField(activityUserIdFieldInfo);

        final DataFieldInfo activityStartSecsFieldInfo = Engine.getField(ActivityData.class, "startSecs");
        final IQueryExpression activityStartSecs = new QueryField(activityStartSecsFieldInfo);

        final IQueryExpression activityDurationSecs = new QueryField(Engine.getField(ActivityData.class, "durationSecs"));
        final IQueryExpression activityEndSecs = new QueryIntegerExpr(activityStartSecs, activityDurationSecs,
                QueryIntegerExpr.Operator.ADD);

        // A row still counts as current if its start plus duration reaches back to 8 minutes
        // before now. At 10000 seconds that cutoff is 9520.
        final IQueryExpression constEarliestTime = new QueryConstantInteger(currSecs - CONSTANT_ACTIVITY_THRESHOLD_MINUTES * 60, null);

        query.appendWhereClause(new QueryComparison(
                activityReviewId,
                new QueryConstantInteger(review.getId(), activityReviewIdFieldInfo),
                QueryComparison.Operator.EQUAL,
                false));

        query.appendWhereClause(new QueryComparison(
                activityUserId,
                new QueryConstantInteger(user.getId(), activityUserIdFieldInfo),
                QueryComparison.Operator.EQUAL,
                false));

        // The match ignores the activity code, so a user whose role changes keeps extending the
        // same row and the code is overwritten on save.
        query.appendWhereClause(new QueryComparison(activityEndSecs, constEarliestTime,
                QueryComparison.Operator.GREATER_EQUAL,
                false));

        // Only the first id of the result is used; if several rows qualify, which one is returned
        // depends on the query's row order.
        final Number id = (Number)engine.queryDataScalar(query);
        if (id != null)
        {
            activity = engine.loadEngineObjectById(Activity.class, id.intValue());
        }

        return activity;
    }

    public static void milestoneActivity(Review review, User user)
    {
        milestoneActivity(review, user, getCurrentDateTime());
    }

    public static long getCurrentDateTime()
    {
        return UtcDateUtils.UTC().getTime();
    }

    public static void milestoneActivity(Review review, User user, long timestamp)
    {
        // A configured interval of 0 turns milestone tracking off as well.
        if (review == null || user == null || THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS == 0)
        {
            return;
        }

        Engine engine = review.getEngine();
        Character code = getActivityCode(review, user);
        int currSecs = millsToSeconds(timestamp);

        Activity activity = findExistingActivity(engine, review, currSecs, user, code);
        if (activity == null)
        {
            // With no current row this falls back to the ordinary tracking path, which may still
            // decline to log in this phase.
            applyActivity(review, user, timestamp, THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS);
            return;
        }

        // update this guy...
        int realInterval = currSecs - activity.data.startSecs;

        switch(pickMilestoneEventType(activity, currSecs))
        {
            case AFTER_TRACKING:
                // try  to correct the data row...
                // subtract off the old guy, add on the real guy.
                activity.data.durationSecs += (-1 * THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS) + realInterval;
                break;

            case AFTER_PAUSE:
                activity.data.durationSecs += MIN_ACTIVITY_TRACKING_INTERVAL_SECONDS;
                break;

            case AFTER_MILESTONE:
                activity.data.durationSecs += realInterval;
                break;
        }

        if(!review.getPhase().isTerminal())
        {
            // checkpoint activity.
            activity.data.startSecs = currSecs - (THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS / 2) - IMPLIED_ACTIVITY_SECONDS;
        }
        else
        {
            // all done. Time 0 out the algorithm.
            activity.data.startSecs = currSecs;
        }

        activity.data.code = code;
        engine.saveAll();
    }

    enum MilestoneEvent
    {
        AFTER_MILESTONE,
        AFTER_TRACKING,
        AFTER_PAUSE
    }

    /**
     * this figures out what type of milestone we're working with.
     * @param activity the current activity row
     * @param currSecs the current time, in seconds, now
     * @return which type of milestone has been hit.
     */
    static MilestoneEvent pickMilestoneEventType(Activity activity, int currSecs)
    {
        // Time since the last checkpoint, compared with time since the row was first created.
        int realInterval = currSecs - activity.data.startSecs;
        int activityExistence = currSecs - millsToSeconds(activity.data.startDate.getTime());



        // milestone hit from the last timeline entry. This is the one perfect Milestone you're looking for.
        if(realInterval < THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS && activityExistence < THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS &&
                activity.getDurationSeconds() == THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS)
        {
            return MilestoneEvent.AFTER_TRACKING;
        }

        // check if the current time beats the checkpoint time
        if(realInterval >= (THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS / 2) + IMPLIED_ACTIVITY_SECONDS)
        {
            // only log this milestone once at least the minimum tracking interval has passed.
            if(realInterval >= MIN_ACTIVITY_TRACKING_INTERVAL_SECONDS)
            {
                // conditions here are welcome to change, if necessary. They are made along the lines of:
                // Is the duration trending towards THRESHOLD, but not quite there yet? (ie, milestone)
                if(realInterval < THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS &&
                        realInterval > MIN_ACTIVITY_TRACKING_INTERVAL_SECONDS &&
                        activity.getDurationSeconds() < THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS &&
                        activityExistence > THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS)
                {
                    return MilestoneEvent.AFTER_PAUSE;
                }
                else if(realInterval < THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS &&
                        activity.getDurationSeconds() > THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS)
                {
                    // less than one threshold since the checkpoint, but the duration already exceeds it
                    return MilestoneEvent.AFTER_TRACKING;
                }
                else if(realInterval >= THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS &&
                        activityExistence > THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS)
                {
                    return MilestoneEvent.AFTER_PAUSE;
                }
                else
                {
                    // this condition is the "drop out" condition.
                    if(activity.getDurationSeconds() < THRESHOLD_ACTIVITY_DURATION_UPDATE_SECS)
                    {
                        // this is only a milestone if we aren't done yet.
                        // otherwise, we've ticked up to THRESHOLD or past it, and now tickdown.
                        return MilestoneEvent.AFTER_MILESTONE;
                    }
                    else
                    {
                        return MilestoneEvent.AFTER_TRACKING;
                    }
                }
            }
        }

        // if we got here, then we're either just prematurely milestoning, or we didn't hit enough milestone value.
        return MilestoneEvent.AFTER_MILESTONE;
    }

    /**
     * Integer division truncates toward zero, and the cast to int limits the result to dates that
     * fit in 32-bit seconds.
     */
    static final int millsToSeconds(long timestamp)
    {
        return (int)(timestamp / 1000L);
    }

    public static Summary getSummary(List<Activity> activities)
    {
		Summary summary = new Summary();

		for (Activity activity : activities)
		{
			// The summary starts with the current time as start and the year 2000 as end, so any
			// activity widens both bounds; with an empty list the start is after the end.
			if (activity.getStartDate().compareTo(summary.startDate) < 0)
			{
				summary.startDate = activity.getStartDate();
			}
			// The end date comes from startSecs, the last checkpoint, not from start plus
			// duration.
			if (activity.getEndDate().compareTo(summary.endDate) > 0)
			{
				summary.endDate = activity.getEndDate();
			}

			int dt = activity.getDurationSeconds();
			Character code = activity.data.code;
			// Codes other than A, R and P are left out of every total. secondsForRework is never
			// added to here.
			if (code.equals(CODE_AUTHOR))
			{
				summary.secondsForAuthor += dt;
			}
			else if (code.equals(CODE_REVIEW))
			{
				summary.secondsForReview += dt;
			}
			else if (code.equals(CODE_PASSIVE))
			{
				summary.secondsForPassive += dt;
			}
		}

		return summary;
	}


	public static class Summary
	{
        public Date startDate;
        public Date endDate;
		public long secondsForAuthor;
		public long secondsForReview;
		public long secondsForRework;
		public long secondsForPassive;

		public Summary()
		{
			startDate = UtcDateUtils.UTC();
			endDate = UtcDateUtils.UTC(UtcDateUtils.createYear(2000), 0, 1);
			secondsForAuthor = 0;
			secondsForReview = 0;
			secondsForRework = 0;
			secondsForPassive = 0;
        }

		public String toString() {
            return "start=" + startDate + "; end=" + endDate + "; author=" + secondsForAuthor + "; review="
                    + secondsForReview + "; rework=" + secondsForRework + "; passive=" + secondsForPassive;
        }
	}
}
