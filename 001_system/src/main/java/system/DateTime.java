/*
 * Implements a date-time value that keeps one long tick count of 100-nanosecond units measured
 * from the MIN_MILLIS instant. Every calendar field is read from a non-lenient, proleptic
 * Gregorian java.util.Calendar, built lazily from ticks and cached in _calendar. Constructors and
 * factories turn fields, epoch milliseconds, file times or OLE automation dates into ticks and add
 * any positive daylight-saving offset; getCalendarInstance removes that offset again when fields
 * are read. Every place that sets ticks also replaces or clears _calendar, and arithmetic returns
 * new instances through the range-checked constructors. Parse, ParseExact and ToString use ICU
 * calendars and a per-thread SimpleDateFormat, which they reconfigure on each call with patterns
 * taken from DateTimeFormatInfo.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import com.ibm.icu.text.DateFormat;
import system.Globalization.SimpleDateFormat;
import com.ibm.icu.util.GregorianCalendar;

import system.Globalization.DateTimeFormatInfo;

/**
 * Equality, hashing and Compare look only at ticks, so two instances built by different routes are
 * equal whenever their tick counts match.
 */
public final class DateTime extends ValueType implements IComparable, IFormattable, IConvertible, Serializable {

    /**
     * Template ICU calendar in the default time zone. Callers clone it and never use it directly,
     * because parsing writes its results into the calendar it is given.
     */
    private static GregorianCalendar BASE_ICU_CALENDAR = new GregorianCalendar();

    static {
        // Moving the Gregorian change to the earliest possible instant makes the calendar
        // Gregorian for all dates, so early years follow the same leap rules as recent ones.
        BASE_ICU_CALENDAR.setGregorianChange(new Date(Long.MIN_VALUE));
    }

    /**
     * Template java.util calendar. Every method that needs a calendar clones it, except
     * IsLeapYear, which only reads it.
     */
    private static java.util.GregorianCalendar BASE_CALENDAR = new java.util.GregorianCalendar();

    static {
        BASE_CALENDAR.setGregorianChange(new Date(Long.MIN_VALUE));
    }

    private static final String WHITE_SPACE = " ";

    /**
     * Parse tries these one-letter specifiers in this order and keeps the first one whose pattern
     * consumes the whole input, so the order decides which pattern wins when several could match.
     */
    private static final String[] _standardFormats = new String[]{"F", "G",
            "r", "s", "u", "U", "f", "g", "d", "D", "T", "t", "m", "y" };

    // keeps one date format instance per thread
    private static class DateTimeFormatTLS {

        /**
         * Both constructors keep no state, and the ITypeable argument is ignored.
         */
        public DateTimeFormatTLS(ITypeable iTypeable) {
        }

        public DateTimeFormatTLS() {
        }

        /**
         * Looks the formatter up in the thread's named data slot, and creates and stores one on
         * the first call from that thread, so each thread keeps reusing its own instance.
         */
        public java.lang.Object get() {
            java.lang.Object obj = system.Threading.Thread.GetData(system.Threading.Thread.GetNamedDataSlot(
                    "DateTimeFormat"));
            if (obj == null) {
                obj = new SimpleDateFormat();
                system.Threading.Thread.SetData(system.Threading.Thread.GetNamedDataSlot("DateTimeFormat"), obj);
            }

            return obj;
        }

        /**
         * The instance keeps whatever the previous parse or format on this thread left in it, so
         * callers must set the calendar, symbols and pattern before each use.
         */
        public SimpleDateFormat getDateFormat() {
            return (SimpleDateFormat) get();
        }

    }

    private static final DateTimeFormatTLS DATE_FORMAT_TLS = new DateTimeFormatTLS();

    private static final int MILLIS_PER_SECOND = 1000;

    private static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

    private static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;

    /**
     * Computed in int arithmetic before it is widened: 3,600,000 * 24 = 86,400,000, which still
     * fits in an int.
     */
    private static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

    /**
     * A tick is 1/10,000 of a millisecond, that is 100 nanoseconds.
     */
    private static final int TICKS_PER_MILLI = 10000;

    /**
     * Equals 864,000,000,000 ticks. The product is computed in long because MILLIS_PER_DAY is
     * long, so it does not overflow an int.
     */
    private static final long TICKS_PER_DAY = TICKS_PER_MILLI * MILLIS_PER_DAY;

    /**
     * Upper bound on the epoch milliseconds that DateTime(Calendar) accepts and on the amount that
     * value2millis accepts. Like MIN_MILLIS, it uses the raw offset read once at class load, so a
     * later change to the default zone does not move either bound.
     */
    private static final long MAX_MILLIS = 315537897599999L
            - java.util.TimeZone.getDefault().getRawOffset();

    // epoch millis of 0001-01-01 00:00:00 in the default time zone
    private static final long MIN_MILLIS = -62135596800000L
            - java.util.TimeZone.getDefault().getRawOffset();

    /**
     * These two must stay declared after BASE_CALENDAR and MIN_MILLIS, because their constructors
     * use both. Static fields initialise in textual order, so moving them earlier would fail at
     * class load. MaxValue's ticks then bound every DateTime(long).
     */
    public static final DateTime MaxValue = new DateTime(9999, 12, 31, 23, 59, 59, 999);

    public static final DateTime MinValue = new DateTime(1, 1, 1);

    /**
     * ToFileTime and ToFileTimeUtc subtract this tick offset; FromFileTime and FromFileTimeUtc add
     * it back.
     */
    private static final long _fileTimeDiff = 504911232000000000L;

    /**
     * The tick value that ToOADate maps to 0.0. ToOADate subtracts it before dividing by a day,
     * and FromOADate adds it back in milliseconds.
     */
    private static final long _OADateTimeDiff = 599264352000000000L;

    /**
     * Exclusive lower bound for FromOADate's argument; _maxOADate is the matching exclusive upper
     * bound.
     */
    private static final double _minOADate = -657435.0;

    private static final double _maxOADate = 2958466.0;

    /**
     * The smallest adjusted tick count that ToOADate converts; smaller values throw
     * OverflowException.
     */
    private static final long _minOADateInTicks = 31241376000000000L;

    private static DateTimeFormatInfo _invariantFormatInfo;

    /**
     * Fetched on first use and cached, so later calls return the same object.
     */
    private static DateTimeFormatInfo getInvariantDateTimeFormatInfo() {
        if (_invariantFormatInfo == null)
            _invariantFormatInfo = DateTimeFormatInfo.get_InvariantInfo();
        return _invariantFormatInfo;
    }

    /**
     * Rebuilds the cache only when it is empty, so constructors that already set _calendar skip
     * this work. The tick count is turned back into epoch milliseconds by reversing the
     * constructors' formula: for example, 10,000 ticks gives MIN_MILLIS + 1.
     */
    private Calendar getCalendarInstance() {
        if (_calendar == null) {
            // Integer division drops sub-millisecond ticks, so calendar fields never see them.
            long milliSec = (ticks / TICKS_PER_MILLI) + MIN_MILLIS;
            _calendar = (Calendar) BASE_CALENDAR.clone();
            _calendar.setLenient(false);

            _calendar.setTimeInMillis(milliSec);
            // take the whole daylight saving hours back off
            int val = _calendar.get(Calendar.DST_OFFSET)
                    / MILLIS_PER_HOUR;
            // For a one-hour DST offset, val is 1 and the calendar moves back one hour, undoing
            // the hour that the constructors added to ticks. An offset shorter than an hour
            // divides to 0 and is not undone.
            _calendar.add(Calendar.HOUR_OF_DAY, val > 0 ? -val : val);
        }
        return _calendar;
    }

