/*
 * Represents attribute targets as an int-backed enumeration of fourteen power-of-two flags. Each
 * flag has an int constant and a shared instance, and All is 16383, which is the sum of all
 * fourteen (2^14 - 1). Combined targets are stored as a plain bit union in value__, while
 * getEnumForValue only resolves exact named values.
 */
package system;

public class AttributeTargets extends Enum implements IClrInt {

    /**
     * Holds the flag bits. The no-argument constructor leaves it at 0, and setValue accepts any
     * int, including combinations that have no named instance.
     */
    public int value__;
    public static final int Assembly = 1;
    public static final AttributeTargets _Assembly = new AttributeTargets(1);
    public static final int Module = 2;
    public static final AttributeTargets _Module = new AttributeTargets(2);
    public static final int Class = 4;
    public static final AttributeTargets _Class = new AttributeTargets(4);
    public static final int Struct = 8;
    public static final AttributeTargets _Struct = new AttributeTargets(8);
    public static final int Enum = 16;
    public static final AttributeTargets _Enum = new AttributeTargets(16);
    public static final int Constructor = 32;
    public static final AttributeTargets _Constructor = new AttributeTargets(32);
    public static final int Method = 64;
    public static final AttributeTargets _Method = new AttributeTargets(64);
    public static final int Property = 128;
    public static final AttributeTargets _Property = new AttributeTargets(128);
    public static final int Field = 256;
    public static final AttributeTargets _Field = new AttributeTargets(256);
    public static final int Event = 512;
    public static final AttributeTargets _Event = new AttributeTargets(512);
    public static final int Interface = 1024;
    public static final AttributeTargets _Interface = new AttributeTargets(1024);
    public static final int Parameter = 2048;
    public static final AttributeTargets _Parameter = new AttributeTargets(2048);
    public static final int Delegate = 4096;
    public static final AttributeTargets _Delegate = new AttributeTargets(4096);
    public static final int ReturnValue = 8192;
    public static final AttributeTargets _ReturnValue = new AttributeTargets(8192);
    /**
     * 16383 = 1 + 2 + 4 + ... + 8192, so every single-target bit is set.
     */
    public static final int All = 16383;
    public static final AttributeTargets _All = new AttributeTargets(16383);


    public AttributeTargets() {
        super();
    }

    /**
     * Private, so the named instances below are the only ones built with a value at construction.
     */
    private AttributeTargets(int value) {
        super();
        value__ = value;
    }

    public void setValue(int value) {
        this.value__ = value;
    }

    public int getValue() {
        return value__;
    }

    /**
     * Boxes the bits as ClrInt32 for callers that handle enumeration values generically.
     */
    public java.lang.Object GetValue() {
        return new ClrInt32(getValue());
    }

    /**
     * Returns the shared instance for an exact value. For example, 4 gives _Class, while 5
     * (Assembly plus Class) or 0 throws IllegalArgumentException, because combinations have no
     * case.
     */
    public static AttributeTargets getEnumForValue(int value) {
        switch (value) {
            case (1): {
                return _Assembly;
            }
            case (2): {
                return _Module;
            }
            case (4): {
                return _Class;
            }
            case (8): {
                return _Struct;
            }
            case (16): {
                return _Enum;
            }
            case (32): {
                return _Constructor;
            }
            case (64): {
                return _Method;
            }
            case (128): {
                return _Property;
            }
            case (256): {
                return _Field;
            }
            case (512): {
                return _Event;
            }
            case (1024): {
                return _Interface;
            }
            case (2048): {
                return _Parameter;
            }
            case (4096): {
                return _Delegate;
            }
            case (8192): {
                return _ReturnValue;
            }
            case (16383): {
                return _All;
            }
            default: {
                throw new IllegalArgumentException("The value " + value + " is not" + " valid for enumeration AttributeTargets");
            }
        }
    }
}
