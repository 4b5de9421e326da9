package system.IO;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * Reference points for Stream.Seek: the beginning, the current position or the end.
 */
public class SeekOrigin extends Enum implements IClrInt {
    public int value__;
    public static final int Begin = 0;
    /**
     * Boxed instances carrying the same values as the int constants, which Seek switches on.
     */
    public static final SeekOrigin _Begin = new SeekOrigin(0);
    public static final int Current = 1;
    public static final SeekOrigin _Current = new SeekOrigin(1);
    public static final int End = 2;
    public static final SeekOrigin _End = new SeekOrigin(2);

    private SeekOrigin(int value) {
        value__ = value;
    }

    /**
     * A default-made SeekOrigin holds 0, that is Begin.
     */
    public SeekOrigin() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        value__ = value;
    }

    /**
     * Boxes the value as ClrInt32 for the Enum base class.
     */
    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
