package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

/**
 * Which week is the first of a year: System, Jan1, FirstFourDays, FirstFullWeek.
 */
public class FirstWeekOfYear extends system.Enum implements IClrInt {
    /**
     * As in FirstDayOfWeek, int constants and shared instances carry the values 0 to 3. 0 (System)
     * takes the locale's rule.
     */
    public int value__;
    public static final int System = 0;
    public static final FirstWeekOfYear _System = new FirstWeekOfYear(0);
    public static final int Jan1 = 1;
    public static final FirstWeekOfYear _Jan1 = new FirstWeekOfYear(1);
    public static final int FirstFourDays = 2;
    public static final FirstWeekOfYear _FirstFourDays = new FirstWeekOfYear(2);
    public static final int FirstFullWeek = 3;
    public static final FirstWeekOfYear _FirstFullWeek = new FirstWeekOfYear(3);

    private FirstWeekOfYear(int value) {
        value__ = value;
    }

    /**
     * Defaults to System (0).
     */
    public FirstWeekOfYear() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        value__ = value;
    }

    /**
     * Boxed as a ClrInt32 for the system.Enum base.
     */
    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
