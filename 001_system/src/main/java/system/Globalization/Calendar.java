package system.Globalization;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;

import system.ArgumentOutOfRangeException;
import system.DateTime;
import system.Environment;

/**
 * Represents time in division such as weeks, months, and years.
 */
public abstract class Calendar extends system.Object implements Serializable {

    /**
     * Default upper bound of the 100-year window used by ToFourDigitYear. The setter keeps it
     * within 100..9999.
     */
    protected int twoDigitYearMax = 2029;
    /**
     * Holds 0, the same value as the CurrentEra constant that the era-less overloads pass.
     */
    protected int m_currentEraValue = 0;

    public Calendar(ITypeable iTypeable) {
    }

    public Calendar() {
    }

    /**
     * Converts the specified year to a four-digit year using the value of the TwoDigitYearMax property to determine the appropriate century.
     *
     * @param year The two-digit number that represents the year.
     * @return If the two-digit form of the year is less than or equal to the last two digits of TwoDigitYearMax, the year is placed in the century of TwoDigitYearMax; otherwise, it is placed in the century before TwoDigitYearMax.
     *
     * In the Calendar class, the default value of the TwoDigitYearMax property is 2029.
     */
    public int ToFourDigitYear(int year) {
        // Only negative input is rejected here; a year above 99 is kept as it is, and a two-digit
        // one is placed in one of two centuries.
        if (year < 0)
            throw new ArgumentOutOfRangeException("year", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        if (year > 99)
            return year;

        // With 2029, this gives century 20 and last two digits 29. Year 29 becomes 2029, while
        // year 30 is above 29 and becomes 1930.
        int n_top_century = this.twoDigitYearMax / 100;
        int x_last_dd = this.twoDigitYearMax % 100;

        if (x_last_dd < year) {
            return ((n_top_century - 1) * 100 + year);
        } else {
            return (n_top_century * 100 + year);
        }
    }

    /**
     * The window's upper year must have four digits or fewer and be at least 100. Otherwise the
     * century computed in ToFourDigitYear could be zero.
     */
    public void set_TwoDigitYearMax(int value) {
        if (value < 100 || value > 9999) {
            throw new ArgumentOutOfRangeException("year", StringStaticWrapper.Format(Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(100), new Integer(9999)));
        }
        this.twoDigitYearMax = value;
    }

    /**
     * Gets the last year of a 100-year range that can be represented by a 2-digit year.
     *
     * @return A number that represents the last year of a 100-year range that can be represented by a 2-digit year.
     */
    public int get_TwoDigitYearMax() {
        return this.twoDigitYearMax;
    }

    public abstract DateTime ToDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era);

