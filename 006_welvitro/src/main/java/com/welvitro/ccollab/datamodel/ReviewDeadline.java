package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.DeadlineStatus;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.UtcDateUtils;

import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateUtils;

/**
 * Represents a review task deadline and some simple utility methods
 */
public final class ReviewDeadline {
	/*
	 * Lower-case status phrase for a deadline that has passed.
	 */
	private static final String REVIEW_DEADLINE_OVERDUE_TEXT = "overdue";

	private final Date deadline;
	private final int loomingNotificationDays;
	private boolean overdue;  // remembers that the deadline was found to have passed

	private Phase reviewPhase;

	public Phase getReviewPhase() {
		return reviewPhase;
	}

	public void setReviewPhase(Phase reviewPhase) {
		this.reviewPhase = reviewPhase;
	}

	/**
	 * Create a new ReviewDeadline.
	 * @param deadline any Date (time portion of Date will be ignored)
	 * @param loomingNotificationDays non-negative number of days for which the
	 * getLoomingXXX methods should return non-null.
	 */
	ReviewDeadline(Date deadline, int loomingNotificationDays, Phase phase) {
		// A negative value would make every non-passed deadline fail the looming range check.
		if (loomingNotificationDays < 0) {
			throw new IllegalArgumentException("looming notification days must be non-negative");
		}
		this.deadline = deadline;
		this.loomingNotificationDays = loomingNotificationDays;
		this.reviewPhase = phase;
	}

	/**
	 * @return Calendar that represents the deadline specified in the constructor. The
	 * return value uses the default system time zone.
	 */
	public Calendar getDeadline() {
		// Built fresh on each call, so callers may modify the returned Calendar without touching
		// the stored Date.
		Calendar ret = Calendar.getInstance(TimeZone.getTimeZone(ZoneId.systemDefault()));
		ret.setTime(deadline);
		return ret;
	}

	/**
	 * @param date any Date (time portion of Date will be ignored)
	 * @return true if the date is sufficiently later than the minimum
	 * supported deadline date (Engine.MIN_DATABASE_DATE).
	 */
	static boolean isValidDeadline(Date date) {
		boolean ret;
		Calendar minMisdatedDeadline = Calendar.getInstance();
		// The zone offset is set before setTime, so the minimum date is read against the offset
		// taken from the argument.
		minMisdatedDeadline.set(Calendar.ZONE_OFFSET, date.getTimezoneOffset());
		minMisdatedDeadline.setTime(Engine.MIN_DATABASE_DATE);
		// a deadline anywhere within the day of MIN_DATABASE_DATE counts as invalid
		minMisdatedDeadline.add(Calendar.HOUR_OF_DAY, 23);
		minMisdatedDeadline.add(Calendar.MINUTE, 59);
		ret = CompareUtils.compareDates(date, minMisdatedDeadline.getTime()) > 0;
		return ret;
	}

	/**
	 * @return true if deadline > MIN_DATABASE_DATE
	 */
	public boolean isValidDeadline() {
		return isValidDeadline(deadline);
	}


    DeadlineStatus getStatus() {
		// A terminal phase is never due; otherwise, once isPassed() has found the deadline
		// passed, the status stays OVERDUE.
		if(reviewPhase.isTerminal()) return DeadlineStatus.NOT_DUE;
		else if(overdue) {
            return DeadlineStatus.OVERDUE;
        }
		if(!isValidDeadline()) {
            return DeadlineStatus.NOT_DUE;
        }
		// Must run before the looming check, because isPassed() is what sets the overdue flag.
		if(isPassed()) {
            return DeadlineStatus.OVERDUE;
        }
		if(null != getLoomingText()) {
            return DeadlineStatus.LOOMING;
        }
		return DeadlineStatus.NOT_DUE;
	}

	/**
	 * @param currentDate today's date
	 * @return true if deadline precedes currentDate and
	 * is not on same day as currentDate.
	 */
	boolean isPassed(Calendar currentDate) {
		Calendar deadline = getDeadline();
		// Same-day check keeps a deadline earlier today from counting as passed; it is "due today"
		// until the calendar day ends.
		return currentDate.after(deadline) && ! DateUtils.isSameDay(currentDate, deadline);
	}

	/**
	 * @return true if deadline precedes today's
	 * UTC date and is not on same day as today's UTC date.
	 */
	private boolean isPassed() {
		// Side effect: the overdue flag is updated on every call, so a later call with a passed
		// deadline latches it for getStatus().
		overdue = isPassed(Calendar.getInstance(UtcDateUtils.UTC_TIMEZONE));
		return overdue;
	}

