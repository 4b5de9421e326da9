package system.Security.Cryptography;

import system.ClrInt32;
import system.Enum;
import system.IClrInt;

/**
 * Whether a CryptoStream reads its data from the stream under it or writes it there.
 */
public class CryptoStreamMode extends Enum implements IClrInt {
    /**
     * Both int constants and instances exist; CryptoStream keeps the int form, taken from value__.
     */
    public int value__;
    public static final int Read = 0;
    public static final CryptoStreamMode _Read = new CryptoStreamMode(0);
    public static final int Write = 1;
    public static final CryptoStreamMode _Write = new CryptoStreamMode(1);

    private CryptoStreamMode(int val) {
        value__ = val;
    }

    /**
     * The no-argument form is Read (0).
     */
    public CryptoStreamMode() {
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