    /**
     * Copies only the instant and the leniency flag. The result keeps BASE_ICU_CALENDAR's time
     * zone, not the zone of cal.
     */
    private static com.ibm.icu.util.Calendar convertJavaCalendarToIcuCalendar(
            Calendar cal) {
        com.ibm.icu.util.Calendar retVal = (com.ibm.icu.util.Calendar) BASE_ICU_CALENDAR
                .clone();
        retVal.setLenient(cal.isLenient());
        retVal.setTimeInMillis(cal.getTimeInMillis());
        return retVal;
    }

    /**
     * The reverse copy: it also takes only the instant and leniency, and keeps BASE_CALENDAR's
     * zone.
     */
    private static Calendar convertIcuCalendarToJavaCalendar(
            com.ibm.icu.util.Calendar cal) {
        Calendar retVal = (Calendar) BASE_CALENDAR.clone();
        retVal.setLenient(cal.isLenient());
        retVal.setTimeInMillis(cal.getTimeInMillis());
        return retVal;
    }

    /**
     * Lazily built view of ticks. Because it is transient it is not serialized, and
     * getCalendarInstance rebuilds it after deserialization.
     */
    private transient Calendar _calendar = null;

    /**
     * Valid range is 0 to MaxValue's ticks, enforced by __Ctor__(long). Constructors add any
     * positive DST offset, so ticks follow local wall-clock time.
     */
    private long ticks = 0;

    /**
     * Starts at tick 0, the lowest value that __Ctor__(long) accepts.
     */
    public DateTime() {
        this(0);
    }

    /**
     * The __Ctor__ methods re-initialise an existing instance in place. This one lets the supplied
     * calendar work out the value, then copies only its ticks, so the temporary instance's cached
     * calendar is not shared.
     */
    public void __Ctor__(int year, int month, int day, int hour, int minute,
                         int second, int millisecond, system.Globalization.Calendar calendar) {
        DateTime newDatetime = calendar.ToDateTime(year, month, day, hour,
                minute, second, millisecond);
        this.__Copy__(newDatetime);
    }

    /**
     * Like the other field constructors, this forwards to the matching __Ctor__, so validation is
     * kept in one place.
     */
    public DateTime(int year, int month, int day, int hour, int minute,
                    int second, int millisecond, system.Globalization.Calendar calendar) {
        __Ctor__(year, month, day, hour, minute, second, millisecond,
                calendar);
    }

    public void __Ctor__(int year, int month, int day, int hour, int minute,
                         int second, system.Globalization.Calendar calendar) {
        DateTime newDatetime = calendar.ToDateTime(year, month, day, hour,
                minute, second, 0);
        this.__Copy__(newDatetime);
    }

    public DateTime(int year, int month, int day, int hour, int minute,
                    int second, system.Globalization.Calendar calendar) {
        __Ctor__(year, month, day, hour, minute, second, calendar);
    }

    public void __Ctor__(int year, int month, int day, system.Globalization.Calendar calendar) {
        DateTime newDatetime = calendar.ToDateTime(year, month, day, 0, 0, 0,
                0);
        this.__Copy__(newDatetime);
    }

    public DateTime(int year, int month, int day, system.Globalization.Calendar calendar) {
        __Ctor__(year, month, day, calendar);
    }

    /**
     * Shifts ticks to the file-time origin and then converts the result to universal time. new
     * DateTime throws ArgumentOutOfRangeException when ticks is below _fileTimeDiff.
     */
    public long ToFileTimeUtc() {
        long ticks = this.ticks - _fileTimeDiff;
        return ((new DateTime(ticks).ToUniversalTime()).get_Ticks());
    }

    /**
     * Adds the origin offset with no time-zone conversion, unlike FromFileTime, which also calls
     * ToLocalTime.
     */
    public static DateTime FromFileTimeUtc(long fileTime) {
        if (fileTime < 0)
            throw new ArgumentOutOfRangeException(Environment
                    .GetResourceString("ArgumentOutOfRange_FileTimeInvalid"));

        long ticks = fileTime + _fileTimeDiff;
        return new DateTime(ticks);
    }

    /**
     * Adopts the caller's calendar object itself as the cache and switches it to non-lenient, so
     * later changes to that object show through this instance's getters.
     */
    public DateTime(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // The range check is made on epoch milliseconds, before ticks are derived.
        if (time < MIN_MILLIS || time > MAX_MILLIS)
            throw new ArgumentOutOfRangeException("ticks", Environment
                    .GetResourceString("ArgumentOutOfRange_DateTimeBadTicks"));
        _calendar = calendar;
        _calendar.setLenient(false);

        // Example: an instant one second after MIN_MILLIS with no DST gives 1,000 * 10,000 =
        // 10,000,000 ticks.
        ticks = (time - MIN_MILLIS) * TICKS_PER_MILLI;
        long val = _calendar.get(Calendar.DST_OFFSET);
        // Only a positive DST offset is added, and getCalendarInstance subtracts it again when
        // fields are read.
        if (val > 0l) {
            // add the daylight saving offset
            ticks += val * TICKS_PER_MILLI;
        }
    }

    public DateTime(long ticks) {
        __Ctor__(ticks);
    }

    /**
     * The only range check for raw tick values. add, AddTicks, Subtract(TimeSpan), op_Subtraction
     * and the file-time and OA factories all pass through here, so they throw
     * ArgumentOutOfRangeException beyond either end.
     */
    public void __Ctor__(long ticks) {

        if (ticks < 0 || ticks > MaxValue.get_Ticks())
            throw new ArgumentOutOfRangeException("ticks", Environment
                    .GetResourceString("ArgumentOutOfRange_DateTimeBadTicks"));

        // Clearing the cache makes the getters recompute fields from the new ticks.
        _calendar = null;
        this.ticks = ticks;
    }

    /**
     * Omitted time parts default to zero, and every overload funnels into the seven-argument
     * __Ctor__.
     */
    public DateTime(int year, int month, int day) {
        __Ctor__(year, month, day, 0, 0, 0, 0);
    }

