package com.welvitro.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates are kept as UTC instants; these utilities build them from calendar fields read in UTC and
 * print them.
 */
public final class UtcDateUtils {

	public static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

	/** 1970-01-01 00:00:00 UTC. */
	public static final Date UNIX_DATE_EPOCH = new Date(0L);

	private static final String DATE_STRING_PATTERN = "yyyy-MM-dd HH:mm z";

	/**
	 * A full year number (e.g. 2005), kept apart from the int month and day arguments of
	 * {@link UtcDateUtils#UTC(Year, int, int)}.
	 */
	public static final class Year {
		public final int year;

		public Year(int year) {
			this.year = year;
		}
	}

	/** Year, zero-based month and day of month of a date, read in UTC. */
	public static final class UtcDateFields {
		public final int year;
		public final int month;
		public final int day;

		UtcDateFields(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}
	}

	private UtcDateUtils() {
	}

	public static Year createYear(int year) {
		return new Year(year);
	}

	/** The current time. */
	public static Date UTC() {
		return new Date();
	}

	public static Date UTC(long millis) {
		return new Date(millis);
	}

	/**
	 * Midnight UTC of the given day; month is zero-based (0 = January) and out-of-range fields roll
	 * over, so day 0 is the last day of the month before.
	 */
	public static Date UTC(Year year, int month, int day) {
		Calendar cal = Calendar.getInstance(UTC_TIMEZONE);
		// Without clear(), the current time of day would remain, because set(year, month, day)
		// changes only those three fields. With it the result is midnight with zero milliseconds.
		cal.clear();
		cal.set(year.year, month, day);
		return cal.getTime();
	}

	public static UtcDateFields toFields(Date date) {
		Calendar cal = Calendar.getInstance(UTC_TIMEZONE);
		cal.setTime(date);
		// The month is zero-based, as in Calendar.MONTH, so January is 0.
		return new UtcDateFields(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	}

	public static TimeZone getSystemTimeZone() {
		return TimeZone.getDefault();
	}

	/**
	 * Moves a date whose wall-clock time was read in the system time zone to the instant with the
	 * same wall-clock time in UTC.
	 */
	public static Date changeTimeZoneToUTC(Date date) {
		if (date == null) {
			return null;
		}
		// The offset includes daylight saving at that instant. In UTC+2, a date read as 10:00
		// local, which is 08:00 UTC, becomes 10:00 UTC.
		return new Date(date.getTime() + getSystemTimeZone().getOffset(date.getTime()));
	}

	/** The date written in UTC, e.g. "2020-01-31 13:45 UTC"; null for null. */
	public static String getUTCString(Date date) {
		return getDateString(date, UTC_TIMEZONE);
	}

	/** The date written in the given time zone with the zone's name; null for null. */
	public static String getDateString(Date date, TimeZone timeZone) {
		if (date == null) {
			return null;
		}
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		SimpleDateFormat format = new SimpleDateFormat(DATE_STRING_PATTERN);
		format.setTimeZone(timeZone);
		return format.format(date);
	}
}
