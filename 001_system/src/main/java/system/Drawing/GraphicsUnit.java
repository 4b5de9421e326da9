package system.Drawing;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * The unit a Font size or a drawing measure is given in.
 */
public class GraphicsUnit extends Enum implements IClrInt {
    public int value__;
    /**
     * The values 0-6 index Graphics.get_UnitConversion, so renumbering or inserting here shifts
     * that table's meaning.
     */
    public static final int World = 0;
    public static final GraphicsUnit _World = new GraphicsUnit(0);
    public static final int Display = 1;
    public static final GraphicsUnit _Display = new GraphicsUnit(1);
    public static final int Pixel = 2;
    public static final GraphicsUnit _Pixel = new GraphicsUnit(2);
    public static final int Point = 3;
    public static final GraphicsUnit _Point = new GraphicsUnit(3);
    public static final int Inch = 4;
    public static final GraphicsUnit _Inch = new GraphicsUnit(4);
    public static final int Document = 5;
    public static final GraphicsUnit _Document = new GraphicsUnit(5);
    public static final int Millimeter = 6;
    public static final GraphicsUnit _Millimeter = new GraphicsUnit(6);

    private GraphicsUnit(int val) {
        value__ = val;
    }

    /**
     * The default is World (0).
     */
    public GraphicsUnit() {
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
