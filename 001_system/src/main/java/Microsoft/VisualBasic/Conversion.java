package Microsoft.VisualBasic;

/**
 * Numeric conversions of Visual Basic.
 */
public final class Conversion {
    private Conversion() {
    }

    /** The integer part of number (truncated toward zero). */
    public static double Fix(double number) {
        // Negative values floor their magnitude, so -2.7 gives -2 where Math.floor would give -3.
        return number >= 0 ? Math.floor(number) : -Math.floor(-number);
    }
}
