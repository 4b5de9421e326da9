package clr.compiler;

import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUInt16;
import system.ClrUInt16Array;
import system.ClrUInt32;
import system.ClrUInt32Array;
import system.ClrUInt64;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;

/**
 * Wraps an array item into a Clr reference type whose getter and setter
 * read and write the underlying array element.
 */

public class ArrayElementFactory {

	/**
	 * ITypeable constructors here and in the other helper classes ignore their argument; all work
	 * is done by the static methods.
	 */
	public ArrayElementFactory() { }

	public ArrayElementFactory(ITypeable iTypeable) { }

	/**
	 * The returned box reads and writes arr[ind] on each access, so a by-reference use of the
	 * element updates the array itself.
	 */
	public static ClrBoolean WrapBool(boolean[] arr, int ind) { 
		// Special handling for boolean array type.
		// We need to modify the getter and setter methods to reflect the changes.
		// For this, create Ref-type to access the array element.
		return new ClrBooleanArrayElement(arr, ind); 
	}
	
	/**
	 * Bytes live in ClrUInt8Array, not byte[], because byte[] is used for signed sbyte arrays; see
	 * WrapSByte.
	 */
	public static ClrByte WrapByte(ClrUInt8Array arr, int ind) {   
		// special handling for byte array
		// We need to modify the getter and setter methods to reflect the changes.
		// For this, create Ref-type to access the array element.
		return new ClrByteArrayElement(arr, ind);   
	}

	
	public static ClrChar WrapChar(char[] arr, int ind) { 
		// special handling for char array
		// We need to modify the getter and setter methods to reflect the changes.
		// For this, create Ref-type to access the array element
		return new ClrCharArrayElement(arr, ind); 
	}	
	
	
	public static ClrDouble WrapDouble(double[] arr, int ind) { 
		// special handling for double array
		// We need to modify the getter and setter methods to reflect the changes.
		// For this, create Ref-type to access the array element 
		return new ClrDoubleArrayElement(arr, ind); 
	}
	
	
	public static ClrInt16 WrapShort(short[] arr, int ind) { 
		return new ClrInt16ArrayElement(arr, ind);  
	}
	
	public static ClrInt32 WrapInt(int[] arr, int ind) { 
		return new ClrInt32ArrayElement(arr, ind);   
	}
	
	public static ClrInt64 WrapLong(long[] arr, int ind) { 
		return new ClrInt64ArrayElement(arr, ind);    
	}
	
	/**
	 * Java byte[] holds the signed sbyte elements; unsigned bytes use ClrUInt8Array through
	 * WrapByte.
	 */
	public static ClrSByte WrapSByte(byte[] arr, int ind) {   
		// special handling for byte array 
		// We need to modify the getter and setter methods to reflect the changes.
		// For this, create Ref-type to access the array element
		return new ClrSByteArrayElement(arr, ind);
	}	

	
	public static ClrSingle WrapFloat(float[] arr, int ind) {
		return new ClrSingleArrayElement(arr, ind);
	}

	
	/**
	 * Unsigned element types use the Clr*Array wrappers because a plain Java array cannot mark its
	 * values as unsigned.
	 */
	public static ClrUInt16 WrapUShort(ClrUInt16Array arr, int ind) {  
		return new ClrUInt16ArrayElement(arr, ind);   
	}
	
	public static ClrUInt32 WrapUInt(ClrUInt32Array arr, int ind) {
		return new ClrUInt32ArrayElement(arr, ind);
	}
	
	
	public static ClrUInt64 WrapULong(ClrUInt64Array arr, int ind) { 
		return new ClrUInt64ArrayElement(arr, ind);    
	}

	/**
	 * The element is read at creation, so ind must already be in range or the constructor throws.
	 */
	public static ObjectRefWrapper WrapObject(Object[] arr, int ind) {
		return new ObjectArrayElement(arr, ind);
	}

}
