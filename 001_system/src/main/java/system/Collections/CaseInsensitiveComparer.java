package system.Collections;

/**
 * Compares strings ignoring case; other objects as Comparer.Default does.
 */
public class CaseInsensitiveComparer implements IComparer {
    /**
     * One shared instance; the class holds no state.
     */
    private static final CaseInsensitiveComparer DEFAULT = new CaseInsensitiveComparer();

    public static CaseInsensitiveComparer get_Default() {
        return DEFAULT;
    }

    public int Compare(Object a, Object b) {
        if (a instanceof String && b instanceof String) {
            java.util.Locale l = java.util.Locale.getDefault();
            // Both strings are lower-cased in the default locale before collation, so "ABC" and
            // "abc" compare as equal.
            return java.text.Collator.getInstance(l).compare(((String) a).toLowerCase(l), ((String) b).toLowerCase(l));
        }
        // Non-string pairs, including a string against another type, get Comparer.Default
        // ordering.
        return Comparer.Default.Compare(a, b);
    }
}
