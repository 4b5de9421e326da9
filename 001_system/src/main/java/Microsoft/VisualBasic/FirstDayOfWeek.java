package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

/**
 * The first day of a week: System (the locale's), Sunday to Saturday.
 */
public class FirstDayOfWeek extends system.Enum implements IClrInt {
    /**
     * The int constants serve switch statements, and the _-prefixed instances carry the same
     * values as objects. 0 (System) defers to the locale, and 1 to 7 run Sunday to Saturday.
     */
    public int value__;
    public static final int System = 0;
    public static final FirstDayOfWeek _System = new FirstDayOfWeek(0);
    public static final int Sunday = 1;
    public static final FirstDayOfWeek _Sunday = new FirstDayOfWeek(1);
    public static final int Monday = 2;
    public static final FirstDayOfWeek _Monday = new FirstDayOfWeek(2);
    public static final int Tuesday = 3;
    public static final FirstDayOfWeek _Tuesday = new FirstDayOfWeek(3);
    public static final int Wednesday = 4;
    public static final FirstDayOfWeek _Wednesday = new FirstDayOfWeek(4);
    public static final int Thursday = 5;
    public static final FirstDayOfWeek _Thursday = new FirstDayOfWeek(5);
    public static final int Friday = 6;
    public static final FirstDayOfWeek _Friday = new FirstDayOfWeek(6);
    public static final int Saturday = 7;
    public static final FirstDayOfWeek _Saturday = new FirstDayOfWeek(7);

    private FirstDayOfWeek(int value) {
        value__ = value;
    }

    /**
     * The no-argument form gives System (0), the value an enum defaults to.
     */
    public FirstDayOfWeek() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        value__ = value;
    }

    /**
     * Boxes the value as a ClrInt32 for the system.Enum base.
     */
    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