    public void __Ctor__(int year, int month, int day) {
        __Ctor__(year, month, day, 0, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour) {
        __Ctor__(year, month, day, hour, 0, 0, 0);
    }

    public void __Ctor__(int year, int month, int day, int hour) {
        __Ctor__(year, month, day, hour, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute) {
        __Ctor__(year, month, day, hour, minute, 0, 0);
    }

    public void __Ctor__(int year, int month, int day, int hour, int minute) {
        __Ctor__(year, month, day, hour, minute, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute,
                    int second) {
        __Ctor__(year, month, day, hour, minute, second, 0);
    }

    public void __Ctor__(int year, int month, int day, int hour, int minute,
                         int second) {
        __Ctor__(year, month, day, hour, minute, second, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute,
                    int second, int millisecond) {
        __Ctor__(year, month, day, hour, minute, second, millisecond);
    }

    /**
     * Builds a non-lenient calendar from the fields and converts its epoch milliseconds to ticks.
     * The month arrives 1-based and is decremented at once, so the range test checks 0 to 11.
     */
    public void __Ctor__(int year, int month, int day, int hour, int minute,
                         int second, int millisecond) {
        month--;
        // Day is only bounded to 1..31 here and millisecond is not checked at all. The calendar
        // check below catches cases such as day 30 in month 2, or a millisecond of 1000.
        if (year < 1 || year > 9999 || month < 0 || month > 11 || day < 1
                || day > 31 || hour < 0 || hour > 23 || minute < 0
                || minute > 59 || second < 0 || second > 59)
            throw new ArgumentOutOfRangeException(Environment
                    .GetResourceString("ArgumentOutOfRange_BadYearMonthDay"));

        // Each instance gets a fresh clone, because this calendar becomes its own cache.
        _calendar = (Calendar) BASE_CALENDAR.clone();
        _calendar.setLenient(false);
        _calendar.set(year, month, day, hour, minute, second);
        _calendar.set(Calendar.MILLISECOND, millisecond);

        try {
            // Reading a field forces the non-lenient calendar to compute, which is when an invalid
            // combination of fields throws IllegalArgumentException. The catch turns that into the
            // library's exception.
            _calendar.get(Calendar.MILLISECOND);
        } catch (IllegalArgumentException exp) {
            throw new ArgumentOutOfRangeException(Environment
                    .GetResourceString("ArgumentOutOfRange_BadYearMonthDay"));
        }

        // Epoch milliseconds become ticks relative to MIN_MILLIS, as (millis - MIN_MILLIS) *
        // 10,000.
        ticks = _calendar.getTimeInMillis();
        ticks = (ticks - MIN_MILLIS) * TICKS_PER_MILLI;
        long val = _calendar.get(Calendar.DST_OFFSET);
        if (val > 0l) {
            // add the daylight saving offset
            ticks += val * TICKS_PER_MILLI;
        }

    }

    @Override
    public java.lang.Object __Clone__() {
        // The copy gets the same ticks but its own calendar, rebuilt lazily.
        return new DateTime(ticks);
    }

    public void __ZeroInit__() {
        // Resets to year 1, month 1, day 1 at midnight, the same fields that MinValue is built
        // from.
        __Ctor__(1, 1, 1, 0, 0, 0, 0);
    }

    @Override
    public void __Copy__(java.lang.Object o) {
        // Takes only the tick count. Clearing _calendar stops this instance from sharing another's
        // calendar or keeping a stale one.
        DateTime other = (DateTime) o;
        ticks = other.ticks;
        _calendar = null;
    }

    public static boolean IsLeapYear(int year) {
        // Only reads the shared template. Because the Gregorian change was moved to the earliest
        // instant, every year uses the Gregorian rule: year 100 is not a leap year, while year 400
        // is.
        return BASE_CALENDAR.isLeapYear(year);
    }

    public static DateTime get_Now() {
        // Reads the clock once and applies the same tick formula as the field constructor,
        // including the positive DST offset, so the result holds local wall-clock time.
        long ticks = System.currentTimeMillis();
        Calendar cal = (Calendar) BASE_CALENDAR.clone();
        cal.setTimeInMillis(ticks);
        ticks = (ticks - MIN_MILLIS) * TICKS_PER_MILLI;

        long val = cal.get(Calendar.DST_OFFSET);
        if (val > 0l) {
            // add the daylight saving offset
            ticks += val * TICKS_PER_MILLI;
        }

        return new DateTime(ticks);
    }

    public static int DaysInMonth(int year, int month) {
        // Only the month is validated; the year goes unchecked into a lenient clone. Example:
        // month 2 gives 29 in year 400 and 28 in year 100.
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException(Environment
                    .GetResourceString("ArgumentOutOfRange_Month"));
        Calendar cal = (Calendar) BASE_CALENDAR.clone();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static DateTime get_Today() {
        // Truncates Now to the start of its day through get_Date.
        return get_Now().get_Date();
    }

    public static DateTime get_UtcNow() {
        // Subtracts the zone and DST offsets of the current local time. For a zone one hour ahead
        // with no DST, the offset is 3,600,000 and AddMilliseconds(-3,600,000) moves the value
        // back one hour.
        DateTime dt = get_Now();
        Calendar c = dt.getCalendarInstance();
        long offset = c.get(Calendar.ZONE_OFFSET)
                + c.get(Calendar.DST_OFFSET);
        return dt.AddMilliseconds(-offset);
    }

    /**
     * Orders null before any instance and treats two nulls as equal. A later t1 returns 2 rather
     * than 1, so callers should test only the sign.
     */
    public static int Compare(DateTime t1, DateTime t2) {
        if (t1 == null && t2 == null)
            return 0;
        if (t1 == null)
            return -1;
        if (t2 == null)
            return 1;
        if (t1.ticks > t2.ticks)
            return 2;
        else if (t1.ticks < t2.ticks)
            return -1;
        else
            return 0;
    }

    public static DateTime Parse(String s) {
        return Parse(s, null, 0);
    }

    /**
     * Reads fixed character positions in the layout that formatDateToXml writes:
     * yyyy-MM-ddTHH:mm:ss.fff at 0 to 22, four skipped filler digits at 23 to 26, a sign at 27 and
     * offset hours at 28 and 29. Input shorter than 30 characters throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private static DateTime parseXmlDateTime(String s) {
        String tmp = s.substring(0, 4);

        int year = Integer.parseInt(tmp);

        tmp = s.substring(5, 7);
        int month = Integer.parseInt(tmp);

        tmp = s.substring(8, 10);
        int day = Integer.parseInt(tmp);

        tmp = s.substring(11, 13);
        int hour = Integer.parseInt(tmp);

        tmp = s.substring(14, 16);
        int minutes = Integer.parseInt(tmp);

        tmp = s.substring(17, 19);
        int seconds = Integer.parseInt(tmp);

        tmp = s.substring(20, 23);
        int milliseconds = Integer.parseInt(tmp);

        DateTime date = new DateTime(year, month, day, hour, minutes, seconds,
                milliseconds);
        tmp = s.substring(27, 30);
        // A positive offset is negated so that adding it moves the local reading to UTC; for
        // example, +02 gives val -2 and subtracts two hours.
        boolean isPos = tmp.charAt(0) == '+';
        int val = (tmp.charAt(1) - '0') * 10 + (tmp.charAt(2) - '0');
        if (isPos)
            val = -val;
        try {
            date = date.AddHours(val);
        } catch (java.lang.Exception e) {

            long tempTicks = date.get_Ticks() + value2millis(val,
                    MILLIS_PER_HOUR) * TICKS_PER_MILLI;
            if (tempTicks >= MinValue.get_Ticks()
                    && tempTicks <= MinValue.get_Ticks())
                throw new ArgumentException("", e);
            date = date.AddHours(24 + val);
        }
        // The UTC value is converted to the local zone before it is returned.
        return date.ToLocalTime();
    }

    // parses "yyyy-MM-ddTHH:mm:ss+hh:mm"
    private static DateTime parseDateTimeWithOffset(String s) {

        // The layout has no fraction, so milliseconds stay zero.
        int milliseconds = 0;

        String tmp = s.substring(0, 4);
        int year = Integer.parseInt(tmp);

        tmp = s.substring(5, 7);
        int month = Integer.parseInt(tmp);

        tmp = s.substring(8, 10);
        int day = Integer.parseInt(tmp);

        tmp = s.substring(11, 13);
        int hour = Integer.parseInt(tmp);

        tmp = s.substring(14, 16);
        int minutes = Integer.parseInt(tmp);

        tmp = s.substring(17, 19);
        int seconds = Integer.parseInt(tmp);

        DateTime date = new DateTime(year, month, day, hour, minutes, seconds,
                milliseconds);
        // The offset starts right after the seconds: the sign is at 19, the hours at 20 and 21,
        // and the minutes at 23 and 24.
        tmp = s.substring(19, 22);
        boolean isPos = tmp.charAt(0) == '+';
        int val = (tmp.charAt(1) - '0') * 10 + (tmp.charAt(2) - '0');
        if (isPos)
            val = -val;
        try {
            date = date.AddHours(val);
        } catch (java.lang.Exception e) {

            long tempTicks = date.get_Ticks() + value2millis(val,
                    MILLIS_PER_HOUR) * TICKS_PER_MILLI;
            if (tempTicks >= MinValue.get_Ticks()
                    && tempTicks <= MinValue.get_Ticks())
                throw new ArgumentException("", e);
            date = date.AddHours(24 + val);
        }
        tmp = s.substring(23, 25);
        // Minutes take the same sign as the hours, so +05:30 gives -5 hours and then -30 minutes,
        // a shift of five and a half hours back to UTC.
        double m = Double.parseDouble(tmp);

        if (isPos)
            m = -m;
        date = date.AddMinutes(m);

        return date.ToLocalTime();
    }

    public static DateTime Parse(String s, IFormatProvider provider) {
        return Parse(s, provider, 0);
    }

    /**
     * Tries each specifier in _standardFormats and then every pattern of the culture, keeping the
     * first one that parses and consumes the whole trimmed string. A partial match is discarded
     * and the next pattern is tried. Whitespace is always trimmed at both ends, and style is read
     * only through getAdjustedDate.
     */
    public static DateTime Parse(String s, IFormatProvider provider, int style) {
        if (s == null)
            throw new ArgumentNullException("s", Environment
                    .GetResourceString("ArgumentNull_String"));

        // This check runs before trimming, so input that is all whitespace is not caught here.
        if (s.length() == 0)
            throw new FormatException(Environment
                    .GetResourceString("Format_BadDateTime"));

        boolean adjustToLocal = false;
        s = DateTime.trimLeadingWhiteSpaces(s);
        s = DateTime.trimTrailWhiteSpaces(s);
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo
                .GetInstance(provider);
        DateTimeFormatInfo invariantFormatInfo = DateTime
                .getInvariantDateTimeFormatInfo();

        // A fresh clone for each call is handed to the shared formatter. The result is later read
        // back from c, not from the returned Date, so c must be the calendar that the formatter
        // parses into.
        com.ibm.icu.util.Calendar c = (com.ibm.icu.util.Calendar) DateTime.BASE_ICU_CALENDAR
                .clone();
        SimpleDateFormat formater = DATE_FORMAT_TLS.getDateFormat();
        formater.setCalendar(c);
        formater.setAdjustedDate(DateTime.getAdjustedDate(style));
        ParsePosition pos = new ParsePosition(0);
        Date date = null;
        String format = null;
        int i;

        for (i = 0; i < DateTime._standardFormats.length; i++) {
            format = DateTime._standardFormats[i];
            // equalsIgnoreCase matches both "u" and "U", so a successful parse with u, U or r ends
            // with a conversion to local time.
            adjustToLocal = format.equalsIgnoreCase("U")
                    || format.equalsIgnoreCase("r");
            // r, s and u parse with invariant symbols and separators, so their fixed layouts do
            // not depend on the culture; all other letters use the provider's settings.
            if ((!format.equalsIgnoreCase("r")) && (!format.equals("s"))
                    && (!format.equals("u"))) {
                formater.setDateFormatSymbols(formatInfo
                        .getDateFormatSymbols());
                formater.setDateSeparator(formatInfo.get_DateSeparator());
                formater.setTimeSeparator(formatInfo.get_TimeSeparator());
                format = DateTime.getFormat(format.charAt(0), formatInfo);
            } else {
                formater.setDateFormatSymbols(invariantFormatInfo
                        .getDateFormatSymbols());
                formater.setDateSeparator(invariantFormatInfo
                        .get_DateSeparator());
                formater
                        .setTimeSeparator(invariantFormatInfo.get_TimeSeparator());
                format = DateTime.getFormat(format.charAt(0),
                        invariantFormatInfo);
            }
            formater.applyPattern(format);
            formater.setLenient(false);
            // The shared ParsePosition must be reset before each attempt; otherwise parsing would
            // start where the last attempt stopped.
            pos.setIndex(0);
            date = formater.parse(s, pos);
            // A pattern counts only if it used up the whole string. A pattern that matches just
            // the date part of a date-and-time string leaves the index short and is rejected.
            if (date != null && pos.getIndex() == s.length())
                break;
            date = null;
        }

        if (date == null) {
            // This fallback loops over all culture patterns, and local conversion is switched off
            // for it.
            adjustToLocal = false;

            formater.setDateFormatSymbols(formatInfo.getDateFormatSymbols());
            formater.setDateSeparator(formatInfo.get_DateSeparator());
            formater.setTimeSeparator(formatInfo.get_TimeSeparator());
            String[] formats = formatInfo.getAllJavaDateTimePatterns();
            for (i = 0; i < formats.length; i++) {
                format = formats[i];
                formater.applyPattern(format);
                formater.setLenient(false);
                pos.setIndex(0);
                date = formater.parse(s, pos);
                if (date != null && pos.getIndex() == s.length())
                    break;
                date = null;
            }
        }

        if (date == null)
            throw new FormatException(Environment
                    .GetResourceString("Format_BadDateTime"));

        // Because the result is built from c, it carries BASE_ICU_CALENDAR's zone, and
        // DateTime(Calendar) adds any positive DST offset.
        DateTime retVal = new DateTime(DateTime
                .convertIcuCalendarToJavaCalendar(c));

        // Patterns ending in a quoted GMT or Z literal are also treated as universal and converted
        // to local time.
        if (!adjustToLocal && !format.endsWith("'GMT'") && !format.endsWith("'Z'"))
            return retVal;

        return retVal.ToLocalTime();
    }

    /**
     * Builds an ICU calendar that sets only year, month and day: MinValue's when style has bit 8
     * set, otherwise today's. The time fields keep whatever the cloned template holds.
     */
    private static com.ibm.icu.util.Calendar getAdjustedDate(int style) {
        DateTime adjust = null;
        // NoCurrentDateDefault
        if ((style & 8) != 0) {
            adjust = MinValue;
        } else {
            adjust = DateTime.get_Now();
        }

        com.ibm.icu.util.Calendar adjustCal = (com.ibm.icu.util.Calendar) BASE_ICU_CALENDAR
                .clone();
        adjustCal.set(com.ibm.icu.util.Calendar.YEAR, adjust.get_Year());
        adjustCal.set(com.ibm.icu.util.Calendar.MONTH,
                adjust.get_Month() - 1);
        adjustCal.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, adjust
                .get_Day());
        return adjustCal;
    }

    public static DateTime ParseExact(String s, String format,
                                      IFormatProvider provider) {
        return ParseExact(s, format, provider, 0);
    }

    /**
     * Rejects an empty format with Format_BadFormatSpecifier, then wraps the format in a
     * one-element array for the general overload.
     */
    public static DateTime ParseExact(String s, String format,
                                      IFormatProvider provider, int styles) {
        if (s == null || format == null)
            throw new ArgumentNullException(s == null ? "s" : "format",
                    Environment.GetResourceString("ArgumentNull_String"));

        if (s.length() == 0)
            throw new FormatException(Environment
                    .GetResourceString("Format_BadDateTime"));
        if (format.length() == 0)
            throw new FormatException(Environment
                    .GetResourceString("Format_BadFormatSpecifier"));
        return ParseExact(s, new String[]{format}, provider, styles);
    }

    /**
     * Unlike Parse, this applies the whitespace and universal-time bits of style and tries only
     * the given formats, in order.
     */
    public static DateTime ParseExact(String s, String[] formats,
                                      IFormatProvider provider, int style) {
        if (s == null || formats == null)
            throw new ArgumentNullException(s == null ? "s" : "formats",
                    Environment.GetResourceString("ArgumentNull_String"));

        if (s.length() == 0)
            throw new FormatException(Environment
                    .GetResourceString("Format_BadDateTime"));
        boolean adjustToUniversal = false;
        boolean allowSpaces = false;
        // A one-element array, so that replaceLetters can report back whether a custom pattern
        // asks for conversion to local time.
        boolean[] adjustToLocal = new boolean[]{false};

        // AdjustToUniversal
        if ((style & 0x10) != 0)
            adjustToUniversal = true;
        // AllowLeadingWhite
        if ((style & 1) != 0)
            s = DateTime.trimLeadingWhiteSpaces(s);
        // AllowTrailingWhite
        if ((style & 2) != 0)
            s = DateTime.trimTrailWhiteSpaces(s);
        // AllowInnerWhite
        if ((style & 4) != 0)
            allowSpaces = true;

        DateTimeFormatInfo formatInfo = DateTimeFormatInfo
                .GetInstance(provider);
        DateTimeFormatInfo invariantFormatInfo = DateTime
                .getInvariantDateTimeFormatInfo();
        Date date = null;
        String format = null;
        com.ibm.icu.util.Calendar c = (com.ibm.icu.util.Calendar) DateTime.BASE_ICU_CALENDAR
                .clone();
        SimpleDateFormat formater = DATE_FORMAT_TLS.getDateFormat();
        formater.setCalendar(c);
        formater.setAdjustedDate(DateTime.getAdjustedDate(style));
        ParsePosition pos = new ParsePosition(0);
        int i;
        for (i = 0; i < formats.length; i++) {
            format = formats[i];
            // A one-character format is a standard specifier. Here only uppercase U requests local
            // conversion, whereas Parse also applies it to u and r.
            if (format.length() == 1) {
                adjustToLocal[0] = format.equals("U");
                if ((!format.equalsIgnoreCase("r")) && (!format.equals("s"))
                        && (!format.equals("u"))) {
                    formater.setDateFormatSymbols(formatInfo
                            .getDateFormatSymbols());
                    format = DateTime.getFormat(format.charAt(0), formatInfo);
                } else {
                    formater.setDateFormatSymbols(invariantFormatInfo
                            .getDateFormatSymbols());
                    format = DateTime.getFormat(format.charAt(0),
                            invariantFormatInfo);
                }
            } else {
                formater.setDateFormatSymbols(formatInfo.getDateFormatSymbols());
                // Custom patterns are rewritten by replaceLetters, which may set adjustToLocal[0].
                format = formatInfo.replaceLetters(format, true, adjustToLocal);
            }

            // The pattern gets the same whitespace trimming as the input, so the two line up for
            // the exact match.
            if ((style & 1) != 0)
                format = DateTime.trimLeadingWhiteSpaces(format);
            if ((style & 2) != 0)
                format = DateTime.trimTrailWhiteSpaces(format);

            formater.applyPattern(format);
            formater.setLenient(false);

            pos.setIndex(0);
            date = formater.parseExact(s, pos, allowSpaces);
            if (date != null && pos.getIndex() == s.length())
                break;
        }
        // An empty formats array never enters the loop and ends here with FormatException.
        if (date == null)
            throw new FormatException(Environment
                    .GetResourceString("Format_BadDateTime"));

        DateTime retVal = new DateTime(DateTime
                .convertIcuCalendarToJavaCalendar(c));

        // When both flags are set, the value is returned as parsed with neither conversion
        // applied. Otherwise, whichever flag is set picks ToLocalTime or ToUniversalTime.
        if (adjustToLocal[0]) {
            if (adjustToUniversal)
                return retVal;

            return retVal.ToLocalTime();
        } else if (adjustToUniversal) {
            return retVal.ToUniversalTime();
        }
        return retVal;

    }

    /**
     * Returns the same string when there is no leading whitespace, and "" when the whole string is
     * whitespace; for example, "  9:30" becomes "9:30". Whitespace means whatever
     * SimpleDateFormat.isWhiteSpace accepts.
     */
    private static String trimLeadingWhiteSpaces(String text) {
        int pos = 0;
        while (pos < text.length()
                && SimpleDateFormat
                .isWhiteSpace(text.charAt(pos)))
            pos++;
        if (pos == 0)
            return text;
        else if (pos < text.length())
            return text.substring(pos);
        return "";
    }

    /**
     * Scans back from the end: for "9:30 ", pos stops at 3 and the method returns "9:30". An
     * all-whitespace input returns "".
     */
    private static String trimTrailWhiteSpaces(String text) {
        int pos = text.length() - 1;
        while (pos >= 0
                && SimpleDateFormat
                .isWhiteSpace(text.charAt(pos)))
            pos--;
        if (pos == text.length() - 1)
            return text;
        else if (pos >= 0)
            return text.substring(0, pos + 1);
        return "";
    }

    /**
     * Formats this value with every pattern the current culture lists for the given specifier.
     */
    public String[] GetDateTimeFormats(char format) {
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo.get_CurrentInfo();
        return formatAll(formatInfo.GetAllDateTimePatterns(format), formatInfo);
    }

    public String[] GetDateTimeFormats(IFormatProvider provider) {
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo
                .GetInstance(provider);
        return formatAll(formatInfo.GetAllDateTimePatterns(), formatInfo);
    }

    public String[] GetDateTimeFormats(char format, IFormatProvider provider) {
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo
                .GetInstance(provider);
        return formatAll(formatInfo.GetAllDateTimePatterns(format), formatInfo);
    }

    public String[] GetDateTimeFormats() {
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo.get_CurrentInfo();
        return formatAll(formatInfo.GetAllDateTimePatterns(), formatInfo);
    }

    /**
     * A null pattern list yields null rather than an empty array. Each pattern goes through
     * ToString with formatInfo as the provider, so a one-character pattern is read as a standard
     * specifier and longer ones pass through replaceLetters.
     */
    private String[] formatAll(String[] formats, DateTimeFormatInfo formatInfo) {
        if (formats == null)
            return null;
        String[] retVal = new String[formats.length];
        for (int i = 0; i < formats.length; i++) {
            retVal[i] = ToString(formats[i], formatInfo);
        }
        return retVal;
    }

    public long get_Ticks() {
        return ticks;
    }

    /**
     * Drops the remainder after dividing by one day: ticks of 2 * 864,000,000,000 + 5,000 become
     * 1,728,000,000,000. Day boundaries therefore fall on multiples of TICKS_PER_DAY counted from
     * tick 0.
     */
    public DateTime get_Date() {
        long ticks = get_Ticks();
        long todayTicks = ticks % TICKS_PER_DAY;
        return new DateTime(ticks - todayTicks);
    }

    public int get_Day() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar numbers the days from Sunday as 1 to Saturday as 7, so subtracting 1 gives 0 for
     * Sunday through 6 for Saturday.
     */
    public int get_DayOfWeek() {
        Calendar cal = getCalendarInstance();
        return (cal.get(Calendar.DAY_OF_WEEK)) - 1;
    }

    public int get_DayOfYear() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public int get_Millisecond() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.MILLISECOND);
    }

    /**
     * Week numbering follows the first-day-of-week and minimal-days settings that BASE_CALENDAR
     * takes from the default locale.
     */
    public int get_WeekOfYear() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    public int get_Minute() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.MINUTE);
    }

