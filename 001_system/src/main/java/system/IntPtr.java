/*
 * Pointer-sized value type whose two constructors throw NotImplementedException, so no instance
 * can be built through them. Its conversions, hashing, equality, string form and size also throw.
 * Only the int constant Zero and the int-based equality operators actually work.
 */
package system;

public final class IntPtr extends ValueType implements IStub {

    /**
     * Held as a plain int, which is why the equality operators below take ints rather than IntPtr
     * values.
     */
    public static int Zero = 0;

    public IntPtr(int value) throws NotImplementedException {
        throw (new NotImplementedException("This constructor in class IntPtr is not supported"));
    }

    public IntPtr(long value) throws NotImplementedException {
        throw (new NotImplementedException("This constructor in class IntPtr is not supported"));
    }

    public int hashCode() throws NotImplementedException {
        throw (new NotImplementedException("The method GetHashCode in class IntPtr is not supported"));
    }

    public boolean equals(java.lang.Object obj) throws NotImplementedException {
        throw (new NotImplementedException("The method Equals in class IntPtr is not supported"));
    }

    public String toString() throws NotImplementedException {
        throw (new NotImplementedException("The method ToString in class IntPtr is not supported"));
    }

    public int ToInt32() throws NotImplementedException {
        throw (new NotImplementedException("The method ToInt32 in class IntPtr is not supported"));
    }

    public long ToInt64() throws NotImplementedException {
        throw (new NotImplementedException("The method ToInt64 in class IntPtr is not supported"));
    }

    public static IntPtr op_Explicit(int value) throws NotImplementedException {
        throw (new NotImplementedException("The method op_Explicit in class IntPtr is not supported"));
    }

    public static IntPtr op_Explicit(long value) throws NotImplementedException {
        throw (new NotImplementedException("The method op_Explicit in class IntPtr is not supported"));
    }

    /**
     * This conversion and the next take the same IntPtr parameter and differ only in return type,
     * which Java overloading cannot tell apart, so each needs its own name.
     */
    public static int op_Explicit$I$IntPtr$LSystem_IntPtr$$$(IntPtr value) throws NotImplementedException {
        throw (new NotImplementedException("The method op_Explicit in class IntPtr is not supported"));
    }

    public static long op_Explicit$J$IntPtr$LSystem_IntPtr$$$(IntPtr value) throws NotImplementedException {
        throw (new NotImplementedException("The method op_Explicit in class IntPtr is not supported"));
    }

    /**
     * Compares the ints directly; e.g. op_Equality(Zero, 0) is true.
     */
    public static boolean op_Equality(int value1, int value2) {
        return value1 == value2;
    }

    public static boolean op_Inequality(int value1, int value2) {
        return value1 != value2;
    }

    public static int get_Size() throws NotImplementedException {
        throw (new NotImplementedException("The method get_Size in class IntPtr is not supported"));
    }
}
