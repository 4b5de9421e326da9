/*
 * An integer-valued enumeration of date formats. Each int constant from 0 to 4 has a matching
 * shared instance, getEnumForValue maps an int back to that instance, and GetValue boxes the
 * stored number as a ClrInt32. The int constants are compile-time constants, so the instances
 * built from them during class initialization get the right values.
 */
package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

public class DateFormat extends system.Enum implements IClrInt {

    public int value__;

    private DateFormat(int j) {
        this.setValue(j);
    }

    public int getValue() {
        return this.value__;
    }

    public void setValue(int j) {
        this.value__ = j;
    }

    /**
     * Only 0 through 4 are valid: 2 returns _ShortDate, and 5 throws IllegalArgumentException.
     */
    public static DateFormat getEnumForValue(int nval) {
        switch (nval) {
            case 0:
                return _GeneralDate;
            case 1:
                return _LongDate;
            case 2:
                return _ShortDate;
            case 3:
                return _LongTime;
            case 4:
                return _ShortTime;
            default:
                throw new IllegalArgumentException("The value " + nval + " is not"
                        + " valid for enumeration DateFormat");
        }
    }

    protected Object GetValue() {
        return new ClrInt32(this.getValue());
    }

    /**
     * The public no-argument constructor leaves value__ at 0, the GeneralDate value.
     */
    public DateFormat() {
    }

    public static final int GeneralDate = 0;
    public static final int LongDate = 1;
    public static final int ShortDate = 2;
    public static final int LongTime = 3;
    public static final int ShortTime = 4;

    public static final DateFormat _GeneralDate = new DateFormat(GeneralDate);
    public static final DateFormat _LongDate = new DateFormat(LongDate);
    public static final DateFormat _ShortDate = new DateFormat(ShortDate);
    public static final DateFormat _LongTime = new DateFormat(LongTime);
    public static final DateFormat _ShortTime = new DateFormat(ShortTime);
}
