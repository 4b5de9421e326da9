package clr.compiler;

import java.lang.reflect.Array;

import system.ClrUArray;
import system.ClrUInt16Array;
import system.ClrUInt32Array;
import system.ClrUInt64Array;
import system.ClrUInt8Array;

/**
 * This class overloads load/store/newarr IL instructions
 * to support additional array types (uint, int64, uint64)
 */

public class ArraysOps {

	public ArraysOps(ITypeable iTypeable) { }

	public ArraysOps() { }
	
	public static void StElem_I1(Object array, int index, int value) {
		// For byte[] the cast keeps the low 8 bits, so 300 stores 44; for boolean[] any nonzero
		// value stores true.
		if (array instanceof byte[]) ((byte[])array)[index] = (byte) value;
		else if (array instanceof boolean[]) {
		  ((boolean[])array)[index] = value != 0;
		} else if (array instanceof ClrUInt8Array) ((ClrUInt8Array)array).setValue(index, value);
		else throw new IllegalArgumentException("expecting array of boolean/byte/sbyte");		
	}
	
	public static void StElem_I2(Object array, int index, int value) {
		// Both casts keep the low 16 bits, so 65537 stores 1.
		if (array instanceof short[]) ((short[])array)[index] = (short) value;
		else if (array instanceof char[]) ((char[])array)[index] = (char) value;
		else if (array instanceof ClrUInt16Array) ((ClrUInt16Array)array).setValue(index, value);
		else throw new IllegalArgumentException("expecting array of char/short/ushort");		
	}

	
	public static void StElem_I4(Object array, int index, int value) {
		if (array instanceof int[])((int[])array)[index] = value;
		else if (array instanceof ClrUInt32Array) ((ClrUInt32Array) array).setValue(index, value);
		else throw new IllegalArgumentException("expecting array of int/uint");		
	}

	
	public static void StElem_I8(Object array, int index, long value) {
		if (array instanceof long[]) ((long[])array)[index] = value;
		else if (array instanceof ClrUInt64Array) ((ClrUInt64Array)array).setValue(index, value);
		else throw new IllegalArgumentException("expecting array of long/ulong");		
	}


	/**
	 * No type check is needed here because the parameter type already limits the argument to the
	 * wrapper.
	 */
	public static int LdElem_U1(ClrUInt8Array array, int index) {
		return (array).getValue(index);
	}


	public static int LdElem_U2(Object array, int index) {
		// A char widens without sign, so the char 0xFFFF returns 65535.
		if (array instanceof char[])return ((char[])array)[index];
		if (array instanceof ClrUInt16Array) return ((ClrUInt16Array)array).getValue(index);
		throw new IllegalArgumentException("expecting array of char/ushort");		
	}


	public static int LdElem_U4(ClrUInt32Array array, int index) {
		return (array).getValue(index);
	}


	public static long LdElem_I8(Object array, int index)  {
		if (array instanceof long[]) return ((long[])array)[index];
		// Unsigned 64-bit elements come back as raw bits in a signed long.
		if (array instanceof ClrUInt64Array) return ((ClrUInt64Array)array).getValue(index);
		throw new IllegalArgumentException("expecting array of long/ulong");		
	}

	
	public static int LdLen(Object array) {
		if (array instanceof ClrUArray) return ((ClrUArray)array).getLength();
		// Every other argument goes to reflection, which throws IllegalArgumentException for a
		// non-array and NullPointerException for null.
		return Array.getLength(array);
	}
	
	
	// newarr replacements for additional array types
	
	public static ClrUInt8Array CreateUInt8Array(int len)   {
		return new ClrUInt8Array(len);
	}

	public static ClrUInt16Array CreateUInt16Array(int len)  {
	    return new ClrUInt16Array(len);
	}

	public static ClrUInt32Array CreateUInt32Array(int len)  {
		return new ClrUInt32Array(len);
	}

	public static ClrUInt64Array CreateUInt64Array(int len)  {
	    return new ClrUInt64Array(len);
	}

}
