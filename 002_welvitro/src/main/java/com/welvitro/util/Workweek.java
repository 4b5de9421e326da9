package com.welvitro.util;

import java.util.TimeZone;

/**
 * The working hours of a person: the time of day work starts and ends, in milliseconds after
 * midnight of the given time zone.
 */
public class Workweek {

	private final TimeZone timeZone;
	private final long dayStartMillis;
	private final long dayEndMillis;

	public Workweek(TimeZone timeZone, long dayStartMillis, long dayEndMillis) {
		// The start must lie in [0, end), and the end may be at most 24 hours, which is 86,400,000
		// ms. Equal start and end are rejected.
		if (dayStartMillis < 0 || dayEndMillis <= dayStartMillis || dayEndMillis > 24L * 3600000L) {
			throw new IllegalArgumentException("Invalid working hours: " + dayStartMillis + " to " + dayEndMillis);
		}
		this.timeZone = timeZone;
		this.dayStartMillis = dayStartMillis;
		this.dayEndMillis = dayEndMillis;
	}
}
