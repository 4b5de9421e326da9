package system.IO;

/**
 * How a FileStream opens or creates its file.
 */
public final class FileMode {
    /**
     * FileStream switches on these values and rejects any other with ArgumentOutOfRangeException.
     */
    public static final int CreateNew = 1;
    public static final int Create = 2;
    public static final int Open = 3;
    public static final int OpenOrCreate = 4;
    public static final int Truncate = 5;
    public static final int Append = 6;

    private FileMode() {
    }
}
