/*
 * Copies a range of elements between two arrays, with CLR-style argument checks and exceptions,
 * over several array forms: plain Java arrays, the ClrUInt8/16/32/64Array wrappers whose raw bits
 * are read as unsigned, ValueType[] and MultiDimArray. A call enters through an Object-typed
 * overload, which reads the source's element type code and casts the source to a concrete type.
 * Each source type then takes a same-type fast path, or an LCopy switch on the destination's code
 * that picks a converting overload. Converting overloads check nulls and ranges through
 * testNullArgs and testArgs before touching an element. They then widen numbers, box into wrapper
 * objects for Object[] targets or unbox the other way, and end unlisted pairs in
 * ArrayTypeMismatchException.
 */
package clr.System.ArrayOps;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ArrayTypeMismatchException;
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
import system.Environment;
import system.IClrDouble;
import system.IClrFloat;
import system.IClrInt;
import system.IClrLong;
import system.MultiDimArray;
import system.RankException;
import system.ValueType;

/**
 * Every method is static and keeps no state between calls; getArrayElemTypeCode and
 * isValueTypeArray, used unqualified throughout, are inherited from ArrayMethods.
 */
public class Copy extends ArrayMethods {
	/**
	 * Passes the argument straight to the ArrayMethods constructor; this class declares no fields
	 * of its own to set up.
	 */
	public Copy(ITypeable that) {
		super(that);
	}
	
	public Copy() {
		super();
	}

