package PrinoDex;

import BrataZa.RunningCRC32;

/**
 * The library's static entry point (the class that shares its name with the namespace): holds the
 * CRC engine the window decoder folds each decoded target window into.
 */
public final class PrinoDex_2 {
    /**
     * Every call to get_CRCEngine returns this one instance.
     */
    private static final RunningCRC32 crcEngine = new RunningCRC32();

    private PrinoDex_2() {
    }

    public static RunningCRC32 get_CRCEngine() {
        return crcEngine;
    }
}
