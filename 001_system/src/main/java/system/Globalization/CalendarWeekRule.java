package system.Globalization;

import system.ClrInt32;
import system.IClrInt;

/**
 * Specifies the first week of the year.
 *
 * - The first day of the year, assuming the first day of the work week is the first day of the week. The first day of the first work week therefore starts on January 1.
 * - The first full week, wherein a whole week occurs after January 1.
 * - The first four-day week, wherein a week containing at least four days occurs after January 1.
 */
public class CalendarWeekRule extends system.Enum implements IClrInt {

    public int value__;
    /**
     * Each value has one shared instance. getEnumForValue returns those instances rather than new
     * objects.
     */
    public final static int FirstDay = 0;
    public final static CalendarWeekRule _FirstDay = new CalendarWeekRule(FirstDay);
    public final static int FirstFullWeek = 1;
    public final static CalendarWeekRule _FirstFullWeek = new CalendarWeekRule(FirstFullWeek);
    public final static int FirstFourDayWeek = 2;
    public final static CalendarWeekRule _FirstFourDayWeek = new CalendarWeekRule(FirstFourDayWeek);

    public CalendarWeekRule() {
    }

    private CalendarWeekRule(int val) {
        value__ = val;
    }

    public void setValue(int val) {
        value__ = val;
    }

    public int getValue() {
        return value__;
    }

    public Object GetValue() {
        return new ClrInt32(getValue());
    }

    /**
     * Only 0, 1 and 2 map to instances. Any other value throws IllegalArgumentException.
     */
    public static CalendarWeekRule getEnumForValue(int value) {
        switch (value) {
            case FirstDay:
                return _FirstDay;
            case FirstFullWeek:
                return _FirstFullWeek;
            case FirstFourDayWeek:
                return _FirstFourDayWeek;
            default:
                throw new IllegalArgumentException("The value " + value + " is not valid for enumeration CalendarWeekRule");
        }
    }
}