	/**
	 * The long length is narrowed with an int cast that keeps only the low 32 bits, so 4294967297
	 * arrives as 1 and the range checks see that value.
	 */
	public static void Copy(Object src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(Object src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	/**
	 * All three long arguments are narrowed to int before any check runs, so testArgs only ever
	 * sees the truncated values.
	 */
	public static void Copy(Object src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	/**
	 * Central entry point: after the null check, the source's element type code decides which
	 * typed overload receives the call, and that overload then inspects the destination.
	 */
	public static void Copy(Object src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		// Each case casts the source to the type the code is paired with, for example 6 to
		// ClrUInt8Array and 21 to MultiDimArray; a code paired with the wrong type here would fail
		// with a ClassCastException from the cast.
		int ElemTypeCode=getArrayElemTypeCode(src);
		switch(ElemTypeCode){
			case 1 : Copy((Object[])src,srcind,dst,dstind,len); break;
			case 6 : Copy((ClrUInt8Array)src,srcind,dst,dstind,len); break;
			case 8 : Copy((ClrUInt16Array)src,srcind,dst,dstind,len); break;
			case 10 : Copy((ClrUInt32Array)src,srcind,dst,dstind,len); break;
			case 12 : Copy((ClrUInt64Array)src,srcind,dst,dstind,len); break;
			case 5 : Copy((byte[])src,srcind,dst,dstind,len); break;
			case 7 : Copy((short[])src,srcind,dst,dstind,len); break;
			case 9 : Copy((int[])src,srcind,dst,dstind,len); break;
			case 11 : Copy((long[])src,srcind,dst,dstind,len); break;
			case 13 : Copy((float[])src,srcind,dst,dstind,len); break;
			case 14 : Copy((double[])src,srcind,dst,dstind,len); break;
			case 20 : Copy((ValueType[])src,srcind,dst,dstind,len); break;
			case 4 : Copy((char[])src,srcind,dst,dstind,len); break;
			case 3 : Copy((boolean[])src,srcind,dst,dstind,len); break;
			case 21 : Copy((MultiDimArray)src,srcind,dst,dstind,len); break;
			default:
				// Any code not listed, including a source that is an object but not an array, is
				// reported as an ArgumentException rather than a type mismatch.
				throw new ArgumentException("The argument is not an array");
		}
	}
	/**
	 * Reference-array source; a destination that is a plain Object[] goes straight to the
	 * reference copy, everything else is sorted by LCopy.
	 */
	public static void Copy(Object[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		// A ValueType[] is also an instanceof Object[] in Java, so the extra isValueTypeArray test
		// stops value-type destinations from taking the reference copy and sends them to LCopy,
		// whose code 20 case copies into the existing elements.
		if(dst instanceof Object[] && !isValueTypeArray(dst)) Copy(src,srcind,(Object[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Unboxes reference elements into a primitive, unsigned-wrapper or value-type destination;
	 * there is no case 1 here because the overload above handles plain Object[] destinations
	 * before calling this.
	 */
	public static void LCopy(Object[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 6 : Copy(src,srcind,(ClrUInt8Array)dst,dstind,len); break;
			case 8 : Copy(src,srcind,(ClrUInt16Array)dst,dstind,len); break;
			case 10 : Copy(src,srcind,(ClrUInt32Array)dst,dstind,len); break;
			case 12 : Copy(src,srcind,(ClrUInt64Array)dst,dstind,len); break;
			case 5 : Copy(src,srcind,(byte[])dst,dstind,len); break;
			case 7 : Copy(src,srcind,(short[])dst,dstind,len); break;
			case 9 : Copy(src,srcind,(int[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 20 : Copy(src,srcind,(ValueType[])dst,dstind,len); break;
			case 4 : Copy(src,srcind,(char[])dst,dstind,len); break;
			case 3 : Copy(src,srcind,(boolean[])dst,dstind,len); break;
			// A multidimensional destination cannot take a one-dimensional source, so it is
			// reported as a rank problem rather than a type mismatch.
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Reference-to-reference copy; System.arraycopy copies overlapping ranges of the same array as
	 * if through a temporary buffer, so no direction logic is needed here.
	 */
	public static void Copy(Object[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		try {
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
		}catch(ArrayStoreException e){
			// When an element cannot be stored, the array types decide the exception: if dst's
			// array class is a subtype of src's (for example source Object[], destination
			// String[]) it is an invalid downcast, otherwise the element types are unrelated;
			// elements before the failing one may already have been stored.
			if(src.getClass().isAssignableFrom(dst.getClass())) throwInvalidCastException();
			// throwInvalidCastException always throws, so this line runs only when the
			// assignability test above is false.
			throwArrayTypeMismatchException();
		}
	}
	/**
	 * Unboxes each element through IClrInt; a null slot becomes false and any nonzero value
	 * becomes true, so 2 and -1 both give true.
	 */
	public static void Copy(Object[] src,int srcind,boolean[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			// A non-null element that does not implement IClrInt fails with a ClassCastException
			// from the cast, leaving earlier slots already written.
			if(src[i+srcind]==null) dst[i+dstind]=false;
			else dst[i+dstind]=((IClrInt)src[i+srcind]).getValue()!=0;
		}
	}
	/**
	 * The int value is cut to its low 16 bits, so 65601 (65536 + 65) becomes 'A'; null becomes the
	 * zero char.
	 */
	public static void Copy(Object[] src,int srcind,char[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]='\0';
			else dst[i+dstind]=(char)((IClrInt)src[i+srcind]).getValue();
		}
	}
	/**
	 * The int value keeps only its low 8 bits, so 300 is stored as 44 and 255 as -1; null slots
	 * become 0.
	 */
	public static void Copy(Object[] src,int srcind,byte[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=(byte)((IClrInt)src[i+srcind]).getValue();
		}
	}
	/**
	 * The wrapper's byte[] from getArray() is the array that is range-checked and written, with
	 * the same low-8-bit cut as the byte[] overload.
	 */
	public static void Copy(Object[] src,int srcind,ClrUInt8Array dst1,int dstind,int len) {
		byte[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=(byte)((IClrInt)src[i+srcind]).getValue();
		}
	}
	/**
	 * The int value is cut to 16 bits, so 70000 becomes 4464 (70000 - 65536); null slots become 0.
	 */
	public static void Copy(Object[] src,int srcind,short[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=(short)((IClrInt)src[i+srcind]).getValue();
		}
	}
	public static void Copy(Object[] src,int srcind,ClrUInt16Array dst1,int dstind,int len) {
		short[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=(short)((IClrInt)src[i+srcind]).getValue();
		}
	}
	/**
	 * Values are stored unchanged since both sides are 32-bit ints; null slots become 0.
	 */
	public static void Copy(Object[] src,int srcind,int[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=((IClrInt)src[i+srcind]).getValue();
		}
	}
	public static void Copy(Object[] src,int srcind,ClrUInt32Array dst1,int dstind,int len) {
		// The null check comes before getArray() is called on the wrapper, so a null destination
		// is reported as ArgumentNullException instead of failing on the call.
		testNullArgs(src,dst1);
		int[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=((IClrInt)src[i+srcind]).getValue();
		}
	}
	/**
	 * Long destinations read through IClrLong instead of IClrInt, so each non-null element must
	 * implement that interface.
	 */
	public static void Copy(Object[] src,int srcind,long[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=((IClrLong)src[i+srcind]).getValue();
		}
	}
	public static void Copy(Object[] src,int srcind,ClrUInt64Array dst1,int dstind,int len) {
		testNullArgs(src,dst1);
		long[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0;
			else dst[i+dstind]=((IClrLong)src[i+srcind]).getValue();
		}
	}
	/**
	 * Float and double destinations read through IClrFloat and IClrDouble respectively; null slots
	 * become positive zero.
	 */
	public static void Copy(Object[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0.0f;
			else dst[i+dstind]=((IClrFloat)src[i+srcind]).getValue();
		}
	}
	public static void Copy(Object[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			if(src[i+srcind]==null) dst[i+dstind]=0.0d;
			else dst[i+dstind]=((IClrDouble)src[i+srcind]).getValue();
		}
	}
	/**
	 * Copies into the value-type instances already sitting in the destination, through __Copy__,
	 * instead of replacing them, so each destination slot in range must hold an instance.
	 */
	public static void Copy(Object[] src,int srcind,ValueType[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		int i;
		try {
			for(i=0; i<len; i++) {
				// Unlike the ValueType[] to ValueType[] overload, this loop always runs forward,
				// since the source here is a different reference array.
				dst[i+dstind].__Copy__(src[i+srcind]);
			}
		}catch(ClassCastException e){
			if(src.getClass().isAssignableFrom(dst.getClass())) throwInvalidCastException();
			throwArrayTypeMismatchException();
		}
	}
	/**
	 * Booleans can only go to another boolean[] or to reference arrays; the same-type case is
	 * checked first so it avoids the code lookup.
	 */
	public static void Copy(boolean[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof boolean[]) Copy(src,srcind,(boolean[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Object[] is the only conversion listed, so numeric and multidimensional destinations both
	 * fall to ArrayTypeMismatchException here.
	 */
	public static void LCopy(boolean[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each element is boxed into a new ClrBoolean, so the destination never shares objects between
	 * slots.
	 */
	public static void Copy(boolean[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrBoolean(src[i+srcind]);
		}
	}
	/**
	 * Both sides are boolean[], so System.arraycopy copies the range directly and handles overlap
	 * within one array.
	 */
	public static void Copy(boolean[] src,int srcind,boolean[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Same-type char copies take the arraycopy path; every other destination goes through the code
	 * switch below.
	 */
	public static void Copy(char[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof char[]) Copy(src,srcind,(char[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Char widens to the 16-bit unsigned wrapper, 32- and 64-bit integers and floating types;
	 * signed byte[] and short[] destinations are not listed and end in a type mismatch.
	 */
	public static void LCopy(char[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 8 : Copy(src,srcind,(ClrUInt16Array)dst,dstind,len); break;
			case 10 : Copy(src,srcind,(ClrUInt32Array)dst,dstind,len); break;
			case 12 : Copy(src,srcind,(ClrUInt64Array)dst,dstind,len); break;
			case 9 : Copy(src,srcind,(int[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each char is boxed in a new ClrChar.
	 */
	public static void Copy(char[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrChar(src[i+srcind]);
		}
	}
	public static void Copy(char[] src,int srcind,char[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	public static void Copy(char[] src,int srcind,ClrUInt16Array dst1,int dstind,int len) {
		testNullArgs(src,dst1);
		short[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=(short)src[i+srcind];
		}
	}
	public static void Copy(char[] src,int srcind,int[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(char[] src,int srcind,ClrUInt32Array dst1,int dstind,int len) {
		testNullArgs(src,dst1);
		int[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(char[] src,int srcind,long[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(char[] src,int srcind,ClrUInt64Array dst1,int dstind,int len) {
		testNullArgs(src,dst1);
		long[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * Char converts to float and double exactly, since every value up to 65535 fits in the
	 * mantissa.
	 */
	public static void Copy(char[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(char[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * Same-type byte copies go to arraycopy; anything else is routed by the destination code.
	 */
	public static void Copy(byte[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof byte[]) Copy(src,srcind,(byte[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Signed bytes widen to short, int, long, float, double or boxed objects; char and the
	 * unsigned wrappers are not listed, so those pairs end in a type mismatch.
	 */
	public static void LCopy(byte[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 7 : Copy(src,srcind,(short[])dst,dstind,len); break;
			case 9 : Copy(src,srcind,(int[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Signed bytes are boxed as ClrSByte, in contrast to the ClrByte boxes made for the unsigned
	 * wrapper below.
	 */
	public static void Copy(byte[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrSByte(src[i+srcind]);
		}
	}
	public static void Copy(byte[] src,int srcind,byte[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Widening keeps the sign, so the byte -1 stays -1 here, while the unsigned wrapper overloads
	 * turn the same bits into 255.
	 */
	public static void Copy(byte[] src,int srcind,short[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=(short)src[i+srcind];
		}
	}
	public static void Copy(byte[] src,int srcind,int[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(byte[] src,int srcind,long[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(byte[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(byte[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * The unsigned byte wrapper takes the arraycopy path only when the destination is also a
	 * ClrUInt8Array.
	 */
	public static void Copy(ClrUInt8Array src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof ClrUInt8Array) Copy(src,srcind,(ClrUInt8Array)dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Unsigned bytes widen to every wider integer form, signed or unsigned, to floating types and
	 * to char; a plain byte[] destination is not listed.
	 */
	public static void LCopy(ClrUInt8Array src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 8 : Copy(src,srcind,(ClrUInt16Array)dst,dstind,len); break;
			case 10 : Copy(src,srcind,(ClrUInt32Array)dst,dstind,len); break;
			case 12 : Copy(src,srcind,(ClrUInt64Array)dst,dstind,len); break;
			case 7 : Copy(src,srcind,(short[])dst,dstind,len); break;
			case 9 : Copy(src,srcind,(int[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 4 : Copy(src,srcind,(char[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each raw byte is boxed into a new ClrByte, passing the stored bits as they are.
	 */
	public static void Copy(ClrUInt8Array src1,int srcind,Object[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrByte(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,char[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=(char)normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * Both wrappers hold byte[] storage, so the raw bits are copied unchanged with no normalizing.
	 */
	public static void Copy(ClrUInt8Array src1,int srcind,ClrUInt8Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		byte[] src=src1.getArray();
		byte[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * normalizeUnsigned turns the stored byte -1 into 255 before the store, keeping the value
	 * unsigned in the wider type.
	 */
	public static void Copy(ClrUInt8Array src1,int srcind,short[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,ClrUInt16Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		byte[] src=src1.getArray();
		short[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,int[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,ClrUInt32Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		byte[] src=src1.getArray();
		int[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,long[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,ClrUInt64Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		byte[] src=src1.getArray();
		long[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * The 0..255 value from normalizeUnsigned widens to float and double exactly.
	 */
	public static void Copy(ClrUInt8Array src1,int srcind,float[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt8Array src1,int srcind,double[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		byte[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * Short sources copy directly to short[]; everything else goes through the destination switch.
	 */
	public static void Copy(short[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof short[]) Copy(src,srcind,(short[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Signed shorts widen to int, long, floating types and boxed objects only; unsigned wrappers
	 * and char are not listed.
	 */
	public static void LCopy(short[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 9 : Copy(src,srcind,(int[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each element is boxed as a ClrInt16.
	 */
	public static void Copy(short[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrInt16(src[i+srcind]);
		}
	}
	public static void Copy(short[] src,int srcind,short[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Widening keeps the sign, so -1 stays -1 in the wider slot.
	 */
	public static void Copy(short[] src,int srcind,int[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(short[] src,int srcind,long[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(short[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(short[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * The unsigned 16-bit wrapper copies raw bits when the destination is the same wrapper type.
	 */
	public static void Copy(ClrUInt16Array src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof ClrUInt16Array) Copy(src,srcind,(ClrUInt16Array)dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * The switch lists the ClrUInt16Array case even though the overload above catches it first, so
	 * a direct LCopy call with that destination still reaches the raw copy.
	 */
	public static void LCopy(ClrUInt16Array src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 8 : Copy(src,srcind,(ClrUInt16Array)dst,dstind,len); break;
			case 10 : Copy(src,srcind,(ClrUInt32Array)dst,dstind,len); break;
			case 12 : Copy(src,srcind,(ClrUInt64Array)dst,dstind,len); break;
			case 9 : Copy(src,srcind,(int[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 4 : Copy(src,srcind,(char[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each raw short is boxed into a new ClrUInt16.
	 */
	public static void Copy(ClrUInt16Array src1,int srcind,Object[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		short[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrUInt16(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,char[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		short[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=(char)src[i+srcind];
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,ClrUInt16Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		short[] src=src1.getArray();
		short[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * normalizeUnsigned masks with 65535, so the stored short -1 becomes 65535 in the int slot.
	 */
	public static void Copy(ClrUInt16Array src1,int srcind,int[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		short[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,ClrUInt32Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		short[] src=src1.getArray();
		int[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,long[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		short[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,ClrUInt64Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		short[] src=src1.getArray();
		long[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,float[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		short[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt16Array src1,int srcind,double[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		short[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * Int sources copy directly to int[]; other destinations are resolved by code.
	 */
	public static void Copy(int[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof int[]) Copy(src,srcind,(int[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Signed ints widen only to long, float, double and boxed objects.
	 */
	public static void LCopy(int[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each element is boxed as a ClrInt32.
	 */
	public static void Copy(int[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrInt32(src[i+srcind]);
		}
	}
	public static void Copy(int[] src,int srcind,int[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	public static void Copy(int[] src,int srcind,long[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * Int to float follows Java widening and can round: 16777217 is stored as 16777216.0f, because
	 * float keeps 24 bits of mantissa.
	 */
	public static void Copy(int[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * Every int fits exactly in a double, so this conversion never rounds.
	 */
	public static void Copy(int[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * The unsigned 32-bit wrapper copies raw bits only into another ClrUInt32Array.
	 */
	public static void Copy(ClrUInt32Array src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof ClrUInt32Array) Copy(src,srcind,(ClrUInt32Array)dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Unsigned 32-bit values widen to the unsigned 64-bit wrapper, long, floating types and boxed
	 * objects; a plain int[] destination is not listed.
	 */
	public static void LCopy(ClrUInt32Array src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 12 : Copy(src,srcind,(ClrUInt64Array)dst,dstind,len); break;
			case 11 : Copy(src,srcind,(long[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each raw int is boxed into a new ClrUInt32.
	 */
	public static void Copy(ClrUInt32Array src1,int srcind,Object[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		int[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrUInt32(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt32Array src1,int srcind,ClrUInt32Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		int[] src=src1.getArray();
		int[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * normalizeUnsigned masks with 0xFFFFFFFFL, so the stored int -1 becomes 4294967295 in the
	 * long slot.
	 */
	public static void Copy(ClrUInt32Array src1,int srcind,long[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		int[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt32Array src1,int srcind,ClrUInt64Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		int[] src=src1.getArray();
		long[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * The value is made unsigned as a long first and then converted, so the stored -1 becomes
	 * about 4.2949673E9 rather than -1.0.
	 */
	public static void Copy(ClrUInt32Array src1,int srcind,float[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		int[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt32Array src1,int srcind,double[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		int[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * Long sources copy directly to long[]; other destinations are resolved by code.
	 */
	public static void Copy(long[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof long[]) Copy(src,srcind,(long[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Signed longs widen only to float, double and boxed objects.
	 */
	public static void LCopy(long[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each element is boxed as a ClrInt64.
	 */
	public static void Copy(long[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrInt64(src[i+srcind]);
		}
	}
	public static void Copy(long[] src,int srcind,long[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Long to float and long to double can round large values; 9007199254740993 (2 to the 53rd
	 * plus 1) becomes 9007199254740992.0 in a double.
	 */
	public static void Copy(long[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	public static void Copy(long[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * The unsigned 64-bit wrapper copies raw bits only into another ClrUInt64Array.
	 */
	public static void Copy(ClrUInt64Array src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof ClrUInt64Array) Copy(src,srcind,(ClrUInt64Array)dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Unsigned 64-bit values go only to floating types and boxed objects, since no integer type
	 * here is wider.
	 */
	public static void LCopy(ClrUInt64Array src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 13 : Copy(src,srcind,(float[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each raw long is boxed into a new ClrUInt64.
	 */
	public static void Copy(ClrUInt64Array src1,int srcind,Object[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		long[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrUInt64(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt64Array src1,int srcind,ClrUInt64Array dst1,int dstind,int len) {
		testNullArgs(src1,dst1);
		long[] src=src1.getArray();
		long[] dst=dst1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * The unsigned value is built as a double first and then narrowed to float, so the stored -1
	 * becomes about 1.8446744E19.
	 */
	public static void Copy(ClrUInt64Array src1,int srcind,float[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		long[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=(float)normalizeUnsigned(src[i+srcind]);
		}
	}
	public static void Copy(ClrUInt64Array src1,int srcind,double[] dst,int dstind,int len) {
		testNullArgs(src1,dst);
		long[] src=src1.getArray();
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=normalizeUnsigned(src[i+srcind]);
		}
	}
	/**
	 * Float sources copy directly to float[]; other destinations are resolved by code.
	 */
	public static void Copy(float[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof float[]) Copy(src,srcind,(float[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Float widens only to double and boxed objects.
	 */
	public static void LCopy(float[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 14 : Copy(src,srcind,(double[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each element is boxed as a ClrSingle.
	 */
	public static void Copy(float[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrSingle(src[i+srcind]);
		}
	}
	public static void Copy(float[] src,int srcind,float[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Float to double is exact, so NaN and infinities carry over.
	 */
	public static void Copy(float[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind];
		}
	}
	/**
	 * Double sources copy directly to double[]; the only other accepted destination is a reference
	 * array.
	 */
	public static void Copy(double[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof double[]) Copy(src,srcind,(double[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * No numeric target is wider than double, so only Object[] is listed.
	 */
	public static void LCopy(double[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each element is boxed as a ClrDouble.
	 */
	public static void Copy(double[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		for(int i=0; i<len; i++) {
			dst[i+dstind]=new ClrDouble(src[i+srcind]);
		}
	}
	public static void Copy(double[] src,int srcind,double[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		java.lang.System.arraycopy(src,srcind,dst,dstind,len);
	}
	/**
	 * Any value-type destination is sent to the ValueType[] overload, which accepts it only when
	 * both array classes are identical.
	 */
	public static void Copy(ValueType[] src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(isValueTypeArray(dst)) Copy(src,srcind,(ValueType[])dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * A value-type source into a non-value-type reference array gets cloned boxes; every other
	 * destination code ends in an exception.
	 */
	public static void LCopy(ValueType[] src,int srcind,Object dst,int dstind,int len) {
		int ElemTypeCode=getArrayElemTypeCode(dst);
		switch(ElemTypeCode){
			case 1 : Copy(src,srcind,(Object[])dst,dstind,len); break;
			case 21 : throwRankMustMatchException(); break;
			default:
				throwArrayTypeMismatchException();
		}
	}
	/**
	 * Each slot receives a clone from __Clone__, so later changes to the source values do not show
	 * through the destination.
	 */
	public static void Copy(ValueType[] src,int srcind,Object[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		// The loop direction protects an overlapping range in the same array: with srcind 0,
		// dstind 2 and len 3 the backward loop writes 4, 3 and then 2, reading 2 before it is
		// overwritten.
		if(srcind>=dstind) for(int i=0; i<len; i++) {
			dst[i+dstind]=src[i+srcind].__Clone__();
		}else for(int i=len-1; i>=0; i--) {
			dst[i+dstind]=src[i+srcind].__Clone__();
		}
	}
	/**
	 * Copies field values into existing destination instances with __Copy__ instead of replacing
	 * references.
	 */
	public static void Copy(ValueType[] src,int srcind,ValueType[] dst,int dstind,int len) {
		testArgs(srcind,dstind,len,src.length,dst.length);
		// The class check runs after the range checks, so bad indexes are reported before a type
		// mismatch.
		if(src.getClass()!=dst.getClass()) {
			throwArrayTypeMismatchException();
		}
		// Forward order is used when the source range starts at or after the destination range,
		// because then each source slot is read before any overlapping write reaches it.
		if(srcind>=dstind) for(int i=0; i<len; i++) {
			dst[i+dstind].__Copy__(src[i+srcind]);
		}else for(int i=len-1; i>=0; i--) {
			dst[i+dstind].__Copy__(src[i+srcind]);
		}
	}
	/**
	 * A multidimensional source can only copy into another MultiDimArray; anything else is a rank
	 * error.
	 */
	public static void Copy(MultiDimArray src,int srcind,Object dst,int dstind,int len) {
		testNullArgs(src,dst);
		if(dst instanceof MultiDimArray) Copy(src,srcind,(MultiDimArray)dst,dstind,len);
		else LCopy(src,srcind,dst,dstind,len);
	}
	/**
	 * There is no conversion from a multidimensional source to any other array form, so this
	 * always throws.
	 */
	public static void LCopy(MultiDimArray src,int srcind,Object dst,int dstind,int len) {
		throwRankMustMatchException();
	}
	/**
	 * Ranks are compared before anything else, so two arrays of different rank fail with
	 * RankException even when the indexes are valid.
	 */
	public static void Copy(MultiDimArray src,int srcind,MultiDimArray dst,int dstind,int len) {
		if(src.getRank()!=dst.getRank()) {
			throwRankMustMatchException();
		}
		// getLength() serves as the bound here, so srcind, dstind and len count elements across
		// the whole array in a single linear sequence.
		testArgs(srcind,dstind,len,src.getLength(),dst.getLength());
		// The arrays returned by getArray() are copied through the overload chosen for their
		// static type, applying the same linear indexes to that storage.
		Copy(src.getArray(),srcind,dst.getArray(),dstind,len);
	}
	/**
	 * These shorter overloads copy from index 0 of the source to index 0 of the destination and
	 * then follow the indexed path for their source type.
	 */
	public static void Copy(MultiDimArray src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(ValueType[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(double[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(float[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(ClrUInt64Array src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(long[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(ClrUInt32Array src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(int[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(ClrUInt16Array src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(short[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(ClrUInt8Array src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(byte[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(char[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(boolean[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	public static void Copy(Object[] src,Object dst,int len) {
		Copy(src,0,dst,0,len);
	}
	/**
	 * The long-length forms narrow len with an int cast before delegating, keeping only the low 32
	 * bits.
	 */
	public static void Copy(MultiDimArray src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(ValueType[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(double[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(float[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(ClrUInt64Array src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(long[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(ClrUInt32Array src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(int[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(ClrUInt16Array src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(short[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(ClrUInt8Array src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(byte[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(char[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(boolean[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	public static void Copy(Object[] src,Object dst,long len) {
		Copy(src,0,dst,0,(int)len);
	}
	/**
	 * The long-index forms narrow all three values with int casts, so a value above
	 * Integer.MAX_VALUE wraps before the range checks see it.
	 */
	public static void Copy(MultiDimArray src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(ValueType[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(double[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(float[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(ClrUInt64Array src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(long[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(ClrUInt32Array src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(int[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(ClrUInt16Array src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(short[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(ClrUInt8Array src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(byte[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(char[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(boolean[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	public static void Copy(Object[] src,long srcind,Object dst,long dstind,long len) {
		Copy(src,(int)srcind,dst,(int)dstind,(int)len);
	}
	/**
	 * The source is checked first, so when both arguments are null the exception names "source".
	 */
	private static void testNullArgs(Object src,Object dst){
		if(src==null) throw new ArgumentNullException("source",Environment.GetResourceString("ArgumentNull_Array"));
		if(dst==null) throw new ArgumentNullException("dest",Environment.GetResourceString("ArgumentNull_Array"));
	}
	/**
	 * Checks run in a fixed order: source index, destination index, then the room left in the
	 * source and in the destination.
	 */
	private static void testArgs(int srcind,int dstind,int len,int srclen,int dstlen){
		if(srcind<0) throw new ArgumentOutOfRangeException("srcIndex",Environment.GetResourceString("ArgumentOutOfRange_ArrayLB"));
		if(dstind<0) throw new ArgumentOutOfRangeException("dstIndex",Environment.GetResourceString("ArgumentOutOfRange_ArrayLB"));
		// The room is found by subtraction rather than by adding srcind and len, which could wrap:
		// srcind 1 with len Integer.MAX_VALUE would sum to a negative number, while srclen minus
		// srcind stays in range once srcind is known to be non-negative; with srclen 5, srcind 3
		// and len 3, 2 is less than 3 and this throws.
		if(srclen-srcind<len) throw new ArgumentException(Environment.GetResourceString("Arg_LongerThanSrcArray"));
		if(dstlen-dstind<len) throw new ArgumentException(Environment.GetResourceString("Arg_LongerThanDestArray"));
	}
	/**
	 * Maps the invalid-downcast case to Java's ClassCastException carrying the CLR resource text;
	 * it never returns.
	 */
	private static void throwInvalidCastException(){
		throw new ClassCastException(Environment.GetResourceString("InvalidCast_DownCastArrayElement"));
	}
	/**
	 * Never returns; the break statements after calls to these throw helpers only satisfy the
	 * switch syntax.
	 */
	private static void throwArrayTypeMismatchException(){
		throw new ArrayTypeMismatchException(Environment.GetResourceString("ArrayTypeMismatch_CantAssignType"));
	}
	/**
	 * Used whenever a multidimensional array meets a one-dimensional one or two ranks differ.
	 */
	private static void throwRankMustMatchException(){
		throw new RankException(Environment.GetResourceString("Rank_MustMatch"));
	}
	/**
	 * Masks away sign extension so the stored byte -1 (0xFF) becomes 255; the result is a short,
	 * so it also widens cleanly to every wider target.
	 */
	private static short normalizeUnsigned(byte v){return (short)(v&255);}
	/**
	 * Masks with 65535, so the stored short -32768 becomes 32768.
	 */
	private static int normalizeUnsigned(short v){return v&65535;}
	/**
	 * The long mask keeps the upper 32 bits zero, so the stored int -2 becomes 4294967294.
	 */
	private static long normalizeUnsigned(int v){return v&0xFFFFFFFFL;}
	// a negative long holds an unsigned value above Long.MAX_VALUE
	private static double normalizeUnsigned(long v){return v<0?v+Math.pow(2,64):v;}
	
}
