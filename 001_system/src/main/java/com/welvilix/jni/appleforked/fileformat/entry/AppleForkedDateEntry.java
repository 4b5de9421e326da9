package com.welvilix.jni.appleforked.fileformat.entry;

import java.util.Date;

/**
 * The File Dates Info entry of an AppleSingle/AppleDouble file (RFC 1740): creation,
 * modification, backup and access times as big-endian signed seconds since 2000-01-01 00:00 GMT;
 * an unknown time is written as 0x80000000.
 */
public class AppleForkedDateEntry {
    /**
     * The entry's epoch as Java time in milliseconds.
     */
    private static final long EPOCH_2000_MILLIS = 946684800000L;
    private static final int UNKNOWN = 0x80000000;

    private final Date[] dates;

    public AppleForkedDateEntry(Date create, Date modify, Date backup, Date access) {
        dates = new Date[] { create, modify, backup, access };
    }

    public byte[] encode() {
        byte[] bytes = new byte[16];
        for (int i = 0; i < 4; i++) {
            int seconds = dates[i] == null ? UNKNOWN
                    : (int) Math.floorDiv(dates[i].getTime() - EPOCH_2000_MILLIS, 1000L);
            // Big-endian: the high byte comes first.
            bytes[4 * i] = (byte) (seconds >>> 24);
            bytes[4 * i + 1] = (byte) (seconds >>> 16);
            bytes[4 * i + 2] = (byte) (seconds >>> 8);
            bytes[4 * i + 3] = (byte) seconds;
        }
        return bytes;
    }
}
