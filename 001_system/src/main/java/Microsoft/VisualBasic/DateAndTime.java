/*
 * Provides Visual Basic style date and time helpers built on system.DateTime and
 * java.util.Calendar. They compute differences, parts, additions, dates and times built from
 * components, month and weekday names, and current date and time readings. The String and Object
 * overloads of DateDiff, DatePart and DateAdd accept a DateTime or a parseable string, resolve the
 * interval letter code through DateIntervalFromString, and delegate to the int-based overloads,
 * which hold the actual logic. The enum-typed overloads unwrap their arguments with getValue and
 * delegate the same way. Week settings are set on the calendars taken from the input dates, which
 * are then copied into new DateTime values.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.StringType;
import Microsoft.VisualBasic.CompilerServices.Utils;

import clr.compiler.ITypeable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import system.ArgumentException;
import system.DateTime;
import system.InvalidCastException;
import system.NotImplementedException;
import system.TimeSpan;

public class DateAndTime 
{

    /**
     * The ITypeable argument is ignored; every member is static, so instances carry no state.
     */
    public DateAndTime(ITypeable j) 
    {

    }

    public DateAndTime() {
    }

    /**
     * Changing the date is not supported; this always throws, as do set_Today, set_TimeString and
     * set_TimeOfDay.
     */
    public static void set_DateString(String str) throws system.NotImplementedException {
      throw new NotImplementedException("The method set_DateString in class DateAndTime is not supported");
    }

    public static void set_Today(system.DateTime val) throws system.NotImplementedException {
        throw new NotImplementedException("The method set_Today in class DateAndTime is not supported");
    }

    /**
     * Each date argument may be a DateTime or a string accepted by DateTime.Parse. Any other type,
     * or a string that fails to parse, raises InvalidCastException naming the offending argument.
     * An unknown interval letter code makes DateIntervalFromString raise ArgumentException.
     */
    public static long DateDiff(String strInterval, Object Date1, Object Date2, int firstDayOfWeekValue, int firstWeekOfYearValue) {
        DateTime dtD1;
        DateTime dtD2;
        if (Date1 instanceof DateTime)
            dtD1 = (DateTime) Date1;
        else if (Date1 instanceof String) {
            try {
                dtD1 = DateTime.Parse((String) Date1);
            } catch (Exception e) {
                throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "Date1"));
            }
        } else {
            throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "Date1"));
        }
        if (Date2 instanceof DateTime)
            dtD2 = (DateTime) Date2;
        else if (Date2 instanceof String) {
            try {
                dtD2 = DateTime.Parse((String) Date2);
            } catch (Exception e) {
                throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "Date2"));
            }
        } else {
            throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "Date2"));
        }
        int Interval = DateIntervalFromString(strInterval);
        return DateDiff(Interval, dtD1, dtD2, firstDayOfWeekValue, firstWeekOfYearValue);
    }

    public static long DateDiff(DateInterval interval, DateTime date1, DateTime date2, FirstDayOfWeek firstDayOfWeekValue, FirstWeekOfYear firstWeekOfYearValue) {
        return DateDiff(interval.getValue(), date1, date2, firstDayOfWeekValue.getValue(), firstWeekOfYearValue.getValue());
    }
    
    /**
     * Returns date2 minus date1 in whole units of the interval: positive when date2 is later,
     * negative when date1 is later, zero when they are equal.
     */
    public static long DateDiff(int interval, DateTime date1, DateTime date2, int firstDayOfWeekValue, int firstWeekOfYearValue) {
        long returnValue = 0;

        boolean firstLargest = false;

        Calendar c1 = date1.getCalendar();
        Calendar c2 = date2.getCalendar();
        // Zero keeps the calendars' own first day of week; other values go straight to
        // Calendar.setFirstDayOfWeek, which numbers Sunday as 1 through Saturday as 7.
        if ((firstDayOfWeekValue != 0)) {
            c1.setFirstDayOfWeek(firstDayOfWeekValue);
            c2.setFirstDayOfWeek(firstDayOfWeekValue);
        }
        // Values 1, 2 and 3 require 1, 4 or 7 days of the new year in its first week; any other
        // value keeps the calendar default.
        if (firstWeekOfYearValue == 1) {
            c1.setMinimalDaysInFirstWeek(1);
            c2.setMinimalDaysInFirstWeek(1);
        } else if (firstWeekOfYearValue == 2) {
            c1.setMinimalDaysInFirstWeek(4);
            c2.setMinimalDaysInFirstWeek(4);
        } else if (firstWeekOfYearValue == 3) {
            c1.setMinimalDaysInFirstWeek(7);
            c2.setMinimalDaysInFirstWeek(7);
        }

        DateTime d1, d2;

        // d1 always ends up as the later date and d2 as the earlier, so every branch below counts
        // a non-negative amount; firstLargest records whether the sign must be flipped at the end.
        if (date1.CompareTo(date2) > 0) {
            d1 = new DateTime(c1);
            d2 = new DateTime(c2);
            firstLargest = true;
        } else {
            d2 = new DateTime(c1);
            d1 = new DateTime(c2);
            firstLargest = false;
        }
        // The span is later minus earlier, so its day and tick counts are never negative.
        TimeSpan ts = d1.Subtract(d2);
        if (interval == DateInterval.Day || interval == DateInterval.DayOfYear) {
            returnValue = ts.get_Days();
        } else if (interval == DateInterval.Weekday) {
            // Weekday counts whole seven-day spans, so dates 13 days apart give 1.
            returnValue = ts.get_Days() / 7;
        } else if (interval == DateInterval.WeekOfYear) {
            // First calculate the number of Weeks as if they were normal weeks
            // Then count any remaining days as one more week
            returnValue = ts.get_Days() / 7;
            // For example, 10 days apart gives 10 / 7 = 1, plus 1 for the 3 leftover days, so 2.
            if ((ts.get_Days() % 7) != 0) {
                returnValue++;
            }
            // Dates less than a week apart still count if they fall in different weeks
            if (returnValue == 0 && d1.get_WeekOfYear() != d2.get_WeekOfYear()) {
                returnValue = 1;
            }
        } else if (interval == DateInterval.Year) {
            // The sign flip at the end applies to Year as well.
            returnValue = d1.get_Year() - d2.get_Year();
        } else if (interval == DateInterval.Month) {
            long month_diff = d1.get_Month() - d2.get_Month();
            long year_diff = d1.get_Year() - d2.get_Year();
            if (year_diff == 0) {
                returnValue = month_diff;
            } else {
                // When the later date's month is earlier in its year, one year is borrowed. Later
                // in month 2 of year Y+1 and earlier in month 11 of year Y give month_diff -9,
                // which becomes 3 with year_diff 0, so the result is 3; days within the month are
                // ignored.
                if (month_diff < 0) {
                    month_diff = 12 + month_diff;
                    year_diff--;
                }
                returnValue = month_diff + year_diff * 12;
            }
        } else if (interval == DateInterval.Hour) {
            // The divisors assume 10,000,000 ticks per second, so 3,600 times that per hour and 60
            // times that per minute; partial units are truncated.
            returnValue = ts.get_Ticks() / 36000000000L;
        } else if (interval == DateInterval.Minute) {
            returnValue = ts.get_Ticks() / 600000000L;
        } else if (interval == DateInterval.Second) {
            returnValue = ts.get_Ticks() / 10000000L;
        } else {
            long q1 = getQuarter(d1);
            long q2 = getQuarter(d2);
            long quarter_diff = q1 - q2;
            long year_diff = d1.get_Year() - d2.get_Year();
            if (year_diff == 0) {
                returnValue = quarter_diff;
            } else {
                if (quarter_diff < 0) {
                    quarter_diff = 4 + quarter_diff;
                    year_diff--;
                }
                returnValue = quarter_diff + year_diff * 4;
            }
        }
        if (firstLargest) {
            returnValue = -returnValue;
        }
        return returnValue;
    }

    public static int DatePart(DateInterval interval,
            DateTime dateValue,
            FirstDayOfWeek firstDayOfWeekValue,
            FirstWeekOfYear firstWeekOfYearValue) {
        return DatePart(interval.getValue(), dateValue, firstDayOfWeekValue.getValue(), firstWeekOfYearValue.getValue());
    }

    /**
     * Converts its arguments like the string DateDiff. A failed parse reports "Date1" in its
     * message, while a wrong type reports "DateValue".
     */
    public static int DatePart(String Interval, Object DateValue, int DayOfWeek, int WeekOfYear) {
        DateTime dtD1;
        if (DateValue instanceof DateTime)
            dtD1 = (DateTime) DateValue;
        else if (DateValue instanceof String) {
            try {
                dtD1 = DateTime.Parse((String) DateValue);
            } catch (Exception e) {
                throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "Date1"));
            }
        } else {
            throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "DateValue"));
        }

        int intInt;
        intInt = DateIntervalFromString(Interval);
        return DatePart(intInt, dtD1, DayOfWeek, WeekOfYear);
    }
    
    public static int DatePart(int interval,
            DateTime dateValue,
            int firstDayOfWeekValue,
            int firstWeekOfYearValue) {
        // The week settings go on the calendar taken from dateValue, and a new DateTime is built
        // from it, so WeekOfYear and the other parts reflect them.
        Calendar c = dateValue.getCalendar();
        if ((firstDayOfWeekValue != 0)) {
            c.setFirstDayOfWeek(firstDayOfWeekValue);
        }
        if (firstWeekOfYearValue == 1) {
            c.setMinimalDaysInFirstWeek(1);
        } else if (firstWeekOfYearValue == 2) {
            c.setMinimalDaysInFirstWeek(4);
        } else if (firstWeekOfYearValue == 3) {
            c.setMinimalDaysInFirstWeek(7);
        }



        DateTime dt = new DateTime(c);

        // Weekday is computed from the original dateValue and firstDayOfWeekValue alone, without
        // the calendar settings above.
        if (interval == DateInterval.Weekday) {
            return Weekday(dateValue, firstDayOfWeekValue);
        } else if (interval == DateInterval.WeekOfYear) {
            return dt.get_WeekOfYear();
        } else if (interval == DateInterval.DayOfYear) {
            return dt.get_DayOfYear();
        } else if (interval == DateInterval.Day) {
            return dt.get_Day();
        } else if (interval == DateInterval.Year) {
            return dt.get_Year();
        } else if (interval == DateInterval.Month) {
            return dt.get_Month();
        } else if (interval == DateInterval.Hour) {
            return dt.get_Hour();
        } else if (interval == DateInterval.Minute) {
            return dt.get_Minute();
        } else if (interval == DateInterval.Second) {
            return dt.get_Second();
        } else {
            // Quarter, and any interval value not matched above, returns the quarter of dt.
            return getQuarter(dt);
        }
    }
    
    /**
     * Maps months 1–3, 4–6, 7–9 and 10–12 to quarters 1 through 4; for example, month 8 gives 3.
     */
    private static int getQuarter( system.DateTime thisdt) {
        int month = thisdt.get_Month();
        if (month < 4) {
            return 1;
        } else if (month < 7) {
            return 2;
        } else if (month < 10) {
            return 3;
        } else {
            return 4;
        }
    }

    public static DateTime DateAdd(DateInterval interval, double Number, DateTime dateValue) {

        return DateAdd(interval.getValue(), Number, dateValue);
    }

    public static DateTime DateAdd(String Interval, double Number, Object dateValue) {
        DateTime dtD1;
        if (dateValue instanceof DateTime)
            dtD1 = (DateTime) dateValue;
        else if (dateValue instanceof String) {
            try {
                dtD1 = DateTime.Parse((String) dateValue);
            } catch (Exception e) {
                throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "Date1"));
            }
        } else {
            throw new InvalidCastException(Utils.GetResourceString("Argument_InvalidDateValue1", "DateValue"));
        }
        int intInt;
        intInt = DateIntervalFromString(Interval);
        return DateAdd(intInt, Number, dtD1);
    }
    
    public static DateTime DateAdd(int interval, double Number, DateTime dateValue) {
        // Number passes through Conversion.Fix and is then rounded to an int, so only whole units
        // are added and the count must fit in an int.
        int iNumber = (int) Math.round(Conversion.Fix(Number));

        switch (interval) {
            case DateInterval.Year:
                return dateValue.AddYears(iNumber);
            // A quarter is added as three months, so 2 quarters add 6 months.
            case DateInterval.Quarter:
                return dateValue.AddMonths(3 * iNumber);
            case DateInterval.Month:
                return dateValue.AddMonths(iNumber);
            // DayOfYear, Day and Weekday all add plain days; WeekOfYear adds seven days per unit.
            case DateInterval.DayOfYear:
            case DateInterval.Day:
            case DateInterval.Weekday:
                return dateValue.AddDays(iNumber);
            case DateInterval.WeekOfYear:
                return dateValue.AddDays(7.0 * iNumber);
            case DateInterval.Hour:
                return dateValue.AddHours(iNumber);
            case DateInterval.Minute:
                return dateValue.AddMinutes(iNumber);
            case DateInterval.Second:
                return dateValue.AddSeconds(iNumber);
            // Unlike DateDiff and DatePart, this method rejects an unmatched interval value with
            // ArgumentException.
            default:
                throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Interval"));
        }
    }
    
    /**
     * Two-digit and negative years are expanded first: 0–29 become 2000–2029 and 30–99 become
     * 1900–1999. A negative year is added to the current year, so -1 gives the year before it.
     * Years of 100 and above are used as given.
     */
    public static DateTime DateSerial(int Year, int Month, int Day) {
        if (Year < 0) {
            Year = Year + DateTime.get_Now().get_Year();
        } else {
            if (Year > -1 && Year < 30) {
                Year = 2000 + Year;
            } else if (Year > 29 && Year < 100) {
                Year = 1900 + Year;
            }
        }
        // Month and Day are applied as offsets from 1 January of that year, so Month 13 adds 12
        // months and Day 0 adds -1 day; neither is rejected.
        DateTime d = new DateTime(Year, 1, 1);
        d = d.AddMonths(Month - 1);
        d = d.AddDays(Day - 1);
        return d;
    }

    public static String get_DateString() {
        // The quoted hyphens are literal separators, giving a two-digit month, a two-digit day and
        // a four-digit year.
        String pattern = "MM'-'dd'-'yyyy";
        DateTime d = DateTime.get_Now();
        return d.ToString(pattern);
    }

    public static void set_TimeString(String str) throws system.NotImplementedException {
        throw new NotImplementedException("The method set_TimeString in class DateAndTime is not supported");
    }

    public static DateTime DateValue(String dateValue) {
        return DateTime.Parse(dateValue, null, 15);
    }

    public static int Day(DateTime dateValue) {
        return dateValue.get_Day();
    }

    public static int Hour(DateTime timeValue) {
        return timeValue.get_Hour();
    }

    public static int Minute(DateTime timeValue) {
        return timeValue.get_Minute();
    }

    public static int Month(DateTime dateValue) {
        return dateValue.get_Month();
    }

    public static int Second(DateTime timeValue) {
        return timeValue.get_Second();
    }

    public static int Year(DateTime dateValue) {
        return dateValue.get_Year();
    }

    public static DateTime get_TimeOfDay() {
        DateTime d = DateTime.get_Now();
        // Keeps only the current hour, minute and second, on day 1 of month 1 of year 1; fractions
        // of a second are dropped.
        return new DateTime(1, 1, 1, d.get_Hour(), d.get_Minute(), d.get_Second());
    }

    public static void set_TimeOfDay(DateTime Value) throws system.NotImplementedException {
        throw new NotImplementedException("The method set_TimeOfDay in class DateAndTime is not supported");
    }

    /**
     * Months 1 through 13 pass the check. The name comes from SimpleDateFormat in the default
     * locale, with MMM giving the abbreviated form and MMMM the full form.
     */
    public static String MonthName(int intMonth, boolean Abbreviate) {
        String as = null;
        if (intMonth >= 1 && intMonth <= 13) {
            if (Abbreviate) {
                as = "MMM";
            } else {
                as = "MMMM";
            }
        } else {
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Month"));
        }
        SimpleDateFormat sdf = new SimpleDateFormat(as);
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before the month, so a current day such as 31 cannot push a shorter
        // month into the next one when the calendar recomputes.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, intMonth - 1);
        return sdf.format(c.getTime());
    }

    public static DateTime get_Now() {

        return DateTime.get_Now();
    }

    public static DateTime TimeSerial(int Hour, int Minute, int Second) {
        // negative values borrow from the next larger unit
        if (Hour < 0) {
            // For example, Hour -1 becomes 23.
            Hour = 24 + Hour;
        }
        if (Minute < 0) {
            if (Hour == 0) {
                Minute = 60 + Minute;
            } else {
                Minute = 60 + Minute;
                Hour--;
            }
        }
        if (Second < 0) {
            // For example, TimeSerial(1, 0, -5): Minute is 0 and Hour is not, so Second becomes
            // 55, Minute 59 and Hour 0, giving 00:59:55. Each unit borrows at most once, and the
            // date part stays day 1 of month 1 of year 1.
            if (Minute == 0 && Hour == 0) {
                Second = 60 + Second;
            } else if (Minute == 0) {
                Second = 60 + Second;
                Minute = 59;
                Hour--;
            } else {
                Second = 60 + Second;
                Minute = Minute - 1;
            }
        }
        return new DateTime( 1, 1, 1, Hour, Minute, Second);
    }

    public static String get_TimeString() {
        String pattern = "HH:mm:ss";
        // Formats the current java.util.Date on a 24-hour clock in the default time zone, whereas
        // get_DateString reads DateTime.get_Now.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    public static DateTime TimeValue(String timeValue) {
        // Any date part of the parsed string is discarded; only hour, minute and second are kept,
        // on day 1 of month 1 of year 1.
        DateTime dt = DateTime.Parse(timeValue);
        return new DateTime( 1, 1, 1, dt.get_Hour(), dt.get_Minute(), dt.get_Second());
    }

    public static DateTime get_Today() {

        return DateTime.get_Today();
    }

    /**
     * Weekday is a position from 1 to 7 counted from FirstDayOfWeekValue, where 0 is treated as 1
     * (Sunday in Calendar numbering). Values outside these ranges raise ArgumentException.
     */
    public static String WeekdayName(int Weekday, boolean Abbreviate, int FirstDayOfWeekValue) {

        String as = null;

        if (Weekday >= 1 && Weekday <= 7) {
            if (FirstDayOfWeekValue < 0 || FirstDayOfWeekValue > 7) {
                throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "FirstDayOfWeekValue"));
            }

            if (FirstDayOfWeekValue == 0) {
                FirstDayOfWeekValue = 1;
            }


            if (Abbreviate) {
                as = "EEE";
            } else {
                as = "EEEE";
            }

            SimpleDateFormat sdf = new SimpleDateFormat(as);

            //Get the day of the week for the passed parameter
            Weekday = (Weekday + FirstDayOfWeekValue - 2) % 7 + 1;

            // The line above turns the position into Calendar numbering. Position 1 with first day
            // 2 gives (1 + 2 - 2) % 7 + 1 = 2, and position 7 with first day 2 gives 7 % 7 + 1 =
            // 1. Setting DAY_OF_WEEK on the current date only selects which weekday is formatted.
            Calendar c = Calendar.getInstance();

            c.set(Calendar.DAY_OF_WEEK, Weekday);

            return sdf.format(c.getTime());
        } else {
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Weekday"));
        }
    }

    /**
     * Returns the date's position from 1 to 7 within a week that starts on DayOfWeek, with 0
     * treated as 1. Other values outside 1 to 7 raise ArgumentException.
     */
    public static int Weekday(DateTime DateValue, int DayOfWeek) {
        int firstDayOfWeek;

        if( DayOfWeek == 0){
            firstDayOfWeek = 1;
        }else if((DayOfWeek < 1) || (DayOfWeek > 7)){
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "DayOfWeek"));
        }else{ 
            firstDayOfWeek = DayOfWeek;
        }
        
        // get_DayOfWeek is shifted up by one to match the 1 to 7 range of firstDayOfWeek.
        int dow = DateValue.get_DayOfWeek()+1;

        // number of days from the first day of the week
        // to this date (which is always >= 0)

        int diff = (dow - firstDayOfWeek + 7) % 7;
        // For example, dow 1 with firstDayOfWeek 7 gives (1 - 7 + 7) % 7 = 1, so the result is 2;
        // dow 4 with firstDayOfWeek 2 gives 3.
        return diff + 1;
    }

    public static double get_Timer() {

        DateTime d = DateTime.get_Now();
        // The tick count modulo 864,000,000,000 ticks per day leaves the ticks since midnight.
        // Dividing by 10,000,000 turns them into seconds with a fraction, so 12 hours past
        // midnight gives 43200.0.
        return (d.get_Ticks() % (24 * 3600 * 10000000L)) / 10000000d;
    }

    /**
     * The code is lowercased first, so "YYYY" and "yyyy" both mean Year. "y" means DayOfYear, "n"
     * Minute, "w" Weekday and "ww" WeekOfYear. Only exact matches count, and anything else raises
     * ArgumentException.
     */
    private static int DateIntervalFromString(String str) {
        int i = 0;
        str = Strings.LCase(str);
        if (StringType.StrCmp(str, "yyyy", false) == 0) {
            i = DateInterval.Year;
        } else if (StringType.StrCmp(str, "y", false) == 0) {
            i = DateInterval.DayOfYear;
        } else if (StringType.StrCmp(str, "m", false) == 0) {
            i = DateInterval.Month;
        } else if (StringType.StrCmp(str, "d", false) == 0) {
            i = DateInterval.Day;
        } else if (StringType.StrCmp(str, "h", false) == 0) {
            i = DateInterval.Hour;
        } else if (StringType.StrCmp(str, "n", false) == 0) {
            i = DateInterval.Minute;
        } else if (StringType.StrCmp(str, "s", false) == 0) {
            i = DateInterval.Second;
        } else if (StringType.StrCmp(str, "ww", false) == 0) {
            i = DateInterval.WeekOfYear;
        } else if (StringType.StrCmp(str, "w", false) == 0) {
            i = DateInterval.Weekday;
        } else if (StringType.StrCmp(str, "q", false) == 0) {
            i = DateInterval.Quarter;
        } else {
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Interval"));
        }
        return i;
    }

    /**
     * Works on the argument's toString. A value wrapped in # delimiters, as in "#x#", is unwrapped
     * to "x" before DateTime.Parse.
     */
    public static DateTime CDate(Object expresion) {
        String str = expresion.toString();
        if (str.startsWith("#") && str.endsWith("#")) {
            str = str.substring(1, str.length() - 1);
        }
        return DateTime.Parse(str);
    }

    public static void main(String[] args) {
        // Prints the ticks-per-day constant that get_Timer uses, 864,000,000,000.
        long l = 24L * 3600 * 10000000;
        System.out.println(l);
    }
}
