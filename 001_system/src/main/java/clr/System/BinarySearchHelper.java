/*
 * Binary search over the range [index, index + length) of a CLR-style array, which must be in
 * ascending order in that range. The element storage can be an array of boxed Clr objects, a plain
 * Java primitive array, or one of the unsigned wrapper arrays. Each public BinarySearchForX entry
 * first works under the default comparer: it converts the search value into the element type, or
 * returns an insertion-point result when it cannot. It then dispatches: boxed arrays go to the
 * generic BinarySearch, and primitive storage goes either to a Default loop comparing raw values
 * or to a comparer loop that boxes each probed element. The loops report a hit as its absolute
 * index and a miss as -(insertion point + 1).
 */
package clr.System;

import clr.compiler.ITypeable;

import java.lang.reflect.Array;
import java.util.Arrays;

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
import system.Collections.Comparer;
import system.Collections.IComparer;
import system.IClrDouble;
import system.IClrFloat;
import system.IClrInt;
import system.IClrLong;
import system.IComparable;
import system.IConvertible;
import system.OverflowException;

public class BinarySearchHelper {

	/**
	 * Shared zero keys used as the coerced search value when the default-comparer conversion maps
	 * a value to zero. Being static, one instance per type serves every call, and nothing in this
	 * class modifies them.
	 */
	private static final ClrInt32 ZERO_INT32 = new ClrInt32(0);
	private static final ClrInt16 ZERO_INT16 = new ClrInt16((short) 0);
	private static final ClrInt64 ZERO_INT64 = new ClrInt64(0);
	private static final ClrSingle ZERO_SINGLE = new ClrSingle(0f);
	private static final ClrDouble ZERO_DOUBLE = new ClrDouble(0);
	private static final ClrUInt32 ZERO_UINT32 = new ClrUInt32(0);
	private static final ClrUInt16 ZERO_UINT16 = new ClrUInt16((short) 0);
	private static final ClrUInt64 ZERO_UINT64 = new ClrUInt64(0);
	private static final ClrByte ZERO_BYTE = new ClrByte((byte) 0);
	private static final ClrSByte ZERO_SBYTE = new ClrSByte((byte) 0);
	private static final ClrChar ZERO_CHAR = new ClrChar((char) 0);

	/**
	 * The ITypeable argument is ignored. Every method and field is static, so an instance holds no
	 * state.
	 */
	public BinarySearchHelper(ITypeable iTypeable) {
	}

	public BinarySearchHelper() {
	}