	/**
	 * @param currentDate today's date
	 * @return true if deadline is valid and falls within the specified
	 * number of days from the current date as specified in the constructor.
	 */
	boolean isLooming(Calendar currentDate) {
		if (reviewPhase.isTerminal()) return false;
		return null != getLoomingText(currentDate);
	}

	/**
	 * @return getLoomingText(Calendar.getInstance(UTC_TIMEZONE)) if phase is not terminal, else null.
	 */
	private String getLoomingText() {
		if (reviewPhase.isTerminal()) return null;
		Calendar calendar = Calendar.getInstance(UtcDateUtils.UTC_TIMEZONE);
		return getLoomingText(calendar);
	}

	/**
	 * @param utcDate any UTC "today" date
	 * @return null if the deadline is invalid, has passed or is not within looming range,
	 * else returns a non-empty string describing when it is due.
	 */
	String getLoomingText(Calendar utcDate) {
		String ret = null; // assume today is out of range until we learn otherwise
	    // Passed deadlines are excluded here, so daysUntilDeadlineDate is expected to be
	    // non-negative below.
	    if(isValidDeadline() && ! isPassed(utcDate)) {
	    	Calendar deadlineDate = getDeadline();
	        int daysUntilDeadlineDate = daysBetween(utcDate, deadlineDate);
	    	// With loomingNotificationDays = 2, a deadline 3 days away gives null and one 2 days
	    	// away gives "due in 2 days".
	    	if(daysUntilDeadlineDate <= loomingNotificationDays) {
	    		ret = getLoomingText(daysUntilDeadlineDate);
	    	}
	    }
	    return ret;
	}

	/**
	 * @param daysUntilDeadlineDate integer days >= 0
	 * @return sensible lower-case string describing how many days until the looming deadline occurs
	 */
	private String getLoomingText(int daysUntilDeadlineDate) {
		StringBuilder buf = new StringBuilder();
		buf.append("due ");
		// Example: 0 gives "due today", 1 gives "due in 1 day", 5 gives "due in 5 days".
		switch (daysUntilDeadlineDate) {
			case 0:
				buf.append("today");
				break;
			case 1:
				buf.append("in ").append(daysUntilDeadlineDate).append(" day");
				break;
			default:
				buf.append("in ").append(daysUntilDeadlineDate).append(" days");
				break;
		}
		return buf.toString();
	}
	public String getStatusText() {
		if (reviewPhase.isTerminal()) return null;
		Calendar calendar = Calendar.getInstance(UtcDateUtils.UTC_TIMEZONE);
		return getStatusText(calendar);
	}

	/**
	 * @param currentDate current date
	 * @return null for a terminal phase or a date outside the looming range, or a lower-case
	 * string describing the current relationship between the deadline specified in the
	 * constructor and the current date.
	 */
	String getStatusText(Calendar currentDate) {
		if (reviewPhase.isTerminal()) return null;
		// The overdue text is returned regardless of loomingNotificationDays; only non-passed
		// deadlines depend on the range.
		return isValidDeadline() && isPassed(currentDate) ?
			REVIEW_DEADLINE_OVERDUE_TEXT :
			getLoomingText(currentDate);
	}

	/**
	 * @param from calendar
	 * @param to another calendar to the right of "from" in the calendar where the interval
	 * is being calculated.
	 * @return number of days between "from" and "to"; note that
	 * since from and to are at whatever time of day they are, this result is "number
	 * of midnights between the two dates" (but the midnights are not calculated). As a simple example,
	 * this function returns 1 for a from = today, 9am; to = tomorrow, 11pm.
	 */
	static int daysBetween( Calendar from, Calendar to)
	{
		int day = 0;
		// not all calendar years have the same number of days
		int deltaYears = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
		// Across years: days left in from's year, plus full intermediate years, plus to's day of
		// year. Example: Dec 30 to Jan 2 of the next non-leap year gives 365-364+2 = 3.
		if (0 != deltaYears) {
			day += from.getActualMaximum(Calendar.DAY_OF_YEAR) -
				from.get(Calendar.DAY_OF_YEAR);
			// Cloned so stepping through intermediate years leaves the caller's Calendar
			// unchanged.
			Calendar tmp = (Calendar)from.clone();
			for (int i = 1; i < deltaYears; ++i){
				tmp.add(Calendar.YEAR, 1);
				day += tmp.getActualMaximum(Calendar.DAY_OF_YEAR);
			}
			day += to.get(Calendar.DAY_OF_YEAR);
		}
		else day +=		to.get(Calendar.DAY_OF_YEAR) -
			from.get(Calendar.DAY_OF_YEAR);
		return day;
	}
 }
