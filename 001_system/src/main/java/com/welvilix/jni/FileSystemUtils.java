package com.welvilix.jni;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.UserDefinedFileAttributeView;
import java.util.List;

/**
 * Extended attributes of files (named, binary values next to a file's data), through the JDK's
 * user-defined file attribute view. Failures give null or false, not exceptions.
 */
public final class FileSystemUtils {
    private static final FileSystemUtils INSTANCE = new FileSystemUtils();

    private FileSystemUtils() {
    }

    public static FileSystemUtils getInstance() {
        return INSTANCE;
    }

    private static UserDefinedFileAttributeView view(String path) {
        // Null when the file system has no user-defined attribute view; every caller treats that
        // as failure.
        return Files.getFileAttributeView(Paths.get(path), UserDefinedFileAttributeView.class);
    }

    /** The names of the extended attributes of the file at path, or null when unreadable. */
    public String[] listMacExtendedAttributes(String path) {
        UserDefinedFileAttributeView view = view(path);
        if (view == null) {
            return null;
        }
        try {
            List names = view.list();
            return (String[]) names.toArray(new String[names.size()]);
        } catch (IOException | UnsupportedOperationException e) {
            return null;
        }
    }

    /** The value of the attribute, or null when the file has no such attribute. */
    public byte[] getMacExtendedAttribute(String path, String name) {
        UserDefinedFileAttributeView view = view(path);
        if (view == null) {
            return null;
        }
        try {
            // For a name the file does not have, size fails with IOException, and the method
            // returns null.
            ByteBuffer buffer = ByteBuffer.allocate(view.size(name));
            view.read(name, buffer);
            // flip turns the bytes just read into the readable range; without it remaining() would
            // be 0.
            buffer.flip();
            byte[] value = new byte[buffer.remaining()];
            buffer.get(value);
            return value;
        } catch (IOException | UnsupportedOperationException e) {
            return null;
        }
    }

    /** Sets the attribute; false when it could not be written. */
    public boolean setMacExtendedAttribute(String path, String name, byte[] value) {
        UserDefinedFileAttributeView view = view(path);
        if (view == null) {
            return false;
        }
        try {
            // A null value writes an empty attribute instead of failing.
            view.write(name, ByteBuffer.wrap(value == null ? new byte[0] : value));
            return true;
        } catch (IOException | UnsupportedOperationException e) {
            return false;
        }
    }
    /** Sets or clears the read-only state of a file. */
    public boolean setReadOnly(String path, boolean readOnly) {
        // Changes only the owner's write permission. Failure shows only as false, since
        // setWritable reports no exception for it.
        return new java.io.File(path).setWritable(!readOnly);
    }
}
