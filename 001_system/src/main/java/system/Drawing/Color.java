package system.Drawing;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ValueType;

/**
 * An ARGB colour; a known colour also carries its name and KnownColor number.
 */
public class Color extends ValueType {
    public static final long serialVersionUID = 13303790L;

    /**
     * Packed AARRGGBB: alpha in bits 24-31, red in 16-23, green in 8-15, blue in 0-7.
     */
    private int _argb;
    private String _name;
    private int _knownColor;
    private boolean _isSystemColor;
    /**
     * Tells the empty colour from transparent black: FromArgb(0) has the same ARGB as a
     * zero-initialised Color, but it is not empty and is not equal to it.
     */
    private boolean _isSet;

    public Color() {
        super();
    }

    public Color(ITypeable typeable) {
        super(typeable);
    }

    private static int checkByte(int value, String name) {
        if (value < 0 || value > 255) {
            throw new ArgumentException("Value of '" + value + "' is not valid for '" + name + "'. '" + name
                    + "' should be greater than or equal to 0 and less than or equal to 255.");
        }
        return value;
    }

    public static Color FromArgb(int argb) {
        Color c = new Color();
        c._argb = argb;
        c._isSet = true;
        return c;
    }

    public static Color FromArgb(int alpha, int red, int green, int blue) {
        // Each component is checked to be 0..255 before shifting, so no component spills into its
        // neighbour's bits; (255, 1, 2, 3) gives 0xFF010203, a negative int.
        return FromArgb(checkByte(alpha, "alpha") << 24 | checkByte(red, "red") << 16 | checkByte(green, "green") << 8
                | checkByte(blue, "blue"));
    }

    public static Color FromArgb(int red, int green, int blue) {
        // Always opaque: alpha is 255.
        return FromArgb(255, red, green, blue);
    }

    /** A system colour: the given components, name and KnownColor number. */
    public static Color FromArgbSystem(int alpha, int red, int green, int blue, String name, int knownColor) {
        Color c = FromArgb(alpha, red, green, blue);
        c._name = name;
        c._knownColor = knownColor;
        c._isSystemColor = true;
        return c;
    }

    public int get_A() {
        // Unsigned shift: an alpha above 127 makes the int negative, and it must still read as
        // 128..255.
        return (_argb >>> 24) & 0xFF;
    }

    public int get_R() {
        return (_argb >>> 16) & 0xFF;
    }

    public int get_G() {
        return (_argb >>> 8) & 0xFF;
    }

    public int get_B() {
        return _argb & 0xFF;
    }

    public boolean get_IsEmpty() {
        return !_isSet;
    }

    /** The known colour's name, else the ARGB value in hexadecimal ("0" for the empty colour). */
    public String get_Name() {
        if (_name != null) {
            return _name;
        }
        // toHexString drops leading zeros: ARGB 0x00FF0000 gives "ff0000".
        return _isSet ? Integer.toHexString(_argb) : "0";
    }

    public void __ZeroInit__() {
        _argb = 0;
        _name = null;
        _knownColor = 0;
        _isSystemColor = false;
        _isSet = false;
    }

    public void __Copy__(java.lang.Object o) {
        Color other = (Color) o;
        _argb = other._argb;
        _name = other._name;
        _knownColor = other._knownColor;
        _isSystemColor = other._isSystemColor;
        _isSet = other._isSet;
    }

    public java.lang.Object __Clone__() {
        Color copy = new Color();
        copy.__Copy__(this);
        return copy;
    }

    public boolean __Equals__(java.lang.Object o) {
        if (!(o instanceof Color)) {
            return false;
        }
        Color other = (Color) o;
        // The name and KnownColor number are compared too, so a named colour differs from an
        // unnamed one with the same ARGB; _isSystemColor is not compared.
        return _argb == other._argb && _isSet == other._isSet && _knownColor == other._knownColor
                && (_name == null ? other._name == null : _name.equals(other._name));
    }

    protected int __GetHashCode__() {
        // Only fields that equality also compares are used, so equal colours hash alike.
        return _argb ^ _knownColor;
    }

    public String toString() {
        if (!_isSet) {
            return "Color [Empty]";
        }
        if (_name != null) {
            return "Color [" + _name + "]";
        }
        return "Color [A=" + get_A() + ", R=" + get_R() + ", G=" + get_G() + ", B=" + get_B() + "]";
    }
}
