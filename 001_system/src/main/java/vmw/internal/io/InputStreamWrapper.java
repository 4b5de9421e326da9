/*
 * Adapts a platform Stream to java.io.InputStream. Each call casts the stored object back to
 * Stream and forwards to it, wrapping any Throwable from the stream in GhIOException so callers
 * only ever see IOException. Mark and reset are emulated with the stream's seek position, so they
 * only work when the stream can seek.
 */
package vmw.internal.io;

import java.io.IOException;
import java.io.InputStream;

import system.ClrUInt8Array;
import system.IO.Stream;

public class InputStreamWrapper extends InputStream {

    Object _stream_o;
    /**
     * Position saved by mark; it starts at 0, so reset without an earlier mark seeks back to the
     * start.
     */
    long markPos = 0;


    /**
     * Rejects a stream that cannot read; an argument that is not a Stream fails the cast with
     * ClassCastException.
     */
    public InputStreamWrapper(Object streamObj) throws IOException {
        super();
        Stream stream = (Stream) streamObj;
        if (!stream.get_CanRead())
            throw new IOException("can not create an input stream: stream cannot read");
        _stream_o = stream;
    }

    public int read() throws IOException {
        try {
            return ((Stream) _stream_o).ReadByte();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    /**
     * Only this overload is forwarded in bulk; read(byte[], int, int) stays inherited from
     * InputStream and calls read() once per byte.
     */
    public int read(byte[] b) throws IOException {
        try {
            int bytesRead = ((Stream) _stream_o).Read(new ClrUInt8Array(b), 0, b.length);
            // the underlying stream reports end of data as 0
            return (bytesRead == 0 && b.length > 0) ? -1 : bytesRead;
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    public long skip(long n) throws IOException {
        Stream stream = (Stream) _stream_o;
        if (stream.get_CanSeek()) {
            try {
                long before = stream.get_Position();
                // seek relative to the current position; Seek returns the new position
                return stream.Seek(n, 1) - before;
            } catch (Throwable e) {
                throw new GhIOException(e);
            }
        }
        // Streams that cannot seek fall back to InputStream.skip, which reads and discards up to n
        // bytes.
        return super.skip(n);
    }

    public void close() throws IOException {
        try {
            ((Stream) _stream_o).Close();
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    public boolean markSupported() {
        return ((Stream) _stream_o).get_CanSeek();
    }

    public void reset() throws IOException {
        try {
            ((Stream) _stream_o).set_Position(markPos);
        } catch (Throwable e) {
            throw new GhIOException(e);
        }
    }

    /**
     * The read limit is ignored because reset seeks rather than replaying buffered bytes.
     */
    public void mark(int readLimit) {
        markPos = ((Stream) _stream_o).get_Position();
    }

}
