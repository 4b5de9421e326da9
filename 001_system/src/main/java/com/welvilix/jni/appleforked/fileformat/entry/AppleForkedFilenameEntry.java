package com.welvilix.jni.appleforked.fileformat.entry;

import java.nio.charset.StandardCharsets;

/**
 * The Real Name entry of an AppleSingle/AppleDouble file (RFC 1740): the file's name.
 */
public class AppleForkedFilenameEntry {
    private final String filename;

    public AppleForkedFilenameEntry(String filename) {
        this.filename = filename;
    }

    public byte[] encode() {
        // Plain UTF-8 bytes, with no length prefix or terminator added.
        return filename.getBytes(StandardCharsets.UTF_8);
    }
}