	/**
	 * Searches a char range held as ClrChar[] or char[]. With the default comparer the key is
	 * first made a ClrChar, so the raw char loop can read it. Any other comparer receives the key
	 * unchanged.
	 */
	public static int BinarySearchForChar(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			// A null key under the default comparer returns -1, meaning insertion at position 0,
			// whatever index is.
			if (value == null) {
				return -1;
			}
			// A boolean becomes the char whose code is the int returned by getValue.
			if (value instanceof ClrBoolean) {
				int val = ((ClrBoolean) value).getValue();
				value = new ClrChar((char) val);
			} else if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrChar)) {
				// Integer types other than ClrChar are narrowed through ToChar; the exclusion lets
				// an existing ClrChar pass through untouched.
				try {
					value = new ClrChar(((IConvertible) value).ToChar(null));
				} catch (OverflowException e) {
					// A key outside the char range reports insertion at the start of the range,
					// -(index + 1).
					return -(index + 1);
				}
			} else if (value instanceof IClrFloat
					|| value instanceof IClrDouble) {
				// Any real value is searched as char code 0.
				value = ZERO_CHAR;
			} else if ((value instanceof ClrChar) || value == null) {
				// Ok
			} else {
				// For example, index 2 and length 5 give -8, which is insertion at position 7,
				// just past the range.
				return -(index + length + 1); // Nothing to compare with
			}
		}

		// A boxed array goes through the generic object search; otherwise the storage must be
		// char[], or the cast throws ClassCastException.
		if (array instanceof ClrChar[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			if (comparer != Comparer.Default) {
				return BinarySearchForChar((char[]) array, index, length,
						(IComparable) value, comparer);
			}
			return BinarySearchForCharDefault((char[]) array, index, length,
					(ClrChar) value);
		}
	}

	/**
	 * Searches a boolean range stored as ClrBoolean[] or boolean[]. The default loop expects every
	 * false entry before every true one.
	 */
	public static int BinarySearchForBoolean(Object array, int index,
			int length, Object value, IComparer comparer) {

		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// A char maps to FALSE for code 0 and TRUE for code 1; any larger code cannot match
			// and reports insertion past the range.
			if (value instanceof ClrChar) {
				if (((ClrChar) value).getValue() > 1) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = (((ClrChar) value).getValue() == 1 ? ClrBoolean.TRUE
						: ClrBoolean.FALSE);
			}
			// int types
			else if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrBoolean)) {
				long val = 0;
				// A ClrUInt64 is read as its raw long through getValue rather than through
				// ToInt64. Only 0 and 1 are accepted afterwards, so 2 or -1 returns -(index +
				// length + 1).
				if (value instanceof ClrUInt64)
					val = ((ClrUInt64) value).getValue();
				else
					val = ((IConvertible) value).ToInt64(null);
				if ((val != 1) && (val != 0)) {
					// Overflow here
					return -(index + length + 1);
				}
				value = (val == 1 ? ClrBoolean.TRUE : ClrBoolean.FALSE);

			}
			// IClrDouble & IClrFloat
			else if (value instanceof IClrFloat
					|| value instanceof IClrDouble) {
				// all reals
				value = ClrBoolean.FALSE;
			} else if (value instanceof ClrBoolean || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with
			}
		}

		// ClrBoolean[] uses the object search; primitive storage picks the raw loop for the
		// default comparer and the boxing loop for any other.
		if (array instanceof ClrBoolean[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForBoolean((boolean[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForBooleanDefault((boolean[]) array, index,
						length, (ClrBoolean) value);
			}
		}
	}

	/**
	 * Searches a byte range stored as ClrByte[] or a ClrUInt8Array. Integer keys are narrowed
	 * through ToByte, and reals become zero.
	 */
	public static int BinarySearchForByte(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrByte)) {
				try {
					// ToByte gives 0..255, and values above 127 are shifted down by 256 to fit a
					// Java byte. For example, 200 is stored as (byte) -56, the same bit pattern.
					int val = ((IConvertible) value).ToByte(null);
					value = (val <= 127 ? new ClrByte((byte) val)
							: new ClrByte((byte) (val - 256)));
				} catch (OverflowException e) {
					// A key outside 0..255 reports insertion at the start of the range.
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				// Any double, whatever its value, is searched as byte 0; the float branch below
				// does the same.
				value = ZERO_BYTE;
			} else if (value instanceof IClrFloat) {
				value = ZERO_BYTE;
			} else if (value instanceof ClrByte || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be a ClrUInt8Array, or the cast throws ClassCastException.
		if (array instanceof ClrByte[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForByte((ClrUInt8Array) array, index,
						length, (IComparable) value, comparer);
			} else {
				return BinarySearchForByteDefault((ClrUInt8Array) array, index,
						length, (ClrByte) value);
			}
		}
	}

	/**
	 * Searches a signed byte range stored as ClrSByte[] or byte[]. Integer keys are narrowed by
	 * ToSByte, and any real becomes 0.
	 */
	public static int BinarySearchForSByte(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrSByte)) {
				try {
					value = new ClrSByte(((IConvertible) value).ToSByte(null));
				} catch (OverflowException e) {
					// An integer outside the sbyte range, such as 300, reports insertion at the
					// start of the range.
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				value = ZERO_SBYTE;
			} else if (value instanceof IClrFloat) {
				value = ZERO_SBYTE;
			} else if (value instanceof ClrSByte || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be byte[].
		if (array instanceof ClrSByte[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			if (comparer != Comparer.Default) {
				return BinarySearchForSByte((byte[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForSByteDefault((byte[]) array, index,
						length, (ClrSByte) value);
			}
		}
	}

	/**
	 * Searches a 16-bit signed range stored as ClrInt16[] or short[]. Integer keys are narrowed by
	 * ToInt16, and any real becomes 0.
	 */
	public static int BinarySearchForShort(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrInt16)) {
				try {
					value = new ClrInt16(((IConvertible) value).ToInt16(null));
				} catch (OverflowException e) {
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				value = ZERO_INT16;
			} else if (value instanceof IClrFloat) {
				value = ZERO_INT16;
			} else if (value instanceof ClrInt16 || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be short[].
		if (array instanceof ClrInt16[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForShort((short[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForShortDefault((short[]) array, index,
						length, (ClrInt16) value);
			}
		}
	}

	/**
	 * Searches a 16-bit unsigned range stored as ClrUInt16[] or a ClrUInt16Array. Any real becomes
	 * 0.
	 */
	public static int BinarySearchForUShort(Object array, int index,
			int length, Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrUInt16)) {
				try {
					// The ToUInt16 result is cast to short, keeping its bit pattern: 40000 is held
					// as -25536.
					value = new ClrUInt16((short) ((IConvertible) value)
							.ToUInt16(null));
				} catch (OverflowException e) {
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				value = ZERO_UINT16;
			} else if (value instanceof IClrFloat) {
				value = ZERO_UINT16;
			} else if (value instanceof ClrUInt16 || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be a ClrUInt16Array.
		if (array instanceof ClrUInt16[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForUShort((ClrUInt16Array) array, index,
						length, (IComparable) value, comparer);
			} else {
				return BinarySearchForUShortDefault((ClrUInt16Array) array,
						index, length, (ClrUInt16) value);
			}
		}
	}

	/**
	 * Searches an int range stored as ClrInt32[] or int[]. Unlike the narrower entries, a real key
	 * is accepted only when it is exactly zero.
	 */
	public static int BinarySearchForInt(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrInt32)) {
				try {
					value = new ClrInt32(((IConvertible) value).ToInt32(null));
				} catch (OverflowException e) {
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				// Any non-zero real, such as 0.5, reports insertion past the range.
				if (((ClrDouble) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_INT32;
			} else if (value instanceof IClrFloat) {
				if (((ClrSingle) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_INT32;
			} else if (value instanceof ClrInt32 || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be int[].
		if (array instanceof ClrInt32[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForInt((int[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForIntDefault((int[]) array, index, length,
						(ClrInt32) value);
			}
		}
	}

	/**
	 * Searches an unsigned 32-bit range stored as ClrUInt32[] or a ClrUInt32Array. It handles real
	 * keys like the Int32 entry, accepting only exact zero.
	 */
	public static int BinarySearchForUInt(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrUInt32)) {
				try {
					// ToUInt32 throws OverflowException for negative or too-large integers, and
					// the catch turns that into -(index + 1).
					value = new ClrUInt32(((IConvertible) value).ToUInt32(null));
				} catch (OverflowException e) {
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				if (((ClrDouble) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_UINT32;
			} else if (value instanceof IClrFloat) {
				if (((ClrSingle) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_UINT32;
			} else if (value instanceof ClrUInt32 || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be a ClrUInt32Array.
		if (array instanceof ClrUInt32[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForUInt((ClrUInt32Array) array, index,
						length, (IComparable) value, comparer);
			} else {
				return BinarySearchForUIntDefault((ClrUInt32Array) array,
						index, length, (ClrUInt32) value);
			}
		}
	}

	/**
	 * Searches a long range stored as ClrInt64[] or long[]. Integers go through ToInt64, and reals
	 * are accepted only when zero.
	 */
	public static int BinarySearchForLong(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrInt64)) {
				try {
					value = new ClrInt64(((IConvertible) value).ToInt64(null));
				} catch (OverflowException e) {
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				if (((ClrDouble) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_INT64;
			} else if (value instanceof IClrFloat) {
				if (((ClrSingle) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_INT64;
			} else if (value instanceof ClrInt64 || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be long[].
		if (array instanceof ClrInt64[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForLong((long[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForLongDefault((long[]) array, index,
						length, (ClrInt64) value);
			}
		}
	}

	/**
	 * Searches an unsigned 64-bit range stored as ClrUInt64[] or a ClrUInt64Array. Integers go
	 * through ToUInt64, and reals are accepted only when zero.
	 */
	public static int BinarySearchForULong(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// int types
			if ((value instanceof IClrInt || value instanceof IClrLong)
					&& !(value instanceof ClrUInt64)) {
				try {
					// A negative integer key makes ToUInt64 throw OverflowException, which becomes
					// insertion at the start of the range.
					value = new ClrUInt64(
							((IConvertible) value).ToUInt64(null));
				} catch (OverflowException e) {
					return -(index + 1);
				}
			} else if (value instanceof IClrDouble) {
				if (((ClrDouble) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_UINT64;
			} else if (value instanceof IClrFloat) {
				if (((ClrSingle) value).getValue() != 0) {
					// value can't be compared
					return -(index + length + 1);
				}
				value = ZERO_UINT64;
			} else if (value instanceof ClrUInt64 || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be a ClrUInt64Array.
		if (array instanceof ClrUInt64[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForULong((ClrUInt64Array) array, index,
						length, (IComparable) value, comparer);
			} else {
				return BinarySearchForULongDefault((ClrUInt64Array) array,
						index, length, (ClrUInt64) value);
			}
		}
	}

	/**
	 * Searches a float range stored as ClrSingle[] or float[]. For a non-float key only whether it
	 * is zero survives: true or non-zero becomes Float.MIN_VALUE, the smallest positive float, and
	 * false or zero becomes 0.
	 */
	public static int BinarySearchForFloat(Object array, int index, int length,
			Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// chars
			if (value instanceof ClrChar) {
				// This branch is tested before the integer branch, so every char, code 0 included,
				// becomes Float.MIN_VALUE.
				value = new ClrSingle(Float.MIN_VALUE);
			}
			// bools
			else if (value instanceof ClrBoolean) {
				value = (((ClrBoolean) value).getValue() == ClrBoolean.True ? new ClrSingle(
						Float.MIN_VALUE) : ZERO_SINGLE);
			}
			// int types
			else if (value instanceof IClrInt || value instanceof IClrLong) {
				long val = 0;
				// A ClrUInt64 is read as its raw long, so only its zero-ness matters and no
				// conversion call is made.
				if (value instanceof ClrUInt64)
					val = ((ClrUInt64) value).getValue();
				else
					val = ((IConvertible) value).ToInt64(null);
				value = (val != 0 ? new ClrSingle(Float.MIN_VALUE)
						: ZERO_SINGLE);

			} else if (value instanceof IClrDouble) {
				// Any double key is searched as 0.
				value = ZERO_SINGLE;
			} else if (value instanceof ClrSingle || value == null) {
			} else {
				return -(index + length + 1); // Nothing to compare with

			}
		}

		// Non-boxed storage must be float[].
		if (array instanceof ClrSingle[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForFloat((float[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForFloatDefault((float[]) array, index,
						length, (ClrSingle) value);
			}
		}
	}

	/**
	 * Searches a double range stored as ClrDouble[] or double[]. Booleans and integers become
	 * Double.MIN_VALUE when true or non-zero, and 0 otherwise.
	 */
	public static int BinarySearchForDouble(Object array, int index,
			int length, Object value, IComparer comparer) {
		if (comparer == Comparer.Default) {
			if (value == null) {
				return -1;
			}
			// bools
			if (value instanceof ClrBoolean) {
				value = (((ClrBoolean) value).getValue() == ClrBoolean.True ? new ClrDouble(
						Double.MIN_VALUE) : ZERO_DOUBLE);
			}

			// int types
			else if (value instanceof IClrInt || value instanceof IClrLong) {
				long val = 0;
				if (value instanceof ClrUInt64)
					val = ((ClrUInt64) value).getValue();
				else
					val = ((IConvertible) value).ToInt64(null);
				value = (val != 0 ? new ClrDouble(Double.MIN_VALUE)
						: ZERO_DOUBLE);

			}

			// SINGLE
			else if (value instanceof ClrSingle) {
				// A ClrSingle widens to double exactly, so for example 0.5f searches as 0.5.
				value = new ClrDouble(((ClrSingle) value).getValue());
			} else if (value != null && !(value instanceof ClrDouble)) {
				// Any remaining non-null type other than ClrDouble has nothing to compare with and
				// reports insertion past the range.
				return -(index + length + 1); // Nothing to compare with
			}
		}

		// Non-boxed storage must be double[].
		if (array instanceof ClrDouble[]) {
			return BinarySearch((Object[]) array, index, length, value,
					comparer);
		} else {
			// simple types
			if (comparer != Comparer.Default) {
				return BinarySearchForDouble((double[]) array, index, length,
						(IComparable) value, comparer);
			} else {
				return BinarySearchForDoubleDefault((double[]) array, index,
						length, (ClrDouble) value);
			}
		}
	}

	/**
	 * Raw boolean loop. On a mismatch, a true middle element means the key is false and lies to
	 * the left, and a false middle means the key is true and lies to the right.
	 */
	private static int BinarySearchForBooleanDefault(boolean[] array,
			int index, int length, ClrBoolean value) {
		// low and high are absolute and inclusive, so the final low is already the absolute
		// insertion point. A length of 0 makes high less than low, and -(index + 1) is returned at
		// once.
		int low = index;
		int high = index + length - 1;
		int mid;
		boolean midVal;
		boolean compare = value.ToBoolean(null);

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (midVal == compare)
				return mid;
			else if (midVal)
				high = mid - 1;
			else
				low = mid + 1;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxes each probed element as a new ClrBoolean. A positive comparer result means the element
	 * sorts after the key, so the search moves left.
	 */
	private static int BinarySearchForBoolean(boolean[] array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		boolean midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrBoolean(midVal), value)) == 0) {
				return mid;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Compares the int from ClrUInt8Array.getValue with the key's getValue directly, without
	 * boxing.
	 */
	private static int BinarySearchForByteDefault(ClrUInt8Array array,
			int index, int length, ClrByte value) {
		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare = value.getValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			if (midVal < compare)
				low = mid + 1;
			else if (midVal > compare)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxing loop for byte storage. Each element is boxed into a new ClrByte before the comparer
	 * sees it.
	 */
	private static int BinarySearchForByte(ClrUInt8Array array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			// The element is rebuilt into the signed-byte form that ClrByte is built from, using
			// the same 256 shift as the entry: 255 becomes (byte) -1.
			if ((compare = comparer.Compare(new ClrByte(
					(byte) (midVal <= 127 ? midVal : midVal - 256)), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Raw signed byte loop. The key is read once through ToSByte, and each probe compares Java
	 * bytes directly.
	 */
	private static int BinarySearchForSByteDefault(byte[] array, int index,
			int length, ClrSByte value) {
		int low = index;
		int high = index + length - 1;
		int mid;
		byte midVal;
		byte compare = value.ToSByte(null);

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (midVal < compare)
				low = mid + 1;
			else if (midVal > compare)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxes each probed byte as a ClrSByte for the comparer; a negative result moves the search
	 * right.
	 */
	private static int BinarySearchForSByte(byte[] array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		byte midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrSByte(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Compares the ints from ClrUInt16Array.getValue against the key's getValue with no boxing.
	 */
	private static int BinarySearchForUShortDefault(ClrUInt16Array array,
			int index, int length, ClrUInt16 value) {
		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare = value.getValue();
		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			if (midVal < compare)
				low = mid + 1;
			else if (midVal > compare)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxing loop for unsigned 16-bit storage.
	 */
	private static int BinarySearchForUShort(ClrUInt16Array array, int index,
			int length, IComparable value, IComparer comparer) {

		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			// Element ints above 32767 are shifted by 65536 into the short that ClrUInt16 is built
			// from; for example, 65535 becomes -1.
			if ((compare = comparer.Compare(new ClrUInt16(
					(short) (midVal <= 32767 ? midVal : midVal - 65536)), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Raw short loop; the key is read once through ToInt16.
	 */
	private static int BinarySearchForShortDefault(short[] array, int index,
			int length, ClrInt16 value) {
		int low = index;
		int high = index + length - 1;
		int mid;
		short midVal;
		short compare = value.ToInt16(null);
		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (midVal < compare)
				low = mid + 1;
			else if (midVal > compare)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxes each probed short as a ClrInt16 for the comparer.
	 */
	private static int BinarySearchForShort(short[] array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		short midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrInt16(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Example with index 2 and length 3 over the elements 10, 20, 30, searching for 25. Mid 3
	 * holds 20 < 25, so low becomes 4. Mid 4 holds 30 > 25, so high becomes 3. The loop ends and
	 * returns -5, insertion point 4.
	 */
	private static int BinarySearchForIntDefault(int[] array, int index,
			int length, ClrInt32 value) {
		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare = value.getValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (midVal < compare)
				low = mid + 1;
			else if (midVal > compare)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxes each probed int as a ClrInt32 and follows the sign of the comparer result.
	 */
	private static int BinarySearchForInt(int[] array, int index, int length,
			IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrInt32(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Raw loop for unsigned 32-bit storage. Both the key and each element are read through
	 * longValue, the element via getClrValue, so the comparisons are done on long values.
	 */
	private static int BinarySearchForUIntDefault(ClrUInt32Array array,
			int index, int length, ClrUInt32 value) {
		int low = index; // values are in range [0;2^32-1]
		int high = index + length - 1;
		int mid;
		long midVal;
		long compare = value.longValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = ((ClrUInt32) array.getClrValue(mid)).longValue();
			if (midVal < compare)
				low = mid + 1;
			else if (midVal > compare)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Unlike the raw loop, this one reads elements with getValue as int and boxes them into a new
	 * ClrUInt32 for the comparer.
	 */
	private static int BinarySearchForUInt(ClrUInt32Array array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		int midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			if ((compare = comparer.Compare(new ClrUInt32(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	// ============================ ULong =============================

	private static int BinarySearchForULongDefault(ClrUInt64Array array,
			int index, int length, ClrUInt64 value) {
		// Raw loop for unsigned 64-bit storage, where each value sits in a signed long.
		int low = index;
		int high = index + length - 1;
		int mid;
		long midVal;
		long compare = value.getValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			// Example: a key of -1 (unsigned 2^64 - 1) against an element of 5 has differing
			// signs, so low moves past mid.
			if (compare >= 0 && midVal >= 0 || compare < 0 && midVal < 0) {
				if (compare > midVal)
					low = mid + 1;
				else if (compare < midVal)
					high = mid - 1;
				else
					return mid;
			}
			// signs differ: the negative one is the larger unsigned value
			else if (compare < 0)
				low = mid + 1;
			else
				high = mid - 1;
		}
		// Same convention as the other loops: low is the absolute insertion point.
		return -(low + 1);
	}

	/**
	 * Boxes each probed raw long as a ClrUInt64, leaving the unsigned ordering to the comparer.
	 */
	private static int BinarySearchForULong(ClrUInt64Array array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		long midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array.getValue(mid);
			if ((compare = comparer.Compare(new ClrUInt64(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	// ---------------------------------------------------------------

	private static int BinarySearchForLongDefault(long[] array, int index,
			int length, ClrInt64 value) {
		// Raw long loop, written with the key on the left of each comparison; the result is the
		// same as in the other raw loops.
		int low = index;
		int high = index + length - 1;
		int mid;
		long midVal;
		long compare = value.getValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (compare > midVal)
				low = mid + 1;
			else if (compare < midVal)
				high = mid - 1;
			else
				return mid;
		}
		return -(low + 1);
	}

	/**
	 * Boxes each probed long as a ClrInt64 for the comparer.
	 */
	private static int BinarySearchForLong(long[] array, int index, int length,
			IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		long midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrInt64(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -(low + 1);
	}

	// ---------------------------------------------------------------
	private static int BinarySearchForFloatDefault(float[] array, int index,
			int length, ClrSingle value) {
		// Raw float loop with primitive comparisons, under which -0.0f and 0.0f count as equal.
		int low = index;
		int high = index + length - 1;
		int mid;
		float midVal;
		float compare = value.getValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (compare > midVal)
				low = mid + 1;
			else if (compare < midVal)
				high = mid - 1;
			else
				return mid;
		}
		return -(low + 1);
	}

	/**
	 * Boxes each probed float as a ClrSingle for the comparer.
	 */
	private static int BinarySearchForFloat(float[] array, int index,
			int length, IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		float midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrSingle(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -(low + 1);
	}

	// ---------------------------------------------------------------
	private static int BinarySearchForDoubleDefault(double[] array, int index,
			int length, ClrDouble value) {
		// Raw double loop; primitive comparisons treat -0.0 and 0.0 as equal.
		int low = index;
		int high = index + length - 1;
		int mid;
		double midVal;
		double compare = value.getValue();

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (compare > midVal && compare != Double.NaN)
				low = mid + 1;
			else if (compare < midVal)
				high = mid - 1;
			else
				return mid;
		}
		return -(low + 1);
	}

	/**
	 * Boxes each probed double as a ClrDouble. Unlike the other boxing loops, it takes the key as
	 * Object.
	 */
	private static int BinarySearchForDouble(double[] array, int index,
			int length, Object value, IComparer comparer) {

		int low = index;
		int high = index + length - 1;
		int mid;
		double midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrDouble(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -(low + 1);
	}

	// ===============================CHAR
	private static int BinarySearchForCharDefault(char[] array, int index,
			int length, ClrChar value) {
		// Raw char loop comparing UTF-16 code units, which Java orders as unsigned 0..65535.
		int low = index;
		int high = index + length - 1;
		int mid;
		char midVal;
		char compare = value.ToChar(null);
		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if (compare > midVal)
				low = mid + 1;
			else if (compare < midVal)
				high = mid - 1;
			else
				return mid;
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	/**
	 * Boxes each probed char as a ClrChar for the comparer.
	 */
	private static int BinarySearchForChar(char[] array, int index, int length,
			IComparable value, IComparer comparer) {
		int low = index;
		int high = index + length - 1;
		int mid;
		char midVal;
		int compare;

		while (low <= high) {
			mid = (low + high) / 2;
			midVal = array[mid];
			if ((compare = comparer.Compare(new ClrChar(midVal), value)) < 0) {
				low = mid + 1;
			} else if (compare > 0) {
				high = mid - 1;
			} else {
				return mid;
			}
		}

		// not found: we have array.get(low > high)
		return -(low + 1);
	}

	// ============================================
	public static int BinarySearch(Object[] array, int index, int length,
			Object value, IComparer comparer) {
		// Generic search over boxed elements. It copies the range into a new array of length
		// entries, so that Arrays.binarySearch works from 0, then shifts the result back by index.
		Object[] items = null;

		// Creating the copy with the runtime component type keeps it the same array class as the
		// source, for example ClrInt32[].
		Class elType = array.getClass().getComponentType();

		items = (Object[]) Array.newInstance(elType, new int[] { length });
		System.arraycopy(array, index, items, 0, length);
		int answer = 0;

		// Under the default comparer a null key assumes nulls sort first. The code counts the
		// leading nulls in the copy and returns an index inside that null prefix.
		if (comparer == Comparer.Default && value == null) {
			// count the nulls that should go first to the left part, if any
			int numberOfNulls = 0;
			for (int i = 0; i < items.length && items[i] == null; ++i) {
				++numberOfNulls;
			}
			// nothing to find
			if (numberOfNulls == 0)
				return -(index + 1);
			// binary search for nulls in the end
			int low = index;
			int high = index + length - 1;

			// Halves high toward low until the span from low to high fits within the null count.
			// Example with index 0, length 8 and 3 nulls: high goes from 7 to 3 (span 4), then to
			// 1 (span 2), and 1 is returned.
			while (low < high) {
				high = (low + high) / 2;
				if ((high - low + 1) <= numberOfNulls) {
					return high;
				}
			}
			return high;
		}
		// The IComparer is wrapped in SortHelper.ObjectComparer, which Arrays.binarySearch takes
		// as its Comparator.
		answer = Arrays.binarySearch(items, value, new SortHelper.ObjectComparer(
				comparer));
		// A hit is shifted forward by index. A miss comes back as -(p + 1), with p relative to the
		// copy, so subtracting index gives the absolute form. Example: with index 3 and p = 2, -3
		// becomes -6, insertion point 5.
		if (answer >= 0) {
			return (answer + index);
		}
		return (answer - index);
	}

	// ==============================================

	/**
	 * Null entries and a null search value are handled as well.
	 */
	public static int BinarySearchForString(String[] array, int index,
			int length, Object value, IComparer comparer) {
		// Works the same way as the generic search: it copies the range, handles a null key by
		// counting leading nulls, and shifts relative results back by index.
		String [] tmp = new String[length];
		System.arraycopy(array, index, tmp, 0, length);
		if (comparer == Comparer.Default && value == null) {
			// count the nulls that should go first to the left part, if any
			int numberOfNulls = 0;
			for (int i = 0; i < tmp.length && tmp[i] == null; ++i) {
				++numberOfNulls;
			}
			// nothing to find
			if (numberOfNulls == 0)
				return -(index + 1);
			// binary search for nulls in the end
			int low = index;
			int high = index + length - 1;

			while (low < high) {
				high = (low + high) / 2;
				if ((high - low + 1) <= numberOfNulls) {
					return high;
				}
			}
			return high;
		}
		int answer = 0;
		try {
			// Natural String order is used only when the comparer is the default and the first
			// copied entry is non-null. In every other case, an empty range included, the wrapped
			// comparer decides.
			if (comparer == Comparer.Default
					&& tmp.length != 0 && tmp[0] != null) {
				answer = Arrays.binarySearch(tmp, value);
			} else {
				answer = Arrays.binarySearch(tmp, value, new SortHelper.ObjectComparer(
						comparer));
			}
		} catch (NullPointerException ex) {
			// A NullPointerException raised while comparing is turned into a miss. Setting index
			// to the copy's length makes the shift below return -(length + 1); for example, length
			// 4 gives -5.
			index = tmp.length;
			answer = -1;
		}
		// Same shift back to absolute positions as in the generic search.
		if (answer >= 0) {
			return (answer + index);
		}
		return (answer - index);
	}
}
