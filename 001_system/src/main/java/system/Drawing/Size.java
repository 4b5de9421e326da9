package system.Drawing;

import clr.compiler.ITypeable;

import system.ValueType;

/**
 * A size with integer width and height.
 */
public class Size extends ValueType {
    public static final long serialVersionUID = 13303790L;

    private int _width;
    private int _height;

    /**
     * Width and height start at 0 through Java field defaults until __Ctor__ sets them.
     */
    public Size() {
        super();
    }

    public Size(ITypeable typeable) {
        super(typeable);
    }

    public void __Ctor__(int width, int height) {
        _width = width;
        _height = height;
    }

    public int get_Width() {
        return _width;
    }

    public int get_Height() {
        return _height;
    }

    public void __ZeroInit__() {
        _width = 0;
        _height = 0;
    }

    public void __Copy__(java.lang.Object o) {
        Size other = (Size) o;
        _width = other._width;
        _height = other._height;
    }

    public java.lang.Object __Clone__() {
        Size copy = new Size();
        copy.__Copy__(this);
        return copy;
    }

    public boolean __Equals__(java.lang.Object o) {
        // Equal only when both width and height match; a Size never equals another type.
        return o instanceof Size && ((Size) o)._width == _width && ((Size) o)._height == _height;
    }

    protected int __GetHashCode__() {
        // XOR makes every square hash to 0 (5x5 and 7x7 both do), and swapped sizes collide: 3x4
        // and 4x3.
        return _width ^ _height;
    }

    public String toString() {
        return "{Width=" + _width + ", Height=" + _height + "}";
    }
}
