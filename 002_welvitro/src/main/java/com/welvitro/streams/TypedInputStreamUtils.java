package com.welvitro.streams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for typed streams.
 */
public final class TypedInputStreamUtils {

    private TypedInputStreamUtils() {
    }

    /** Reads the stream to its end into a new modifiable list; the stream is not closed. */
    public static <T> List<T> readAll(ITypedInputStream<T> stream) throws IOException {
        List<T> result = new ArrayList<T>();
        T element;
        // Stops at the first null, so elements after a null element are left unread.
        while ((element = stream.read()) != null) {
            result.add(element);
        }
        return result;
    }

    /** Reads the stream to its end and closes it, also when reading fails. */
    public static <T> List<T> readAllAndCloseAlways(ITypedInputStream<T> stream) throws IOException {
        try {
            return readAll(stream);
        } finally {
            // Close errors are swallowed, so they never hide a read error or the returned list.
            closeQuietly(stream);
        }
    }

    /** Closes the stream, ignoring null and any error on close. */
    public static void closeQuietly(ITypedInputStream<?> stream) {
        if (stream == null) {
            return;
        }
        try {
            // Only IOException is swallowed; runtime exceptions from close still pass through.
            stream.close();
        } catch (IOException e) {
            // closing is best effort
        }
    }
}
