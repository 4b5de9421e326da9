/*
 * Adapts a platform Stream to java.io.OutputStream, forwarding each write, flush and close to the
 * stream and turning any Throwable it throws into GhIOException.
 */
package vmw.internal.io;

import java.io.IOException;
import java.io.OutputStream;

import system.ClrUInt8Array;
import system.IO.Stream;

public class OutputStreamWrapper extends OutputStream {

    private Object _stream;

    /**
     * Rejects a stream that cannot write; an argument that is not a Stream fails the cast with
     * ClassCastException.
     */
    public OutputStreamWrapper(Object streamObj) throws IOException {
        super();
        Stream stream = (Stream) streamObj;
        if (!stream.get_CanWrite()) {
            throw new GhIOException("can not create an output _stream: _stream cannot write");
        }
        _stream = stream;
    }

    /**
     * The cast keeps only the low 8 bits, as OutputStream.write(int) requires; for example 300
     * writes the byte 44.
     */
    public void write(int b) throws IOException {
        try {
            ((Stream) _stream).WriteByte((byte) b);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    public void write(byte[] b) throws IOException {
        try {
            ((Stream) _stream).Write(new ClrUInt8Array(b), 0, b.length);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    /**
     * Offset and length go straight to the stream without range checks here, so bad values surface
     * as a wrapped GhIOException.
     */
    public void write(byte[] b, int offset, int len) throws IOException {
        try {
            ((Stream) _stream).Write(new ClrUInt8Array(b), offset, len);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    public void close() throws IOException {
        try {
            ((Stream) _stream).Close();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    public void flush() throws IOException {
        try {
            ((Stream) _stream).Flush();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }
}
