package com.welvitro.util;

/**
 * The date and time patterns (SimpleDateFormat syntax) shared by server and client.
 */
public enum DateTimePatterns {
	/**
	 * "Z" writes a numeric offset such as +0100, while "z" below writes the zone's name.
	 */
	DATE("yyyy-MM-dd"),
	TIME("HH:mm"),
	DATE_TIME("yyyy-MM-dd HH:mm"),
	DATE_TIME_WITH_TIMEZONE("yyyy-MM-dd HH:mm Z"),
	DATE_TIME_WITH_TIMEZONE_NAME("yyyy-MM-dd HH:mm z"),
	DATE_TIME_XML("yyyy-MM-dd'T'HH:mm:ssXXX");

	private final String pattern;

	DateTimePatterns(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
