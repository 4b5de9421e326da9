/*
 * Wraps the field attribute flag values as an enumeration type. Each value exists both as an int
 * constant for bit tests and as a shared instance for code that wants an object, and
 * getEnumForValue maps an int back to its shared instance. The low three bits form an access level
 * read through FieldAccessMask, while the higher constants are single bits that can be combined.
 * GetValue boxes the stored int as a ClrInt32.
 */
package system.Reflection;

import system.ClrInt32;
import system.IClrInt;

public class FieldAttributes extends system.Enum implements IClrInt {

    /**
     * Public and settable, so writes through setValue or directly on one of the shared instances
     * below change it for every holder.
     */
    public int value__;


    /**
     * The values 0x0000 to 0x0006 are levels of one three-bit access field, not separate bits: a
     * field is public when (flags & FieldAccessMask) == Public, e.g. 0x0016 & 0x0007 == 0x0006.
     */
    public static final int
            PrivateScope = 0x0000;

    public static final FieldAttributes _PrivateScope = new FieldAttributes(0x0000);

    public static final int
            Private = 0x0001;

    public static final FieldAttributes _Private = new FieldAttributes(0x0001);

    public static final int
            FamANDAssem = 0x0002;

    public static final FieldAttributes _FamANDAssem = new FieldAttributes(0x0002);

    public static final int
            Assembly = 0x0003;

    public static final FieldAttributes _Assembly = new FieldAttributes(0x0003);

    public static final int
            Family = 0x0004;

    public static final FieldAttributes _Family = new FieldAttributes(0x0004);

    public static final int
            FamORAssem = 0x0005;

    public static final FieldAttributes _FamORAssem = new FieldAttributes(0x0005);

    public static final int
            Public = 0x0006;

    public static final FieldAttributes _Public = new FieldAttributes(0x0006);

    public static final int
            FieldAccessMask = 0x0007;

    public static final FieldAttributes _FieldAccessMask = new FieldAttributes(0x0007);

    /**
     * From here on each constant is a single bit that can be ORed with an access level, e.g.
     * Public | Static == 0x0016.
     */
    public static final int
            Static = 0x0010;

    public static final FieldAttributes _Static = new FieldAttributes(0x0010);

    public static final int
            InitOnly = 0x0020;

    public static final FieldAttributes _InitOnly = new FieldAttributes(0x0020);

    public static final int
            Literal = 0x0040;

    public static final FieldAttributes _Literal = new FieldAttributes(0x0040);

    public static final int
            NotSerialized = 0x0080;

    public static final FieldAttributes _NotSerialized = new FieldAttributes(0x0080);

    public static final int
            HasFieldRVA = 0x0100;

    public static final FieldAttributes _HasFieldRVA = new FieldAttributes(0x0100);

    public static final int
            SpecialName = 0x0200;

    public static final FieldAttributes _SpecialName = new FieldAttributes(0x0200);

    public static final int
            RTSpecialName = 0x0400;

    public static final FieldAttributes _RTSpecialName = new FieldAttributes(0x0400);

    public static final int
            HasFieldMarshal = 0x1000;

    public static final FieldAttributes _HasFieldMarshal = new FieldAttributes(0x1000);

    public static final int
            PinvokeImpl = 0x2000;

    public static final FieldAttributes _PinvokeImpl = new FieldAttributes(0x2000);

    public static final int
            HasDefault = 0x8000;

    public static final FieldAttributes _HasDefault = new FieldAttributes(0x8000);

    /**
     * Covers HasDefault, HasFieldMarshal, RTSpecialName and HasFieldRVA: 0x8000 + 0x1000 + 0x0400
     * + 0x0100 == 0x9500.
     */
    public static final int
            ReservedMask = 0x9500;

    public static final FieldAttributes _ReservedMask = new FieldAttributes(0x9500);


    /**
     * Leaves value__ at 0, which equals PrivateScope.
     */
    public FieldAttributes() {
    }

    private FieldAttributes(int value) {
        this.value__ = value;
    }


    /**
     * Changes only this instance; calling it on an instance returned by getEnumForValue alters
     * that shared constant everywhere.
     */
    public void setValue(int value) {
        this.value__ = value;
    }

    public int getValue() {
        return this.value__;
    }

    public Object GetValue() {
        return new ClrInt32(getValue());
    }

    /**
     * Only exact values match, so combined flags such as 0x0016 (Public | Static) throw
     * IllegalArgumentException; split them with the access mask and bit tests first.
     */
    public static FieldAttributes getEnumForValue(int value) {
        switch (value) {
            case PrivateScope:
                return FieldAttributes._PrivateScope;
            case Private:
                return FieldAttributes._Private;
            case FamANDAssem:
                return FieldAttributes._FamANDAssem;
            case Assembly:
                return FieldAttributes._Assembly;
            case Family:
                return FieldAttributes._Family;
            case FamORAssem:
                return FieldAttributes._FamORAssem;
            case Public:
                return FieldAttributes._Public;
            case FieldAccessMask:
                return FieldAttributes._FieldAccessMask;
            case Static:
                return FieldAttributes._Static;
            case InitOnly:
                return FieldAttributes._InitOnly;
            case Literal:
                return FieldAttributes._Literal;
            case NotSerialized:
                return FieldAttributes._NotSerialized;
            case HasFieldRVA:
                return FieldAttributes._HasFieldRVA;
            case SpecialName:
                return FieldAttributes._SpecialName;
            case RTSpecialName:
                return FieldAttributes._RTSpecialName;
            case HasFieldMarshal:
                return FieldAttributes._HasFieldMarshal;
            case PinvokeImpl:
                return FieldAttributes._PinvokeImpl;
            case HasDefault:
                return FieldAttributes._HasDefault;
            case ReservedMask:
                return FieldAttributes._ReservedMask;
            default:
                throw new IllegalArgumentException("The value " + value + " is not" +
                        " valid for enumeration " + "FieldAttributes");
        }
    }

}
