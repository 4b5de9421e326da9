package system.Drawing.Drawing2D;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * The shape at the start or end of a drawn line.
 */
public class LineCap extends Enum implements IClrInt {
    /**
     * Public and mutable: setValue can store any int, including one with no named constant.
     */
    public int value__;
    public static final int Flat = 0;
    public static final LineCap _Flat = new LineCap(0);
    public static final int Square = 1;
    public static final LineCap _Square = new LineCap(1);
    public static final int Round = 2;
    public static final LineCap _Round = new LineCap(2);
    public static final int Triangle = 3;
    public static final LineCap _Triangle = new LineCap(3);
    /**
     * Anchor caps start at 16. AnchorMask 240 (0xF0) covers bits 4-7, so value & 240 is nonzero
     * for 16-20 and for Custom 255, and zero for Flat through Triangle.
     */
    public static final int NoAnchor = 16;
    public static final LineCap _NoAnchor = new LineCap(16);
    public static final int SquareAnchor = 17;
    public static final LineCap _SquareAnchor = new LineCap(17);
    public static final int RoundAnchor = 18;
    public static final LineCap _RoundAnchor = new LineCap(18);
    public static final int DiamondAnchor = 19;
    public static final LineCap _DiamondAnchor = new LineCap(19);
    public static final int ArrowAnchor = 20;
    public static final LineCap _ArrowAnchor = new LineCap(20);
    public static final int AnchorMask = 240;
    public static final LineCap _AnchorMask = new LineCap(240);
    public static final int Custom = 255;
    public static final LineCap _Custom = new LineCap(255);

    /**
     * Builds only the shared constant instances.
     */
    private LineCap(int val) {
        value__ = val;
    }

    /**
     * The default is Flat (0).
     */
    public LineCap() {
        value__ = 0;
    }

    public int getValue() {
        return value__;
    }

    public void setValue(int value) {
        value__ = value;
    }

    /**
     * Boxed as a ClrInt32, whatever the value.
     */
    protected java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }
}
