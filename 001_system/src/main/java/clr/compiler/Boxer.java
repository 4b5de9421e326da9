/*
 * Converts primitives to the system wrapper objects and back. The Box overloads pick the signed
 * wrapper for each Java type, while BoxU picks the unsigned wrapper for the same Java width and
 * passes the bits through unchanged. Each Unbox method returns its argument itself when it already
 * has the exact wrapper type; otherwise it reads the value through IClrInt, IClrLong, IClrDouble
 * or IClrFloat and builds a new wrapper, narrowing with a cast. An argument implementing none of
 * these fails with ClassCastException, and null reaches getValue and throws NullPointerException.
 */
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
import system.ClrUInt32;
import system.ClrUInt64;
import system.IClrDouble;
import system.IClrFloat;
import system.IClrInt;
import system.IClrLong;
import system.NullReferenceException;
import system.ObjectRefWrapper;

/**
 *  Support for boxing various types
 */

public class Boxer {

	public Boxer(ITypeable iTypeable) { }

	public Boxer() { }

    public static ClrInt32 Box(int i) {
		return new ClrInt32(i);
	}

	
    public static ClrUInt32 BoxU(int i) {
		return new ClrUInt32(i);
	}
	
    public static ClrBoolean Box(boolean b) {
		return new ClrBoolean(b);
	}


	public static ClrInt64 Box(long l) {
		return new ClrInt64(l);
	}

	
    public static ClrUInt64 BoxU(long l) {
		return new ClrUInt64(l);
	}


	public static ClrInt16 Box(short s) {
		return new ClrInt16(s);
	}
	
	
	public static ClrUInt16 BoxU(short s) {
		return new ClrUInt16(s);
	}


	public static ClrChar Box(char c) {
		return new ClrChar(c);
	}
	
    public static ClrSByte Box(byte b) {
		return new ClrSByte(b);
	}
	
	
    public static ClrByte BoxU(byte b) {
		return new ClrByte(b);
	}


	public static ClrDouble Box(double d){
		return new ClrDouble(d);
	}

	public static ClrSingle Box(float f) {
		return new ClrSingle(f);
	}
	
	
	public static ObjectRefWrapper Box(Object obj) {
		return new ObjectRefWrapper(obj);
	}

	/**
	 * Throws the system NullReferenceException for null and does nothing otherwise.
	 */
	public static void CheckStructCast(Object obj) {
		if (obj == null) 
			throw new NullReferenceException();
	}

	
	public static ClrInt32 UnboxInt(Object ref) {
		// The same instance is returned, so a later setValue on the result also changes the boxed
		// object.
		if (ref instanceof ClrInt32) return (ClrInt32) ref;
		int value = ((IClrInt) ref).getValue();		
		return new ClrInt32(value);
	}

	public static ClrUInt32 UnboxUInt(Object ref) {
		if (ref instanceof ClrUInt32) return (ClrUInt32) ref;
		int value = ((IClrInt) ref).getValue();		
		return new ClrUInt32(value);
	}

	public static ClrBoolean UnboxBoolean(Object ref) {
		if (ref instanceof ClrBoolean) return (ClrBoolean) ref;
		// Any nonzero value gives true, so 5 unboxes to true.
		int value = ((IClrInt) ref).getValue();		
		return new ClrBoolean(value != 0);
	}
	
	public static ClrInt64 UnboxLong(Object ref) {
		if (ref instanceof ClrInt64) return (ClrInt64) ref;
		long value = ((IClrLong) ref).getValue();		
		return new ClrInt64(value);
	}
	
	public static ClrUInt64 UnboxULong(Object ref) {
		if (ref instanceof ClrUInt64) return (ClrUInt64) ref;
		long value = ((IClrLong) ref).getValue();		
		return new ClrUInt64(value);
	}
	
	public static ClrInt16 UnboxShort(Object ref) {
		if (ref instanceof ClrInt16) return (ClrInt16) ref;
		// The cast keeps the low 16 bits, so 70000 becomes 4464.
		short value = (short) ((IClrInt) ref).getValue();
		return new ClrInt16(value);
	}
	
	public static ClrUInt16 UnboxUShort(Object ref) {
		if (ref instanceof ClrUInt16) return (ClrUInt16) ref;
		short value = (short) ((IClrInt) ref).getValue();
		return new ClrUInt16(value);
	}
	
	public static ClrChar UnboxChar(Object ref) {
		if (ref instanceof ClrChar) return (ClrChar) ref;
		char value = (char) ((IClrInt) ref).getValue();
		return new ClrChar(value);
	}
	
	public static ClrSByte UnboxSByte(Object ref) {
		if (ref instanceof ClrSByte) return (ClrSByte) ref;
		// The cast keeps the low 8 bits as a signed byte, so 200 becomes -56.
		byte value = (byte) ((IClrInt) ref).getValue();
		return new ClrSByte(value);
	}
	
	public static ClrByte UnboxByte(Object ref) {
		if (ref instanceof ClrByte) return (ClrByte) ref;
		// The same signed byte cast is used here, so the wrapper receives only the low 8 bits.
		byte value = (byte) ((IClrInt) ref).getValue();
		return new ClrByte(value);
	}
	
	public static ClrDouble UnboxDouble(Object ref) {
		if (ref instanceof ClrDouble) return (ClrDouble) ref;
		double value = ((IClrDouble) ref).getValue();
		return new ClrDouble(value);
	}
	
	public static ClrSingle UnboxFloat(Object ref) {
		if (ref instanceof ClrSingle) return (ClrSingle) ref;
		float value = ((IClrFloat) ref).getValue();
		return new ClrSingle(value);
	}

}
