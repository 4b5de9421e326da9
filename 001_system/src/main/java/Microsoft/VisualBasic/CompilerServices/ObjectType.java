package Microsoft.VisualBasic.CompilerServices;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;

import system.Decimal;
import system.InvalidCastException;
import system.OverflowException;
import system.Type;

/**
 * Late-bound operations on values whose type is known only at run time (VB Object variables):
 * the widest common type of two values, conversion to a type code, and addition. Type codes are
 * those of System.TypeCode (0 Empty, 1 Object, 3 Boolean, 4 Char, 6 Byte, 7 Int16, 9 Int32,
 * 11 Int64, 13 Single, 14 Double, 15 Decimal, 16 DateTime, 18 String).
 */
public final class ObjectType {
    /**
     * Indexed by type code. Codes 0 and 17 are null, so TypeFromTypeCode gives null for them.
     */
    private static final String[] TYPE_NAMES = { null, "Object", "DBNull", "Boolean", "Char", "SByte", "Byte",
        "Int16", "UInt16", "Int32", "UInt32", "Int64", "UInt64", "Single", "Double", "Decimal", "DateTime", null,
        "String" };

    private ObjectType() {
    }

    private static int typeCodeOf(Object o) {
        return o == null ? 0 : Type.GetTypeCode(ObjectStaticWrapper.GetType(o));
    }

    /** Rank of a numeric type code in VB's widening order, -1 for a type that is not numeric. */
    private static int numericRank(int tc) {
        switch (tc) {
            case 3: return 0;                    // Boolean
            case 6: return 1;                    // Byte
            case 5: case 7: return 2;            // SByte, Int16
            case 8: case 9: return 3;            // UInt16, Int32
            case 10: case 11: return 4;          // UInt32, Int64
            // UInt64 shares Decimal's rank, so it widens to Decimal.
            case 12: case 15: return 5;          // UInt64, Decimal
            case 13: return 6;                   // Single
            case 14: return 7;                   // Double
            default: return -1;
        }
    }

    /**
     * Maps a numeric rank back to a type code. Signed and unsigned types of one rank become the
     * signed one: UInt32 (rank 4) with Int16 (rank 2) gives Int64.
     */
    private static final int[] RANK_TYPE = { 3, 6, 7, 9, 11, 15, 13, 14 };

    public static int GetWidestType(int typeCode1, int typeCode2) {
        if (typeCode1 == typeCode2) {
            return typeCode1;
        }
        // Empty (null) takes the other value's type.
        if (typeCode1 == 0) {
            return typeCode2;
        }
        if (typeCode2 == 0) {
            return typeCode1;
        }
        int r1 = numericRank(typeCode1);
        int r2 = numericRank(typeCode2);
        if (r1 >= 0 && r2 >= 0) {
            // Boolean (True is -1) and Byte meet in the smallest signed type.
            if ((typeCode1 == 3 && typeCode2 == 6) || (typeCode1 == 6 && typeCode2 == 3)) {
                return 7;
            }
            return RANK_TYPE[Math.max(r1, r2)];
        }
        // A String meeting a number is computed as Double.
        if ((typeCode1 == 18 && r2 >= 0) || (typeCode2 == 18 && r1 >= 0)) {
            return 14;
        }
        if ((typeCode1 == 18 && typeCode2 == 4) || (typeCode1 == 4 && typeCode2 == 18)) {
            return 18;
        }
        if ((typeCode1 == 18 && typeCode2 == 16) || (typeCode1 == 16 && typeCode2 == 18)) {
            return 16;
        }
        // Any other pair falls back to Object. CTypeHelper returns an Object value unchanged, and
        // AddObj rejects it.
        return 1;
    }

    public static int GetWidestType(Object obj, int typeCode) {
        return GetWidestType(typeCodeOf(obj), typeCode);
    }

    /** The widest type of the two values; for an addition, text meets text as a String. */
    public static int GetWidestType(Object obj1, Object obj2, boolean isAdd) {
        int tc1 = typeCodeOf(obj1);
        int tc2 = typeCodeOf(obj2);
        if (isAdd && isText(tc1) && isText(tc2) && (tc1 == 18 || tc2 == 18)) {
            return 18;
        }
        return GetWidestType(tc1, tc2);
    }

    private static boolean isText(int tc) {
        return tc == 0 || tc == 4 || tc == 18;
    }

    public static Type TypeFromTypeCode(int typeCode) {
        if (typeCode < 0 || typeCode >= TYPE_NAMES.length || TYPE_NAMES[typeCode] == null) {
            return null;
        }
        return Type.GetType("System." + TYPE_NAMES[typeCode]);
    }

