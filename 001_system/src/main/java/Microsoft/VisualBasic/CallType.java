package Microsoft.VisualBasic;

import system.ClrInt32;
import system.IClrInt;

/**
 * How CallByName calls a member: Method, Get, Let or Set.
 */
public class CallType extends system.Enum implements IClrInt {
    public int value__;
    /**
     * The values are distinct powers of two, 1, 2, 4 and 8.
     */
    public static final int Method = 1;
    public static final CallType _Method = new CallType(1);
    public static final int Get = 2;
    public static final CallType _Get = new CallType(2);
    public static final int Let = 4;
    public static final CallType _Let = new CallType(4);
    public static final int Set = 8;
    public static final CallType _Set = new CallType(8);

    private CallType(int value) {
        value__ = value;
    }

    /**
     * This gives value 0, which is none of the named members.
     */
    public CallType() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        value__ = value;
    }

    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
