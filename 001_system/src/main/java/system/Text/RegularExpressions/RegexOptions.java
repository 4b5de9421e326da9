package system.Text.RegularExpressions;

/**
 * Options of a Regex (flags).
 */
public final class RegexOptions {
    public static final int None = 0;
    public static final int IgnoreCase = 1;
    public static final int Multiline = 2;
    /**
     * Each option is its own bit, so options combine with |. For example, IgnoreCase | Multiline
     * is 3.
     */
    public static final int Singleline = 16;
    public static final int IgnorePatternWhitespace = 32;

    private RegexOptions() {
    }
}