    /** obj converted to the type of typeCode, as VB's CType does. */
    public static Object CTypeHelper(Object obj, int toType) {
        switch (toType) {
            // Empty and Object need no conversion.
            case 0: case 1: return obj;
            case 3: return Boxer.Box(BooleanType.FromObject(obj));
            case 4: return Boxer.Box(CharType.FromObject(obj));
            case 6: return Boxer.BoxU((byte) ByteType.FromObject(obj));
            case 7: return Boxer.Box(ShortType.FromObject(obj));
            case 9: return Boxer.Box(IntegerType.FromObject(obj));
            case 11: return Boxer.Box(LongType.FromObject(obj));
            case 13: return Boxer.Box(SingleType.FromObject(obj));
            case 14: return Boxer.Box(DoubleType.FromObject(obj));
            case 15: return DecimalType.FromObject(obj);
            case 16: return DateType.FromObject(obj);
            // Conversion to String uses the value's own toString.
            case 18: return obj == null ? null : obj.toString();
            default:
                throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo",
                    Utils.VBFriendlyName(obj), Utils.VBFriendlyName(TypeFromTypeCode(toType))));
        }
    }

    /**
     * obj1 + obj2: text is joined, numbers are added in their widest type, and a result too large
     * for it is given in the next wider type.
     */
    public static Object AddObj(Object obj1, Object obj2) {
        int tc1 = typeCodeOf(obj1);
        int tc2 = typeCodeOf(obj2);
        // Nothing + Nothing is the Integer 0.
        if (tc1 == 0 && tc2 == 0) {
            return Boxer.Box(0);
        }
        // Text joins even without a String: two Chars 'a' and 'b' give "ab", and Nothing counts as
        // "".
        if (isText(tc1) && isText(tc2)) {
            return (obj1 == null ? "" : obj1.toString()) + (obj2 == null ? "" : obj2.toString());
        }
        switch (GetWidestType(tc1, tc2)) {
            case 3:
                // True counts as -1, so True + True is the Short -2.
                return Boxer.Box((short) ((BooleanType.FromObject(obj1) ? -1 : 0) + (BooleanType.FromObject(obj2) ? -1 : 0)));
            case 6: {
                int s = ByteType.FromObject(obj1) + ByteType.FromObject(obj2);
                // A Byte sum above 255 becomes a Short: 200 + 100 is 300.
                return s <= 255 ? (Object) Boxer.BoxU((byte) s) : Boxer.Box((short) s);
            }
            case 7: {
                int s = ShortType.FromObject(obj1) + ShortType.FromObject(obj2);
                // A Short sum that does not fit becomes an Integer: 30000 + 30000 is 60000.
                return s == (short) s ? (Object) Boxer.Box((short) s) : Boxer.Box(s);
            }
            case 9: {
                // The sum is taken in long, so it cannot wrap before the range check.
                long s = (long) IntegerType.FromObject(obj1) + IntegerType.FromObject(obj2);
                return s == (int) s ? (Object) Boxer.Box((int) s) : Boxer.Box(s);
            }
            case 11: {
                long a = LongType.FromObject(obj1);
                long b = LongType.FromObject(obj2);
                long s = a + b;
                // Overflow happened if the result's sign differs from both operands' signs.
                // Long.MAX_VALUE + 1 is then added as Decimal.
                if (((a ^ s) & (b ^ s)) < 0) {
                    return Decimal.Add(new Decimal(a), new Decimal(b));
                }
                return Boxer.Box(s);
            }
            case 15: {
                Decimal a = DecimalType.FromObject(obj1);
                Decimal b = DecimalType.FromObject(obj2);
                try {
                    return Decimal.Add(a, b);
                } catch (OverflowException e) {
                    return Boxer.Box(Decimal.ToDouble(a) + Decimal.ToDouble(b));
                }
            }
            case 13: {
                float a = SingleType.FromObject(obj1);
                float b = SingleType.FromObject(obj2);
                float s = a + b;
                // Only a sum of finite values that becomes infinite is redone in double: 3e38f +
                // 3e38f gives 6e38. Infinite operands stay Single.
                if (Float.isInfinite(s) && !Float.isInfinite(a) && !Float.isInfinite(b)) {
                    return Boxer.Box((double) a + (double) b);
                }
                return Boxer.Box(s);
            }
            case 14:
                return Boxer.Box(DoubleType.FromObject(obj1) + DoubleType.FromObject(obj2));
            default:
                // DateTime and Object sums end here.
                throw (RuntimeException) ExceptionUtils.VbMakeException(13);
        }
    }
}
