/*
 * Provides read-modify-write operations on int, long, float and object holders, each done inside
 * one static lock so these operations never interleave with one another. Writes to the same
 * holders made outside this class do not take that lock. Increment and Decrement return the new
 * value, while Exchange and CompareExchange return the value held before the call.
 */
package system.Threading;

import clr.compiler.ITypeable;

import system.ArgumentNullException;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSingle;
import system.ObjectRefWrapper;

public final class Interlocked extends system.Object {
	private static final Object LOCK = new Object();
	public static int Increment(ClrInt32 location) {
		synchronized (LOCK) {
			// Java int arithmetic wraps, so incrementing Integer.MAX_VALUE stores and returns
			// Integer.MIN_VALUE.
			int retValue = location.getValue() + 1;
			location.setValue(retValue);
			return retValue;
		}
	}

	public static int Decrement(ClrInt32 location) {
		synchronized (LOCK) {
			int retValue = location.getValue() - 1;
			location.setValue(retValue);
			return retValue;
		}
	}

	public static long Increment(ClrInt64 location) {
		synchronized (LOCK) {
			long retValue = location.getValue() + 1;
			location.setValue(retValue);
			return retValue;
		}
	}

	public static long Decrement(ClrInt64 location) {
		synchronized (LOCK) {
			long retValue = location.getValue() - 1;
			location.setValue(retValue);
			return retValue;
		}
	}

	public static int Exchange(ClrInt32 location1, int value) {
		synchronized (LOCK) {
			int retValue = location1.getValue();
			location1.setValue(value);
			return retValue;
		}
	}

	/**
	 * Returns the value read before any swap, so callers compare it with comparand to learn
	 * whether the swap happened; e.g. holder 5, comparand 5, value 9 stores 9 and returns 5.
	 */
	public static int CompareExchange(ClrInt32 location1, int value, int comparand) {
		synchronized (LOCK) {
			int retValue = location1.getValue();
			if (retValue == comparand) {
				location1.setValue(value);
			}
			return retValue;
		}
	}

	public static float Exchange(ClrSingle location1, float value) {
		synchronized (LOCK) {
			float retValue = location1.getValue();
			location1.setValue(value);
			return retValue;
		}
	}

	public static float CompareExchange(ClrSingle location1, float value, float comparand) {
		synchronized (LOCK) {
			float retValue = location1.getValue();
			// Float == makes NaN never match, not even itself, while 0.0f and -0.0f do match.
			if (retValue == comparand) {
				location1.setValue(value);
			}
			return retValue;
		}
	}

	public static Object Exchange(ObjectRefWrapper location1, Object value) {
		synchronized (LOCK) {
			if (location1 == null) {
				throw new ArgumentNullException("location1");
			}
			Object retValue = location1.getValue();
			location1.setValue(value);
			return retValue;
		}
	}

	public static Object CompareExchange(ObjectRefWrapper location1, Object value, Object comparand) {
		Object retValue;
		synchronized (LOCK) {
			retValue = location1.getValue();
			// A null current value matches only a null comparand; otherwise equals decides, so an
			// equal but distinct object also triggers the swap.
			if (retValue == null) {
				if (comparand == null) {
					location1.setValue(value);
				}
				return retValue;
			}
			if (retValue.equals(comparand)) {
				location1.setValue(value);
			}
			return retValue;
		}
	}

	public Interlocked() {
	}

	public Interlocked(ITypeable iTypeable) {
	}

}
