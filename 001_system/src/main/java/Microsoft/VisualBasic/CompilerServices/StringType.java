package Microsoft.VisualBasic.CompilerServices;

import system.Globalization.CompareOptions;
import system.Globalization.CultureInfo;

/**
 * String conversions and comparisons of Visual Basic.
 */
public final class StringType {
    private StringType() {
    }

    public static String FromLong(long value) {
        return Long.toString(value);
    }

    /**
     * Compares as Visual Basic does: binary (ordinal) by default, ignoring case with the current
     * culture when textCompare is true; null equals the empty string.
     */
    public static int StrCmp(String left, String right, boolean textCompare) {
        String a = left == null ? "" : left;
        String b = right == null ? "" : right;
        if (textCompare) {
            return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(a, b, CompareOptions.IgnoreCase);
        }
        // An ordinal comparison of UTF-16 code units, reduced to -1, 0 or 1.
        int c = a.compareTo(b);
        return c < 0 ? -1 : c > 0 ? 1 : 0;
    }

    /**
     * Whether value is a Visual Basic hexadecimal (&amp;H...) or octal (&amp;O...) literal; its value
     * goes to result[0].
     */
    public static boolean IsHexOrOctValue(String value, long[] result) {
        String s = value == null ? "" : value.trim();
        // At least one digit must follow the two-character prefix.
        if (s.length() < 3 || s.charAt(0) != '&') {
            return false;
        }
        char kind = Character.toUpperCase(s.charAt(1));
        int radix = kind == 'H' ? 16 : kind == 'O' ? 8 : 0;
        if (radix == 0) {
            return false;
        }
        try {
            // Digits are read as unsigned 64 bits, so &HFFFFFFFFFFFFFFFF gives -1. A longer value
            // fails. result needs one element and is left unchanged on false.
            result[0] = Long.parseUnsignedLong(s.substring(2), radix);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
