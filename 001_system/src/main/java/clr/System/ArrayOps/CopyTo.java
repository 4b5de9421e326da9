/*
 * Copies a whole source array into a destination, starting at a given index, with an int-index and
 * a long-index overload for each supported array kind. Every overload first rejects a
 * multidimensional destination. It then hands the work to Copy.Copy with source offset 0 and the
 * full source length, which leaves bounds and element-type checks to that call. Java picks the
 * overload from the static type of the source argument.
 */
package clr.System.ArrayOps;

import clr.System.ArrayStaticWrapper;
import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ClrUInt16Array;
import system.ClrUInt32Array;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.Environment;
import system.MultiDimArray;
import system.ValueType;

/**
 * The constructors hold no state; every operation is static.
 */
public class CopyTo extends ArrayMethods {
	public CopyTo(ITypeable iTypeable) {
		super(iTypeable);
	}
	public CopyTo() {}
	/**
	 * Used when the source is typed only as Object: the length comes from the wrapper's long
	 * length, and the copy uses the long-offset form.
	 */
	public static void CopyTo(Object src, Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0L, dst, ind, ArrayStaticWrapper.get_LongLength(src));
	}
	/**
	 * Same as the overload above, but with int offsets and the wrapper's int length.
	 */
	public static void CopyTo(Object src, Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, ArrayStaticWrapper.get_Length(src));
	}
	/**
	 * A multidimensional source is allowed, since only the destination is checked; getLength
	 * supplies its total element count.
	 */
	public static void CopyTo(MultiDimArray src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.getLength());
	}
	/**
	 * For ValueType[] and primitive arrays the count is the Java length field; for the unsigned
	 * wrapper classes it is getLength.
	 */
	public static void CopyTo(ValueType[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(double[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(float[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(ClrUInt64Array src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.getLength());
	}
	public static void CopyTo(long[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(ClrUInt32Array src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.getLength());
	}
	public static void CopyTo(int[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(ClrUInt16Array src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.getLength());
	}
	public static void CopyTo(short[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(ClrUInt8Array src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.getLength());
	}
	public static void CopyTo(byte[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(char[] src,	Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	public static void CopyTo(boolean[] src, Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	/**
	 * Object[] covers reference-type arrays; a source statically typed as ValueType[] goes to its
	 * own overload instead.
	 */
	public static void CopyTo(Object[] src, Object dst, int ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, ind, src.length);
	}
	/**
	 * The long-index overloads narrow ind to int before calling Copy, which keeps only its low 32
	 * bits: 5L stays 5, while 4294967301L also becomes 5.
	 */
	public static void CopyTo(MultiDimArray src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.getLength());
	}
	public static void CopyTo(ValueType[] src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(double[] src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(float[] src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(ClrUInt64Array src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.getLength());
	}
	public static void CopyTo(long[] src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(ClrUInt32Array src,		Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.getLength());
	}
	public static void CopyTo(int[] src,		Object dst,	long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(ClrUInt16Array src,		Object dst,	long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.getLength());
	}
	public static void CopyTo(short[] src,		Object dst,	long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(ClrUInt8Array src,	Object dst,	long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.getLength());
	}
	public static void CopyTo(byte[] src,		Object dst,	long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(char[] src,		Object dst,	long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(boolean[] src,	Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	public static void CopyTo(Object[] src,	Object dst, long ind) {
		testArgs(src, dst);
		Copy.Copy(src, 0, dst, (int)ind, src.length);
	}
	/**
	 * Only the destination's kind is tested; src is accepted whatever it is.
	 */
	private static void testArgs(Object src, Object dst) {
		// Thrown before Copy is called, so a rejected call leaves dst untouched.
		if (dst instanceof MultiDimArray) throwRankMultiDimNotSupported();
	}
 
	private static void throwRankMultiDimNotSupported() {
		throw new ArgumentException(Environment.GetResourceString("Arg_RankMultiDimNotSupported"));
	}
}
