package system.Drawing;

import clr.compiler.ITypeable;

import system.ValueType;

/**
 * A point with float coordinates.
 */
public class PointF extends ValueType {
    public static final long serialVersionUID = 13303790L;

    private float _x;
    private float _y;

    /**
     * Coordinates start at 0 through Java field defaults until __Ctor__ sets them.
     */
    public PointF() {
        super();
    }

    public PointF(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(float x, float y) {
        _x = x;
        _y = y;
    }

    public float get_X() {
        return _x;
    }

    public float get_Y() {
        return _y;
    }

    public void __ZeroInit__() {
        _x = 0;
        _y = 0;
    }

    public void __Copy__(java.lang.Object o) {
        PointF other = (PointF) o;
        _x = other._x;
        _y = other._y;
    }

    public java.lang.Object __Clone__() {
        PointF copy = new PointF();
        copy.__Copy__(this);
        return copy;
    }

    public boolean __Equals__(java.lang.Object o) {
        // Float == comparison: a point with a NaN coordinate never equals anything, not even
        // itself, while 0.0 equals -0.0.
        return o instanceof PointF && ((PointF) o)._x == _x && ((PointF) o)._y == _y;
    }

    protected int __GetHashCode__() {
        // XOR is symmetric, so (1, 2) and (2, 1) hash alike.
        return Float.floatToIntBits(_x) ^ Float.floatToIntBits(_y);
    }

    public String toString() {
        return "{X=" + _x + ", Y=" + _y + "}";
    }
}
