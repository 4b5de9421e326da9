package com.welvitro.util;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Each constant holds a pattern string only; a new SimpleDateFormat is built per call because
 * SimpleDateFormat is not thread-safe and must not be shared.
 */
public enum DateFormats implements IsSerializable, Serializable
{
    DATE(DateTimePatterns.DATE.getPattern()), TIME(DateTimePatterns.TIME.getPattern()),
    DATETIME(DateTimePatterns.DATE_TIME.getPattern()),
    DATETIME_WITH_TZ(DateTimePatterns.DATE_TIME_WITH_TIMEZONE.getPattern()),
    DATETIME_WITH_TZ_NAME(DateTimePatterns.DATE_TIME_WITH_TIMEZONE_NAME.getPattern()),
    DATETIME_XML(DateTimePatterns.DATE_TIME_XML.getPattern());
    private String datePattern;

    private DateFormats(String simpleDateFormat) {
        this.datePattern = simpleDateFormat;
    }

    /**
     * Leaves datePattern null; no constant uses it.
     */
    private DateFormats() {
    }

    /**
     * Formats date to String according to predefined pattern and given timeZone
     *
     * @param date     is only date to convert; can be null
     * @param timeZone should be effective {@link TimeZone}
     * @return formatted date as String or null if input parameter date is null
     */
    public String format(Date date, TimeZone timeZone) {
        if (Objects.isNull(date)) return null;
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    /**
     * Formats date to String according to predefined pattern and default time zone
     *
     * @param date is only date to convert; can be null
     * @return formatted date as String or null if input parameter date is null
     */
    public String format(Date date) {
        return format(date, TimeZone.getDefault());
    }

    /**
     * Formats {@link Calendar}  date and time to string according to predefined pattern
     */
    public String format(Calendar calendar) {
        // Keeps the calendar's own zone, so the output shows the same wall-clock time as the
        // calendar.
        return format(calendar.getTime(), calendar.getTimeZone());
    }

    /**
     * Parses specified date string according to predefined pattern into {@link Date}
     *
     * @param dateToParse could be null
     * @param timeZone    should be valid {@link TimeZone}
     * @return parsed date as {@link Date}
     * @throws ParseException if date cannot be parse because of invalid format
     */
    public Date parse(String dateToParse, TimeZone timeZone) throws ParseException {
        // Null input yields null, not a ParseException.
        if (Objects.isNull(dateToParse)) return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
        dateFormat.setTimeZone(timeZone);
        // SimpleDateFormat is lenient by default and parses only a leading prefix, so out-of-range
        // fields roll over and trailing text is ignored.
        return dateFormat.parse(dateToParse);
    }

    /**
     * Parses specified date string according to predefined pattern into {@link Date}.
     * It uses default {@link TimeZone}
     *
     * @param dateToParse could be null
     * @return parsed date as {@link Date}
     * @throws ParseException if date cannot be parse because of invalid format
     */
    public Date parse(String dateToParse) throws ParseException {
        return parse(dateToParse, TimeZone.getDefault());
    }

    /**
     * Returns a fresh instance each call; the caller owns it and should not share it between
     * threads.
     */
    public DateFormat getFormat(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        format.setTimeZone(timeZone);
        return format;
    }

    public String getPattern() {
        return datePattern;
    }

    /**
     * Uses the default time zone, so a timestamp near New Year can yield different years on
     * different hosts. A null timestamp throws on unboxing.
     */
    public static Integer getYearFromTimestamp(Long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return cal.get(Calendar.YEAR);
    }
}
