package com.welvitro.streams;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Wraps a typed stream so elements can be looked at before they are read and pushed back after.
 */
public class BufferedTypedInputStream<T> implements ITypedInputStream<T> {

    private final ITypedInputStream<T> inner;
    /** Elements read ahead of the caller; the next one to read is the last. */
    private final ArrayList<T> buffer = new ArrayList<T>();

    private BufferedTypedInputStream(ITypedInputStream<T> inner) {
        this.inner = inner;
    }

    /**
     * A buffered stream over the given one. A stream that is already buffered is returned as it is,
     * so every reader of it shares one buffer.
     */
    public static <T> BufferedTypedInputStream<T> createBuffered(ITypedInputStream<T> stream) {
        if (stream instanceof BufferedTypedInputStream) {
            return (BufferedTypedInputStream<T>) stream;
        }
        return new BufferedTypedInputStream<T>(stream);
    }

    @Override
    public T read() throws IOException {
        if (!buffer.isEmpty()) {
            // Taking from the end makes a pushed-back element come out before any peeked ones.
            return buffer.remove(buffer.size() - 1);
        }
        return inner.read();
    }

    /** The next element without reading it; null at the end of the stream. */
    public T peek() throws IOException {
        return peek(1);
    }

    /**
     * The n-th element ahead (1 is the next one) without reading it; null if the stream ends
     * before it.
     */
    public T peek(int n) throws IOException {
        // Fills the buffer until n elements are ahead; at end of stream those read so far stay
        // buffered for later reads.
        while (buffer.size() < n) {
            T element = inner.read();
            if (element == null) {
                return null;
            }
            // Read-ahead goes to the front so the nearest element stays last, e.g. peek(2) on an
            // empty buffer leaves [second, first].
            buffer.add(0, element);
        }
        return buffer.get(buffer.size() - n);
    }

    /** Puts an element back; it is the next one read. */
    public void pushBack(T element) {
        // Added at the end, so it is read before everything peeked.
        buffer.add(element);
    }

    @Override
    public void close() throws IOException {
        buffer.clear();
        inner.close();
    }
}
