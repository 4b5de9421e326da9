/*
 * Supplies two shared comparators for arbitrary objects. IDENTITY returns 0 only for the same
 * reference, and EQUALITY only when equals() holds.
 */
package com.welvilix.util.listeners;

import java.util.Comparator;

public class Comparators {

    public static final Comparator EQUALITY = new EqualityComparator();
    public static final Comparator IDENTITY = new IdentityComparator();

    private static class IdentityComparator implements Comparator {
	public int compare(Object o1, Object o2) {
	    if (o1 == o2) {
		return 0;
	    } else {
		return System.identityHashCode(o1) < System.identityHashCode(o2) ? -1 : 1;
	    }
	}
    }

    private static class EqualityComparator implements Comparator {
	public int compare(Object o1, Object o2) {
	    if (o1.equals(o2)) {
		return 0;
	    } else if (o1.hashCode() != o2.hashCode()) {
		// Unequal objects are ordered by hashCode first; when hash codes collide, identity hash
		// codes decide instead.
		return o1.hashCode() < o2.hashCode() ? -1 : 1;
	    } else {
		return System.identityHashCode(o1) < System.identityHashCode(o2) ? -1 : 1;
	    }
	}
    }
}
