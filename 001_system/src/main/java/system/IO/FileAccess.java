package system.IO;

/**
 * Read, write or read/write access to a file (flags).
 */
public final class FileAccess {
    /**
     * The values are bit flags: ReadWrite is Read | Write, and FileStream tests each bit
     * separately.
     */
    public static final int Read = 1;
    public static final int Write = 2;
    public static final int ReadWrite = 3;

    private FileAccess() {
    }
}
