package system.Drawing.Drawing2D;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * How the segments of a drawn path are joined.
 */
public class LineJoin extends Enum implements IClrInt {
    public int value__;
    /**
     * Values 0-3 are consecutive and are not flags, so they do not combine.
     */
    public static final int Miter = 0;
    public static final LineJoin _Miter = new LineJoin(0);
    public static final int Bevel = 1;
    public static final LineJoin _Bevel = new LineJoin(1);
    public static final int Round = 2;
    public static final LineJoin _Round = new LineJoin(2);
    public static final int MiterClipped = 3;
    public static final LineJoin _MiterClipped = new LineJoin(3);

    private LineJoin(int val) {
        value__ = val;
    }

    /**
     * The default is Miter (0).
     */
    public LineJoin() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        value__ = value;
    }

    /**
     * Boxed as a ClrInt32.
     */
    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