    public int get_Hour() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int get_Month() {
        Calendar cal = getCalendarInstance();
        //calendar month is zero based
        return cal.get(Calendar.MONTH) + 1;
    }

    public int get_Second() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.SECOND);
    }

    public int get_Year() {
        Calendar cal = getCalendarInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Goes through the span's total milliseconds, so value2millis rounds away any sub-millisecond
     * part and applies its range limits.
     */
    public DateTime Add(TimeSpan value) {
        return add(value.get_TotalMilliseconds(), 1);
    }

    public DateTime AddDays(double value) {
        return add(value, MILLIS_PER_DAY);
    }

    public DateTime AddHours(double value) {
        return add(value, MILLIS_PER_HOUR);
    }

    public DateTime AddMinutes(double value) {
        return add(value, MILLIS_PER_MINUTE);
    }

    public DateTime AddMilliseconds(double value) {
        return add(value, 1);
    }

    /**
     * Adds raw ticks with no rounding; the constructor still range-checks the sum.
     */
    public DateTime AddTicks(long value) {
        return new DateTime(ticks + value);
    }

    /**
     * Converts the amount to whole milliseconds and then to ticks. For AddHours(1.5), 1.5 *
     * 3,600,000 + 0.5 truncates to 5,400,000 ms, which is 54,000,000,000 ticks.
     */
    private DateTime add(double value, long scale) {
        long millis = value2millis(value, scale);
        return new DateTime(ticks
                + (millis * TICKS_PER_MILLI));
    }

    /**
     * Rounds half away from zero by adding ±0.5 before the cast truncates: 2.5 ms becomes 3 and
     * -2.5 becomes -3. The result must lie strictly between MIN_MILLIS and MAX_MILLIS.
     */
    private static long value2millis(double value, long scale) {
        long millis = (long) ((value * scale) + (value >= 0.0 ? 0.5 : -0.5));
        if (millis <= MIN_MILLIS || millis >= MAX_MILLIS) {
            throw new ArgumentOutOfRangeException(Environment
                    .GetResourceString("ArgumentOutOfRange_AddValue"));
        }
        return millis;
    }

    /**
     * Works on a lenient clone, so the cached calendar is untouched. Calendar.add clamps the day
     * to the target month's length, so day 31 plus one month in a 30-day month lands on day 30.
     * DateTime(Calendar) then makes the clone non-lenient, range-checks it and keeps it as the new
     * cache.
     */
    public DateTime AddMonths(int value) {
        Calendar cal = (Calendar) getCalendarInstance().clone();

        cal.setLenient(true);

        cal.add(Calendar.MONTH, value);
        return new DateTime(cal);
    }

    public DateTime AddSeconds(double value) {
        return add(value, MILLIS_PER_SECOND);
    }

    /**
     * Uses the same approach as AddMonths: day 29 of month 2 plus one year becomes day 28 when the
     * target year is not a leap year.
     */
    public DateTime AddYears(int value) {
        Calendar cal = (Calendar) getCalendarInstance().clone();

        cal.setLenient(true);

        cal.add(Calendar.YEAR, value);
        return new DateTime(cal);
    }

    /**
     * Zero ticks map to 0.0. A value under one day is first shifted by _OADateTimeDiff, so it
     * comes out as its plain fraction of a day; for example, 6 hours gives 0.25. Larger values are
     * measured from _OADateTimeDiff in whole milliseconds.
     */
    public double ToOADate() {
        long ticks = this.ticks;
        if (ticks == 0)
            return 0.0;
        if (ticks < TICKS_PER_DAY)
            ticks += _OADateTimeDiff;
        if (ticks < _minOADateInTicks)
            throw new OverflowException(Environment
                    .GetResourceString("Arg_OleAutDateInvalid"));
        long millis = (ticks - _OADateTimeDiff) / TICKS_PER_MILLI;
        // Negative values keep a negative day part with a positive fraction: -1.5 days is
        // -129,600,000 ms, the remainder is -43,200,000, and subtracting (86,400,000 - 43,200,000)
        // * 2 gives -216,000,000 ms, that is -2.5.
        if (millis < 0) {
            long frac = millis % MILLIS_PER_DAY;
            if (frac != 0)
                millis -= (MILLIS_PER_DAY + frac) * 2;
        }
        return millis / ((double) MILLIS_PER_DAY);
    }

    /**
     * Same computation as ToFileTimeUtc.
     */
    public long ToFileTime() {
        long ticks = this.ticks - _fileTimeDiff;
        return ((new DateTime(ticks).ToUniversalTime()).get_Ticks());
    }

    /**
     * Reverses ToOADate's negative encoding. For d = -2.5, millis is -216,000,000 and its
     * remainder by a day is -43,200,000; subtracting twice that gives -129,600,000, that is -1.5
     * days from the _OADateTimeDiff instant.
     */
    public static DateTime FromOADate(double d) {
        if (d >= _maxOADate || d <= _minOADate)
            throw new ArgumentException(Environment
                    .GetResourceString("Arg_OleAutDateInvalid"));

        long millis = (long) ((d * MILLIS_PER_DAY) + (d >= 0.0 ? 0.5 : -0.5));
        if (millis < 0)
            millis -= (millis % MILLIS_PER_DAY) * 2;

        millis += _OADateTimeDiff / TICKS_PER_MILLI;

        if (millis < 0 || millis >= MaxValue.get_Ticks())
            throw new ArgumentException(Environment
                    .GetResourceString("Arg_OleAutDateScale"));
        return new DateTime(millis * TICKS_PER_MILLI);
    }

    /**
     * Adds the origin offset and converts the result to local time, unlike FromFileTimeUtc.
     */
    public static DateTime FromFileTime(long fileTime) {
        if (fileTime < 0)
            throw new ArgumentOutOfRangeException(Environment
                    .GetResourceString("ArgumentOutOfRange_FileTimeInvalid"));
        long ticks = fileTime + _fileTimeDiff;
        return (new DateTime(ticks).ToLocalTime());
    }

    /**
     * This instance sorts after null, and an argument that is not a DateTime throws
     * ArgumentException instead of returning a value.
     */
    public int CompareTo(java.lang.Object value) {
        if (value == null)
            return 1;
        if (!(value instanceof DateTime))
            throw new ArgumentException(Environment
                    .GetResourceString("Arg_MustBeDateTime"));
        return DateTime.Compare(this, (DateTime) value);
    }

    /**
     * Delegates to equals, so obj1 must not be null.
     */
    public static boolean Equals(DateTime obj1, DateTime obj2) {
        return obj1.equals(obj2);
    }

    /**
     * Compares tick counts only, so two instances with the same ticks are equal whatever their
     * cached calendars hold.
     */
    public boolean equals(java.lang.Object value) {
        if (!(value instanceof DateTime))
            return false;
        if (value == this)
            return true;
        return (ticks == ((DateTime) value).get_Ticks());
    }

    /**
     * XOR of the low and high 32 bits of ticks, which stays consistent with equals because both
     * use only ticks.
     */
    public int hashCode() {
        return (((int) get_Ticks()) ^ ((int) (get_Ticks() >> 32)));
    }

    /**
     * Adds the zone and DST offsets that the cached calendar reports for this value, treating
     * ticks as UTC. A zone one hour ahead with no DST adds 36,000,000,000 ticks, and a result past
     * MaxValue throws from the constructor.
     */
    public DateTime ToLocalTime() {
        Calendar cal = getCalendarInstance();
        long offset = cal.get(Calendar.ZONE_OFFSET)
                + cal.get(Calendar.DST_OFFSET);
        return new DateTime(ticks + offset * TICKS_PER_MILLI);
    }

    /**
     * Subtracts the same offsets as ToLocalTime but clamps out-of-range results instead of
     * throwing.
     */
    public DateTime ToUniversalTime() {
        Calendar cal = getCalendarInstance();
        long offset = cal.get(Calendar.ZONE_OFFSET)
                + cal.get(Calendar.DST_OFFSET);
        long newTicks = ticks - offset * TICKS_PER_MILLI;
        if (newTicks < 0)
            return new DateTime(1, 1, 1); // clamp to the minimum date
        // A result past the upper end clamps to MaxValue's ticks.
        if (newTicks > MaxValue.get_Ticks())
            return new DateTime(MaxValue.get_Ticks());
        return new DateTime(newTicks);
    }

    /**
     * The four short and long date and time helpers use the standard specifiers with a null
     * provider.
     */
    public String ToLongDateString() {
        return ToString("D", null);
    }

    public String ToLongTimeString() {
        return ToString("T", null);
    }

    public String ToShortDateString() {
        return ToString("d", null);
    }

    public String ToShortTimeString() {
        return ToString("t", null);
    }

    /**
     * Both values are truncated to whole milliseconds before subtracting, and MIN_MILLIS cancels
     * out. Ticks of 15,000 and 4,000 become 1 ms and 0 ms, giving a span of 10,000 ticks rather
     * than 11,000.
     */
    public TimeSpan Subtract(DateTime val) {
        long time1 = (ticks / TICKS_PER_MILLI) + MIN_MILLIS;
        long time2 = (val.get_Ticks() / TICKS_PER_MILLI) + MIN_MILLIS;
        return new TimeSpan((time1 - time2) * TICKS_PER_MILLI);
    }

    /**
     * Raw tick difference with no rounding; the constructor rejects results below tick 0.
     */
    public DateTime Subtract(TimeSpan val) {
        long ticks = this.ticks - val.get_Ticks();
        return new DateTime(ticks);
    }

    /**
     * A null format falls back to the general "G" specifier in ToString(String, IFormatProvider).
     */
    public String toString() {
        return ToString(null, null);
    }

    public String ToString(String format) {
        return ToString(format, null);
    }

    /**
     * A single-character format is a standard specifier mapped by getFormat; longer formats are
     * custom patterns rewritten by replaceLetters. The formatter receives an ICU copy of the
     * cached calendar, so formatting never changes this instance.
     */
    public String ToString(String format, IFormatProvider provider) {
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo
                .GetInstance(provider);
        if (format == null || format.length() == 0)
            format = "G";
        com.ibm.icu.util.Calendar cal = null;
        if (format.length() == 1) {
            // "U" formats the universal-time value but keeps the provider's symbols.
            if (format.equals("U")) {
                DateTime universalTime = this.ToUniversalTime();
                cal = DateTime.convertJavaCalendarToIcuCalendar(universalTime
                        .getCalendarInstance());

            } else {
                cal = DateTime
                        .convertJavaCalendarToIcuCalendar(getCalendarInstance());

                // r, R, s and u always use invariant symbols, so their output does not vary by
                // culture.
                if (format.equalsIgnoreCase("r") || format.equals("s")
                        || format.equals("u")) {
                    formatInfo = DateTime.getInvariantDateTimeFormatInfo();
                }
            }

            format = DateTime.getFormat(format.charAt(0), formatInfo);
        } else {
            format = formatInfo.replaceLetters(format);
            cal = DateTime.convertJavaCalendarToIcuCalendar(getCalendarInstance());
        }

        // Symbols, calendar and pattern are reset on the per-thread formatter before formatting.
        SimpleDateFormat df = DATE_FORMAT_TLS.getDateFormat();

        df.setDateFormatSymbols(formatInfo.getDateFormatSymbols());
        df.setCalendar(cal);

        df.applyPattern(format);
        return df.format(cal.getTime());
    }

    /**
     * Maps a specifier letter to a Java pattern from formatInfo. Uppercase M, R and Y share the
     * patterns of their lowercase forms, and U uses the full pattern like F. G, f and g join a
     * date pattern and a time pattern with one space; for example, G is the short date, a space,
     * then the long time. Any other letter throws FormatException.
     */
    private static String getFormat(char c, DateTimeFormatInfo formatInfo) {
        switch (c) {
            case 'D':
                return formatInfo.get_javaLongDatePattern();
            case 'F':
                return formatInfo.get_javaFullDateTimePattern();
            case 'G':
                return StringStaticWrapper.Concat(formatInfo
                        .get_javaShortDatePattern(), DateTime.WHITE_SPACE,
                        formatInfo.get_javaLongTimePattern());
            case 'M':
                return formatInfo.get_javaMonthDayPattern();
            case 'R':
                return formatInfo.get_javaRFC1123Pattern();
            case 'T':
                return formatInfo.get_javaLongTimePattern();
            case 'U':
                return formatInfo.get_javaFullDateTimePattern();
            case 'Y':
                return formatInfo.get_javaYearMonthPattern();
            case 'd':
                return formatInfo.get_javaShortDatePattern();
            case 'f':
                return StringStaticWrapper.Concat(formatInfo
                        .get_javaLongDatePattern(), DateTime.WHITE_SPACE,
                        formatInfo.get_javaShortTimePattern());
            case 'g':
                return StringStaticWrapper.Concat(formatInfo
                        .get_javaShortDatePattern(), DateTime.WHITE_SPACE,
                        formatInfo.get_javaShortTimePattern());
            case 'm':
                return formatInfo.get_javaMonthDayPattern();
            case 'r':
                return formatInfo.get_javaRFC1123Pattern();
            case 's':
                return formatInfo.get_javaSortableDateTimePattern();
            case 't':
                return formatInfo.get_javaShortTimePattern();
            case 'u':
                return formatInfo.get_javaUniversalSortableDateTimePattern();
            case 'y':
                return formatInfo.get_javaYearMonthPattern();
        }
        throw new FormatException(Environment
                .GetResourceString("Format_InvalidString"));
    }

    /**
     * Returns a copy, so callers cannot change the cache behind this instance's getters.
     */
    public Calendar getCalendar() {
        return (Calendar) getCalendarInstance().clone();
    }

    /**
     * Built from the hour, minute, second and millisecond fields with a zero day count, so
     * sub-millisecond ticks are dropped.
     */
    public TimeSpan get_TimeOfDay() {
        return new TimeSpan(0, get_Hour(), get_Minute(), get_Second(),
                get_Millisecond());
    }

    public int GetTypeCode() {
        return TypeCode.DateTime;
    }

    /**
     * Like every conversion from here down to ToDecimal, this always throws InvalidCastException
     * with a message naming DateTime and the target type.
     */
    public boolean ToBoolean(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Boolean");
        throw new InvalidCastException(message);
    }

    public char ToChar(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Char");
        throw new InvalidCastException(message);
    }

    public byte ToSByte(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "SByte");
        throw new InvalidCastException(message);
    }

    public int ToByte(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Byte");
        throw new InvalidCastException(message);
    }

    public short ToInt16(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Int16");
        throw new InvalidCastException(message);
    }

    public int ToUInt16(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "UInt16");
        throw new InvalidCastException(message);
    }

    public int ToInt32(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Int32");
        throw new InvalidCastException(message);
    }

    public int ToUInt32(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "UInt32");
        throw new InvalidCastException(message);
    }

    public long ToInt64(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Int64");
        throw new InvalidCastException(message);
    }

    public long ToUInt64(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "UInt64");
        throw new InvalidCastException(message);
    }

    public float ToSingle(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Single");
        throw new InvalidCastException(message);
    }

    public double ToDouble(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Double");
        throw new InvalidCastException(message);
    }

    public Decimal ToDecimal(IFormatProvider provider) {
        String format = ResMgr.GetResourceString("InvalidCast_FromTo");
        String message = StringStaticWrapper.Format(format, "DateTime", "Decimal");
        throw new InvalidCastException(message);
    }

    /**
     * Returns a separate instance with the same ticks, not this one.
     */
    public DateTime ToDateTime(IFormatProvider provider) {
        return (DateTime) __Clone__();
    }

    public String ToString(IFormatProvider provider) {
        return ToString(null, provider);
    }

    public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
        return Convert.DefaultToType(this, conversionType, provider);
    }

    /**
     * Writes yyyy-MM-ddTHH:mm:ss followed by a seven-digit fraction: three millisecond digits and
     * four literal zeros, so millisecond 7 gives .0070000. The offset is the zone's raw offset in
     * whole hours, so DST and partial hours are left out. parseXmlDateTime reads this layout back.
     */
    private String formatDateToXml() {
        StringBuffer sb = new StringBuffer(40);
        String tmp = String.valueOf(this.get_Year());
        // Pads the year to four digits; for example, year 5 becomes 0005.
        if (tmp.length() == 1)
            sb.append("000");
        else if (tmp.length() == 2)
            sb.append("00");
        else if (tmp.length() == 3)
            sb.append('0');

        sb.append(tmp);
        sb.append('-');

        tmp = String.valueOf(this.get_Month());
        if (tmp.length() == 1)
            sb.append('0');
        sb.append(tmp);
        sb.append('-');

        tmp = String.valueOf(this.get_Day());
        if (tmp.length() == 1)
            sb.append('0');
        sb.append(tmp);
        sb.append('T');

        tmp = String.valueOf(this.get_Hour());
        if (tmp.length() == 1)
            sb.append('0');
        sb.append(tmp);
        sb.append(':');

        tmp = String.valueOf(this.get_Minute());
        if (tmp.length() == 1)
            sb.append('0');
        sb.append(tmp);
        sb.append(':');

        tmp = String.valueOf(this.get_Second());
        if (tmp.length() == 1)
            sb.append('0');
        sb.append(tmp);
        sb.append('.');

        tmp = String.valueOf(this.get_Millisecond());
        if (tmp.length() == 1)
            sb.append("00");
        else if (tmp.length() == 2)
            sb.append("0");
        sb.append(tmp);
        sb.append("0000");

        Calendar cal = getCalendarInstance();
        int offset = cal.getTimeZone().getRawOffset() / MILLIS_PER_HOUR;
        if (offset > 0)
            sb.append('+');
        else
            sb.append('-');

        // The sign is written separately and then the magnitude is appended, so an offset of -5
        // gives "-05".
        if (offset < 10)
            sb.append('0');
        sb.append(offset < 0 ? -offset : offset);
        sb.append(":00");

        return sb.toString();
    }

    /**
     * Same as Add, so the span is rounded to whole milliseconds.
     */
    public static DateTime op_Addition(DateTime d, TimeSpan t) {
        return d.Add(t);
    }

    /**
     * Subtracts raw ticks, unlike Add, which rounds to milliseconds.
     */
    public static DateTime op_Subtraction(DateTime d, TimeSpan t) {
        long ticks = d.get_Ticks() - t.get_Ticks();
        return new DateTime(ticks);
    }

    /**
     * Exact tick difference, unlike Subtract(DateTime), which truncates both values to
     * milliseconds first.
     */
    public static TimeSpan op_Subtraction(DateTime d1, DateTime d2) {
        long ticks = d1.get_Ticks() - d2.get_Ticks();
        return new TimeSpan(ticks);
    }

    /**
     * Delegates to equals, so d1 must not be null.
     */
    public static boolean op_Equality(DateTime d1, DateTime d2) {
        return d1.equals(d2);
    }

    public static boolean op_Inequality(DateTime d1, DateTime d2) {
        return !d1.equals(d2);
    }

    /**
     * These comparisons test only the sign of Compare, so its result of 2 for a later first
     * operand still works, and a null operand sorts first.
     */
    public static boolean op_LessThan(DateTime t1, DateTime t2) {
        int res = Compare(t1, t2);
        return res < 0;
    }

    public static boolean op_LessThanOrEqual(DateTime t1, DateTime t2) {
        int res = Compare(t1, t2);
        return res <= 0;
    }

    public static boolean op_GreaterThan(DateTime t1, DateTime t2) {
        int res = Compare(t1, t2);
        return res > 0;
    }

    public static boolean op_GreaterThanOrEqual(DateTime t1, DateTime t2) {
        int res = Compare(t1, t2);
        return res >= 0;
    }
}
