package com.welvitro.util;

import java.util.Date;

/**
 * Null-safe comparisons; null sorts before any value.
 */
public final class CompareUtils {

	private CompareUtils() {
	}

	public static int compare(int a, int b) {
		return Integer.compare(a, b);
	}

	public static int compareLongs(long a, long b) {
		return Long.compare(a, b);
	}

	public static <T extends Comparable<? super T>> int compareObjects(T a, T b) {
		// Also covers both being null.
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		return a.compareTo(b);
	}

	public static int compareDates(Date a, Date b) {
		return compareObjects(a, b);
	}

	/** The result of the reverse comparison. */
	public static int getConverse(int cmp) {
		// Maps to 1 or -1 instead of negating, since -Integer.MIN_VALUE is still negative.
		return cmp < 0 ? 1 : cmp > 0 ? -1 : 0;
	}

	/** The earlier of two dates; a null date counts as not set, so the other one is returned. */
	public static Date getEarlierDate(Date a, Date b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		// Equal dates return b; getLaterDate does the same.
		return a.before(b) ? a : b;
	}

	/** The later of two dates; a null date counts as not set, so the other one is returned. */
	public static Date getLaterDate(Date a, Date b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		return a.after(b) ? a : b;
	}
}
