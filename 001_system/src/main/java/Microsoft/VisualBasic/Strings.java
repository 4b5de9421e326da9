package Microsoft.VisualBasic;

/**
 * String functions of Visual Basic.
 */
public final class Strings {
    private Strings() {
    }

    /** The length of s; 0 for Nothing. */
    public static int Len(String s) {
        return s == null ? 0 : s.length();
    }

    /** s in lower case (current culture); Nothing stays Nothing. */
    public static String LCase(String s) {
        // Uses the JVM default locale, so results depend on it, e.g. "I" under a Turkish locale.
        return s == null ? null : s.toLowerCase(java.util.Locale.getDefault());
    }
}
