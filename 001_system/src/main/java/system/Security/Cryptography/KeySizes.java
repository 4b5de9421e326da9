package system.Security.Cryptography;

/**
 * A range of legal key sizes in bits: from MinSize to MaxSize in steps of SkipSize.
 */
public final class KeySizes extends system.Object {
    private final int _min;
    private final int _max;
    private final int _skip;

    /**
     * For example, 384, 16384, 8 allows 384, 392, 400 and so on up to 16384.
     */
    public KeySizes(int minSize, int maxSize, int skipSize) {
        _min = minSize;
        _max = maxSize;
        _skip = skipSize;
    }

    public int get_MinSize() {
        return _min;
    }

    public int get_MaxSize() {
        return _max;
    }

    public int get_SkipSize() {
        return _skip;
    }
}
