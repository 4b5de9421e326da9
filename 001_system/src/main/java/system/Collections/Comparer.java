package system.Collections;

import system.ArgumentException;
import system.IComparable;

/**
 * Compares two objects through IComparable; strings by the current locale's collation, other objects through IComparable (or java.lang.Comparable); null is less than any
 * object.
 */
public final class Comparer implements IComparer {
    public static final Comparer Default = new Comparer();

    private Comparer() {
    }

    public int Compare(Object a, Object b) {
        // Identical references, including two nulls, are equal before any null check.
        if (a == b) {
            return 0;
        }
        // Null sorts before every object.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof String && b instanceof String) {
            // Two strings use the current locale's collator rather than String.compareTo.
            return java.text.Collator.getInstance().compare((String) a, (String) b);
        }
        if (a instanceof IComparable) {
            return ((IComparable) a).CompareTo(b);
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        // Only b can compare, so its result is negated to keep the sign meaning a against b.
        if (b instanceof IComparable) {
            return -((IComparable) b).CompareTo(a);
        }
        throw new ArgumentException("At least one object must implement IComparable.");
    }
}
