package system.Drawing;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * Style flags of a Font: Bold, Italic, Underline and Strikeout combine as bits.
 */
public class FontStyle extends Enum implements IClrInt {
    public int value__;
    public static final int Regular = 0;
    public static final FontStyle _Regular = new FontStyle(0);
    /**
     * Each style is its own bit, so a combination is a sum: Bold|Italic is 3 and
     * Bold|Underline|Strikeout is 13; Regular means no bit.
     */
    public static final int Bold = 1;
    public static final FontStyle _Bold = new FontStyle(1);
    public static final int Italic = 2;
    public static final FontStyle _Italic = new FontStyle(2);
    public static final int Underline = 4;
    public static final FontStyle _Underline = new FontStyle(4);
    public static final int Strikeout = 8;
    public static final FontStyle _Strikeout = new FontStyle(8);

    private FontStyle(int val) {
        value__ = val;
    }

    /**
     * The default is Regular (0).
     */
    public FontStyle() {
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
