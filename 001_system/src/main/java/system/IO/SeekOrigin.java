package system.IO;

/**
 * Reference points for Stream.Seek.
 */
public final class SeekOrigin {
    public static final int Begin = 0;
    public static final int Current = 1;
    public static final int End = 2;

    private SeekOrigin() {
    }
}
