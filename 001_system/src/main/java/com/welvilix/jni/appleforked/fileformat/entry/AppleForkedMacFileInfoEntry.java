package com.welvilix.jni.appleforked.fileformat.entry;

/**
 * The Macintosh File Info entry of an AppleSingle/AppleDouble file (RFC 1740): 32 bits of flags
 * (bit 0 locked, bit 1 protected), none set.
 */
public class AppleForkedMacFileInfoEntry {
    public AppleForkedMacFileInfoEntry() {
    }

    public byte[] encode() {
        // Four zero bytes: the file is neither locked nor protected.
        return new byte[4];
    }
}
