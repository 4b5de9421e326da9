/*
 * An integer-valued enumeration of date intervals, laid out like DateFormat: int constants 0 to 9,
 * one shared instance per constant, getEnumForValue mapping back, and GetValue boxing into
 * ClrInt32. DateAndTime switches and compares on these int constants, and its enum-typed overloads
 * pass getValue into the int-based overloads, so each number must stay distinct.
 */
package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

public class DateInterval extends system.Enum implements IClrInt {

    public int value__;

    private DateInterval(int j) {
        this.setValue(j);
    }

    public int getValue() {
        return this.value__;
    }

    public void setValue(int j) {
        this.value__ = j;
    }

    /**
     * Values 0 through 9 map to the instance with the same number, so 6 gives _Weekday; anything
     * else throws IllegalArgumentException.
     */
    public static DateInterval getEnumForValue(int nval) {
        switch (nval) {
            case 0:
                return _Year;
            case 1:
                return _Quarter;
            case 2:
                return _Month;
            case 3:
                return _DayOfYear;
            case 4:
                return _Day;
            case 5:
                return _WeekOfYear;
            case 6:
                return _Weekday;
            case 7:
                return _Hour;
            case 8:
                return _Minute;
            case 9:
                return _Second;
            default:
                throw new IllegalArgumentException("The value " + nval + " is not"
                        + " valid for enumeration DateInterval");
        }
    }

    protected Object GetValue() {
        return new ClrInt32(this.getValue());
    }

    public DateInterval() {
    }

    /**
     * DateIntervalFromString maps the letter codes "yyyy", "q", "m", "y", "d", "ww", "w", "h", "n"
     * and "s" onto these values. DateDiff and DatePart treat any value they do not match as
     * Quarter.
     */
    public static final int Year = 0;
    public static final int Quarter = 1;
    public static final int Month = 2;
    public static final int DayOfYear = 3;
    public static final int Day = 4;
    public static final int WeekOfYear = 5;
    public static final int Weekday = 6;
    public static final int Hour = 7;
    public static final int Minute = 8;
    public static final int Second = 9;
    
    public static final DateInterval _Year = new DateInterval(Year);
    public static final DateInterval _Quarter = new DateInterval(Quarter);
    public static final DateInterval _Month = new DateInterval(Month);
    public static final DateInterval _DayOfYear = new DateInterval(DayOfYear);
    public static final DateInterval _Day = new DateInterval(Day);
    public static final DateInterval _WeekOfYear = new DateInterval(WeekOfYear);
    public static final DateInterval _Weekday = new DateInterval(Weekday);
    public static final DateInterval _Hour = new DateInterval(Hour);
    public static final DateInterval _Minute = new DateInterval(Minute);
    public static final DateInterval _Second = new DateInterval(Second);
}
