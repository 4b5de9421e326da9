/*
 * Defines the comparison options as integer bit flags, each paired with one shared instance that
 * holds the same value. getEnumForValue turns a raw value back into one of these shared instances.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;

/**
 * Defines the string comparison options.
 */
public class CompareOptions extends system.Enum implements IClrInt {

    /**
     * Holds the raw flag value; the no-argument constructor leaves it at 0, the same value as
     * None.
     */
    public int value__;
 
    public final static int None = 0;
    public final static CompareOptions _None = new CompareOptions(None);
    /**
     * Each nonzero option is a distinct power of two, so options can be ORed together and tested
     * bit by bit, as CollatorsCache does with &. For example, IgnoreCase | IgnoreNonSpace gives
     * 0x3.
     */
    public final static int IgnoreCase = 0x1;
    public final static CompareOptions _IgnoreCase = new CompareOptions(IgnoreCase);
    public final static int IgnoreNonSpace = 0x2;
    public final static CompareOptions _IgnoreNonSpace = new CompareOptions(IgnoreNonSpace);
    public final static int IgnoreSymbols = 0x4;
    public final static CompareOptions _IgnoreSymbols = new CompareOptions(IgnoreSymbols);
    public final static int IgnoreKanaType = 0x8;
    public final static CompareOptions _IgnoreKanaType = new CompareOptions(IgnoreKanaType);
    public final static int IgnoreWidth = 0x10;
    public final static CompareOptions _IgnoreWidth = new CompareOptions(IgnoreWidth);
    public final static int StringSort = 0x20000000;
    public final static CompareOptions _StringSort = new CompareOptions(StringSort);
    public final static int Ordinal = 0x40000000;
    public final static CompareOptions _Ordinal = new CompareOptions(Ordinal);    

    public CompareOptions() {
    }
    private CompareOptions(int val) {
        this.value__ = val;
    }

    public int getValue() {
        return this.value__;
    }
    public void setValue(int val) {
        this.value__ = val;
    }

    /**
     * Only the exact single values match a case, so a combined value such as 0x3 reaches default
     * and throws, while 0 returns _None.
     */
    public static CompareOptions getEnumForValue(int value) {
        switch (value) {
            case None:
                return _None;
            case IgnoreCase:
                return _IgnoreCase;
            case IgnoreNonSpace:
                return _IgnoreNonSpace;
            case IgnoreSymbols:
                return _IgnoreSymbols;
            case IgnoreKanaType:
                return _IgnoreKanaType;
            case IgnoreWidth:
                return _IgnoreWidth;
            case StringSort:
                return _StringSort;
            case Ordinal:
                return _Ordinal;
            default:
                throw new IllegalArgumentException("The value " + value + " is not valid for enumeration CompareOptions");
        }
    }

    /**
     * Wraps the raw value in a ClrInt32.
     */
    protected Object GetValue() {
        return new ClrInt32(this.getValue());
    }
}