    /**
     * Constructs a DateTime value from the specified year, month, day, hour, minute, second, and millisecond values, for the current era.
     *
     * @param year        The year.
     * @param month       The month.
     * @param day         The day.
     * @param hour        The hour.
     * @param minute      The minute.
     * @param second      The second.
     * @param millisecond The millisecond.
     * @return A DateTime value that represents the specified date and time.
     */
    public DateTime ToDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        // Delegates with CurrentEra (0), leaving each subclass to decide which era 0 means.
        return ToDateTime(year, month, day, hour, minute, second, millisecond, CurrentEra);
    }

    public abstract boolean IsLeapYear(int year, int era);

    public boolean IsLeapYear(int year) {
        return IsLeapYear(year, CurrentEra);
    }

    public abstract boolean IsLeapMonth(int year, int month, int era);

    public boolean IsLeapMonth(int year, int month) {
        return IsLeapMonth(year, month, CurrentEra);
    }

    public abstract boolean IsLeapDay(int year, int month, int day, int era);

    public boolean IsLeapDay(int year, int month, int day) {
        return IsLeapDay(year, month, day, CurrentEra);
    }

    public abstract int GetYear(DateTime time);

    /**
     * Calculates the week of the year that contains the date in the specified DateTime using the specified CalendarWeekRule and DayOfWeek values.
     *
     * @param time           The DateTime to read.
     * @param rule           An enumeration value that defines a calendar week.
     * @param firstDayOfWeek The first day of the week.
     * @return The week of the year that includes the <i>time</i> parameter.
     */
    public int GetWeekOfYear(DateTime time, int rule, int firstDayOfWeek) {
        // days of the week run from Sunday (0) to Saturday (6)
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
            throw new ArgumentOutOfRangeException("firstDayOfWeek", StringStaticWrapper.Format(Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(0), new Integer(6)));

        // This check relies on the rule values being 0..2. The error message reports
        // FirstDay..FirstFourDayWeek as the allowed range.
        if (CalendarWeekRule.FirstDay != rule && CalendarWeekRule.FirstFullWeek != rule && CalendarWeekRule.FirstFourDayWeek != rule)
            throw new ArgumentOutOfRangeException("rule", StringStaticWrapper.Format(Environment.GetResourceString("ArgumentOutOfRange_Range"), new Integer(CalendarWeekRule.FirstDay), new Integer(CalendarWeekRule.FirstFourDayWeek)));

        if (CalendarWeekRule.FirstDay == rule) {
            return getWeekByFirstDay(time, firstDayOfWeek);
        } else if (CalendarWeekRule.FirstFullWeek == rule) {
            return getWeekForFirstFullWeek(time, firstDayOfWeek);
        } else {
            return getWeekForFirstFourDaysWeek(time, firstDayOfWeek);
        }
    }

    private int getWeekByFirstDay(DateTime time, int firstDayOfWeek) {
        // Finds the weekday of January 1 of the same calendar year, which is the reference point
        // for every week number.
        int first_day = GetDayOfWeek(ToDateTime(GetYear(time), 1, 1, 0, 0, 0, 0));
        // The gap is how many days Jan 1 lies after the start of its week. For example, Jan 1 on
        // day 3 with firstDayOfWeek 0 gives a gap of 3, and Jan 1 on day 1 with firstDayOfWeek 6
        // gives a gap of 2.
        int space_day = (first_day - firstDayOfWeek + 7) % 7;

        int day_no = GetDayOfYear(time);
        // With a gap of 3, day 1 gives (1+3-1)/7 = 0, so week 1. Day 5 gives 7/7 = 1, so week 2.
        int week_no = (day_no + space_day - 1) / 7;
        return week_no + 1;
    }

    private int getWeekForFirstFullWeek(DateTime time, int firstDayOfWeek) {
        int first_day = GetDayOfWeek(ToDateTime(GetYear(time), 1, 1, 0, 0, 0, 0));
        int day_no = GetDayOfYear(time);
        int space_day = (first_day - firstDayOfWeek + 7) % 7;

        // Jan 1 lies space_day days into its week, so the first full week starts on day
        // 8 - space_day and gets quotient 1; the days before it get 0.
        int week_no = (day_no + space_day - 1) / 7;
        // If Jan 1 already starts a week, that week is week 1, so one is added.
        if (first_day == firstDayOfWeek)
            return week_no + 1;
        else if (day_no + space_day > 7)
            return week_no;

        //the date belongs to the last week of the previous year
        return getWeekForFirstFullWeek(getLastYearLastDay(time), firstDayOfWeek);
    }

    private int getWeekForFirstFourDaysWeek(DateTime time, int firstDayOfWeek) {
        int first_day = GetDayOfWeek(ToDateTime(GetYear(time), 1, 1, 0, 0, 0, 0));
        int day_no = GetDayOfYear(time);
        int space_day = (first_day - firstDayOfWeek + 7) % 7;

        // The gap is how many days Jan 1 lies after the start of its week. When it is under 4,
        // that week has at least four days in the year and is week 1, so the gap is pushed a full
        // week further by adding 7. For example, a gap of 2 becomes 9.
        if (space_day > 0 && space_day < 4)
            space_day = space_day + 7;

        // Same quotient as the other rules, computed using the adjusted gap.
        int week_no = (day_no + space_day - 1) / 7;

        if (first_day == firstDayOfWeek)
            return week_no + 1;
        else if (day_no + space_day > 7)
            return week_no;

        //the date belongs to the last week of the previous year
        return getWeekForFirstFourDaysWeek(getLastYearLastDay(time), firstDayOfWeek);
    }

    /**
     * Uses GetMonthsInYear and GetDaysInMonth, so calendars with a variable number of months or
     * month lengths still reach the true last day.
     */
    private DateTime getLastYearLastDay(DateTime time) {
        int year = GetYear(time) - 1;
        int month = GetMonthsInYear(year);
        int day = GetDaysInMonth(year, month);

        return ToDateTime(year, month, day, 0, 0, 0, 0);
    }

    public int GetSecond(DateTime time) {
        return time.get_Second();
    }

    public abstract int GetMonthsInYear(int year, int era);

    /**
     * Calculates the number of months in the specified year in the current era.
     *
     * @param year The year.
     * @return The number of months in the specified year in the current era.
     */
    public int GetMonthsInYear(int year) {
        return GetMonthsInYear(year, CurrentEra);
    }

    public abstract int GetMonth(DateTime dt);

    public int GetMinute(DateTime time) {
        return time.get_Minute();
    }

    /**
     * Returns the millisecond component widened to double.
     */
    public double GetMilliseconds(DateTime time) {
        return time.get_Millisecond();
    }

    public int GetHour(DateTime time) {
        return time.get_Hour();
    }

    /**
     * Gets the list of eras in the Calendar.
     *
     * @return An array of integers that represents the eras in the Calendar.
     */
    public abstract int[] get_Eras();

    public abstract int GetEra(DateTime time);

    public abstract int GetDaysInYear(int year, int era);

    /**
     * Calculates the number of days in the specified year in the current era.
     *
     * @param year The year.
     * @return The number of days in the specified year in the current era.
     */
    public int GetDaysInYear(int year) {
        return GetDaysInYear(year, CurrentEra);
    }

    public abstract int GetDaysInMonth(int year, int month, int era);

    /**
     * Calculates the number of days in the specified month in the specified year in the current era.
     *
     * @param year  The year.
     * @param month The month.
     * @return The number of days in the specified month in the specified year in the current era.
     */
    public int GetDaysInMonth(int year, int month) {
        return GetDaysInMonth(year, month, CurrentEra);
    }

    public abstract int GetDayOfYear(DateTime time);

    public abstract int GetDayOfWeek(DateTime time);

    public abstract int GetDayOfMonth(DateTime time);

    public abstract DateTime AddYears(DateTime time, int years);

    /**
     * Returns a DateTime that is the specified number of weeks before or after the specified date.
     *
     * @param time  The DateTime.
     * @param weeks The number of weeks provided (positive or negative).
     * @return The DateTime that resulted from adding the <i>weeks</i> parameter to the specified DateTime.
     */
    public DateTime AddWeeks(DateTime time, int weeks) {
        // One week is always counted as 7 days. For example, weeks = -2 moves back 14 days.
        return time.AddDays(7 * weeks);
    }

    public DateTime AddSeconds(DateTime time, int seconds) {
        return time.AddSeconds(seconds);
    }

    public abstract DateTime AddMonths(DateTime time, int months);

    public DateTime AddMinutes(DateTime time, int minutes) {
        return time.AddMinutes(minutes);
    }

    /**
     * Returns a DateTime that is the specified number of milliseconds before or after the specified date.
     *
     * @param time         The DateTime.
     * @param milliseconds The number of milliseconds provided (positive or negative).
     * @return The DateTime that resulted from adding the <i>milliseconds</i> parameter to the specified DateTime.
     */
    public DateTime AddMilliseconds(DateTime time, double milliseconds) {
        return time.AddMilliseconds(milliseconds);
    }

    /**
     * Returns a DateTime that is the specified number of hours before or after the specified date.
     *
     * @param time  The DateTime.
     * @param hours The number of hours provided (positive or negative).
     * @return The DateTime that resulted from adding the <i>hours</i> parameter to the specified DateTime.
     */
    public DateTime AddHours(DateTime time, int hours) {
        return time.AddHours(hours);
    }

    /**
     * Returns a DateTime that is the specified number of days before or after the specified date.
     *
     * @param time The DateTime.
     * @param days The number of days provided (positive or negative).
     * @return The DateTime that resulted from adding the <i>days</i> parameter to the specified DateTime.
     */
    public DateTime AddDays(DateTime time, int days) {
        return time.AddDays(days);
    }

    /**
     * The era value passed by every overload that omits an era argument.
     */
    public final static int CurrentEra = 0;

}
