/*
 * Gives each kind of array a single int code so that array routines can switch on a number instead
 * of repeating type tests. Value-type and multidimensional arrays get the ExtTypeCode values.
 * Other arrays get fixed small codes. Anything else raises ArgumentException.
 */
package clr.System.ArrayOps;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ClrUInt16Array;
import system.ClrUInt32Array;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.MultiDimArray;
import system.ValueType;

public class ArrayMethods {   
    private static Class enumClass;
    private static Class valueTypeArrayClass;

    public ArrayMethods(ITypeable iTypeable) {}

    public ArrayMethods() {}

    /*
	 * Get type code of array elements
	 */ 
	public static int getArrayElemTypeCode(Object array) {
        // This test must come before the Object[] test, because an array of a ValueType subclass
        // is also an Object[] and would otherwise get code 1.
        if (isValueTypeArray(array)) return ExtTypeCode.ValueType;
		if (array instanceof Object[]) return 1;
		if (array instanceof byte[]) return 5;
		if (array instanceof int[]) return 9;
		if (array instanceof char[]) return 4;
		if (array instanceof ClrUInt8Array) return 6;
		if (array instanceof boolean[]) return 3;
		if (array instanceof short[]) return 7;
		if (array instanceof long[]) return 11;
		if (array instanceof float[]) return 13;
		if (array instanceof double[]) return 14;
		if (array instanceof ClrUInt16Array) return 8;
		if (array instanceof ClrUInt32Array) return 10;
		if (array instanceof ClrUInt64Array) return 12;
        if (array instanceof MultiDimArray) return ExtTypeCode.MultiDimArray;
		// Null also ends up here, since every instanceof test fails on null.
		throw new ArgumentException("The argument is not of type array");
	}

    /* 
     * Is the object an array of value types
     */
    public static boolean isValueTypeArray(Object a) {
        // True only for a ValueType[] whose runtime class matches neither cached class, so an
        // array whose class is exactly ValueType[] falls through to code 1. Each class is looked
        // up once, on the first call.
        return a instanceof ValueType[] && 
            a.getClass() != (enumClass != null ? enumClass : (enumClass = classForName("system.Enum"))) &&
            a.getClass() != (valueTypeArrayClass != null ? valueTypeArrayClass : (valueTypeArrayClass = classForName("[Lsystem.ValueType;")));
    }
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked error, so the lookup can sit inside an
            // expression.
            throw new NoClassDefFoundError(e.getMessage());
        }     
    }
}
