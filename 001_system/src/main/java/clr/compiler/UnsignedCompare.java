package clr.compiler;

/**
 * Comparison of unsigned values: negative, zero or positive as a is below, equal to or above b.
 */
public final class UnsignedCompare {
    private UnsignedCompare() {
    }

    /**
     * Use this instead of < on uint values: here 0x80000000 compares above 1.
     */
    public static int cmp(int a, int b) {
        return Integer.compareUnsigned(a, b);
    }

    public static int cmp(long a, long b) {
        return Long.compareUnsigned(a, b);
    }
}
